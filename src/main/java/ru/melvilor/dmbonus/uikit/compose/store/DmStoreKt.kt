/*
 * Draws a store card in Compose. DmStore picks the card background and the colour of the distance
 * text from isEmptyStock, then places the content column in a Box with an optional bottom divider.
 * The content column stacks, top to bottom: distance, address, a title row with an optional heart,
 * a wrapping row of metro stations, delivery time, and a row of labels with a price. Each optional
 * part is left out when its value is null or its list is empty, so it takes no space and adds no
 * padding.
 */
package ru.melvilor.dmbonus.uikit.compose.store

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.R
import ru.melvilor.dmbonus.uikit.compose.common.DmImage
import ru.melvilor.dmbonus.uikit.compose.label.DmLabel
import ru.melvilor.dmbonus.uikit.compose.label.DmLabelDefaults
import ru.melvilor.dmbonus.uikit.compose.theme.DmTheme

/**
 * Public entry point. The modifier is applied to the outer Box, not the content column. onClick
 * null leaves the card without click handling.
 */
@Composable
public fun DmStore(
    modifier: Modifier = Modifier,
    title: String,
    metro: List<DmStoreDefaults.Metro>,
    isEmptyStock: Boolean = false,
    needShowDivider: Boolean = false,
    isFavorite: Boolean = false,
    distance: String? = null,
    containersColor: Color = DmTheme.color.text.primary,
    address: String? = null,
    timeDelivery: String? = null,
    price: String? = null,
    labelStates: List<DmLabelDefaults.State> = emptyList(),
    onClick: (() -> Unit)? = null
) {
    // Background of the card and colour of its first text line
    val (backgroundColor, distanceColor) = if (isEmptyStock) {
        // An empty-stock card uses the nice palette for both values and ignores containersColor.
        // Otherwise the background is the primary surface and the distance text uses
        // containersColor.
        DmTheme.color.nice.light4 to DmTheme.color.nice.normal
    } else {
        DmTheme.color.surface.primary to containersColor
    }
    Box(modifier = modifier) {
        // Arguments are positional, so their order must match DmStoreContent's parameter list.
        // Swapping two String? arguments, such as distance and address, would still compile but
        // show the texts in the wrong places.
        DmStoreContent(
            Modifier,
            backgroundColor,
            distanceColor,
            distance,
            address,
            title,
            timeDelivery,
            labelStates,
            price,
            isFavorite,
            metro,
            onClick
        )
        // The divider is aligned to the bottom of the Box and drawn on top of the content. It sits
        // inside the 24.dp bottom padding, so it does not add to the card's height.
        if (needShowDivider) {
            HorizontalDivider(
                modifier = Modifier.align(Alignment.BottomCenter),
                thickness = 1.dp,
                color = DmTheme.color.border.primary
            )
        }
    }
}

@Composable
private fun DmStoreContent(
    modifier: Modifier,
    backgroundColor: Color,
    distanceColor: Color,
    distance: String?,
    address: String?,
    title: String,
    timeDelivery: String?,
    labelStates: List<DmLabelDefaults.State>,
    price: String?,
    isFavorite: Boolean,
    metro: List<DmStoreDefaults.Metro>,
    onClick: (() -> Unit)?
) {
    // Modifier order matters here. The background and clickable are applied before the padding, so
    // the colour and the touch area both cover the 24.dp vertical padding. The padding only insets
    // the children.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .background(backgroundColor)
            .clickable(enabled = onClick != null) { onClick?.invoke() }
            .padding(vertical = 24.dp)
    ) {
        if (distance != null) {
            Text(
                text = distance,
                modifier = Modifier.padding(bottom = 4.dp),
                color = distanceColor,
                style = DmTheme.typography.s70b
            )
        }
        if (address != null) {
            Text(
                text = address,
                modifier = Modifier.padding(bottom = 4.dp),
                color = DmTheme.color.text.secondary,
                style = DmTheme.typography.s70
            )
        }
        DmStoreTitleContent(title, isFavorite)
        DmStoreMetroRowContent(metro)
        if (timeDelivery != null) {
            Text(
                text = timeDelivery,
                modifier = Modifier.padding(top = 4.dp),
                color = DmTheme.color.text.primary,
                style = DmTheme.typography.s70
            )
        }
        DmStoreLabelsWithPriceRowContent(labelStates, price)
    }
}

