/*
 * Renders one selectable radio row, in one of several layouts picked by the kind argument, and
 * adds a set of design-time previews. DmRadio builds a full-width clickable Box and passes every
 * display parameter to RadioItemKindContent. That function switches on the Kind subtype and calls
 * one RowScope layout, which arranges some mix of RadioIcon, TextContainer, images, a hint and
 * buttons. The one piece of shared mutable state is isMultiLineTitleText. DmRadio creates it,
 * TextContainer writes it after laying out the title, and getCurrentRadioAlignment reads it to
 * place the radio circle or lock icon vertically. Disabled styling comes from textColor,
 * getDisabledColorFilter and the colour table inside RadioIcon.
 */
package ru.melvilor.dmbonus.uikit.compose.radio

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.ColorMatrix
import androidx.compose.ui.graphics.ColorMatrixColorFilter
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.R
import ru.melvilor.dmbonus.uikit.compose.buttonicon.DmButtonIcon
import ru.melvilor.dmbonus.uikit.compose.buttonicon.DmButtonIconDefaults
import ru.melvilor.dmbonus.uikit.compose.buttonnarrow.DmButtonNarrow
import ru.melvilor.dmbonus.uikit.compose.buttonnarrow.DmButtonNarrowDefaults
import ru.melvilor.dmbonus.uikit.compose.common.DmImage
import ru.melvilor.dmbonus.uikit.compose.theme.DmTheme
import ru.melvilor.dmbonus.uikit.compose.utils.disabledColorFilter

/**
 * Public entry point. It fixes the row's minimum height from kind.minHeight, makes the whole row
 * the tap target, and overlays an optional divider. All other parameters pass unchanged to
 * RadioItemKindContent. Selection is not stored here: the caller owns isSelected and has to flip
 * it in onClick itself, otherwise the circle never changes.
 */
@Composable
fun DmRadio(
    modifier: Modifier = Modifier,
    isEnabled: Boolean = true,
    isSelected: Boolean = false,
    hasDivider: Boolean = false,
    kind: DmRadioDefaults.Kind,
    alignment: DmRadioDefaults.RadioAlignment = DmRadioDefaults.RadioAlignment.Center,
    title: String,
    titleTextStyle: TextStyle = DmTheme.typography.s100,
    caption: String? = null,
    captionTextStyle: TextStyle = DmTheme.typography.s70,
    isIconTransparent: Boolean = false,
    onClick: (() -> Unit)? = null,
) {
    // One flag per DmRadio instance, kept across recompositions by remember. The title Text sets
    // it after each layout pass. RadioIcon and the lock image read it while composing, so a change
    // in line count shows up in the next recomposition, not in the frame that measured it.
    val isMultiLineTitleText = remember { mutableStateOf(false) }
    // The caller's modifier comes first, so its padding or size constraints wrap the fill, min
    // height and clickable steps added here. Because interactionSource and indication are both
    // null, a tap shows no ripple or pressed state. When isEnabled is false, taps are ignored.
    val modifierRadio = modifier
        .fillMaxWidth()
        .heightIn(min = kind.minHeight)
        .clickable(
            interactionSource = null,
            indication = null,
            enabled = isEnabled,
            onClick = remember(onClick) {
                {
                    // A null onClick still leaves an enabled, clickable row, but tapping it does
                    // nothing. remember(onClick) keeps the same wrapper lambda until a different
                    // onClick arrives.
                    onClick?.invoke()
                }
            }
        )
    // The Box lets the divider be drawn on top of the content and pinned to the bottom edge
    // without taking part in the row's layout.
    Box(
        modifier = modifierRadio,
        contentAlignment = Alignment.Center,
    ) {
        RadioItemKindContent(
            kind = kind,
            title = title,
            titleTextStyle = titleTextStyle,
            caption = caption,
            captionTextStyle = captionTextStyle,
            isSelected = isSelected,
            isEnabled = isEnabled,
            isIconTransparent = isIconTransparent,
            radioAlignment = alignment,
            isMultiLineTitleText = isMultiLineTitleText
        )
        // The 1dp divider sits inside the Box's bounds, overlapping the content's bottom edge. It
        // adds no extra height to the row.
        if (hasDivider) {
            HorizontalDivider(
                modifier = Modifier.align(Alignment.BottomStart),
                thickness = 1.dp,
                color = DmTheme.color.border.primary
            )
        }
    }
}

/**
 * Switches on the runtime subtype of kind and places that kind's layout in a full-width Row
 * centred vertically. Every layout gets the same shared isMultiLineTitleText state, so each one's
 * radio or lock icon can follow the title's line count. Only the Hint, ButtonIcon, Complex, Button
 * and Payment branches receive isIconTransparent.
 */
