/*
 * Callback that cancels the wrapped job, ignoring the throwable it receives.
 */
package ru.melvilor.dmbonus.mainpage.main.delegates

import kotlinx.coroutines.Job

internal class CancelJobOnDispose(private val job: Job) : (Throwable?) -> Unit {
    override fun invoke(throwable: Throwable?) {
        job.cancel(null)
    }
}
