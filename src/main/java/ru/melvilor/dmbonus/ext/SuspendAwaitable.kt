/*
 * A source whose non-null result can be awaited from a coroutine.
 */
package ru.melvilor.dmbonus.ext

interface SuspendAwaitable<T : Any> {
    suspend fun awaitResult(): T
}