@Composable
private fun RadioItemKindContent(
    kind: DmRadioDefaults.Kind,
    modifier: Modifier = Modifier,
    title: String,
    titleTextStyle: TextStyle,
    caption: String?,
    captionTextStyle: TextStyle,
    isSelected: Boolean,
    isEnabled: Boolean,
    isIconTransparent: Boolean,
    radioAlignment: DmRadioDefaults.RadioAlignment,
    isMultiLineTitleText: MutableState<Boolean>
) {
    Row(
        modifier = modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Every branch is a RowScope extension. Inside them, weight and align refer to this Row.
        when (kind) {
            is DmRadioDefaults.Kind.Simple -> SimpleKind(
                title = title,
                titleTextStyle = titleTextStyle,
                caption = caption,
                captionTextStyle = captionTextStyle,
                simpleKind = kind,
                isSelected = isSelected,
                isEnabled = isEnabled,
                radioAlignment = radioAlignment,
                isMultiLineTitleText = isMultiLineTitleText
            )

            is DmRadioDefaults.Kind.SimpleTrailing -> SimpleTrailingKind(
                simpleTrailingKind = kind,
                title = title,
                titleTextStyle = titleTextStyle,
                caption = caption,
                captionTextStyle = captionTextStyle,
                isEnabled = isEnabled,
                isSelected = isSelected,
                radioAlignment = radioAlignment,
                isMultiLineTitleText = isMultiLineTitleText,
            )

            is DmRadioDefaults.Kind.Button -> ButtonKind(
                title = title,
                titleTextStyle = titleTextStyle,
                caption = caption,
                captionTextStyle = captionTextStyle,
                isEnabled = isEnabled,
                isSelected = isSelected,
                isIconTransparent = isIconTransparent,
                buttonKind = kind,
                radioAlignment = radioAlignment,
                isMultiLineTitleText = isMultiLineTitleText,
            )

            is DmRadioDefaults.Kind.Hint -> HintKind(
                isSelected = isSelected,
                isEnabled = isEnabled,
                hintKind = kind,
                radioAlignment = radioAlignment,
                title = title,
                titleTextStyle = titleTextStyle,
                caption = caption,
                captionTextStyle = captionTextStyle,
                isIconTransparent = isIconTransparent,
                isMultiLineTitleText = isMultiLineTitleText
            )

            is DmRadioDefaults.Kind.ButtonIcon -> ButtonIconKind(
                isEnabled = isEnabled,
                isSelected = isSelected,
                buttonIconKind = kind,
                radioAlignment = radioAlignment,
                title = title,
                titleTextStyle = titleTextStyle,
                caption = caption,
                captionTextStyle = captionTextStyle,
                isIconTransparent = isIconTransparent,
                isMultiLineTitleText = isMultiLineTitleText
            )

            is DmRadioDefaults.Kind.Complex -> ComplexKind(
                complexKind = kind,
                isEnabled = isEnabled,
                isSelected = isSelected,
                radioAlignment = radioAlignment,
                title = title,
                titleTextStyle = titleTextStyle,
                caption = caption,
                captionTextStyle = captionTextStyle,
                isIconTransparent = isIconTransparent,
                isMultiLineTitleText = isMultiLineTitleText
            )

            is DmRadioDefaults.Kind.Payment -> PaymentKind(
                paymentKind = kind,
                isEnabled = isEnabled,
                isIconTransparent = isIconTransparent,
                title = title,
                titleTextStyle = titleTextStyle,
                caption = caption,
                captionTextStyle = captionTextStyle,
                isSelected = isSelected,
                radioAlignment = radioAlignment,
                isMultiLineTitleText = isMultiLineTitleText
            )
        }
    }
}

/**
 * Text first and the radio at the end. The text takes weight 1 with fill, so it uses all the width
 * not needed by the radio, which is pushed to the right edge. isRadioButtonStartPosition returns
 * false for this kind, so the circle gets a 16dp gap on its start side.
 */
@Composable
private fun RowScope.SimpleTrailingKind(
    simpleTrailingKind: DmRadioDefaults.Kind.SimpleTrailing,
    title: String,
    titleTextStyle: TextStyle,
    caption: String?,
    captionTextStyle: TextStyle,
    isEnabled: Boolean,
    isSelected: Boolean,
    radioAlignment: DmRadioDefaults.RadioAlignment,
    isMultiLineTitleText: MutableState<Boolean>,
) {
    // Long titles wrap inside the weighted width, not past the radio, because the weight gives the
    // text the leftover width once the radio is measured.
    TextContainer(
        title = title,
        titleTextStyle = titleTextStyle,
        caption = caption,
        captionTextStyle = captionTextStyle,
        isEnabled = isEnabled,
        modifier = Modifier
            .weight(1f, fill = true)
            .padding(simpleTrailingKind.textContainerPaddings),
        isMultiLineTitleText = isMultiLineTitleText,
    )
    RadioIcon(
        isSelected = isSelected,
        isStartRadioButtonPosition = simpleTrailingKind.isRadioButtonStartPosition(),
        radioAlignment = radioAlignment,
        isEnabled = isEnabled,
        isMultiLineTitleText = isMultiLineTitleText
    )
}

/**
 * Radio first, then text. The text has no weight, so the Row measures it after the radio with the
 * space that is left, and short titles leave empty space at the end.
 */
@Composable
private fun RowScope.SimpleKind(
    title: String,
    titleTextStyle: TextStyle,
    caption: String?,
    captionTextStyle: TextStyle,
    simpleKind: DmRadioDefaults.Kind.Simple,
    isSelected: Boolean,
    isEnabled: Boolean,
    radioAlignment: DmRadioDefaults.RadioAlignment,
    isMultiLineTitleText: MutableState<Boolean>
) {
    RadioIcon(
        isSelected = isSelected,
        isStartRadioButtonPosition = simpleKind.isRadioButtonStartPosition(),
        radioAlignment = radioAlignment,
        isEnabled = isEnabled,
        isMultiLineTitleText = isMultiLineTitleText
    )

    TextContainer(
        modifier = Modifier
            .padding(simpleKind.textContainerPaddings),
        title = title,
        titleTextStyle = titleTextStyle,
        caption = caption,
        captionTextStyle = captionTextStyle,
        isEnabled = isEnabled,
        isMultiLineTitleText = isMultiLineTitleText
    )
}

/**
 * Radio, then an inner Row holding the text and an optional trailing icon, then a narrow button at
 * the end. The button's state is copied with the row's isEnabled, so the button is enabled or
 * disabled together with the row whatever its own state says.
 */
