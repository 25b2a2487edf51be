/*
 * Success callback that resumes the coroutine waiting in awaitWithTimeout with the received token
 * string.
 */
package ru.melvilor.dmbonus.analytics

import kotlin.coroutines.Continuation

class TokenCallback(
    private val continuation: Continuation<String>,
) : (String) -> Unit {
    override fun invoke(token: String) {
        continuation.resumeWith(Result.success(token))
    }
}
