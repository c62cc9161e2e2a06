/*
 * Calls fetchDiyPet through CoroutineHelper.withIo, creating the lazy PetApi on first use.
 */
package data.repository

import coroutine.CoroutineHelper

suspend fun DiyPetGenerator.fetchDiyPet() = CoroutineHelper.withIo { petApi.value.fetchDiyPet() }
