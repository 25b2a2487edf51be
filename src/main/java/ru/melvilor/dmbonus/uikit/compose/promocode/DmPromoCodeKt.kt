/*
 * Draws a promo-code card in Compose: a rounded, filled column that stacks an optional date row,
 * subtitle, narrow button, dashed promo-code strip and price row. Each section appears only when
 * its input is present. DmPromoCode is the entry point. It resolves the background through
 * getColor(Fill) and hands each section to a private composable. The two getColor overloads map
 * the enum inputs to DmTheme colors and cache the result with remember. There is no internal
 * state, so what the card shows depends only on its arguments and the current theme.
 */
package ru.melvilor.dmbonus.uikit.compose.promocode

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.Text
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.R
import ru.melvilor.dmbonus.uikit.compose.buttonnarrow.DmButtonNarrow
import ru.melvilor.dmbonus.uikit.compose.buttonnarrow.DmButtonNarrowDefaults
import ru.melvilor.dmbonus.uikit.compose.common.DmImage
import ru.melvilor.dmbonus.uikit.compose.theme.DmTheme
import ru.melvilor.dmbonus.uikit.compose.utils.drawSlash
import ru.melvilor.dmbonus.uikit.compose.utils.rippleClickable
import ru.melvilor.dmbonus.uikit.compose.utils.rounded

/**
 * fill and promoCode are required and everything else is optional. When onApply is null the whole
 * card gets no ripple click.
 */
@Composable
fun DmPromoCode(
    modifier: Modifier = Modifier,
    fill: DmPromoCodeDefaults.Fill,
    showLimited: Boolean = false,
    showBonusQr: Boolean = true,
    showPrice: Boolean = true,
    date: String? = null,
    dateColor: DmPromoCodeDefaults.DateColor = DmPromoCodeDefaults.DateColor.BASE,
    dateStyle: TextStyle? = null,
    subtitle: String? = null,
    subtitleStyle: TextStyle? = null,
    buttonState: DmButtonNarrowDefaults.State? = null,
    promoCode: String,
    price: String? = null,
    oldPrice: String? = null,
    onApply: (() -> Unit)? = null,
    onRemove: (() -> Unit)? = null
) {
    val backgroundColor = getColor(fill)
    Column(
        modifier = modifier
            .fillMaxWidth()
            .rounded(16.dp, backgroundColor)
            // The whole card is clickable only when a click handler is set
            .rippleClickable(onApply != null) { onApply?.invoke() }
            .padding(horizontal = 16.dp, vertical = 16.dp)
    ) {
        // The sections are stacked in a fixed order: date, subtitle, button, promo-code strip,
        // then prices. Sections whose inputs are null or empty are skipped without leaving a gap.
        if (date != null) {
            DateContent(date, showLimited, dateColor, dateStyle)
        }
        if (subtitle != null) {
            Text(
                text = subtitle,
                modifier = Modifier.padding(top = 4.dp),
                style = subtitleStyle ?: DmTheme.typography.s100
            )
        }
        // The button is sized to its content rather than the card width, and it only appears when
        // a state is passed.
        if (buttonState != null) {
            DmButtonNarrow(Modifier.wrapContentWidth().padding(top = 4.dp), buttonState)
        }
        // An empty promoCode skips the dashed strip entirely. For example, "" draws nothing, while
        // "PROMOCODE" draws the strip.
        if (promoCode.length > 0) {
            // The arguments are positional. onRemove becomes the tap handler for the gift icon and
            // code text, and onApply becomes the tap handler for the QR group.
            PromoCodeContent(showBonusQr, promoCode, onRemove, onApply)
        }
        // The price row needs all three of these: showPrice true, and both price and oldPrice
        // non-null and non-empty. For example, price "99" with oldPrice "" shows no row.
        if (showPrice && price != null && price.length != 0 && oldPrice != null && oldPrice.length != 0) {
            PriceContent(price, oldPrice)
        }
    }
}

/**
 * Shows the date in the color chosen by getColor(DateColor), optionally followed by the limited
 * label.
 */
@Composable
private fun DateContent(
    date: String,
    showLimited: Boolean,
    dateColor: DmPromoCodeDefaults.DateColor,
    dateStyle: TextStyle?
) {
    val textColor = getColor(dateColor)
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = date,
            color = textColor,
            style = dateStyle ?: DmTheme.typography.s100
        )
        // The limited label always uses base.normal and s100, even when a custom dateStyle or
        // dateColor is given.
        if (showLimited) {
            Text(
                text = stringResource(R.string.catalog_promocodes_limited_with_dot),
                modifier = Modifier.padding(start = 4.dp),
                color = DmTheme.color.base.normal,
                style = DmTheme.typography.s100
            )
        }
    }
}

