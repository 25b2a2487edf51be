package ru.melvilor.dmbonus.ext

import kotlinx.coroutines.delay

class RepeatingFunctionLambda(
    private val function: suspend () -> Unit
) {

    // Invokes the function once a minute until the coroutine is cancelled
    suspend fun start() {
        while (true) {
            function.invoke()
            // The delay starts after function returns, so each cycle lasts function time plus 60
            // seconds.
            delay(60_000)
        }
    }
}
