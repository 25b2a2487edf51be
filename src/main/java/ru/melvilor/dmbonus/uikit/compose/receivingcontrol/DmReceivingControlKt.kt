/*
 * Draws a tappable, rounded, full-width row that shows the chosen receiving option. Version 1 puts
 * a kind-derived title above an address caption, and version 2 puts a kind-derived icon beside a
 * variant line. Both public composables resolve their resources and background from
 * DmReceivingControlDefaults and pass plain values to a private content composable. Long lines go
 * through EllipsizeText, which learns the available width from its own first layout, then
 * recomposes with the text shortened so the last delimiter-separated segment stays visible. The
 * previews show every fill and kind pair, plus one empty-value row, in a scrolling list.
 */
package ru.melvilor.dmbonus.uikit.compose.receivingcontrol

import android.widget.Toast

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp

import ru.melvilor.dmbonus.uikit.R
import ru.melvilor.dmbonus.uikit.UikitComponentVersion
import ru.melvilor.dmbonus.uikit.compose.utils.rippleClickable
import ru.melvilor.dmbonus.uikit.compose.utils.rounded
import ru.melvilor.dmbonus.uikit.receivingcontrol.ReceivingControlItemV2
import ru.melvilor.dmbonus.uikit.receivingcontrol.ReceivingControlItemV2.Kind
import ru.melvilor.dmbonus.uikit.receivingcontrol.ReceivingControlItemV2.Kind.UNDEFINED

/**
 * Works in two passes: the first composition shows the text unchanged and records the layout width
 * in onTextLayout, and that state change triggers a recomposition in which the shortened text is
 * computed. Text's own Ellipsis overflow still applies whenever the shortening finds no fitting
 * candidate.
 */
@Composable
private fun EllipsizeText(
    text: String,
    delimiter: String,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    fontSize: TextUnit = TextUnit.Unspecified,
    fontStyle: FontStyle? = null,
    fontWeight: FontWeight? = null,
    fontFamily: FontFamily? = null,
    letterSpacing: TextUnit = TextUnit.Unspecified,
    textDecoration: TextDecoration? = null,
    textAlign: TextAlign? = null,
    lineHeight: TextUnit = TextUnit.Unspecified,
    maxTextLines: Int = 1,
    minTextLines: Int = 1,
    style: TextStyle = LocalTextStyle.current,
) {
    val textMeasurer = rememberTextMeasurer()
    // Stays 0 until the first layout reports its width, and while it is 0 no shortening is
    // attempted.
    val maxTextWidth = remember { mutableIntStateOf(0) }
    // Shortens the part before the last delimiter until the text fits the measured width
    val textToShow = remember(text, maxTextWidth.intValue) {
        var newText = text
        // An empty delimiter gives no segment to keep, so the text is shown as given and left to
        // the Ellipsis overflow.
        if (maxTextWidth.intValue > 0 && delimiter.isNotEmpty()) {
            // If the delimiter is absent, this returns the whole text.
            val textBeforeLastWord = text.substringBeforeLast(delimiter)
            // This takes what follows the first occurrence of the prefix, so it keeps the
            // delimiter together with the last segment. When the delimiter is missing, the prefix
            // is the whole text and this is empty, which skips the shortening below.
            val lastWordAfterDelimiter = text.substringAfter(textBeforeLastWord)
            // The measurement uses only `style`, so the separate fontSize and fontWeight arguments
            // do not affect this width check.
            if (lastWordAfterDelimiter.isNotEmpty() &&
                textMeasurer.measure(text = text, style = style).size.width > maxTextWidth.intValue
            ) {
                // This suffix is fixed for every candidate. Only the prefix in front of it
                // shrinks.
                val lastWordWithDelimiter = "..., $lastWordAfterDelimiter"
                // Counts down from the full prefix length, so the first candidate that fits keeps
                // the most leading text. Each step costs one text measurement. For a 40-character
                // prefix, that is at most 41 measurements.
                for (i in textBeforeLastWord.length downTo 0) {
                    val truncatedText = textBeforeLastWord.substring(0, i)
                    // Trimming drops the whitespace left where the prefix was cut, so no gap
                    // appears before the literal "..." marker.
                    val candidateText = truncatedText.trim() + lastWordWithDelimiter
                    val newTextWidth = textMeasurer.measure(text = candidateText, style = style).size.width
                    // If even the empty prefix does not fit, the loop ends without assigning, and
                    // the original text is kept.
                    if (newTextWidth <= maxTextWidth.intValue) {
                        newText = candidateText
                        break
                    }
                }
            }
        }
        // Wrapped in state so that the remember keys (text and width) decide when the value is
        // recomputed. Other recompositions reuse it.
        mutableStateOf(newText)
    }

    Text(
        text = textToShow.value,
        modifier = modifier,
        color = color,
        fontSize = fontSize,
        fontStyle = fontStyle,
        fontWeight = fontWeight,
        fontFamily = fontFamily,
        letterSpacing = letterSpacing,
        textDecoration = textDecoration,
        textAlign = textAlign,
        lineHeight = lineHeight,
        overflow = TextOverflow.Ellipsis,
        maxLines = maxTextLines,
        minLines = minTextLines,
        onTextLayout = { textLayoutResult ->
            if (textLayoutResult.layoutInput.constraints.maxWidth != maxTextWidth.intValue) {
                // Writes only on a change, so a layout that reports the same width does not start
                // another recomposition and recalculation.
                maxTextWidth.intValue = textLayoutResult.layoutInput.constraints.maxWidth
            }
        },
        style = style
    )
}


