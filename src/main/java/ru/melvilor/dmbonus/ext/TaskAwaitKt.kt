package ru.melvilor.dmbonus.ext

import com.huawei.hmf.tasks.g
import kotlin.coroutines.suspendCoroutine

/**
 * The continuation is handed only to the listener passed to a, so resuming depends entirely on
 * that listener.
 */
suspend fun <T> g<T>?.await(): T = suspendCoroutine { cont ->
    this?.a(HuaweiContinuationListener(cont))
}
