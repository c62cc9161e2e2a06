package com.teltatra.desktoppet.data.entity

/**
 * A class (directory) of pets as the pet API lists it; not stored.
 */
data class Clazz(
    val name: String? = null,
    val iconURL: String? = null,
)
