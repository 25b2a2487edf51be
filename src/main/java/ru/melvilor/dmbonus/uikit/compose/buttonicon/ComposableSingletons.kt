/*
 * Lays out a vertical gallery of DmButtonIcon samples, each driven by one
 * DmButtonIconDefaults.State. Each sample sets only the fields it shows and leaves the rest at the
 * State defaults: Medium size and icon, enabled, unshadowed, not loading, Square shape, Fill.None,
 * no badge and no click handler. The content is held as an internal composable lambda rather than
 * a function, so it must be invoked from a composable scope.
 */
package ru.melvilor.dmbonus.uikit.compose.buttonicon

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.R
import ru.melvilor.dmbonus.uikit.compose.badge.DmBadgeDefaults
import ru.melvilor.dmbonus.uikit.compose.buttonicon.DmButtonIconDefaults.Fill
import ru.melvilor.dmbonus.uikit.compose.buttonicon.DmButtonIconDefaults.IconSize
import ru.melvilor.dmbonus.uikit.compose.buttonicon.DmButtonIconDefaults.Shape
import ru.melvilor.dmbonus.uikit.compose.buttonicon.DmButtonIconDefaults.Size
import ru.melvilor.dmbonus.uikit.compose.common.DmImageColorFilter

internal val dmButtonIconSamples: @Composable () -> Unit = {
    Column(Modifier.padding(8.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        // Explicit isEnabled = true and onClick = null restate the defaults, so only the Small
        // sizes differ from a default State.
        DmButtonIcon(
            state = DmButtonIconDefaults.State(
                icon = ImageValue.Res(R.drawable.ic_24_bell),
                size = Size.Small,
                iconSize = IconSize.Small,
                isEnabled = true,
                onClick = null
            )
        )
        // Disabled sample that allows clicks while disabled but keeps onClick at its null default;
        // the icon passes DmImageColorFilter.None as the second Res argument.
        DmButtonIcon(
            state = DmButtonIconDefaults.State(
                icon = ImageValue.Res(R.drawable.ic_other_success, DmImageColorFilter.None),
                size = Size.Medium,
                iconSize = IconSize.Medium,
                isClickableWhenDisabled = true,
                isEnabled = false
            )
        )
        // Shadowed Primary fill; shape = Square repeats the default value.
        DmButtonIcon(
            state = DmButtonIconDefaults.State(
                icon = ImageValue.Res(R.drawable.ic_24_bell),
                size = Size.Medium,
                iconSize = IconSize.Medium,
                isShadowed = true,
                fill = Fill.Primary,
                shape = Shape.Square
            )
        )
        // The Small counterpart of the shadowed square sample, using PrimaryAdditional instead of
        // Primary.
        DmButtonIcon(
            state = DmButtonIconDefaults.State(
                icon = ImageValue.Res(R.drawable.ic_other_success, DmImageColorFilter.None),
                size = Size.Small,
                iconSize = IconSize.Small,
                isShadowed = true,
                fill = Fill.PrimaryAdditional,
                shape = Shape.Square
            )
        )
        // Primary fill with no shadow and the default shape, for comparison with the shadowed
        // Primary sample.
        DmButtonIcon(
            state = DmButtonIconDefaults.State(
                icon = ImageValue.Res(R.drawable.ic_other_success, DmImageColorFilter.None),
                size = Size.Medium,
                iconSize = IconSize.Medium,
                fill = Fill.Primary
            )
        )
        // Combines isLoading with shadow and PrimaryAdditional fill.
        DmButtonIcon(
            state = DmButtonIconDefaults.State(
                icon = ImageValue.Res(R.drawable.ic_24_bell),
                size = Size.Medium,
                iconSize = IconSize.Medium,
                isLoading = true,
                isShadowed = true,
                fill = Fill.PrimaryAdditional,
                shape = Shape.Square
            )
        )
        // Because State is a data class, these arguments produce a State equal to the first
        // sample's.
        DmButtonIcon(
            state = DmButtonIconDefaults.State(
                icon = ImageValue.Res(R.drawable.ic_24_bell),
                size = Size.Small,
                iconSize = IconSize.Small,
                isEnabled = true,
                onClick = null
            )
        )
        // Size and iconSize are set independently: a Medium button with a Small icon.
        DmButtonIcon(
            state = DmButtonIconDefaults.State(
                icon = ImageValue.Res(R.drawable.ic_24_bell),
                size = Size.Medium,
                iconSize = IconSize.Small
            )
        )
        // The 1 is passed positionally as the first argument of DmBadgeDefaults.State, together
        // with the Notification kind.
        DmButtonIcon(
            state = DmButtonIconDefaults.State(
                icon = ImageValue.Res(R.drawable.ic_24_bell),
                size = Size.Medium,
                iconSize = IconSize.Small,
                fill = Fill.PrimaryAdditional,
                badge = DmBadgeDefaults.State(
                    1,
                    DmBadgeDefaults.Kind.Notification
                )
            )
        )
        // Reverse pairing of the earlier mixed sample: Small button, Medium icon, with a badge and
        // the default fill.
        DmButtonIcon(
            state = DmButtonIconDefaults.State(
                icon = ImageValue.Res(R.drawable.ic_24_bell),
                size = Size.Small,
                iconSize = IconSize.Medium,
                badge = DmBadgeDefaults.State(
                    1,
                    DmBadgeDefaults.Kind.Notification
                )
            )
        )
        DmButtonIcon(
            state = DmButtonIconDefaults.State(
                icon = ImageValue.Res(R.drawable.ic_24_bell),
                size = Size.Small,
                iconSize = IconSize.Small,
                badge = DmBadgeDefaults.State(
                    1,
                    DmBadgeDefaults.Kind.Notification
                )
            )
        )
        // Custom fill takes explicit background and icon colors, here transparent and red, instead
        // of a preset.
        DmButtonIcon(
            state = DmButtonIconDefaults.State(
                icon = ImageValue.Res(R.drawable.ic_24_bell),
                size = Size.Small,
                iconSize = IconSize.Small,
                fill = Fill.Custom(Color.Transparent, Color.Red)
            )
        )
        // Disabled Primary sample; isClickableWhenDisabled stays false, unlike the earlier
        // disabled one.
        DmButtonIcon(
            state = DmButtonIconDefaults.State(
                icon = ImageValue.Res(R.drawable.ic_24_placeholder),
                size = Size.Medium,
                iconSize = IconSize.Medium,
                isEnabled = false,
                fill = Fill.Primary
            )
        )
    }
}
