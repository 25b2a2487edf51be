package ru.melvilor.dmbonus.ext

import com.huawei.hmf.tasks.OnCompleteListener
import com.huawei.hmf.tasks.Task
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

internal class HuaweiContinuationListener<TResult>(
    private val continuation: Continuation<TResult?>
) : OnCompleteListener<TResult> {
    override fun onComplete(task: Task<TResult>) {
        when {
            // Resumes with null when the task failed, so callers see a null result instead of an
            // exception.
            task.isSuccessful -> continuation.resume(task.result)
            else -> continuation.resume(null)
        }
    }
}
