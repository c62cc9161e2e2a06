package com.teltatra.desktoppet.data.vo

/**
 * One pet as the pet API sends it (items of directory_items, and the DIY template).
 * action is the pet's raw action list, kept as parsed JSON.
 */
data class PetVoItem(
    val petId: Int = 0,
    val name: String? = null,
    val description: String? = null,
    val dataUrl: String? = null,
    val lock: Boolean = false,
    val isVip: Boolean = false,
    val listIcon: String? = null,
    val thumbUrl: String? = null,
    val created: Long = 0,
    val action: Any? = null,
    val isLeft: Boolean = false,
    val type: String? = null,
    val directory: String? = null,
)
