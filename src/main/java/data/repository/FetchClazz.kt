/*
 * Hands the directory fetch on petApi to CoroutineHelper.withIo and returns its result to the
 * caller.
 */
package data.repository

import coroutine.CoroutineHelper

suspend fun PetRepository.fetchClazz() = CoroutineHelper.withIo { petApi.fetchDirectories() }