@Composable
private fun RowScope.ButtonKind(
    title: String,
    titleTextStyle: TextStyle,
    caption: String?,
    captionTextStyle: TextStyle,
    isEnabled: Boolean,
    isSelected: Boolean,
    isIconTransparent: Boolean,
    buttonKind: DmRadioDefaults.Kind.Button,
    radioAlignment: DmRadioDefaults.RadioAlignment,
    isMultiLineTitleText: MutableState<Boolean>
) {
    RadioIcon(
        isSelected = isSelected,
        isStartRadioButtonPosition = buttonKind.isRadioButtonStartPosition(),
        radioAlignment = radioAlignment,
        isEnabled = isEnabled,
        isMultiLineTitleText = isMultiLineTitleText
    )

    // The inner Row takes all the width left between the radio and the button. This keeps the text
    // and icon as a group and keeps the button at the end.
    Row(
        modifier = Modifier.weight(1f, fill = true),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight with fill=false lets the text shrink to its content but never grow past the space
        // left in the inner Row. A short title therefore keeps the trailing icon right next to it,
        // while a long title wraps and pushes the icon to the inner Row's end. The extra 16dp end
        // padding is the gap before the icon or the button.
        TextContainer(
            modifier = Modifier
                .weight(1f, fill = false)
                .padding(buttonKind.textContainerPaddings)
                .padding(end = 16.dp),
            title = title,
            titleTextStyle = titleTextStyle,
            caption = caption,
            captionTextStyle = captionTextStyle,
            isEnabled = isEnabled,
            isMultiLineTitleText = isMultiLineTitleText
        )

        // With no trailingIcon, the inner Row holds only the text, and the button follows it after
        // the text's 16dp end padding.
        buttonKind.trailingIcon?.let {
            RadioItemTrailingIcon(
                value = it,
                isEnabled = isEnabled,
                isIconTransparent = isIconTransparent,
                modifier = Modifier.padding(end = 16.dp),
            )
        }
    }

    // The button's height is at least 32dp, and its width is capped at HintButtonMaxWidth, so a
    // long caption cannot take space from the title. The LongButtonKind preview exercises this.
    DmButtonNarrow(
        modifier = Modifier
            .heightIn(min = 32.dp)
            .widthIn(max = DmRadioDefaults.HintButtonMaxWidth),
        state = buttonKind.button.copy(isEnabled = isEnabled),
    )
}

/**
 * Radio, weighted text, then an optional 20dp icon and a hint label at the end. The hint label
 * uses the same maximum width as the Button kind's button. Its colour follows the row's enabled
 * state. Its style is hintStyle when set, otherwise typography s100b.
 */
@Composable
private fun RowScope.HintKind(
    isSelected: Boolean,
    isEnabled: Boolean,
    hintKind: DmRadioDefaults.Kind.Hint,
    radioAlignment: DmRadioDefaults.RadioAlignment,
    title: String,
    titleTextStyle: TextStyle,
    caption: String?,
    captionTextStyle: TextStyle,
    isIconTransparent: Boolean,
    isMultiLineTitleText: MutableState<Boolean>
) {
    RadioIcon(
        isSelected = isSelected,
        isStartRadioButtonPosition = hintKind.isRadioButtonStartPosition(),
        radioAlignment = radioAlignment,
        isEnabled = isEnabled,
        isMultiLineTitleText = isMultiLineTitleText
    )

    TextContainer(
        modifier = Modifier
            .weight(1f, fill = true)
            .padding(hintKind.textContainerPaddings),
        title = title,
        titleTextStyle = titleTextStyle,
        caption = caption,
        captionTextStyle = captionTextStyle,
        isEnabled = isEnabled,
        isMultiLineTitleText = isMultiLineTitleText
    )

    // The icon carries the 16dp gap from the text itself. The filter is null while enabled. When
    // disabled it is a plain alpha fade if isIconTransparent is set, otherwise
    // disabledColorFilter.
    hintKind.hintIcon?.let {
        DmImage(
            image = it,
            modifier = Modifier
                .padding(start = 16.dp)
                .size(20.dp),
            filter = getDisabledColorFilter(isEnabled, isIconTransparent),
        )
    }

    // The start padding depends on the icon. With an icon, that icon already supplies the 16dp gap
    // from the text, so the hint only needs 4dp from the icon. Without an icon, the hint supplies
    // the 16dp itself.
    Text(
        text = hintKind.hint,
        modifier = Modifier
            .padding(start = if (hintKind.hintIcon == null) 16.dp else 4.dp)
            .widthIn(max = DmRadioDefaults.HintButtonMaxWidth),
        color = textColor(isEnabled),
        style = hintKind.hintStyle ?: DmTheme.typography.s100b
    )
}

/**
 * Mirror of the usual order: an optional leading image, the weighted text block with description
 * and an inline button, and the radio at the end. isRadioButtonStartPosition returns false for
 * Payment, so the circle gets a 16dp gap on its start side.
 */
