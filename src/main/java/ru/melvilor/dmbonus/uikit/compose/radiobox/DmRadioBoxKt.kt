/*
 * Draws a selectable option card: a rounded, bordered row that holds optional images followed by a
 * title and subtitle block, styled by flag parameters. DmRadioBox works out the border and
 * background colors, the dash effect, whether the card can be clicked and the slash overlay from
 * its flags, then hands text layout to DmRadioBoxTextContent. Selection state is not held here:
 * the caller passes checked and updates it from onCheckClick. The preview shows this with one
 * remembered state per sample, stacking each styling combination in a themed column.
 */
package ru.melvilor.dmbonus.uikit.compose.radiobox

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.R
import ru.melvilor.dmbonus.uikit.compose.common.DmImage
import ru.melvilor.dmbonus.uikit.compose.labeldiscountshort.DmLabelDiscountShort
import ru.melvilor.dmbonus.uikit.compose.labeldiscountshort.DmLabelDiscountShortDefaults
import ru.melvilor.dmbonus.uikit.compose.theme.DmTheme
import ru.melvilor.dmbonus.uikit.compose.utils.dmAlpha
import ru.melvilor.dmbonus.uikit.compose.utils.drawSlash
import ru.melvilor.dmbonus.uikit.compose.utils.rounded

/**
 * Builds the card from its flags. hasBadge, hasDivider and isPrimary shape the container, and
 * clicks also need a non-null callback. checked only changes the text block's horizontal
 * alignment, and nothing here toggles it, so the caller must change it inside onCheckClick for a
 * tap to show any effect.
 */
@Composable
public fun DmRadioBox(
    modifier: Modifier = Modifier,
    title: String,
    titleStyle: TextStyle = DmTheme.typography.s100b,
    enabled: Boolean = false,
    checked: Boolean = false,
    isPrimary: Boolean = true,
    hasBadge: Boolean = false,
    hasDivider: Boolean = false,
    isDashed: Boolean = false,
    subtitle: String? = null,
    subtitleStyle: TextStyle = DmTheme.typography.s100,
    imageValue: ImageValue? = null,
    imageRes: ImageValue.Res? = null,
    onCheckClick: (() -> Unit)? = null,
) {
    // The border is dashed only when hasDivider is true and hasBadge is false. Otherwise the value
    // is null, which leaves the 2dp stroke solid. The pattern draws 6 on and 6 off and starts 2
    // units into the cycle.
    val imagePathEffectDash = if (hasDivider && !hasBadge) PathEffect.dashPathEffect(floatArrayOf(6f, 6f), 2f) else null

    // A badge switches both colors to the secondary palette together. Without a badge the card
    // gets the brand border on the primary surface, so the two values always change as a pair.
    val (borderColor, bgColor) = if (hasBadge) DmTheme.color.secondary.normal to DmTheme.color.secondary.light4 else DmTheme.color.border.specialBrand to DmTheme.color.surface.primary
    // The card accepts taps only when a callback exists and the card is primary or dashed. For
    // example, isPrimary=false and isDashed=false with a callback gives false, so taps are ignored
    // even though onCheckClick is set.
    val isCheckBox = (onCheckClick != null) && (isPrimary || isDashed)
    // Modifier order matters here. The rounded background and border are applied first, so they
    // span the whole card. clickable comes before the 10dp padding, so the touch area includes
    // that inset. drawSlash comes after the padding, so it works within the smaller inner bounds
    // and is active only for non-primary cards.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .rounded(
                cornerRadius = 12.dp,
                backgroundColor = bgColor,
                borderColor = borderColor,
                borderWidth = 2.dp,
                borderPathEffect = imagePathEffectDash,
            ).clickable(
                enabled = isCheckBox,
                onClick = remember(onCheckClick) { { onCheckClick?.invoke() } },
            )
            .padding(10.dp)
            .drawSlash(
                isEnabled = !isPrimary,
                lineColor = if (hasBadge) DmTheme.color.primary.light4 else DmTheme.color.surface.primary,
                lineStrokeWidth = 2.dp,
                shadowLineColor = DmTheme.color.base.light1,
                shadowLineStrokeWidth = 2.dp,
            ),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The leading 32dp image fades through dmAlpha and receives enabled from isPrimary, so it
        // dims together with the text on non-primary cards.
        if (imageRes != null) {
            DmImage(
                modifier = Modifier
                    .size(32.dp)
                    .dmAlpha(isEnabled = isPrimary),
                enabled = isPrimary,
                value = imageRes,
            )
        }
        // The start padding separates this 40dp image from a preceding imageRes. With both images
        // present the row reads 32dp image, 8dp gap, 40dp image. With only this one, it sits flush
        // at the start.
        if (imageValue != null) {
            DmImage(
                modifier = Modifier
                    .padding(start = if (imageRes == null) 0.dp else 8.dp)
                    .size(40.dp),
                enabled = isPrimary,
                value = imageValue,
            )
        }

        // Text content
        DmRadioBoxTextContent(
            hasRes = (imageRes != null || imageValue != null),
            isPrimary = isPrimary,
            title = title,
            titleStyle = titleStyle,
            subtitle = subtitle,
            subtitleStyle = subtitleStyle,
            hasDivider = enabled,
            checked = checked,
        )
    }
}

