/*
 * Builds one composable lambda that shows six DmButtonNarrow samples in an 8dp-padded column that
 * scrolls vertically, with no extra spacing and start alignment. Each sample gets a
 * DmButtonNarrowDefaults.State that sets a caption, size and fill and leaves other fields at their
 * defaults. Because the lambda is a property of an object, every reader gets the same lambda
 * instance.
 */
package ru.melvilor.dmbonus.uikit.compose.buttonnarrow

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.R
import ru.melvilor.dmbonus.uikit.compose.common.DmImageColorFilter
import ru.melvilor.dmbonus.uikit.compose.theme.DmTheme

object DmButtonNarrowComposableSingletons {

    // Sample buttons covering the sizes, fills, icons and enabled states
    internal val lambda1: @Composable () -> Unit = {
        Column(
            modifier = Modifier
                .padding(8.dp)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.spacedBy(0.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            // Large size on the Primary fill, with a leading icon and an empty click handler. The
            // trailing icon, caption style and isEnabled keep their State defaults of null, null
            // and true.
            DmButtonNarrow(
                state = DmButtonNarrowDefaults.State(
                    caption = "Настройки",
                    size = DmButtonNarrowDefaults.Size.Large,
                    fill = DmButtonNarrowDefaults.Fill.Primary,
                    leadingIcon = ImageValue.Res(R.drawable.ic_24_gear),
                    onClick = {},
                )
            )
            // Same as the first sample but Medium and on the Base fill, the only sample here that
            // does not use Primary.
            DmButtonNarrow(
                state = DmButtonNarrowDefaults.State(
                    caption = "Настройки",
                    size = DmButtonNarrowDefaults.Size.Medium,
                    fill = DmButtonNarrowDefaults.Fill.Base,
                    leadingIcon = ImageValue.Res(R.drawable.ic_24_gear),
                    onClick = {},
                )
            )
            // Small size with both icons, where the trailing icon is given
            // DmImageColorFilter.None. This sample also passes modifier and isEnabled = true
            // explicitly, which the other samples leave out.
            DmButtonNarrow(
                modifier = Modifier,
                state = DmButtonNarrowDefaults.State(
                    caption = "Настройки",
                    size = DmButtonNarrowDefaults.Size.Small,
                    fill = DmButtonNarrowDefaults.Fill.Primary,
                    leadingIcon = ImageValue.Res(R.drawable.ic_24_gear),
                    trailingIcon = ImageValue.Res(R.drawable.ic_other_success, DmImageColorFilter.None),
                    isEnabled = true,
                    onClick = {},
                )
            )
            // Disabled Medium button. Because onClick is omitted, it stays null through the State
            // default.
            DmButtonNarrow(
                state = DmButtonNarrowDefaults.State(
                    caption = "Настройки",
                    size = DmButtonNarrowDefaults.Size.Medium,
                    fill = DmButtonNarrowDefaults.Fill.Primary,
                    leadingIcon = ImageValue.Res(R.drawable.ic_24_gear),
                    isEnabled = false,
                )
            )
            // Disabled counterpart of the two-icon sample, at Medium size and again without a
            // click handler.
            DmButtonNarrow(
                state = DmButtonNarrowDefaults.State(
                    caption = "Настройки",
                    size = DmButtonNarrowDefaults.Size.Medium,
                    fill = DmButtonNarrowDefaults.Fill.Primary,
                    leadingIcon = ImageValue.Res(R.drawable.ic_24_gear),
                    trailingIcon = ImageValue.Res(R.drawable.ic_other_success, DmImageColorFilter.None),
                    isEnabled = false,
                )
            )
            // The only sample with no icons and a non-null captionStyle, which is read from
            // DmTheme.typography inside the composable lambda.
            DmButtonNarrow(
                state = DmButtonNarrowDefaults.State(
                    caption = "Настройки",
                    captionStyle = DmTheme.typography.s100b,
                    size = DmButtonNarrowDefaults.Size.Large,
                    fill = DmButtonNarrowDefaults.Fill.Primary,
                    onClick = {},
                )
            )
        }
    }
}