@Composable
private fun RowScope.PaymentKind(
    paymentKind: DmRadioDefaults.Kind.Payment,
    isEnabled: Boolean,
    isIconTransparent: Boolean,
    title: String,
    titleTextStyle: TextStyle,
    caption: String?,
    captionTextStyle: TextStyle,
    isSelected: Boolean,
    radioAlignment: DmRadioDefaults.RadioAlignment,
    isMultiLineTitleText: MutableState<Boolean>
) {
    // The leading image reuses the 32dp image helper, but its gap is on the end side, separating
    // it from the text.
    paymentKind.leadingIcon?.let {
        RadioItemTrailingIcon(
            value = it,
            isEnabled = isEnabled,
            isIconTransparent = isIconTransparent,
            modifier = Modifier.padding(end = 16.dp),
        )
    }

    // Payment is the only kind that passes description and buttonNarrow. In TextContainer,
    // description goes directly under the title, and the button flows beside the caption.
    TextContainer(
        modifier = Modifier
            .weight(1f, fill = true)
            .padding(paymentKind.textContainerPaddings),
        title = title,
        titleTextStyle = titleTextStyle,
        caption = caption,
        captionTextStyle = captionTextStyle,
        isEnabled = isEnabled,
        description = paymentKind.description,
        descriptionTextStyle = paymentKind.descriptionStyle,
        buttonNarrow = paymentKind.button,
        isMultiLineTitleText = isMultiLineTitleText,
    )

    // When hasRadio is false or the row is disabled, no radio is drawn, and the weighted text
    // extends to the end. isEnabled is not forwarded because this branch only runs while enabled,
    // where RadioIcon's default of true already applies.
    if (paymentKind.hasRadio && isEnabled) {
        RadioIcon(
            isSelected = isSelected,
            isStartRadioButtonPosition = paymentKind.isRadioButtonStartPosition(),
            radioAlignment = radioAlignment,
            isMultiLineTitleText = isMultiLineTitleText
        )
    }
}

/**
 * Stacks the title, an optional description, then a FlowRow holding the caption and optional
 * narrow button, all coloured by textColor. Each layout gives it a modifier for weight and
 * padding. Its onTextLayout callback is the only writer of isMultiLineTitleText.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
private fun TextContainer(
    title: String,
    titleTextStyle: TextStyle,
    caption: String?,
    captionTextStyle: TextStyle,
    isEnabled: Boolean,
    modifier: Modifier = Modifier,
    description: String? = null,
    descriptionTextStyle: TextStyle? = null,
    buttonNarrow: DmButtonNarrowDefaults.State? = null,
    isMultiLineTitleText: MutableState<Boolean>,
) {
    Column(
        modifier = modifier
    ) {
        // onTextLayout runs after every layout of the title, so the flag follows width changes as
        // well as text changes. For example, a title that wraps to three lines gives lineCount 3
        // and sets the flag to true. One that fits on a single line resets it to false.
        Text(
            text = title,
            color = textColor(isEnabled),
            style = titleTextStyle,
            onTextLayout = {
                isMultiLineTitleText.value = it.lineCount > 1
            }
        )

        // When a description is given without a style, it falls back to typography s70b.
        description?.let {
            val style = descriptionTextStyle ?: DmTheme.typography.s70b
            Text(
                text = it,
                color = textColor(isEnabled),
                style = style
            )
        }

        // FlowRow puts the caption and button side by side with 4dp between them, and moves the
        // button to a new line when both do not fit the width. With neither a caption nor a
        // button, the FlowRow is empty.
        FlowRow(
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalArrangement = Arrangement.Center
        ) {
            caption?.let {
                Text(
                    text = caption,
                    color = textColor(isEnabled),
                    style = captionTextStyle,
                )
            }

            // Only a null captionStyle on the button is replaced. The button then takes the row's
            // caption style, and an explicit button style still wins.
            buttonNarrow?.let {
                DmButtonNarrow(
                    state = it.copy(
                        captionStyle = it.captionStyle ?: captionTextStyle
                    ),
                )
            }
        }
    }
}

/**
 * Radio, weighted text, then a 40dp icon button at the end with a 16dp gap before it. When
 * disabled, isIconTransparent changes how the button is shown: without it, the button gets
 * isEnabled false. With it, the button's own enabled flag stays true and the button is faded to
 * 0.4 alpha.
 */
@Composable
private fun RowScope.ButtonIconKind(
    isEnabled: Boolean,
    isSelected: Boolean,
    buttonIconKind: DmRadioDefaults.Kind.ButtonIcon,
    radioAlignment: DmRadioDefaults.RadioAlignment,
    title: String,
    titleTextStyle: TextStyle,
    caption: String?,
    captionTextStyle: TextStyle,
    isIconTransparent: Boolean,
    isMultiLineTitleText: MutableState<Boolean>
) {
    RadioIcon(
        isSelected = isSelected,
        isStartRadioButtonPosition = buttonIconKind.isRadioButtonStartPosition(),
        radioAlignment = radioAlignment,
        isEnabled = isEnabled,
        isMultiLineTitleText = isMultiLineTitleText
    )

    TextContainer(
        modifier = Modifier
            .weight(1f, fill = true)
            .padding(buttonIconKind.textContainerPaddings),
        title = title,
        titleTextStyle = titleTextStyle,
        caption = caption,
        captionTextStyle = captionTextStyle,
        isEnabled = isEnabled,
        isMultiLineTitleText = isMultiLineTitleText,
    )

    // The truth table for the button: enabled gives alpha 1 and enabled. Disabled and not
    // transparent gives alpha 1 and a disabled state. Disabled and transparent gives alpha 0.4 and
    // an enabled state. The alpha comes before padding and size, so it fades the whole 40dp slot.
    DmButtonIcon(
        modifier = Modifier
            .alpha(if (isIconTransparent && !isEnabled) 0.4f else 1f)
            .padding(start = 16.dp)
            .size(40.dp),
        state = buttonIconKind.buttonState.copy(
            isEnabled = isIconTransparent || isEnabled,
        )
    )
}

/**
 * Enabled rows show the radio. Disabled rows replace it with a 24dp lock image, aligned by the
 * same multi-line rule and filtered by disabledColorFilter whatever isIconTransparent says. The
 * text is weighted, and an optional 32dp trailing image sits at the end with a 16dp gap.
 */
