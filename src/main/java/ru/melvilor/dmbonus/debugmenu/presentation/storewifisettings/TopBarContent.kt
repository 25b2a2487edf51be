/*
 * Emits the top bar row content. One composable gets onBackClick and ButtonComposables.backIcon,
 * and another gets the store_wifi_appbar_text string in bold, along with a value read from a
 * composition local.
 */
package ru.melvilor.dmbonus.debugmenu.presentation.storewifisettings

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.s9
import androidx.compose.material.t3
import androidx.compose.material.x9
import androidx.compose.material.y9
import androidx.compose.runtime.Composer
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight

import ru.melvilor.dmbonus.zoo.R

class TopBarContent(private val onBackClick: () -> Unit) : (RowScope, Composer, Int) -> Unit {
    override fun invoke(rowScope: RowScope, composer: Composer, changed: Int) {
        // Output is skipped through skipToGroupEnd only when the changed bits under mask 0x11
        // equal 0x10 and the composer is skipping. For example, changed 0x10 while skipping emits
        // nothing.
        if (((changed and 0x11) xor 0x10) != 0 || !composer.skipping) {
            t3.a(onBackClick, null, false, ButtonComposables.backIcon, composer, 24576)
            s9.b(stringResource(R.string.store_wifi_appbar_text, composer, 0), null, 0L, 0L, FontWeight.Bold, 0L, null, 0L, 0, false, 0, 0, null, (composer.consume(y9.b) as x9).f, composer, 196608, 0, 65502)
        } else {
            composer.skipToGroupEnd()
        }
    }
}
