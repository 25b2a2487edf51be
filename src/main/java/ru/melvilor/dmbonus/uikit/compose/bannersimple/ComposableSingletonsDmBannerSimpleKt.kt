/*
 * Holds one composable lambda that lays out two DmBannerSimple instances in a full-width column
 * with 20 dp of horizontal padding. Each banner gets a filled-in DmBannerSimpleDefaults.State:
 * every field except hasShadow, onClick and onClickClosing is set, and those three keep their
 * defaults. The two states differ only in their fill color. The ads label text comes from
 * stringResource, so the lambda can only run inside a composition.
 */
package ru.melvilor.dmbonus.uikit.compose.bannersimple

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.R
import ru.melvilor.dmbonus.uikit.compose.adslabel.DmAdsLabelDefaults
import ru.melvilor.dmbonus.uikit.compose.button.DmButtonDefaults
import ru.melvilor.dmbonus.uikit.compose.theme.DmTheme

/**
 * The lambda is held in a val, so one instance is created when the object is first accessed and is
 * reused after that.
 */
internal object ComposableSingletonsDmBannerSimpleKt {
    // Two simple banners, one on a light fill and one on a dark fill, separated by a spacer.
    internal val lambda_1: @Composable () -> Unit = {
        Column(modifier = Modifier.fillMaxWidth().padding(horizontal = 20.dp)) {
            // Modifier is passed as the bare companion, so this call adds no modifier of its own.
            // The first banner uses the light3 shade of the theme's primary color and a small
            // Normal button with Primary fill.
            DmBannerSimple(
                Modifier,
                DmBannerSimpleDefaults.State(
                    title = "Title",
                    image = ImageValue.Res(R.drawable.ic_art_happybirthday2),
                    fill = DmTheme.color.primary.light3,
                    isClosable = true,
                    adsLabel = DmAdsLabelDefaults.State(stringResource(R.string.uikit_ads_label_default_value)),
                    caption = "Caption",
                    link = "Link",
                    button = DmButtonDefaults.State(
                        "Button",
                        kind = DmButtonDefaults.Kind.Normal,
                        fill = DmButtonDefaults.Fill.Primary,
                        size = DmButtonDefaults.Size.Small,
                    )
                )
            )
            // The Spacer has no size, only vertical padding, so it takes 10 dp above and 10 dp
            // below, a 20 dp gap between the banners.
            Spacer(modifier = Modifier.padding(vertical = 10.dp))
            // The state matches the first banner's field for field except that fill is
            // primary.dark.
            DmBannerSimple(
                Modifier,
                DmBannerSimpleDefaults.State(
                    title = "Title",
                    image = ImageValue.Res(R.drawable.ic_art_happybirthday2),
                    fill = DmTheme.color.primary.dark,
                    isClosable = true,
                    adsLabel = DmAdsLabelDefaults.State(stringResource(R.string.uikit_ads_label_default_value)),
                    caption = "Caption",
                    link = "Link",
                    button = DmButtonDefaults.State(
                        "Button",
                        kind = DmButtonDefaults.Kind.Normal,
                        fill = DmButtonDefaults.Fill.Primary,
                        size = DmButtonDefaults.Size.Small,
                    )
                )
            )
        }
    }

}
