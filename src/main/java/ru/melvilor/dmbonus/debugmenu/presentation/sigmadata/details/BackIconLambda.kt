/*
 * Passes the vector returned by androidx.compose.material.icons.automirrored.filled.a.a() to w3.b,
 * along with the description "Back button", a 24dp Modifier through c2.k and the primary color
 * resource.
 */
package ru.melvilor.dmbonus.debugmenu.presentation.sigmadata.details

import androidx.compose.foundation.layout.c2
import androidx.compose.material.w3
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.ColorResources_androidKt
import androidx.compose.ui.unit.Dp
import ru.melvilor.dmbonus.zoo.R
import androidx.compose.runtime.Composer

class BackIconLambda : (Composer, Int) -> Unit {
    companion object {
        @JvmField
        val INSTANCE = BackIconLambda()
    }
    /**
     * This is the same early return as the other icon lambdas: if the low two bits of changed
     * equal 2 and composer.b() is true, only composer.k() runs.
     */
    override fun invoke(composer: Composer, changed: Int) {
        if ((changed and 3) == 2 && composer.b()) {
            composer.k()
            return
        }

        w3.b(
            androidx.compose.material.icons.automirrored.filled.a.a(),
            "Back button",
            c2.k(Modifier, Dp(24.0f)),
            ColorResources_androidKt.colorResource(R.color.primary, composer, 0),
            composer,
            432,
            0
        )
    }
}
