/*
 * Adapts a three-argument callback to a one-argument one: only the second String reaches
 * onSuccess, and the Boolean and the third String are dropped.
 */
package ru.melvilor.dmbonus.cabinet.presentation.editaddress

/**
 * Passes the extracted value to [onSuccess].
 */
internal class ExtractedValueAction(
    private val onSuccess: androidx.compose.runtime.c3,
) : (Boolean, String, String) -> Unit {
    override fun invoke(p1: Boolean, p2: String, p3: String) {
        onSuccess.invoke(p2)
    }
}
