/*
 * Builds an interactive preview of the simple banner. It prepares a fixed palette, an ads label
 * and a button, and five remembered flags or choices decide which optional parts the banner state
 * carries. ComponentPreview shows the banner above controls bound to those same state holders.
 * Flipping a control writes its MutableState, Compose recomposes this function, and a new banner
 * state is built from the current values.
 */
package ru.melvilor.dmbonus.uidemo.compose.components

import android.widget.Toast
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.R
import ru.melvilor.dmbonus.uikit.compose.adslabel.DmAdsLabelDefaults
import ru.melvilor.dmbonus.uikit.compose.bannersimple.DmBannerSimpleDefaults
import ru.melvilor.dmbonus.uikit.compose.bannersimple.DmBannerSimple
import ru.melvilor.dmbonus.uikit.compose.button.DmButtonDefaults
import ru.melvilor.dmbonus.uikit.compose.theme.DmTheme
import ru.melvilor.dmbonus.uidemo.compose.ComponentPreview
import ru.melvilor.dmbonus.uidemo.compose.radioGroupForPair
import ru.melvilor.dmbonus.uidemo.compose.switchItem

@Preview
@Composable
fun BannerSimplePreview() {
    val context = LocalContext.current
    // Label-to-colour pairs for the background picker: the radio group shows the label, and only
    // the second element reaches the banner as its fill. The list is rebuilt from the current
    // theme on every recomposition.
    val colors = listOf<Pair<String, Color>>(
        "PrimaryLight4" to DmTheme.color.primary.light4,
        "PrimaryDark" to DmTheme.color.primary.dark,
        "Extra10" to DmTheme.color.extra.extra10,
        "Extra220" to DmTheme.color.extra.extra220,
        "SurfaceTertiary" to DmTheme.color.surface.tertiary,
        "SurfaceBrand" to DmTheme.color.surface.brand,
        "SurfaceDarkBackground" to DmTheme.color.surface.darkBackground,
    )
    val ads = DmAdsLabelDefaults.State(value = "реклама")
    val hasCaption = remember { mutableStateOf(false) }
    val hasLink = remember { mutableStateOf(false) }
    val hasAdsLabel = remember { mutableStateOf(false) }
    // Holds the whole selected pair, not an index, and starts on the first entry, so the banner
    // first renders on PrimaryLight4.
    val backgroundIndex = remember { mutableStateOf(colors.first()) }
    val hasButton = remember { mutableStateOf(false) }
    val buttonState = DmButtonDefaults.State(
        "Button",
        kind = DmButtonDefaults.Kind.Normal,
        fill = DmButtonDefaults.Fill.Primary,
        size = DmButtonDefaults.Size.Small,
        onClick = { Toast.makeText(context, "Button onClick", Toast.LENGTH_SHORT).show() },
    )
    // Rebuilt on each recomposition, so it reflects the current switches. Each takeIf yields its
    // value when the flag is true and null otherwise; for example, with only Link on, caption,
    // adsLabel and button are null and link is "Link".
    val state =
        DmBannerSimpleDefaults.State(
            title = "Title",
            caption = "Caption".takeIf { hasCaption.value },
            image = ImageValue.Res(R.drawable.ic_art_happybirthday2),
            adsLabel = ads.takeIf { hasAdsLabel.value },
            button = buttonState.takeIf { hasButton.value },
            link = "Link".takeIf { hasLink.value },
            fill = backgroundIndex.value.second,
            onClick = { Toast.makeText(context, "onClick", Toast.LENGTH_SHORT).show() },
        )

    ComponentPreview(
        component = {
            DmBannerSimple(Modifier.padding(horizontal = 20.dp), state)
        },
    ) {
        // Each control writes straight into the state holder it is given, and the state above
        // reads that holder, so no callback is needed to refresh the banner.
        radioGroupForPair(value = backgroundIndex, values = colors, title = "Background")
        switchItem(value = hasCaption, title = "Caption")
        switchItem(value = hasLink, title = "Link")
        switchItem(value = hasButton, title = "Button")
        switchItem(value = hasAdsLabel, title = "AdsLabel")
    }
}
