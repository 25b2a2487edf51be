/*
 * Supplies the back-icon content block as a function object over the composer and the changed
 * bitmask, and ButtonComposables wraps it as backIcon.
 */
package ru.melvilor.dmbonus.debugmenu.presentation.storewifisettings

import androidx.compose.foundation.layout.c2
import androidx.compose.material.icons.automirrored.filled.a
import androidx.compose.material.w3
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import ru.melvilor.dmbonus.zoo.R

internal object BackIconContent : Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, changed: Int) {
        // Inputs unchanged and the composer allows skipping: skip this group
        if ((changed and 3) == 2 && composer.b()) {
            composer.k()
        } else {
            // Otherwise it resolves R.color.primary through colorResource with this composer, then
            // hands it to w3.b together with a.a(), the "Back button" text and 24.dp passed
            // through c2.k.
            w3.b(
                a.a(),
                "Back button",
                c2.k(Modifier, 24.dp),
                colorResource(
                    R.color.primary,
                    composer,
                    0
                ),
                composer,
                432,
                0
            )
        }
    }
}
