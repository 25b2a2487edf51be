/*
 * Draws the header of a modal sheet: an optional top part chosen by kind (a narrow button, a
 * cropped image or an optional ads label), then title and description text, with a close button
 * and a top bar layered over it. The public entry turns the close flag and callback into a
 * remembered button state, and a private content function stacks the parts in a Box. The kind and
 * the presence of an ads label decide the top gap and whether the description is shown. The
 * remaining functions are design-time previews.
 */
package ru.melvilor.dmbonus.uikit.compose.modalheader

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp

import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.R
import ru.melvilor.dmbonus.uikit.compose.adslabel.DmAdsLabel
import ru.melvilor.dmbonus.uikit.compose.adslabel.DmAdsLabelDefaults
import ru.melvilor.dmbonus.uikit.compose.buttonclosing.DmButtonClosing
import ru.melvilor.dmbonus.uikit.compose.buttonclosing.DmButtonClosingDefaults
import ru.melvilor.dmbonus.uikit.compose.buttonnarrow.DmButtonNarrow
import ru.melvilor.dmbonus.uikit.compose.buttonnarrow.DmButtonNarrowDefaults
import ru.melvilor.dmbonus.uikit.compose.common.DmImage
import ru.melvilor.dmbonus.uikit.compose.theme.DmTheme
import ru.melvilor.dmbonus.uikit.compose.utils.rounded

@Composable
public fun DmModalHeader(
    modifier: Modifier = Modifier,
    kind: DmModalHeaderDefaults.Kind,
    title: String? = null,
    desc: String? = null,
    descLabelState: DmAdsLabelDefaults.State? = null,
    hideGrabber: Boolean = false,
    showCross: Boolean = false,
    onCloseClick: (() -> Unit)? = null
) {
    // showCross defaults to false, so passing only onCloseClick gives a null state and no close
    // button is drawn.
    val cross = getCross(showCross, onCloseClick)

    DmModalHeaderContent(
        modifier = modifier,
        kind = kind,
        descLabelState = descLabelState,
        title = title,
        desc = desc,
        cross = cross,
        hideGrabber = hideGrabber
    )
}

/**
 * Keyed on both arguments, so a new lambda instance on each recomposition rebuilds the state,
 * while equal inputs keep the same object.
 */
@Composable
private fun getCross(showCross: Boolean, onCloseClick: (() -> Unit)?): DmButtonClosingDefaults.State? =
    remember(showCross, onCloseClick) {
        if (showCross) DmButtonClosingDefaults.State(
            DmButtonClosingDefaults.Size.Large,
            DmButtonClosingDefaults.Kind.OnBase,
            onCloseClick
        ) else null
    }

/**
 * The DpSize fixes the image box at a height of 200 dp for every ratio, with widths of 500, 320 or
 * 200 dp.
 */
private val DmModalHeaderDefaults.Ratio.aspectRatio: Pair<Float, DpSize>
    get() = when (this) {
        DmModalHeaderDefaults.Ratio.R5_2 -> 5f / 2f to DpSize(500.dp, 200.dp)
        DmModalHeaderDefaults.Ratio.R32_2 -> 16f / 10f to DpSize(320.dp, 200.dp)
        DmModalHeaderDefaults.Ratio.R2_2 -> 2f / 2f to DpSize(200.dp, 200.dp)
    }

@Composable
private fun DmModalHeaderContent(
    modifier: Modifier,
    kind: DmModalHeaderDefaults.Kind,
    descLabelState: DmAdsLabelDefaults.State?,
    title: String?,
    desc: String?,
    cross: DmButtonClosingDefaults.State?,
    hideGrabber: Boolean,
) {
    // Box children are drawn in call order, so the close area goes on top of the content and the
    // bar goes on top of both.
    Box(modifier = modifier.fillMaxWidth()) {
        Column(modifier = Modifier.fillMaxWidth()) {
            DmModalHeaderKindContent(kind, descLabelState)
            // A Button kind sets both flags false, so it gets no top gap and never shows the
            // description.
            DmModalHeaderTextContent(
                title = title,
                desc = desc,
                isImage = kind is DmModalHeaderDefaults.Kind.Image,
                hideDesc = kind is DmModalHeaderDefaults.Kind.Simple,
                isAdsText = descLabelState != null
            )
        }
        cross?.let {
            CloseContainer(
                boxScope = this,
                state = it
            )
        }
        // Aligned inside the outer Box rather than the Column, so the bar overlays the top 8 dp of
        // the kind content instead of pushing it down.
        DmModalHeaderGrabber(
            hideGrabber = hideGrabber,
            modifier = Modifier
                .padding(top = 8.dp)
                .align(Alignment.TopCenter)
        )
    }
}

