/*
 * Forwards padding values to the wrapped content lambda. When the caller left the low change bits
 * for paddingValues unset, it first fills them from composer.o, then passes on only the bits
 * covered by 0xe.
 */
package ru.melvilor.dmbonus.debugmenu.presentation.sigmadata.details

import androidx.compose.foundation.layout.o1
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda

class PaddedContent(
    val content: ComposableLambda
) : (o1, Composer, Int) -> Unit {

    override fun invoke(paddingValues: o1, composer: Composer, changed: Int) {
        var flags = changed
        if ((flags and 6) == 0) {
            flags = flags or if (composer.o(paddingValues)) 4 else 2
        }
        if ((flags and 0x13) == 18 && composer.b()) {
            composer.k()
        } else {
            content.invoke(paddingValues, composer, flags and 0xe)
        }
    }
}
