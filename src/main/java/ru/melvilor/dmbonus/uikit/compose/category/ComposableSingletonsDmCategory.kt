/*
 * Defines one composable lambda that draws three DmCategory rows stacked in a column, 8 dp apart.
 * All three rows come from one base State. The first row shows that state as it is, and the other
 * two are copies with some parts removed or changed. The lambda is built once, kept in a private
 * field and handed out through an internal getter.
 */
package ru.melvilor.dmbonus.uikit.compose.category

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import ru.melvilor.dmbonus.uikit.R
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.compose.badge.DmBadgeDefaults
import ru.melvilor.dmbonus.uikit.compose.buttonicon.DmButtonIconDefaults

object ComposableSingletonsDmCategory {
    private val lambda_1: @Composable () -> Unit = {
        Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
            // This base state fills every optional slot, so each copy below only has to clear or
            // change the fields it wants to show differently.
            val state = DmCategoryDefaults.State(
                title = "Ул. ленина, д.6",
                caption = "Доставка курьером",
                leadingIcon = ImageValue.Res(R.drawable.ic_16_ship_delivery),
                trailingIcon = ImageValue.Res(R.drawable.ic_24_arrow_short_right),
                image = ImageValue.Res(R.drawable.ic_art_banner_added_pet),
                buttonIcon = DmButtonIconDefaults.State(
                    icon = ImageValue.Res(R.drawable.ic_24_trash),
                    shape = DmButtonIconDefaults.Shape.Square,
                    size = DmButtonIconDefaults.Size.Medium,
                    iconSize = DmButtonIconDefaults.IconSize.Small,
                    fill = DmButtonIconDefaults.Fill.PrimaryAdditional,
                ),
                badge = DmBadgeDefaults.State(1, DmBadgeDefaults.Kind.Notification),
            )
            DmCategory(
                state = state,
            )
            // The second row drops the caption, switches to a round image and sets isEnabled to
            // false, so it shows the disabled look of an otherwise full row.
            DmCategory(
                state = state.copy(
                    caption = null,
                    imageShape = DmCategoryDefaults.ImageShape.Round,
                    isEnabled = false,
                ),
            )

            // The third row removes the caption, leading icon, divider, button and badge and adds
            // a click handler. The 24 dp horizontal padding is applied through the modifier to
            // this row only.
            DmCategory(
                state = state.copy(
                    caption = null,
                    leadingIcon = null,
                    hasDivider = false,
                    buttonIcon = null,
                    badge = null,
                    onClick = {
                        println("Hello")
                    },
                ),
                modifier = Modifier.padding(horizontal = 24.dp),
            )
        }
    }

    /**
     * Returns the same lambda instance on every call, because the field is created only once with
     * the object.
     */
    internal fun getLambda_1() = lambda_1
}