@UikitComponentVersion("1.2.0")
@Composable
fun DmReceivingControlV1(
    modifier: Modifier = Modifier,
    address: String = "",
    fill: DmReceivingControlDefaults.Fill = DmReceivingControlDefaults.Fill.NONE,
    kind: Kind = UNDEFINED,
    enabled: Boolean = true,
    onClick: () -> Unit,
) {
    // Only the title resource is used here. Keying on kind means the lookup reruns only when kind
    // changes.
    val (titleRes, _) = remember(kind) { DmReceivingControlDefaults.textToIconRes(kind) }
    val backgroundColor = DmReceivingControlDefaults.backgroundColor(fill)
    // Resolved in composition, so it follows the current locale.
    val text = stringResource(titleRes)
    ReceivingControlContentV1(
        address,
        modifier,
        enabled,
        backgroundColor,
        text,
        onClick
    )
}

@UikitComponentVersion("2.0")
@Composable
fun DmReceivingControlV2(
    modifier: Modifier = Modifier,
    variant: String = "",
    fill: DmReceivingControlDefaults.Fill = DmReceivingControlDefaults.Fill.NONE,
    kind: Kind = UNDEFINED,
    enabled: Boolean = true,
    onClick: () -> Unit,
) {
    // Version 2 takes only the icon resource from the same lookup and ignores the title.
    val (_, iconRes) = remember(kind) { DmReceivingControlDefaults.textToIconRes(kind) }
    val backgroundColor = DmReceivingControlDefaults.backgroundColor(fill)
    ReceivingControlContentV2(
        variant,
        modifier,
        enabled,
        backgroundColor,
        iconRes,
        onClick
    )
}

@Composable
private fun ReceivingControlContentV1(
    address: String,
    modifier: Modifier,
    enabled: Boolean,
    backgroundColor: Color,
    text: String,
    onClick: () -> Unit
) {
    // Modifier order matters: the rounded background is applied before rippleClickable, so the
    // ripple is drawn over the filled shape, and the padding comes last, so it shrinks only the
    // content and not the touch area.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .rounded(
                DmReceivingControlDefaults.CornerRadius,
                backgroundColor
            )
            .rippleClickable(enabled, onClick)
            .padding(horizontal = DmReceivingControlDefaults.HorizontalPadding),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The weight makes the text column take all the width the trailing arrow leaves.
        // EllipsizeText measures against that width.
        Column(
            modifier = Modifier
                .weight(1f)
                .padding(vertical = DmReceivingControlDefaults.VerticalContentPadding)
        ) {
            Text(
                text = text,
                style = DmReceivingControlDefaults.titleStyle,
                color = DmReceivingControlDefaults.titleColor,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )
            // An empty address falls back to a prompt string, which then goes through the same
            // ellipsizing.
            val subtitleText = address.ifEmpty {
                stringResource(R.string.receiving_control_select_address_or_store)
            }
            // The caption is limited to the default single line, so any shortening targets one
            // line's width.
            EllipsizeText(
                text = subtitleText,
                style = DmReceivingControlDefaults.captionStyle,
                delimiter = stringResource(id = R.string.receiving_control_delimiter),
                color = DmReceivingControlDefaults.captionColor
            )
        }
        // The arrow stays at a fixed size on the right. The column's weight absorbs any change in
        // width.
        Spacer(Modifier.width(DmReceivingControlDefaults.IconSpacing))
        Icon(
            painter = painterResource(R.drawable.ic_24_arrow_short_right),
            contentDescription = null,
            modifier = Modifier.size(DmReceivingControlDefaults.IconSize),
            tint = Color.Unspecified
        )
    }
}