@Composable
private fun RowScope.ComplexKind(
    complexKind: DmRadioDefaults.Kind.Complex,
    isEnabled: Boolean,
    isSelected: Boolean,
    radioAlignment: DmRadioDefaults.RadioAlignment,
    title: String,
    titleTextStyle: TextStyle,
    caption: String?,
    captionTextStyle: TextStyle,
    isIconTransparent: Boolean,
    isMultiLineTitleText: MutableState<Boolean>
) {
    // While enabled, the radio's isEnabled default of true is correct, because this branch only
    // runs while enabled.
    if (isEnabled) {
        RadioIcon(
            isSelected = isSelected,
            isStartRadioButtonPosition = complexKind.isRadioButtonStartPosition(),
            radioAlignment = radioAlignment,
            isMultiLineTitleText = isMultiLineTitleText
        )
    } else {
        // The title doubles as the lock image's content description. The lock has the same 24dp
        // size and 16dp end gap as a start-positioned radio, so the text does not shift when
        // enablement changes.
        Image(
            painter = painterResource(R.drawable.ic_24_lock),
            contentDescription = title,
            modifier = Modifier
                .padding(end = 16.dp)
                .size(24.dp)
                .align(getCurrentRadioAlignment(isMultiLineTitleText, radioAlignment)),
            colorFilter = disabledColorFilter,
        )
    }

    TextContainer(
        modifier = Modifier
            .weight(1f, fill = true)
            .padding(complexKind.textContainerPaddings),
        title = title,
        titleTextStyle = titleTextStyle,
        caption = caption,
        captionTextStyle = captionTextStyle,
        isEnabled = isEnabled,
        isMultiLineTitleText = isMultiLineTitleText
    )

    // Unlike the lock, this image honours isIconTransparent through getDisabledColorFilter.
    complexKind.trailingIcon?.let {
        RadioItemTrailingIcon(
            value = it,
            isEnabled = isEnabled,
            isIconTransparent = isIconTransparent,
            modifier = Modifier.padding(start = 16.dp),
        )
    }
}

/**
 * Shared 32dp image used for trailing icons and for the Payment leading icon. The caller's
 * modifier supplies its spacing, and the disabled filter rule comes from getDisabledColorFilter.
 */
@Composable
private fun RadioItemTrailingIcon(
    value: ImageValue,
    isEnabled: Boolean,
    isIconTransparent: Boolean,
    modifier: Modifier = Modifier
) {
    DmImage(
        image = value,
        modifier = modifier
            .size(32.dp),
        filter = getDisabledColorFilter(isEnabled, isIconTransparent),
    )
}

/**
 * Picks the vertical alignment inside the Row for the radio circle or lock. A single-line title
 * always centres, whatever radioAlignment says. Only a multi-line title applies the requested
 * alignment, so Top moves the icon up to the first line and Center keeps it centred on the whole
 * text block.
 */
private fun getCurrentRadioAlignment(
    isMultiLineTitleText: MutableState<Boolean>,
    radioAlignment: DmRadioDefaults.RadioAlignment
): Alignment.Vertical {
    // Reading value here during composition subscribes the caller to the flag, so a later change
    // in line count triggers recomposition of the icon.
    return if (isMultiLineTitleText.value) {
        when (radioAlignment) {
            DmRadioDefaults.RadioAlignment.Center -> Alignment.CenterVertically
            DmRadioDefaults.RadioAlignment.Top -> Alignment.Top
        }
    } else {
        Alignment.CenterVertically
    }
}

/**
 * Text colour for title, description, caption and hint: primary while enabled and disabled when
 * not. The Hint kind uses it too, so the hint fades with the row.
 */
@Composable
private fun textColor(isEnabled: Boolean) = if (isEnabled) {
    DmTheme.color.text.primary
} else {
    DmTheme.color.text.disabled
}

/**
 * Returns null while enabled, so icons draw unfiltered, and isIconTransparent is ignored in that
 * case. When disabled, isIconTransparent chooses a 0.4 alpha fade that keeps the icon's colours,
 * and otherwise the shared disabledColorFilter.
 */
private fun getDisabledColorFilter(
    isEnabled: Boolean,
    isIconTransparent: Boolean = false
): ColorFilter? {
    return if (!isEnabled && isIconTransparent) {
        getDisabledAlphaColorFilter()
    } else if (!isEnabled) {
        disabledColorFilter
    } else {
        null
    }
}

// Keeps the RGB channels and scales only the alpha channel.
private fun getDisabledAlphaColorFilter(alpha: Float = 0.4f): ColorFilter =
    ColorMatrixColorFilter(
        ColorMatrix(
            floatArrayOf(
                1f, 0f, 0f, 0f, 0f,
                0f, 1f, 0f, 0f, 0f,
                0f, 0f, 1f, 0f, 0f,
                0f, 0f, 0f, alpha, 0f
            )
        )
    )

/**
 * Decides which side of the circle gets the 16dp gap. It is true for every kind except
 * SimpleTrailing and Payment, the two layouts that place the radio after the text. A new kind that
 * puts the radio last has to be added here, or its gap will land on the wrong side.
 */
private fun DmRadioDefaults.Kind.isRadioButtonStartPosition(): Boolean =
    this !is DmRadioDefaults.Kind.SimpleTrailing && this !is DmRadioDefaults.Kind.Payment

