/*
 * Passes the experimental_id string resource to s9.b with a null second argument. The text is
 * resolved from resources each time the body runs past its early return.
 */
package ru.melvilor.dmbonus.debugmenu.presentation.sigmadata.details

import androidx.compose.material.s9
import androidx.compose.ui.res.StringResources_androidKt
import ru.melvilor.dmbonus.zoo.R
import androidx.compose.runtime.Composer

class ExperimentalIdLambda : (Composer, Int) -> Unit {
    companion object {
        @JvmField
        val INSTANCE = ExperimentalIdLambda()
    }
    override fun invoke(composer: Composer, changed: Int) {
        // If the low two bits of changed equal 2 and composer.b() returns true, only composer.k()
        // runs and s9.b is never reached.
        if ((changed and 3) == 2 && composer.b()) {
            composer.k()
            return
        }

        s9.b(
            StringResources_androidKt.stringResource(R.string.experimental_id, composer, 0),
            null,
            0L,
            0L,
            null,
            0L,
            null,
            0L,
            0,
            false,
            0,
            0,
            null,
            null,
            composer,
            0,
            0,
            131070
        )
    }
}
