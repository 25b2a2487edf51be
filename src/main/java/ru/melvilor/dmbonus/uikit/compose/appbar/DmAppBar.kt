/*
 * Draws a fixed-height top app bar in one of several layouts and routes each layout's buttons to
 * caller callbacks. The public DmAppBar overloads resolve theme defaults and build a title slot
 * that is rebuilt only when the title, style or alpha change. They then paint the bar's box and
 * hand the slot to a private layout function chosen by the kind. Each layout is a full-width Box
 * that centers the title and pins icon or text buttons to the start and end edges through
 * AppBarIcon and AppBarTextButton. Optional scroll data overrides the background colour and fades
 * the title and the bar's content.
 */
package ru.melvilor.dmbonus.uikit.compose.appbar

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.R
import ru.melvilor.dmbonus.uikit.compose.buttonicon.DmButtonIcon
import ru.melvilor.dmbonus.uikit.compose.buttonicon.DmButtonIconDefaults
import ru.melvilor.dmbonus.uikit.compose.buttonnarrow.DmButtonNarrow
import ru.melvilor.dmbonus.uikit.compose.buttonnarrow.DmButtonNarrowDefaults
import ru.melvilor.dmbonus.uikit.compose.theme.DmTheme

/**
 * Modal layout: the title is centered and a single close button is pinned to the end edge, calling
 * the kind's onCloseClick; there is no back button.
 */
@Composable
private fun AppBarKindModal(
    fill: DmAppBarDefaults.Fill,
    modal: DmAppBarDefaults.Kind.Modal,
    TitleBox: @Composable (Modifier) -> Unit
) {
    Box(
        modifier = Modifier.fillMaxWidth(),
        contentAlignment = Alignment.TopStart
    ) {
        // The title is aligned to the Box centre rather than placed after the button, so it stays
        // centered whatever the button's width.
        TitleBox(
            Modifier
                .align(Alignment.Center)
        )
        AppBarIcon(
            icon = DmAppBarDefaults.Icon(
                icon = ImageValue.Res(R.drawable.ic_24_cross),
                onClick = modal.onCloseClick
            ),
            fill = fill,
            modifier = Modifier
                .align(Alignment.CenterEnd)
        )
    }
}

/**
 * Back button at the start, title centered, and up to three optional icons in a Row at the end; a
 * null icon is simply not emitted, so the Row shrinks to the icons that are set.
 */
@Composable
private fun AppBarKindIcons(
    fill: DmAppBarDefaults.Fill,
    icons: DmAppBarDefaults.Kind.Icons,
    TitleBox: @Composable (Modifier) -> Unit
) {
    Box(
        modifier = Modifier.fillMaxWidth(),
        contentAlignment = Alignment.TopStart
    ) {
        // The back button is always present in this layout with the long-arrow drawable, and its
        // click goes to the kind's onBackClick.
        AppBarIcon(
            icon = DmAppBarDefaults.Icon(
                icon = ImageValue.Res(R.drawable.ic_24_arrow_long_left),
                onClick = icons.onBackClick
            ),
            fill = fill,
            modifier = Modifier
                .testTag(":BACK_BUTTON")
                .align(Alignment.CenterStart)
        )
        TitleBox(
            Modifier
                .align(Alignment.Center)
        )
        Row(
            modifier = Modifier
                .align(Alignment.CenterEnd)
        ) {
            // Row places children left to right, so emitting third, second, then first puts
            // firstIcon at the very end edge; with only firstIcon set, as in the preview, it alone
            // sits at the end. A testTag on the icon replaces the positional default tag.
            icons.thirdIcon?.let { icon ->
                AppBarIcon(
                    icon = icon,
                    fill = fill,
                    modifier = Modifier
                        .testTag(icon.testTag ?: "DmAppBarKindIconsTag:THIRD_ICON")
                )
            }
            icons.secondIcon?.let { icon ->
                AppBarIcon(
                    icon = icon,
                    fill = fill,
                    modifier = Modifier
                        .testTag(icon.testTag ?: "DmAppBarKindIconsTag:SECOND_ICON")
                )
            }
            icons.firstIcon?.let { icon ->
                AppBarIcon(
                    icon = icon,
                    fill = fill,
                    modifier = Modifier
                        .testTag(icon.testTag ?: "DmAppBarKindIconsTag:FIRST_ICON")
                )
            }
        }
    }
}

/**
 * Back button at the start and one text button at the end, with the title centered between them.
 */
