package com.teltatra.desktoppet.data.vo

/**
 * The answer of directory_items: the pets of one class.
 */
class PetVO : ArrayList<PetVoItem>()
