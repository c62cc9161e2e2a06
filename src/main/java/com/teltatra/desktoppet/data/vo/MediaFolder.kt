package com.teltatra.desktoppet.data.vo

/**
 * A folder of images: its name, path and images.
 */
data class MediaFolder(
    val name: String?,
    val path: String?,
    val mediaList: MutableList<MediaInfo>,
)
