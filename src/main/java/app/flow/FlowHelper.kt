/*
 * Builds cold one-value flows whose work runs on Dispatchers.IO. Every collect runs the block
 * again, so collecting the same flow twice does the job twice.
 */
package app.flow

import app.resource.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import network.callApi

/**
 * Runs data jobs off the main thread as one-value flows; collectors stay on their own dispatcher.
 */
object FlowHelper {
    /**
     * This lets a plain function use fromBlock. An exception it throws reaches the collector
     * uncaught.
     */
    fun <T> fromSuspend(action: () -> T): Flow<T> = fromBlock { action() }

    fun <T> fromBlock(block: suspend () -> T): Flow<T> = flow { emit(block()) }.flowOn(Dispatchers.IO)
}

/**
 * The block's value as Result.Success, or its exception as Result.Failure.
 */
fun <T> resultFlow(block: suspend () -> T): Flow<Result<T>> = flow { emit(callApi(block)) }.flowOn(Dispatchers.IO)

object ResultFlow {
    fun <T> create(block: suspend () -> T): Flow<Result<T>> = resultFlow(block)
}