/**
 * Lays out the title row, with an optional discount label beside the title, above an optional
 * subtitle. All colors and alpha follow isPrimary, so a non-primary card shows disabled text
 * colors throughout.
 */
@Composable
private fun DmRadioBoxTextContent(
    hasRes: Boolean,
    isPrimary: Boolean,
    title: String,
    titleStyle: TextStyle,
    subtitle: String?,
    subtitleStyle: TextStyle,
    hasDivider: Boolean,
    checked: Boolean,
) {
    // The 8dp start inset appears only when an image precedes the text. When checked is true, the
    // title row and subtitle are centered within the column. Otherwise they align to the start.
    Column(
        modifier = Modifier
            .padding(start = if (hasRes) 8.dp else 0.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = if (checked) Alignment.CenterHorizontally else Alignment.Start
    ) {
        // Title and Discount
        Row(
            verticalAlignment = Alignment.CenterVertically,
        ) {
            //title
            Text(
                modifier = Modifier
                    .padding(end = if (hasDivider) 4.dp else 0.dp)
                    .dmAlpha(isEnabled = isPrimary),
                text = title,
                style = titleStyle,
                color = (if (isPrimary) DmTheme.color.text.primary else DmTheme.color.text.disabled),
            )

            // Discount
            if (hasDivider && isPrimary) {
                // The label appears only when hasDivider and isPrimary are both true. hasDivider
                // also adds the 4dp end padding to the title, which gives the title space before
                // the label.
                DmLabelDiscountShort(
                    fill = DmLabelDiscountShortDefaults.Fill.Focus,
                    size = DmLabelDiscountShortDefaults.Size.Small,
                )
            }
        }

        // Subtitle
        if (subtitle != null) {
            // The subtitle is skipped only for null. An empty string still adds a Text with its
            // style.
            Text(
                modifier = Modifier.dmAlpha(isEnabled = isPrimary),
                text = subtitle,
                style = subtitleStyle,
                color = if (isPrimary) DmTheme.color.text.secondary else DmTheme.color.text.disabled,
            )
        }
    }
}

/**
 * Renders every card variant in one column for the IDE preview. Each sample sets its flags
 * explicitly so one combination can be compared against the others.
 */
@Preview
@Composable
private fun Preview() {
    // Wrapped in DmTheme so the samples inside are composed within that theme.
    DmTheme {
        Column(
            modifier = Modifier
                .padding(16.dp),
        ) {
            // DIVIDER
            Box(
                modifier = Modifier
                    .padding(bottom = 14.dp)
                    .fillMaxWidth()
                    .height(1.dp)
                    .background(DmTheme.color.base.light2)
            )

            // TITLE
            Text(
                text = "TITLE",
                modifier = Modifier.padding(horizontal = 4.dp),
            )

            // Each sample keeps its own remembered flag, and its callback only sets that flag to
            // true, so once a card is checked it stays checked for the preview session.
            Column(
                modifier = Modifier.padding(top = 8.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp)
            ) {

                // Primary Selected
                var checkedOnPrimarySelectedState by remember { mutableStateOf(false) }
                // Trace: isPrimary=true with a callback makes the card clickable. enabled=true
                // with isPrimary adds the discount label. imageRes gives a 32dp image and an 8dp
                // text inset.
                DmRadioBox(
                    title = "Title",
                    enabled = true,
                    checked = checkedOnPrimarySelectedState,
                    isPrimary = true,
                    imageRes = ImageValue.Res(R.drawable.img_bonusscore),
                    onCheckClick = { checkedOnPrimarySelectedState = true }
                )

                // Primary not Selected
                var checkedOnPrimaryNotSelectedState by remember { mutableStateOf(false) }
                DmRadioBox(
                    title = "Title",
                    enabled = true,
                    checked = checkedOnPrimaryNotSelectedState,
                    isPrimary = true,
                    imageRes = ImageValue.Res(R.drawable.img_bonusscore),
                    onCheckClick = { checkedOnPrimaryNotSelectedState = true },
                )

                // Secondary Selected
                var checkedOnSecondarySelectedState by remember { mutableStateOf(false) }
                // isPrimary=false and isDashed=false make the card not clickable even with a
                // callback. The slash overlay is drawn and the text uses disabled colors.
                DmRadioBox(
                    title = "Title",
                    enabled = true,
                    checked = checkedOnSecondarySelectedState,
                    isPrimary = false,
                    hasBadge = false,
                    hasDivider = false,
                    isDashed = false,
                    subtitle = null,
                    imageValue = ImageValue.Res(R.drawable.img_bonusscore),
                    onCheckClick = { checkedOnSecondarySelectedState = true },
                )

                // Secondary not Seleted
                var checkedOnSecondaryNotSelectedState by remember { mutableStateOf(false) }
                DmRadioBox(
                    title = "Title",
                    enabled = true,
                    checked = checkedOnSecondaryNotSelectedState,
                    isPrimary = false,
                    hasBadge = false,
                    hasDivider = false,
                    isDashed = false,
                    subtitle = null,
                    imageValue = ImageValue.Res(R.drawable.img_bonusscore),
                    onCheckClick = { checkedOnSecondaryNotSelectedState = true },
                )

                // Dashed
                var checkedOnDashedState by remember { mutableStateOf(false) }
                // isDashed=true makes this non-primary card clickable. Its border stays solid
                // because hasDivider is false, and the slash is still drawn since isPrimary is
                // false.
                DmRadioBox(
                    title = "Title",
                    enabled = true,
                    checked = checkedOnDashedState,
                    isPrimary = false,
                    hasBadge = false,
                    hasDivider = false,
                    isDashed = true,
                    subtitle = null,
                    imageValue = ImageValue.Res(R.drawable.img_bonusscore),
                    onCheckClick = { checkedOnDashedState = true },
                )

                // Badge
                var checkedOnBadgeState by remember { mutableStateOf(false) }
                // hasBadge=true gives the secondary border and background. It also rules out the
                // dashed border, and because isPrimary is true, no slash is drawn.
                DmRadioBox(
                    title = "Title",
                    enabled = true,
                    checked = checkedOnBadgeState,
                    isPrimary = true,
                    hasBadge = true,
                    hasDivider = false,
                    isDashed = false,
                    subtitle = null,
                    imageValue = ImageValue.Res(R.drawable.img_bonusscore),
                    onCheckClick = { checkedOnBadgeState = true },
                )

                // Divider
                var checkedOnDividerState by remember { mutableStateOf(false) }
                // hasDivider=true without a badge produces the dashed border. isPrimary=false
                // still makes the card non-clickable and draws the slash.
                DmRadioBox(
                    title = "Title",
                    enabled = true,
                    checked = checkedOnDividerState,
                    isPrimary = false,
                    hasBadge = false,
                    hasDivider = true,
                    isDashed = false,
                    subtitle = null,
                    imageValue = ImageValue.Res(R.drawable.img_bonusscore),
                    onCheckClick = { checkedOnDividerState = true },
                )

                // Subtitle
                var checkedOnSubtitleState by remember { mutableStateOf(false) }
                // A non-null subtitle adds the second Text, drawn in the disabled color because
                // isPrimary is false.
                DmRadioBox(
                    title = "Title",
                    enabled = true,
                    checked = checkedOnSubtitleState,
                    isPrimary = false,
                    hasBadge = false,
                    hasDivider = false,
                    isDashed = false,
                    subtitle = "subtitle",
                    imageValue = ImageValue.Res(R.drawable.img_bonusscore),
                    onCheckClick = { checkedOnSubtitleState = true },
                )

                // Disabled
                var checkedOnDisabledState by remember { mutableStateOf(false) }
                // enabled=false removes the title's end padding, and the discount label would not
                // show here even if the card were primary.
                DmRadioBox(
                    title = "Title",
                    enabled = false,
                    checked = checkedOnDisabledState,
                    isPrimary = false,
                    hasBadge = false,
                    hasDivider = false,
                    isDashed = false,
                    subtitle = null,
                    imageValue = ImageValue.Res(R.drawable.img_bonusscore),
                    onCheckClick = { checkedOnDisabledState = true },
                )
            }
        }
    }
}
