/*
 * Composable body with an a2 receiver. It reads the cabinet_bank_cards_button_title string
 * resource on each run and passes it to s9.b, together with a Modifier put through m1.f with 4dp.
 */
package ru.melvilor.dmbonus.debugmenu.presentation.sigmadata.details

import androidx.compose.foundation.layout.a2
import androidx.compose.foundation.layout.m1
import androidx.compose.material.s9
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.StringResources_androidKt
import androidx.compose.ui.unit.Dp
import ru.melvilor.dmbonus.zoo.R
import androidx.compose.runtime.Composer

class CabinetBankCardsButtonLambda : (a2, Composer, Int) -> Unit {
    companion object {
        @JvmField
        val INSTANCE = CabinetBankCardsButtonLambda()
    }
    override fun invoke(rowScope: a2, composer: Composer, changed: Int) {
        // Because of the a2 receiver, the early-return test masks changed with 0x11 and compares
        // the result to 16, instead of the 3 and 2 used by the receiverless lambdas. rowScope
        // itself is never read.
        if ((changed and 0x11) == 16 && composer.b()) {
            composer.k()
            return
        }

        s9.b(
            StringResources_androidKt.stringResource(R.string.cabinet_bank_cards_button_title, composer, 0),
            m1.f(Modifier, Dp(4.0f)),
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
            48,
            0,
            131068
        )
    }
}
