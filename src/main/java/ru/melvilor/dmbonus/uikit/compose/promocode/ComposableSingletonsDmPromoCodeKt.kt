/*
 * Holds one composable lambda that stacks two DmPromoCode cards in a Column with a spacer between
 * them. Each card is configured with the enums from DmPromoCodeDefaults, and the second also uses
 * a button state from DmButtonNarrowDefaults. The object keeps a single lambda instance, which can
 * be reused wherever this module invokes it.
 */
package ru.melvilor.dmbonus.uikit.compose.promocode

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.R
import ru.melvilor.dmbonus.uikit.compose.buttonnarrow.DmButtonNarrowDefaults
import ru.melvilor.dmbonus.uikit.compose.theme.DmTheme

/**
 * Because the object is internal, the lambda is visible only inside this module.
 */
internal object ComposableSingletonsDmPromoCodeKt {

    // Two promo code cards in a column: a primary one with prices and a base one with a button
    val previewContent: @Composable () -> Unit = {
        Column {
            // Marks the card as both selected and selectable, and supplies price and oldPrice
            // instead of a button. Parameters that are left out, such as loading and button, must
            // have defaults in DmPromoCode for this call to compile.
            DmPromoCode(
                fill = DmPromoCodeDefaults.Fill.PRIMARY,
                selected = true,
                selectable = true,
                date = "\u0414\u043e 14 \u0444\u0435\u0432\u0440\u0430\u043b\u044f",
                dateColor = DmPromoCodeDefaults.DateColor.BASE,
                description = "\u0414\u043e\u043f. \u0441\u043a\u0438\u0434\u043a\u0430 7% \u043d\u0430 \u043f\u043e\u0434\u0433\u0443\u0437\u043d\u0438\u043a\u0438, \u0442\u0440\u0443\u0441\u0438\u043a\u0438 \u0438\u00a0\u0441\u0430\u043b\u0444\u0435\u0442\u043a\u0438 Huggies \u043f\u043e \u043f\u0440\u043e\u043c\u043e\u043a\u043e\u0434\u0443",
                promoCode = "KINDER",
                price = "2 342 \u20bd",
                oldPrice = "2 499 \u20bd"
            )
            // The full-width spacer adds a 4 dp vertical gap so the two cards do not touch.
            Spacer(modifier = Modifier.fillMaxWidth().height(4.dp))
            // Marks the card as not selected with loading explicitly off, and gives it a small
            // primary narrow button with s100 text and a right arrow icon instead of prices.
            DmPromoCode(
                fill = DmPromoCodeDefaults.Fill.BASE,
                selected = false,
                loading = false,
                date = "\u0421\u043a\u043e\u0440\u043e \u0437\u0430\u043a\u043e\u043d\u0447\u0438\u0442\u0441\u044f",
                dateColor = DmPromoCodeDefaults.DateColor.FOCUS,
                description = "\u0414\u043e\u043f. \u0441\u043a\u0438\u0434\u043a\u0430 7% \u043d\u0430 \u043f\u043e\u0434\u0433\u0443\u0437\u043d\u0438\u043a\u0438, \u0442\u0440\u0443\u0441\u0438\u043a\u0438 \u0438\u00a0\u0441\u0430\u043b\u0444\u0435\u0442\u043a\u0438 Huggies \u043f\u043e \u043f\u0440\u043e\u043c\u043e\u043a\u043e\u0434\u0443",
                button = DmButtonNarrowDefaults.State(
                    "\u0422\u043e\u0432\u0430\u0440\u044b \u0441 \u043f\u0440\u043e\u043c\u043e\u043a\u043e\u0434\u043e\u043c",
                    DmTheme.typography.s100,
                    DmButtonNarrowDefaults.Size.Small,
                    DmButtonNarrowDefaults.Fill.Primary,
                    rightIcon = ImageValue.Res(R.drawable.ic_24_arrow_short_right)
                ),
                promoCode = "KINDER"
            )
        }
    }
}