@Composable
private fun DmModalHeaderKindContent(kind: DmModalHeaderDefaults.Kind, descLabelState: DmAdsLabelDefaults.State?) {
    // Simple is matched without is, so it is a single object, while Button and Image carry data;
    // Button ignores the ads label.
    when (kind) {
        is DmModalHeaderDefaults.Kind.Button -> DmModalHeaderButtonKindContent(kind.state)
        is DmModalHeaderDefaults.Kind.Image -> DmModalHeaderImageKindContent(
            descLabelState = descLabelState,
            value = kind.value,
            ratio = kind.ratio
        )

        DmModalHeaderDefaults.Kind.Simple -> DmModalHeaderSimpleKindContent(descLabelState)
    }
}

@Composable
private fun DmModalHeaderButtonKindContent(state: DmButtonNarrowDefaults.State) {
    DmButtonNarrow(
        modifier = Modifier.padding(
            start = 16.dp,
            top = 8.dp
        ),
        state = state
    )
}

@Composable
private fun DmModalHeaderImageKindContent(
    descLabelState: DmAdsLabelDefaults.State?,
    value: ImageValue,
    ratio: DmModalHeaderDefaults.Ratio
) {
    // The Box is as tall as the image plus 4 dp, but spans the full width, so the label sits at
    // the Box's end and not at the image's own corner when the image is narrower.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 4.dp)
            .padding(top = 4.dp)
    ) {
        val ratioAspect = ratio.aspectRatio
        DmImage(
            value = value,
            modifier = Modifier
                .size(width = ratioAspect.second.width, height = ratioAspect.second.height)
                .clip(RoundedCornerShape(20.dp))
                .align(Alignment.Center),
            scale = ContentScale.Crop
        )
        // With no label state this part is just the image.
        descLabelState?.let {
            DmAdsLabel(
                modifier = Modifier
                    .padding(
                        end = 10.dp,
                        bottom = 8.dp,
                    )
                    .align(Alignment.BottomEnd),
                state = it
            )
        }
    }
}

@Composable
private fun DmModalHeaderSimpleKindContent(descLabelState: DmAdsLabelDefaults.State?) {
    // With no label this still takes up 8 dp, from its top padding.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 8.dp)
    ) {
        descLabelState?.let {
            DmAdsLabel(
                modifier = Modifier
                    .padding(start = 16.dp, top = 10.dp, bottom = 8.dp)
                    .align(Alignment.Start),
                state = it
            )
        }
    }
}

@Composable
private fun DmModalHeaderTextContent(
    title: String?,
    desc: String?,
    isImage: Boolean,
    hideDesc: Boolean,
    isAdsText: Boolean,
) {
    // Example of the gap rule: Simple with a label gives 0 dp, Simple without a label 16 dp, Image
    // with a title 16 dp, Image without a title 0 dp.
    Column(
        modifier = Modifier
            .padding(
                start = 16.dp,
                end = 16.dp,
                // The simple header drops the top gap under an ads label, the image header only keeps it for a title
                top = when {
                    hideDesc -> if (isAdsText) 0.dp else 16.dp
                    isImage -> if (title == null) 0.dp else 16.dp
                    else -> 0.dp
                }
            )
    ) {
        // With neither text, an 8 dp spacer keeps some height below the kind content.
        if (title == null && desc == null) {
            Spacer(modifier = Modifier.height(8.dp))
        } else {
            // The description comes before the title, so it appears above it.
            desc?.let {
                // An ads label hides the description in every kind. In the Image preview with desc
                // "Donald Duck" and a label, nothing is drawn here, and with a null title the
                // column stays empty.
                if (!isAdsText && (hideDesc || isImage)) {
                    // The 48 dp end padding plus the column's 16 dp keeps text 64 dp from the
                    // edge, clear of the close area, which ends 48 dp in (8 dp padding plus 40 dp
                    // size).
                    Text(
                        text = it,
                        modifier = Modifier.padding(end = 48.dp),
                        color = DmTheme.color.text.secondary,
                        style = DmTheme.typography.s100
                    )
                    Spacer(modifier = Modifier.height(8.dp))
                }
            }
            title?.let {
                Text(
                    text = it,
                    modifier = Modifier.padding(end = 48.dp),
                    color = DmTheme.color.text.primary,
                    style = DmTheme.typography.s160b
                )
            }
        }
    }
}