@Composable
private fun AppBarKindTextButton(
    fill: DmAppBarDefaults.Fill,
    button: DmAppBarDefaults.Kind.TextButton,
    TitleBox: @Composable (Modifier) -> Unit
) {
    Box(
        modifier = Modifier.fillMaxWidth(),
        contentAlignment = Alignment.TopStart
    ) {
        AppBarIcon(
            icon = DmAppBarDefaults.Icon(
                icon = ImageValue.Res(R.drawable.ic_24_arrow_long_left),
                onClick = button.onBackClick
            ),
            fill = fill,
            modifier = Modifier
                .testTag(":BACK_BUTTON")
                .align(Alignment.CenterStart)
        )
        TitleBox(
            Modifier
                .align(Alignment.Center)
        )
        // The 10dp end padding is added inside the bar's own 2dp padding, so the caption's button
        // sits 12dp from the bar's outer end edge.
        AppBarTextButton(
            button = button.button,
            modifier = Modifier
                .align(Alignment.CenterEnd)
                .padding(end = 10.dp)
        )
    }
}

/**
 * Takes no fill, so these text buttons look the same for every Fill value. Either button may be
 * null, leaving that side empty while the title stays centered.
 */
@Composable
private fun AppBarKindTwoTextButtons(
    buttons: DmAppBarDefaults.Kind.TwoButtons,
    TitleBox: @Composable (Modifier) -> Unit
) {
    Box(
        modifier = Modifier
            .fillMaxWidth(),
        contentAlignment = Alignment.TopStart
    ) {
        buttons.startButton?.let {
            AppBarTextButton(
                button = it,
                modifier = Modifier
                    .align(Alignment.CenterStart)
                    .padding(start = 10.dp)
            )
        }
        TitleBox(
            Modifier
                .align(Alignment.Center)
        )
        buttons.endButton?.let {
            AppBarTextButton(
                button = it,
                modifier = Modifier
                    .align(Alignment.CenterEnd)
                    .padding(end = 10.dp)
            )
        }
    }
}

/**
 * Maps the app bar's text-button model onto a large primary narrow button with the s100b caption
 * style; enabled state and click handler are passed through unchanged.
 */
@Composable
private fun AppBarTextButton(
    button: DmAppBarDefaults.TextButton,
    modifier: Modifier = Modifier
) {
    DmButtonNarrow(
        modifier = modifier,
        state = DmButtonNarrowDefaults.State(
            caption = button.text,
            captionStyle = DmTheme.typography.s100b,
            size = DmButtonNarrowDefaults.Size.Large,
            fill = DmButtonNarrowDefaults.Fill.Primary,
            isEnabled = button.isEnabled,
            onClick = button.onClick
        )
    )
}

/**
 * Wraps an icon in a medium icon button with a small glyph and a transparent background, so the
 * bar colour shows through; only the tint depends on fill.
 */
@Composable
private fun AppBarIcon(
    icon: DmAppBarDefaults.Icon,
    fill: DmAppBarDefaults.Fill,
    modifier: Modifier = Modifier
) {
    DmButtonIcon(
        icon = icon.icon,
        onClick = icon.onClick,
        modifier = modifier,
        size = DmButtonIconDefaults.Size.Medium,
        iconSize = DmButtonIconDefaults.IconSize.Small,
        fill = DmButtonIconDefaults.Fill.Custom(
            background = Color.Transparent,
            icon = if (fill == DmAppBarDefaults.Fill.Light) {
                // Fill.Light takes the primary icon colour; every other Fill value takes the
                // inversed colour.
                DmTheme.color.icon.primary
            } else {
                DmTheme.color.icon.inversed
            }
        )
    )
}

/**
 * The alpha fades only the text, not the layout around it; a null style falls back to s100b.
 */
@Composable
private fun AppBarTitle(
    title: String,
    titleStyle: TextStyle?,
    titleAlpha: Float,
    modifier: Modifier = Modifier
) {
    Text(
        text = title,
        modifier = modifier
            .alpha(titleAlpha),
        style = titleStyle ?: DmTheme.typography.s100b,
    )
}

/**
 * Unpacks a State object and delegates to the main overload. A null title style or background in
 * the state is replaced with the theme default first, so the other overload receives concrete
 * values.
 */
@Composable
fun DmAppBar(
    modifier: Modifier = Modifier,
    state: DmAppBarDefaults.State,
    insets: WindowInsets? = WindowInsets.statusBars,
    scrollData: DmAppBarDefaults.ScrollData? = null
) {
    DmAppBar(
        modifier = modifier,
        title = state.title,
        titleStyle = state.titleStyle ?: DmTheme.typography.s100b,
        backgroundColor = state.background ?: DmTheme.color.surface.primary,
        fill = state.fill,
        kind = state.kind,
        insets = insets,
        scrollData = scrollData
    )
}

