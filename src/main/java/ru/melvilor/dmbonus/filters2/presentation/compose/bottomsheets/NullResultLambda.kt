/*
 * Singleton function that ignores its argument and always returns null.
 */
package ru.melvilor.dmbonus.filters2.presentation.compose.bottomsheets

object NullResultLambda : Function1<Any?, Nothing?> {
    override fun invoke(item: Any?): Nothing? = null
}