/**
 * Draws the radio by hand on a 24dp canvas. It shows an outer ring, a thicker ring and a centre
 * dot when selected, and an extra fill when disabled and unselected. The colour comes from a
 * four-way table on isEnabled and isSelected. The padding side comes from
 * isStartRadioButtonPosition, and the vertical position from getCurrentRadioAlignment.
 */
@Composable
private fun RowScope.RadioIcon(
    isSelected: Boolean,
    isStartRadioButtonPosition: Boolean,
    radioAlignment: DmRadioDefaults.RadioAlignment,
    modifier: Modifier = Modifier,
    isEnabled: Boolean = true,
    isMultiLineTitleText: MutableState<Boolean>,
) {
    // The branches in order cover enabled and selected, enabled and unselected, disabled and
    // selected, and disabled and unselected. After the first two fail, isEnabled is known to be
    // false, which is why the third branch only tests isSelected.
    val color = if (isEnabled && isSelected) {
        DmTheme.color.secondary.normal
    } else if (isEnabled && !isSelected) {
        DmTheme.color.border.specialBrand
    } else if (isSelected) {
        DmTheme.color.surface.disabled
    } else {
        DmTheme.color.border.primary
    }

    // Padding is applied before size, so the 24dp drawing area sits inside the 16dp gap. A
    // start-positioned radio gets the gap on its end, toward the text. An end-positioned radio
    // gets it on its start.
    Canvas(
        modifier = modifier
            .padding(
                start = if (isStartRadioButtonPosition) 0.dp else 16.dp,
                end = if (isStartRadioButtonPosition) 16.dp else 0.dp
            )
            .size(24.dp)
            .align(getCurrentRadioAlignment(isMultiLineTitleText, radioAlignment))
    ) {
        // In a 24dp square the centre is at 12dp. An 11dp ring radius leaves 1dp of margin, and
        // the ring's stroke spreads half its width to each side of that radius.
        val outWidth = 11.dp.toPx()
        // Only the disabled, unselected state gets a background fill. Its radius is pulled in by
        // half the unselected stroke width, so the fill stops at the ring's inner edge and does
        // not show past it.
        if (!isEnabled && !isSelected) {
            drawCircle(
                color = DmRadioDefaults.ComponentsRadioSurfaceDisabled,
                radius = outWidth - DmRadioDefaults.UnselectedBorderWidth / 2,
                center = center
            )
        }

        // A selected radio uses SelectedBorderWidth for its ring, and any other state uses
        // UnselectedBorderWidth. Both values are read straight from DmRadioDefaults as the stroke
        // width.
        val strokeWidth = if (isSelected) {
            DmRadioDefaults.SelectedBorderWidth
        } else {
            DmRadioDefaults.UnselectedBorderWidth
        }

        // The ring is drawn after the disabled fill so that its stroke lies on top of the fill's
        // edge.
        drawCircle(
            color = color,
            radius = outWidth,
            style = Stroke(
                width = strokeWidth
            )
        )

        // The solid 6dp-radius dot uses the same colour as the ring. For example, when disabled
        // and selected, both the ring and the dot use surface.disabled.
        if (isSelected) drawCircle(
            color = color,
            radius = 6.dp.toPx()
        )
    }
}

/**
 * Every preview calls PreviewRadioItem with a function that edits the default Simple state. This
 * one passes the state through unchanged.
 */
@Preview(showBackground = true)
@Composable
private fun DmRadioItemSimpleKindPreview() {
    PreviewRadioItem { state -> state }
}

@Preview(showBackground = true)
@Composable
private fun DmRadioItemDisabledPreview() {
    PreviewRadioItem { state -> state.copy(isEnabled = false) }
}

@Preview(showBackground = true)
@Composable
private fun DmRadioItemSelectedPreview() {
    PreviewRadioItem { state -> state.copy(isSelected = true) }
}

/**
 * (0..50).joinToString(separator = " ") builds "0 1 2 … 50", so the caption is long enough to wrap
 * and exercise the FlowRow.
 */
@Preview(showBackground = true)
@Composable
private fun DmRadioItemSelectedDisabledPreview() {
    PreviewRadioItem { state ->
        state.copy(
            isEnabled = false,
            isSelected = true,
            caption = "Caption " + (0..50).joinToString(separator = " ")
        )
    }
}

@Preview(showBackground = true)
@Composable
private fun DmRadioItemCaptionPreview() {
    PreviewRadioItem { state ->
        state.copy(
            hasDivider = true,
            caption = "Caption"
        )
    }
}

/**
 * A 51-number title wraps across several lines, which sets isMultiLineTitleText. With Top
 * alignment, the selected circle then moves to the first line instead of the middle.
 */
@Preview(showBackground = true)
@Composable
private fun DmRadioItemAlignmentPreview() {
    PreviewRadioItem { state ->
        state.copy(
            isSelected = true,
            radioAlignment = DmRadioDefaults.RadioAlignment.Top,
            title = "Radio title " + (0..50).joinToString(separator = " "),
            caption = "Caption " + (0..50).joinToString(separator = " "),
        )
    }
}

/**
 * SimpleTrailing is passed without constructor arguments, so the radio moves to the row's end.
 */
@Preview(showBackground = true)
@Composable
private fun DmRadioItemSimpleTrailingKindPreview() {
    PreviewRadioItem { state -> state.copy(kind = DmRadioDefaults.Kind.SimpleTrailing) }
}

/**
 * The Button kind with a trailing image and a small primary narrow button.
 */
@Preview(showBackground = true)
@Composable
private fun DmRadioItemButtonKindPreview() {
    PreviewRadioItem { state ->
        state.copy(
            kind = DmRadioDefaults.Kind.Button(
                trailingIcon = ImageValue.Res(ru.melvilor.dmbonus.zoo.R.drawable.ic_pin_store),
                button = DmButtonNarrowDefaults.State(
                    caption = "Button",
                    size = DmButtonNarrowDefaults.Size.Small,
                    fill = DmButtonNarrowDefaults.Fill.Primary
                )
            )
        )
    }
}

