/*
 * Bridges a Play services Task to a coroutine continuation. A successful task resumes with its
 * result, and a failed or cancelled one resumes with null.
 */
package ru.melvilor.dmbonus.ext

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

internal class GmsContinuationListener<TResult>(
    private val continuation: Continuation<TResult?>
) : OnCompleteListener<TResult> {
    override fun onComplete(task: Task<TResult>) {
        when {
            task.isSuccessful -> continuation.resume(task.result)
            else -> continuation.resume(null)
        }
    }
}
