/*
 * Builds a scrolling column of nine DmButton samples, each from a DmButtonDefaults.State that
 * changes a few settings: size, kind, fill, icon, enabled, loading, click handler and outer
 * modifier. The whole layout is the one composable lambda stored in lambda_1, and it draws nothing
 * until a caller invokes it inside a composition. Samples without onClick keep the State default
 * of null, so handled and unhandled buttons appear side by side.
 */
package ru.melvilor.dmbonus.uikit.compose.button

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.R
import ru.melvilor.dmbonus.uikit.compose.common.DmImageColorFilter

object ComposableSingletonsDmButtonKt {

    /**
     * Padding comes before verticalScroll, so the 16dp inset stays outside the scrolling area, and
     * spacedBy puts 8dp between consecutive buttons.
     */
    internal val lambda_1: @Composable () -> Unit = {
        Column(
            modifier = Modifier
                .padding(16.dp)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.Start,
        ) {

            // Baseline sample: Main kind, Primary fill, Medium size, a leading trash icon and no
            // onClick.
            DmButton(
                state = DmButtonDefaults.State(
                    caption = "Купить",
                    kind = DmButtonDefaults.Kind.Main,
                    fill = DmButtonDefaults.Fill.Primary,
                    size = DmButtonDefaults.Size.Medium,
                    leadingIcon = ImageValue.Res(R.drawable.ic_24_trash),
                ),
            )

            // Same as the baseline except Size.Small.
            DmButton(
                state = DmButtonDefaults.State(
                    caption = "Купить",
                    kind = DmButtonDefaults.Kind.Main,
                    fill = DmButtonDefaults.Fill.Primary,
                    size = DmButtonDefaults.Size.Small,
                    leadingIcon = ImageValue.Res(R.drawable.ic_24_trash),
                ),
            )

            // Normal kind at Small size, otherwise as the baseline.
            DmButton(
                state = DmButtonDefaults.State(
                    caption = "Купить",
                    kind = DmButtonDefaults.Kind.Normal,
                    fill = DmButtonDefaults.Fill.Primary,
                    size = DmButtonDefaults.Size.Small,
                    leadingIcon = ImageValue.Res(R.drawable.ic_24_trash),
                ),
            )

            // Normal kind with the SpecialBase fill and a different caption, back at Medium size.
            DmButton(
                state = DmButtonDefaults.State(
                    caption = "Каталог",
                    kind = DmButtonDefaults.Kind.Normal,
                    fill = DmButtonDefaults.Fill.SpecialBase,
                    size = DmButtonDefaults.Size.Medium,
                    leadingIcon = ImageValue.Res(R.drawable.ic_24_trash),
                ),
            )

            // Uses ic_other_success with DmImageColorFilter.None passed as a second argument, and
            // sets isEnabled to false while onClick stays null.
            DmButton(
                state = DmButtonDefaults.State(
                    caption = "Купить",
                    kind = DmButtonDefaults.Kind.Main,
                    fill = DmButtonDefaults.Fill.Primary,
                    size = DmButtonDefaults.Size.Medium,
                    leadingIcon = ImageValue.Res(R.drawable.ic_other_success, DmImageColorFilter.None),
                    isEnabled = false,
                ),
            )

            // Same content as the previous sample but enabled and with a no-op onClick, so the
            // disabled and enabled looks can be compared directly.
            DmButton(
                state = DmButtonDefaults.State(
                    caption = "Купить",
                    kind = DmButtonDefaults.Kind.Main,
                    fill = DmButtonDefaults.Fill.Primary,
                    size = DmButtonDefaults.Size.Medium,
                    leadingIcon = ImageValue.Res(R.drawable.ic_other_success, DmImageColorFilter.None),
                    onClick = {},
                ),
            )

            // Sets isLoading and pins the width to 150dp through the modifier.
            DmButton(
                state = DmButtonDefaults.State(
                    caption = "Купить",
                    kind = DmButtonDefaults.Kind.Main,
                    fill = DmButtonDefaults.Fill.Primary,
                    size = DmButtonDefaults.Size.Medium,
                    leadingIcon = ImageValue.Res(R.drawable.ic_other_success, DmImageColorFilter.None),
                    isLoading = true,
                    onClick = {},
                ),
                modifier = Modifier
                    .width(150.dp),
            )

            // Combines isEnabled = false with isLoading = true at the same 150dp width, next to
            // the enabled loading sample.
            DmButton(
                state = DmButtonDefaults.State(
                    caption = "Купить",
                    kind = DmButtonDefaults.Kind.Main,
                    fill = DmButtonDefaults.Fill.Primary,
                    size = DmButtonDefaults.Size.Medium,
                    leadingIcon = ImageValue.Res(R.drawable.ic_other_success, DmImageColorFilter.None),
                    isEnabled = false,
                    isLoading = true,
                    onClick = {},
                ),
                modifier = Modifier
                    .width(150.dp),
            )

            // No leadingIcon here. fillMaxWidth runs first and the 32dp horizontal padding then
            // insets each side, so a 360dp column leaves the button 296dp. The 12dp top padding
            // adds to the 8dp spacing, giving a 20dp gap above it.
            DmButton(
                state = DmButtonDefaults.State(
                    caption = "Каталог",
                    kind = DmButtonDefaults.Kind.Normal,
                    fill = DmButtonDefaults.Fill.Primary,
                    size = DmButtonDefaults.Size.Medium,
                    onClick = {},
                ),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 32.dp)
                    .padding(top = 12.dp),
            )

        }
    }

}
