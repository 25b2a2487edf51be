/*
 * Collects the StateFlow into an SdkStateCollector built from the repository and context.
 * StateFlow collection never completes, so invoke suspends until its coroutine is cancelled.
 */
package spay.payment

import android.content.Context

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow

internal class SdkCollectorJob(private val flow: StateFlow<*>, private val repository: SdkRepository, private val context: Context) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        flow.collect(SdkStateCollector(repository, context))
    }
}
