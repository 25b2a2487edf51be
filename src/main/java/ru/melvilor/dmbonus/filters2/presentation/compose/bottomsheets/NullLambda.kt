/*
 * A single shared function object that ignores its argument and always returns null.
 */
package ru.melvilor.dmbonus.filters2.presentation.compose.bottomsheets

internal class NullLambda : (Any?) -> Any? {
    override fun invoke(it: Any?): Any? {
        return null
    }

    companion object {
        val instance: NullLambda = NullLambda()

    }
}
