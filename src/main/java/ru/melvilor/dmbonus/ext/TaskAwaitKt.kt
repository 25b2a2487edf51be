package ru.melvilor.dmbonus.ext

import com.huawei.hmf.tasks.Task
import kotlin.coroutines.suspendCoroutine

/**
 * The continuation is handed only to the listener passed to addOnCompleteListener, so resuming depends entirely on
 * that listener.
 */
suspend fun <T> Task<T>?.await(): T? = suspendCoroutine { cont ->
    this?.addOnCompleteListener(HuaweiContinuationListener(cont))
}
