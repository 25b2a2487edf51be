/*
 * Defines a two-argument suspend callback type and a singleton that only passes both arguments to
 * ignore.
 */
package ru.melvilor.dmbonus.mainpage.main.delegates

import ru.melvilor.dmbonus.utils.ignore

typealias ArrayDispatchRef = suspend (first: Any?, second: Any?) -> Unit

object IgnoringArrayDispatchRef : ArrayDispatchRef {
    override suspend fun invoke(first: Any?, second: Any?) {
        ignore(first, second)
    }
}
