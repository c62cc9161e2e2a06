package com.teltatra.desktoppet.data.vo

/**
 * One image of the device's media store.
 */
data class MediaInfo(
    val name: String?,
    val path: String,
    val dateAdded: Long,
    val dataModified: Long,
    val mimeType: String?,
    val size: Long = 0,
)