/**
 * Only the required arguments are passed, so the preview shows just the promo-code strip with the
 * QR icon, because showBonusQr defaults to true.
 */
@Preview
@Composable
private fun Preview() {
    DmTheme {
        DmPromoCode(
            fill = DmPromoCodeDefaults.Fill.PRIMARY,
            promoCode = "PROMOCODE"
        )
    }
}

/**
 * Draws a localized "with promo code" label, then the new price in bold focus.dark, then the old
 * price.
 */
@Composable
private fun PriceContent(price: String, oldPrice: String) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = stringResource(R.string.catalog_promocodes_with_promocode),
            color = DmTheme.color.base.normal,
            style = DmTheme.typography.s100
        )
        Text(
            text = price,
            modifier = Modifier.padding(start = 8.dp),
            color = DmTheme.color.focus.dark,
            style = DmTheme.typography.s100b
        )
        // Old price is shown struck through with a slash
        Text(
            text = oldPrice,
            modifier = Modifier
                .padding(start = 4.dp)
                .drawSlash(true, DmTheme.color.focus.normal, 2.dp, verticalOffset = 10.dp),
            color = DmTheme.color.text.secondary,
            style = DmTheme.typography.s100
        )
    }
}

/**
 * The dashed border is a dash pattern of 22 pixels on and 12 pixels off with phase 0. The pattern
 * is in pixels, not dp, so it does not scale with screen density. SpaceBetween pins the code group
 * to the start and the QR group to the end.
 */
@Composable
private fun PromoCodeContent(
    showBonusQr: Boolean,
    promoCode: String,
    onPromoCodeClick: (() -> Unit)?,
    onBonusQrClick: (() -> Unit)?
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 16.dp)
            .rounded(
                16.dp,
                borderColor = DmTheme.color.primary.light3,
                borderWidth = 4.dp,
                borderPathEffect = PathEffect.dashPathEffect(floatArrayOf(22.0f, 12.0f), 0.0f)
            ),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Padding comes before clickable in the chain, so the 16dp start and 14dp vertical padding
        // lie outside the tap area. Taps are enabled only when onPromoCodeClick is set.
        Row(
            modifier = Modifier
                .padding(start = 16.dp, top = 14.dp, bottom = 14.dp)
                .clickable(enabled = onPromoCodeClick != null) { onPromoCodeClick?.invoke() },
            verticalAlignment = Alignment.CenterVertically
        ) {
            DmImage(ImageValue.Res(R.drawable.ic_gift_promocode))
            Text(
                text = promoCode,
                modifier = Modifier.padding(start = 4.dp),
                color = DmTheme.color.primary.dark,
                style = DmTheme.typography.s135b
            )
        }
        // When showBonusQr is false, the divider and QR icon are removed and the code group stands
        // alone.
        if (showBonusQr) {
            Row(
                modifier = Modifier
                    .padding(top = 14.dp, end = 16.dp, bottom = 14.dp)
                    .clickable(enabled = onBonusQrClick != null) { onBonusQrClick?.invoke() },
                verticalAlignment = Alignment.CenterVertically
            ) {
                VerticalDivider(modifier = Modifier.height(24.dp), thickness = 1.dp)
                DmImage(ImageValue.Res(R.drawable.ic_24_bonus_qr), Modifier.padding(start = 8.dp))
            }
        }
    }
}

/**
 * Maps BASE to base.light4 and PRIMARY to primary.light4. Because the when is used as an
 * expression it must be exhaustive, so any new Fill value needs a branch here.
 */
@Composable
private fun getColor(color: DmPromoCodeDefaults.Fill): Color {
    val themeColor = DmTheme.color
    // The cache is keyed on the enum value and the theme colors, so it is recomputed when fill or
    // DmTheme.color changes.
    return remember(color, themeColor) {
        when (color) {
            DmPromoCodeDefaults.Fill.BASE -> themeColor.base.light4
            DmPromoCodeDefaults.Fill.PRIMARY -> themeColor.primary.light4
        }
    }
}

/**
 * Maps BASE to text.secondary and FOCUS to focus.normal. Like the Fill overload, it must cover
 * every DateColor value.
 */
@Composable
private fun getColor(color: DmPromoCodeDefaults.DateColor): Color {
    val themeColor = DmTheme.color
    // The cache is keyed on dateColor and the theme colors, so the theme color is re-read when
    // either changes.
    return remember(color, themeColor) {
        when (color) {
            DmPromoCodeDefaults.DateColor.BASE -> themeColor.text.secondary
            DmPromoCodeDefaults.DateColor.FOCUS -> themeColor.focus.normal
        }
    }
}