@Composable
private fun CloseContainer(
    boxScope: BoxScope,
    state: DmButtonClosingDefaults.State,
) {
    // Shared with the button below, so presses anywhere in the 40 dp area reach DmButtonClosing
    // through the same source, while the outer Box draws no indication of its own.
    val interactionSource = remember { MutableInteractionSource() }
    // BoxScope.align is only reachable inside that scope, hence boxScope.run to build the TopEnd
    // alignment modifier here.
    Box(
        Modifier
            .padding(8.dp)
            .size(40.dp)
            .then(boxScope.run { Modifier.align(Alignment.TopEnd) })
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                onClick = state.onClick ?: remember { { } }
            )
    ) {
        DmButtonClosing(
            state = state,
            modifier = Modifier.align(Alignment.Center),
            interactionSource = interactionSource
        )
    }
}

@Composable
private fun DmModalHeaderGrabber(
    hideGrabber: Boolean,
    modifier: Modifier = Modifier
) {
    // A true hideGrabber draws the 32 by 6 dp rounded bar, while false leaves only an empty 6 dp
    // spacer.
    if (hideGrabber) {
        Spacer(
            modifier = modifier
                .size(width = 32.dp, height = 6.dp)
                .rounded(34.dp)
                .background(DmTheme.color.base.light2)
        )
    } else {
        Spacer(modifier = modifier.height(6.dp))
    }
}

/**
 * Image kind with a label: the description is hidden and the title gets a 16 dp gap. No close
 * button shows, as showCross is not set.
 */
@Preview(showBackground = true)
@Composable
private fun Preview() {
    DmTheme {
        DmModalHeader(
            desc = "M.O.O.R. / Black Fog Curtain Pent...",
            title = "This is title",
            descLabelState = DmAdsLabelDefaults.State("Реклама Товара"),
            hideGrabber = true,
            kind = DmModalHeaderDefaults.Kind.Image(ImageValue.Res(R.drawable.bonus_illustration), DmModalHeaderDefaults.Ratio.R5_2),
            onCloseClick = {}
        )
    }
}

/**
 * Simple without a label: the first header shows only the title after a 16 dp gap, and the second
 * shows the description above the title.
 */
@Preview(showBackground = true)
@Composable
private fun DmModalHeaderSimpleWithTitle() {
    DmTheme {
        Column(modifier = Modifier.fillMaxWidth()) {
            DmModalHeader(
                title = "Как получить цену с картой Пример?",
                desc = null,
                kind = DmModalHeaderDefaults.Kind.Simple,
                hideGrabber = true,
                descLabelState = null,
                onCloseClick = {}
            )
            DmModalHeader(
                title = "Как получить цену с картой Пример?",
                desc = "M.O.O.R. / Black Fog Curtain Pent...",
                kind = DmModalHeaderDefaults.Kind.Simple,
                hideGrabber = true,
                descLabelState = null,
                onCloseClick = {}
            )
        }
    }
}

/**
 * With no texts and no label, the content is the 8 dp kind column plus the 16 dp gap and the 8 dp
 * spacer.
 */
@Preview(showBackground = true)
@Composable
private fun DmModalHeaderEmptyText() {
    DmTheme {
        DmModalHeader(
            title = null,
            desc = null,
            kind = DmModalHeaderDefaults.Kind.Simple,
            hideGrabber = true,
            descLabelState = null,
            onCloseClick = {}
        )
    }
}

/**
 * The label drops the text gap to 0 dp, leaving the label followed by the 8 dp spacer.
 */
@Preview(showBackground = true)
@Composable
private fun DmModalHeaderEmptyTextWithAds() {
    DmTheme {
        DmModalHeader(
            title = null,
            desc = null,
            kind = DmModalHeaderDefaults.Kind.Simple,
            descLabelState = DmAdsLabelDefaults.State("Реклама Товара"),
            hideGrabber = true,
            onCloseClick = {}
        )
    }
}

@Preview(showBackground = true)
@Composable
private fun DmModalHeaderImageAdsEmptyText() {
    DmTheme {
        DmModalHeader(
            title = null,
            desc = "Donald Duck",
            kind = DmModalHeaderDefaults.Kind.Image(ImageValue.Res(R.drawable.bonus_illustration), DmModalHeaderDefaults.Ratio.R5_2),
            descLabelState = DmAdsLabelDefaults.State("Реклама Товара"),
            hideGrabber = true,
            onCloseClick = {}
        )
    }
}

/**
 * Button kind: the button sits at the start, and the text column has no gap and holds only the 8
 * dp spacer.
 */
@Preview(showBackground = true)
@Composable
private fun DmModalHeaderButton() {
    DmTheme {
        DmModalHeader(
            title = null,
            desc = null,
            hideGrabber = true,
            kind = DmModalHeaderDefaults.Kind.Button(DmButtonNarrowDefaults.State("Legacy Кнопка", size = DmButtonNarrowDefaults.Size.Large, fill = DmButtonNarrowDefaults.Fill.Primary, onClick = {})),
            descLabelState = null,
            onCloseClick = {}
        )
    }
}