/**
 * The long button caption tests the HintButtonMaxWidth cap against the title's weighted width.
 */
@Preview(showBackground = true)
@Composable
private fun DmRadioItemLongButtonKindPreview() {
    PreviewRadioItem { state ->
        state.copy(
            kind = DmRadioDefaults.Kind.Button(
                trailingIcon = ImageValue.Res(ru.melvilor.dmbonus.zoo.R.drawable.ic_pin_store),
                button = DmButtonNarrowDefaults.State(
                    caption = "Button " + (0..50).joinToString(separator = " "),
                    size = DmButtonNarrowDefaults.Size.Small,
                    fill = DmButtonNarrowDefaults.Fill.Primary
                )
            )
        )
    }
}

@Preview(showBackground = true)
@Composable
private fun DmRadioItemButtonKindLongTitlePreview() {
    PreviewRadioItem { state ->
        state.copy(
            isEnabled = false,
            kind = DmRadioDefaults.Kind.Button(
                trailingIcon = ImageValue.Res(ru.melvilor.dmbonus.zoo.R.drawable.ic_pin_store),
                button = DmButtonNarrowDefaults.State(
                    caption = "Button",
                    size = DmButtonNarrowDefaults.Size.Small,
                    fill = DmButtonNarrowDefaults.Fill.Primary
                )
            ),
            title = "Radio title " + (0..50).joinToString(separator = " ")
        )
    }
}

/**
 * Disabled plus isIconTransparent shows the trailing image faded by alpha, not recoloured.
 * Meanwhile the button is still copied with isEnabled false.
 */
@Preview(showBackground = true)
@Composable
private fun DmRadioItemButtonKindIconTransparentPreview() {
    PreviewRadioItem { state ->
        state.copy(
            isEnabled = false,
            kind = DmRadioDefaults.Kind.Button(
                trailingIcon = ImageValue.Res(ru.melvilor.dmbonus.zoo.R.drawable.ic_pin_store),
                button = DmButtonNarrowDefaults.State(
                    caption = "Button",
                    size = DmButtonNarrowDefaults.Size.Small,
                    fill = DmButtonNarrowDefaults.Fill.Primary
                )
            ),
            title = "Radio title " + (0..50).joinToString(separator = " "),
            isIconTransparent = true
        )
    }
}

@Preview(showBackground = true)
@Composable
private fun DmRadioItemHintKindPreview() {
    PreviewRadioItem { state ->
        state.copy(
            kind = DmRadioDefaults.Kind.Hint(
                hint = "Hint",
                hintIcon = ImageValue.Res(ru.melvilor.dmbonus.zoo.R.drawable.ic_pin_store)
            )
        )
    }
}

/**
 * With a disabled Hint row and no transparency flag, the hint icon goes through
 * disabledColorFilter, and the long title wraps before the hint.
 */
@Preview(showBackground = true)
@Composable
private fun DmRadioItemHintDisabledKindPreview() {
    PreviewRadioItem { state ->
        state.copy(
            isEnabled = false,
            kind = DmRadioDefaults.Kind.Hint(
                hint = "Hint",
                hintIcon = ImageValue.Res(ru.melvilor.dmbonus.zoo.R.drawable.ic_pin_store)
            ),
            title = "Radio title " + (0..50).joinToString(separator = " ")
        )
    }
}

@Preview(showBackground = true)
@Composable
private fun DmRadioItemHintKindIconTransparentPreview() {
    PreviewRadioItem { state ->
        state.copy(
            isEnabled = false,
            kind = DmRadioDefaults.Kind.Hint(
                hint = "Hint",
                hintIcon = ImageValue.Res(ru.melvilor.dmbonus.zoo.R.drawable.ic_pin_store)
            ),
            title = "Radio title " + (0..50).joinToString(separator = " "),
            isIconTransparent = true
        )
    }
}

/**
 * Each ButtonIcon preview builds a medium icon button with no fill and a small icon, then wraps it
 * in the ButtonIcon kind.
 */
@Preview(showBackground = true)
@Composable
private fun DmRadioItemButtonIconKindPreview() {
    PreviewRadioItem { state ->
        val buttonIconState = DmButtonIconDefaults.State(
            icon = ImageValue.Res(ru.melvilor.dmbonus.zoo.R.drawable.ic_pin_store),
            size = DmButtonIconDefaults.Size.Medium,
            iconSize = DmButtonIconDefaults.IconSize.Small,
            fill = DmButtonIconDefaults.Fill.None,
        )
        state.copy(
            kind = DmRadioDefaults.Kind.ButtonIcon(
                buttonState = buttonIconState
            )
        )
    }
}

@Preview(showBackground = true)
@Composable
private fun DmRadioItemButtonIconKindLongTitlePreview() {
    PreviewRadioItem { state ->
        val buttonIconState = DmButtonIconDefaults.State(
            icon = ImageValue.Res(ru.melvilor.dmbonus.zoo.R.drawable.ic_pin_store),
            size = DmButtonIconDefaults.Size.Medium,
            iconSize = DmButtonIconDefaults.IconSize.Small,
            fill = DmButtonIconDefaults.Fill.None,
        )
        state.copy(
            isEnabled = false,
            kind = DmRadioDefaults.Kind.ButtonIcon(
                buttonState = buttonIconState
            ),
            title = "Radio title " + (0..50).joinToString(separator = " ")
        )
    }
}

