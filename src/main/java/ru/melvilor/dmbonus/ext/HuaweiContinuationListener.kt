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
            // Resumes with null when task.i() is false, so callers see a null result instead of an
            // exception.
            task.i() -> continuation.resume(task.g())
            else -> continuation.resume(null)
        }
    }
}
