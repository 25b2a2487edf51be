/*
 * Turns a boolean list into a string of "0" and "1" characters when invoked as a suspend lambda.
 */
package ru.melvilor.dmbonus.checkout.presentation.checkout.delegate

import kotlinx.coroutines.CoroutineScope

internal class BitStringBuilderLambda(private val flags: List<Boolean>) : suspend (CoroutineScope) -> String {
    override suspend fun invoke(scope: CoroutineScope): String {
        // One character per flag: "1" for true, "0" for false
        val builder = StringBuilder()
        // Characters follow list order, so [true, false, true] gives "101", and an empty list
        // gives "".
        for (flag in flags) {
            builder.append(if (flag) "1" else "0")
        }
        return builder.toString()
    }
}
