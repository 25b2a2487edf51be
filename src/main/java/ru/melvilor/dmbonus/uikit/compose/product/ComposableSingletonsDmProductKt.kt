/*
 * Builds a full-width Column that stacks two DmProduct cards, each made from a
 * DmProductDefaults.State filled with fixed sample text, a no-image drawable, a cart icon button
 * and a quantity badge of 2. The first card also carries three labels whose onClick does nothing.
 * The second leaves labels unset, so it gets the State's null default. A padded Spacer follows
 * each card.
 */
package ru.melvilor.dmbonus.uikit.compose.product

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.R
import ru.melvilor.dmbonus.uikit.compose.badge.DmBadgeDefaults
import ru.melvilor.dmbonus.uikit.compose.buttonicon.DmButtonIconDefaults
import ru.melvilor.dmbonus.uikit.compose.label.DmLabelDefaults

object ComposableSingletonsDmProductKt {
    /**
     * Because this is a val, the lambda is created once and the same instance comes back on every
     * read; internal keeps it inside this module.
     */
    internal val lambda1: @Composable () -> Unit = {
        Column(
            modifier = Modifier.fillMaxWidth(),
        ) {
            // Prices are passed as ready-formatted strings with the ruble sign, because State
            // takes text rather than numbers.
            DmProduct(
                state = DmProductDefaults.State(
                    title = "title",
                    image = ImageValue.Res(R.drawable.ic_add_noimg),
                    hasDivider = true,
                    caption = "Caption",
                    note = "Note",
                    normalPrice = "10 000 \u20bd",
                    discountPrice = "655 \u20bd",
                    buttonIcon = DmButtonIconDefaults.State(
                        ImageValue.Res(R.drawable.ic_24_cart),
                        fill = DmButtonIconDefaults.Fill.PrimaryAdditional,
                    ),
                    badge = DmBadgeDefaults.State(2, DmBadgeDefaults.Kind.Quantity),
                    labels = listOf(
                        DmLabelDefaults.State("Value", onClick = {}),
                        DmLabelDefaults.State("Value", onClick = {}),
                        DmLabelDefaults.State("Value", onClick = {}),
                    ),
                ),
            )
            // Spacer has no size of its own, so the 4.dp vertical padding on top and bottom gives
            // 8.dp of height between the cards.
            Spacer(
                modifier = Modifier
                    .padding(vertical = 4.dp)
            )
            // Unlike the first card, this one shows the State without labels.
            DmProduct(
                state = DmProductDefaults.State(
                    title = "Title",
                    image = ImageValue.Res(R.drawable.ic_add_noimg),
                    hasDivider = true,
                    caption = "Caption",
                    note = "Note",
                    normalPrice = "10 000 \u20bd",
                    discountPrice = "655 \u20bd",
                    buttonIcon = DmButtonIconDefaults.State(
                        ImageValue.Res(R.drawable.ic_24_cart),
                        fill = DmButtonIconDefaults.Fill.PrimaryAdditional,
                    ),
                    badge = DmBadgeDefaults.State(2, DmBadgeDefaults.Kind.Quantity),
                ),
            )
            Spacer(
                modifier = Modifier
                    .padding(vertical = 4.dp)
            )
        }
    }
}