/**
 * Main overload: kind selects the layout and is the only required argument. Passing null insets
 * skips window-inset padding entirely, so the bar is then exactly appBarHeight tall.
 */
@Composable
fun DmAppBar(
    modifier: Modifier = Modifier,
    title: String? = null,
    titleStyle: TextStyle = DmTheme.typography.s100b,
    backgroundColor: Color = DmTheme.color.surface.primary,
    fill: DmAppBarDefaults.Fill = DmAppBarDefaults.Fill.Light,
    kind: DmAppBarDefaults.Kind,
    insets: WindowInsets? = WindowInsets.statusBars,
    scrollData: DmAppBarDefaults.ScrollData? = null
) {
    // Title slot is rebuilt only when the title, its style or its alpha changes
    val titleBox: @Composable (Modifier) -> Unit = remember(title, titleStyle, scrollData?.titleAlpha) {
        {
            // A null title makes the slot emit nothing, leaving the layouts with only their
            // buttons.
            if (title != null) {
                AppBarTitle(
                    title = title,
                    titleStyle = titleStyle,
                    titleAlpha = scrollData?.titleAlpha ?: 1f,
                    modifier = it
                )
            }
        }
    }
    // Modifier order matters here. Insets padding comes first, so appBarHeight is measured below
    // the status bar instead of including it, and the inset area is not painted with the
    // background. Because background precedes alpha, appBarAlpha fades the buttons and title but
    // not the background colour. The final 2dp padding trims 4dp per axis; for example, a
    // 360dp-wide bar gives its layout 356dp.
    Box(
        modifier = (if (insets != null) modifier.windowInsetsPadding(insets) else modifier)
            .fillMaxWidth()
            .height(DmAppBarDefaults.appBarHeight)
            .background(scrollData?.backgroundColor ?: backgroundColor)
            .alpha(scrollData?.appBarAlpha ?: 1f)
            .padding(2.dp)
    ) {
        // Each branch passes the same title slot to its layout, and only the TwoButtons branch
        // omits fill.
        when (kind) {
            is DmAppBarDefaults.Kind.Modal -> {
                AppBarKindModal(
                    fill = fill,
                    modal = kind,
                    TitleBox = titleBox
                )
            }
            is DmAppBarDefaults.Kind.Icons -> {
                AppBarKindIcons(
                    fill = fill,
                    icons = kind,
                    TitleBox = titleBox
                )
            }
            is DmAppBarDefaults.Kind.TextButton -> {
                AppBarKindTextButton(
                    fill = fill,
                    button = kind,
                    TitleBox = titleBox
                )
            }
            is DmAppBarDefaults.Kind.TwoButtons -> {
                AppBarKindTwoTextButtons(
                    buttons = kind,
                    TitleBox = titleBox
                )
            }
            is DmAppBarDefaults.Kind.Product -> {
                throw NotImplementedError()
            }
            is DmAppBarDefaults.Kind.Search -> {
                throw NotImplementedError()
            }
        }
    }
}

/**
 * Renders four bar kinds stacked in one column on a 360dp-wide canvas, each with the default light
 * fill and theme background.
 */
@Preview(
    widthDp = 360,
    showBackground = true,
    backgroundColor = 0xFFF2F1E9
)
@Composable
private fun Preview() {
    DmTheme {
        Column(
            modifier = Modifier.fillMaxWidth()
        ) {
            DmAppBar(
                title = "I am text",
                kind = DmAppBarDefaults.Kind.TextButton(
                    onBackClick = {},
                    button = DmAppBarDefaults.TextButton(
                        text = "I am text",
                        onClick = {}
                    )
                )
            )
            DmAppBar(
                title = "I am text",
                kind = DmAppBarDefaults.Kind.TwoButtons(
                    startButton = DmAppBarDefaults.TextButton(
                        text = "I am text",
                        onClick = {}
                    ),
                    endButton = DmAppBarDefaults.TextButton(
                        text = "I am text",
                        onClick = {}
                    )
                )
            )
            DmAppBar(
                title = "I am text",
                kind = DmAppBarDefaults.Kind.Modal(
                    onCloseClick = {}
                )
            )
            DmAppBar(
                title = "I am text",
                kind = DmAppBarDefaults.Kind.Icons(
                    onBackClick = {},
                    firstIcon = DmAppBarDefaults.Icon(
                        icon = ImageValue.Res(R.drawable.ic_24_heart),
                        onClick = {}
                    )
                )
            )
        }

    }
}