@Preview(showBackground = true)
@Composable
private fun DmRadioItemButtonIconKindIconTransparentPreview() {
    PreviewRadioItem { state ->
        val buttonIconState = DmButtonIconDefaults.State(
            icon = ImageValue.Res(ru.melvilor.dmbonus.zoo.R.drawable.ic_pin_store),
            size = DmButtonIconDefaults.Size.Medium,
            iconSize = DmButtonIconDefaults.IconSize.Small,
            fill = DmButtonIconDefaults.Fill.None,
        )
        state.copy(
            isEnabled = false,
            kind = DmRadioDefaults.Kind.ButtonIcon(
                buttonState = buttonIconState
            ),
            title = "Radio title " + (0..50).joinToString(separator = " "),
            isIconTransparent = true
        )
    }
}

/**
 * In the Complex previews, enablement swaps the radio for the lock image. The transparent variant
 * changes only the trailing image's filter.
 */
@Preview(showBackground = true)
@Composable
private fun DmRadioItemComplexKindPreview() {
    PreviewRadioItem { state ->
        state.copy(
            kind = DmRadioDefaults.Kind.Complex(
                trailingIcon = ImageValue.Res(ru.melvilor.dmbonus.zoo.R.drawable.ic_pin_store),
            ),
        )
    }
}

@Preview(showBackground = true)
@Composable
private fun DmRadioItemComplexKindDisabledPreview() {
    PreviewRadioItem { state ->
        state.copy(
            isEnabled = false,
            kind = DmRadioDefaults.Kind.Complex(
                trailingIcon = ImageValue.Res(ru.melvilor.dmbonus.zoo.R.drawable.ic_pin_store),
            ),
        )
    }
}

@Preview(showBackground = true)
@Composable
private fun DmRadioItemComplexKindIconTransparentPreview() {
    PreviewRadioItem { state ->
        state.copy(
            isEnabled = false,
            kind = DmRadioDefaults.Kind.Complex(
                trailingIcon = ImageValue.Res(ru.melvilor.dmbonus.zoo.R.drawable.ic_pin_store),
            ),
            isIconTransparent = true
        )
    }
}

/**
 * The Payment kind with a leading image, description, caption and inline button. Because the row
 * is enabled and the kind is built without hasRadio, the radio shows at the end.
 */
@Preview(showBackground = true)
@Composable
private fun DmRadioItemPaymentKindPreview() {
    PreviewRadioItem { state ->
        state.copy(
            kind = DmRadioDefaults.Kind.Payment(
                leadingIcon = ImageValue.Res(ru.melvilor.dmbonus.zoo.R.drawable.ic_pin_store),
                description = "Description",
                button = DmButtonNarrowDefaults.State(
                    caption = "Button",
                    size = DmButtonNarrowDefaults.Size.Small,
                    fill = DmButtonNarrowDefaults.Fill.Primary
                )
            ),
            caption = "Caption"
        )
    }
}

@Preview(showBackground = true)
@Composable
private fun DmRadioItemPaymentKindDisabledPreview() {
    PreviewRadioItem { state ->
        state.copy(
            isEnabled = false,
            kind = DmRadioDefaults.Kind.Payment(
                leadingIcon = ImageValue.Res(ru.melvilor.dmbonus.zoo.R.drawable.ic_pin_store),
                description = "Description",
                button = DmButtonNarrowDefaults.State(
                    caption = "Button",
                    size = DmButtonNarrowDefaults.Size.Small,
                    fill = DmButtonNarrowDefaults.Fill.Primary
                )
            ),
            caption = "Caption",
            isIconTransparent = true
        )
    }
}

/**
 * hasRadio = false removes the end radio even though the row is enabled. The long caption forces
 * the FlowRow to move the button to its own line.
 */
@Preview(showBackground = true)
@Composable
private fun DmRadioItemPaymentKindLongTextPreview() {
    PreviewRadioItem { state ->
        val button = DmButtonNarrowDefaults.State(
            caption = "Button",
            size = DmButtonNarrowDefaults.Size.Small,
            fill = DmButtonNarrowDefaults.Fill.Primary
        )
        state.copy(
            kind = DmRadioDefaults.Kind.Payment(
                leadingIcon = ImageValue.Res(ru.melvilor.dmbonus.zoo.R.drawable.ic_pin_store),
                description = "Description",
                hasRadio = false,
                button = button
            ),
            caption = "Caption" + (0..50).joinToString(separator = " ")
        )
    }
}

/**
 * Wraps DmRadio in DmTheme so the typography and colour defaults resolve. It derives one preview
 * state by applying modifyState to a fresh baseState. No onClick is passed, so taps in a preview
 * do nothing.
 */
@Composable
private fun PreviewRadioItem(modifyState: (ReviewRadioState) -> ReviewRadioState = { it }) = DmTheme {
    // baseState is a getter, so every call builds a new default state. Edits made through copy in
    // one preview never reach another.
    val state = modifyState(baseState)
    val isSelected = state.isSelected
    DmRadio(
        isEnabled = state.isEnabled,
        isSelected = isSelected,
        hasDivider = state.hasDivider,
        kind = state.kind,
        alignment = state.radioAlignment,
        title = state.title,
        caption = state.caption,
        isIconTransparent = state.isIconTransparent
    )
}

/**
 * The default every preview starts from: the Simple kind titled "Radio title". All other fields
 * keep whatever defaults ReviewRadioState declares.
 */
private val baseState: ReviewRadioState
    get() = ReviewRadioState(
        kind = DmRadioDefaults.Kind.Simple,
        title = "Radio title"
    )
