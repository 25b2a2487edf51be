package ru.melvilor.dmbonus.ext

import com.huawei.hmf.tasks.Task
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * When the receiver is null the continuation resumes with null at once; otherwise it is handed only to the listener
 * passed to addOnCompleteListener, so resuming depends entirely on that listener.
 */
suspend fun <T> Task<T>?.await(): T? = suspendCoroutine { cont ->
    this?.addOnCompleteListener(HuaweiContinuationListener(cont)) ?: cont.resume(null)
}
