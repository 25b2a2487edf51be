/*
 * Composable body that emits nothing. When the low two bits of changed equal 2 and composer.b() is
 * true, it calls composer.k() and does nothing else.
 */
package ru.melvilor.dmbonus.debugmenu.presentation.sigmadata.details

import androidx.compose.runtime.Composer


class EmptyContentLambda : (Composer, Int) -> Unit {
    companion object {
        @JvmField
        val INSTANCE = EmptyContentLambda()
    }
    override fun invoke(composer: Composer, changed: Int) {
        if ((changed and 3) == 2 && composer.b()) {
            composer.k()
        }
    }
}
