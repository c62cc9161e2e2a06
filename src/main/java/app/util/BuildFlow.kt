/*
 * Wraps either a plain job or a suspending job as a flow, with one overload for each kind, and
 * both delegate to FlowHelper.
 */
package app.util

import app.flow.FlowHelper
import kotlinx.coroutines.flow.Flow

/**
 * A data job as a one-value flow that runs off the main thread.
 */
fun <T> buildFlow(job: () -> T): Flow<T> = FlowHelper.fromSuspend(job)

fun <T> buildFlow(job: suspend () -> T): Flow<T> = FlowHelper.fromBlock(job)