@Composable
private fun ReceivingControlContentV2(
    variant: String,
    modifier: Modifier,
    enabled: Boolean,
    backgroundColor: Color,
    iconRes: Int,
    onClick: () -> Unit
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .rounded(
                DmReceivingControlDefaults.CornerRadius,
                backgroundColor
            )
            .rippleClickable(enabled, onClick)
            .padding(horizontal = DmReceivingControlDefaults.HorizontalPadding),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The kind-specific icon leads the row. Its tint is unspecified, so the drawable's own
        // colours are kept.
        Icon(
            painter = painterResource(iconRes),
            contentDescription = null,
            modifier = Modifier.size(DmReceivingControlDefaults.IconSize),
            tint = Color.Unspecified
        )
        Spacer(Modifier.width(DmReceivingControlDefaults.IconSpacing))
        // This is the only weighted child, so it receives whatever width the two icons and spacers
        // leave. An empty variant shows the select-variant prompt instead.
        EllipsizeText(
            text = variant.ifEmpty { stringResource(R.string.receiving_control_select_variant) },
            style = DmReceivingControlDefaults.titleStyle,
            color = DmReceivingControlDefaults.titleColor,
            delimiter = stringResource(R.string.receiving_control_delimiter),
            modifier = Modifier
                .weight(1f)
                .padding(vertical = DmReceivingControlDefaults.VerticalTextPadding),
            maxTextLines = 1
        )
        // This matches the gap after the leading icon, so the text sits symmetrically between the
        // two icons.
        Spacer(Modifier.width(DmReceivingControlDefaults.IconSpacing))
        Icon(
            painter = painterResource(R.drawable.ic_24_arrow_short_right),
            contentDescription = null,
            modifier = Modifier.size(DmReceivingControlDefaults.IconSize),
            tint = Color.Unspecified
        )
    }
}

/**
 * Both previews share PreviewContainer and map each state's value onto the address or the variant
 * argument.
 */
@Preview(showBackground = true)
@Composable
fun DmReceivingControlPreviewV1() =
        PreviewContainer { component ->
            DmReceivingControlV1(
                address = component.value,
                fill = component.fill,
                kind = component.kind,
                enabled = component.isEnabled,
                onClick = component.onClick
            )
        }

@Preview(showBackground = true)
@Composable
fun DmReceivingControlPreviewV2() =
    PreviewContainer { component ->
        DmReceivingControlV2(
            variant = component.value,
            fill = component.fill,
            kind = component.kind,
            enabled = component.isEnabled,
            onClick = component.onClick
        )
    }

/**
 * Builds a fixed list of states and labels each one with its fill and kind names, so every
 * combination can be checked in one preview.
 */
@Composable
private fun PreviewContainer(
    content: @Composable (DmReceivingControlDefaults.PreviewState) -> Unit
) {
    val context = LocalContext.current
    val padding = 12.dp
    // Remembered per context so that every state receives the same callback instance while the
    // context stays the same.
    val showClickedToast = remember(context) {
        { Toast.makeText(context, "CLICKED", Toast.LENGTH_SHORT).show() }
    }
    val baseState = DmReceivingControlDefaults.PreviewState(onClick = showClickedToast)
    // UNDEFINED is left out of the grid. It appears only through baseState's own default kind, if
    // that default is UNDEFINED.
    val kinds = ReceivingControlItemV2.Kind.entries - UNDEFINED
    // The grid holds one state per fill for each remaining kind. With 3 fills and 4 kinds, for
    // example, it holds 12 states.
    val fillKindStates = DmReceivingControlDefaults.Fill.entries.flatMap { fill ->
        kinds.map { kind ->
            baseState.copy(
                fill = fill,
                kind = kind
            )
        }
    }
    // The leading state has an empty value, so the placeholder-string path of the content is also
    // shown.
    val components = listOf(baseState.copy(value = "")) + fillKindStates
    LazyColumn(
        modifier = Modifier
            .padding(padding),
        verticalArrangement = Arrangement.spacedBy(padding),
    ) {
        // The label, a gap and the control form one list item. The LazyColumn's spacing then
        // separates consecutive items.
        items(components) { component ->
            Text(text = "${component.fill.name}_${component.kind.name}")
            Spacer(Modifier.height(padding))
            content(component)
        }
    }
}