@OptIn(ExperimentalLayoutApi::class)
@Composable
private fun DmStoreLabelsWithPriceRowContent(labelStates: List<DmLabelDefaults.State>, price: String?) {
    // The row is built only when there are labels or a price. With an empty list and a null price,
    // nothing is added below the delivery time.
    val isEmpty = labelStates.isEmpty()
    if (!isEmpty || price != null) {
        Row {
            // The weight gives the labels all the width the price text leaves free, so they wrap
            // onto new lines rather than pushing the price out. The 8.dp top gap is added only
            // when at least one label exists.
            FlowRow(
                modifier = Modifier
                    .padding(top = if (!isEmpty) 8.dp else 0.dp)
                    .weight(1f),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalArrangement = Arrangement.spacedBy(0.dp)
            ) {
                for (state in labelStates) {
                    DmLabel(Modifier, state)
                }
            }
            // The price sits at the bottom of the row. For example, with labels wrapping to two
            // lines, it lines up with the second line and is lifted 8.dp from the row's bottom.
            if (price != null) {
                Text(
                    text = price,
                    modifier = Modifier
                        .padding(start = 8.dp, bottom = 8.dp)
                        .align(Alignment.Bottom),
                    color = DmTheme.color.text.secondary,
                    style = DmTheme.typography.s100b
                )
            }
        }
    }
}

@Composable
private fun DmStoreMetroContent(metro: DmStoreDefaults.Metro) {
    Row(
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Each dot is an 8.dp canvas holding a circle of radius 4.dp, which exactly fills it.
        val dotSize = 8.dp
        val dotRadius = dotSize / 2
        val dotSpacing = 4.dp
        for (dotColor in metro.dotColors) {
            Canvas(modifier = Modifier.size(dotSize)) {
                drawCircle(color = dotColor, radius = dotRadius.toPx())
            }
            // A 4.dp gap follows every dot, including the last one, so the station name always
            // starts 4.dp after the final dot. With no dot colours, the name starts at the row's
            // edge.
            Spacer(Modifier.padding(start = dotSpacing))
        }
        Text(
            text = metro.name,
            color = DmTheme.color.text.primary,
            style = DmTheme.typography.s70
        )
    }
}

@OptIn(ExperimentalLayoutApi::class)
@Composable
private fun DmStoreMetroRowContent(metro: List<DmStoreDefaults.Metro>) {
    // An empty metro list adds nothing, not even the 4.dp top padding. Stations wrap with 8.dp
    // between them across a line and 4.dp between lines.
    if (metro.isNotEmpty()) {
        FlowRow(
            modifier = Modifier.padding(top = 4.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalArrangement = Arrangement.spacedBy(4.dp)
        ) {
            for (item in metro) {
                DmStoreMetroContent(item)
            }
        }
    }
}

@Composable
private fun DmStoreTitleContent(title: String, isFavorite: Boolean) {
    Row {
        Text(
            text = title,
            modifier = Modifier.weight(1f),
            color = DmTheme.color.text.primary,
            style = DmTheme.typography.s135b
        )
        // The heart is 16.dp, tinted with the focus colour, and aligned to the top, so it stays
        // beside the first line of a wrapped title.
        if (isFavorite) {
            DmImage(
                ImageValue.Res(R.drawable.ic_24_heart_filled),
                Modifier
                    .size(16.dp)
                    .align(Alignment.Top),
                filter = ColorFilter.tint(DmTheme.color.focus.normal)
            )
        }
    }
}

@Preview(showBackground = true)
@Composable
private fun Preview() {
    DmTheme {
        // Shows the smallest card: only the title row. Every optional text is null, the metro and
        // label lists are empty, and there is no divider or click handling.
        DmStore(title = "Store", metro = emptyList())
    }
}
