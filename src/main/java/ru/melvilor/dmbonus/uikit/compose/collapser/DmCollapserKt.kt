/*
 * Renders text and content blocks that show only part of themselves until the caller marks them
 * expanded, with a fade gradient and an expand control. The public DmCollapser overloads and
 * DmCollapserList wrap the caller's content and pass it to one of two private hosts,
 * DmCollapserText or DmCollapserContent. Each host builds a remembered scope from the limits and
 * flags and runs the content with that scope as receiver. The content then reads the trimmed text
 * or items, the inline-caption flag, the gradient flag and the height cap from that scope. The
 * caller owns the expansion state: the component only reads isExpanded and reports taps through
 * onExpandClick.
 */
package ru.melvilor.dmbonus.uikit.compose.collapser

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withLink
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import ru.melvilor.dmbonus.uikit.UikitComponentVersion
import ru.melvilor.dmbonus.uikit.compose.theme.DmTheme
import ru.melvilor.dmbonus.uikit.compose.utils.verticalGradient

/**
 * Caps a string by maxLines or heightDp, using whatever collapserText in the text scope returns as
 * the visible part. When the scope's isUseAnnotatedButton is true, the caption is drawn inside the
 * text as a link. Otherwise the text is drawn plain, and DmCollapserText adds expandContent below
 * it while collapsed. The isAnnotatedButton argument only reaches the scope; the branch taken here
 * follows isUseAnnotatedButton.
 */
@Composable
@UikitComponentVersion(version = "1.0")
fun DmCollapser(
    text: String,
    modifier: Modifier = Modifier,
    textStyle: TextStyle = DmTheme.typography.s100,
    maxLines: Int? = null,
    heightDp: Int? = null,
    isAnnotatedButton: Boolean = true,
    isExpanded: Boolean,
    onExpandClick: () -> Unit,
    expandCaption: String,
    expandContent: @Composable () -> Unit = { DmCollapserDefaults.ExpandButton(expandCaption, onExpandClick) },
) = DmCollapserText(
    modifier = modifier,
    maxLines = maxLines,
    heightDp = heightDp,
    isAnnotatedButton = isAnnotatedButton,
    isExpanded = isExpanded,
    expandContent = expandContent,
    textContent = {
        val collapsedText = collapserText(text)
        if (isUseAnnotatedButton) {
            // The expand caption is appended to the text as a clickable link
            val annotatedString = buildAnnotatedString {
                append(collapsedText)
                // Separates the visible text from the caption link inside the same string.
                append("... ")
                // The link styles only the caption span, colored with the theme link color over
                // the text style. Its listener calls onExpandClick, so tapping the caption expands
                // the block and tapping the rest of the text does nothing.
                withLink(
                    LinkAnnotation.Clickable(
                        tag = "expand_button",
                        styles = TextLinkStyles(
                            style = textStyle.toSpanStyle().copy(
                                color = DmTheme.color.link.default,
                            )
                        ),
                        linkInteractionListener = {
                            onExpandClick.invoke()
                        }
                    )
                ) {
                    append(expandCaption)
                }
            }

            // Both branches share one modifier chain. The gradient overlay is switched by the
            // scope's isGradientActive, and animateContentSize animates the height change when the
            // scope returns longer text.
            Text(
                text = annotatedString,
                modifier = Modifier
                    .verticalGradient(
                        DmCollapserDefaults.GradientHeight,
                        DmCollapserDefaults.gradientColors,
                        isGradientActive,
                    )
                    .animateContentSize(),
                style = textStyle,
            )
        } else {
            // The explicit this. reads the scope's maxLines. A bare maxLines would resolve to the
            // outer Int? parameter, which Text cannot accept. The scope therefore decides the
            // actual line cap.
            Text(
                text = collapsedText,
                modifier = Modifier
                    .verticalGradient(
                        DmCollapserDefaults.GradientHeight,
                        DmCollapserDefaults.gradientColors,
                        isGradientActive,
                    )
                    .animateContentSize(),
                overflow = TextOverflow.Ellipsis,
                maxLines = this.maxLines,
                style = textStyle,
            )
        }
    }
)

/**
 * Builds a TextScope from the limits and flags and runs textContent with it as receiver. While
 * collapsed, it places expandContent below the text unless the caption is already inlined.
 */
@Composable
private fun DmCollapserText(
    modifier: Modifier = Modifier,
    maxLines: Int? = null,
    heightDp: Int? = null,
    isAnnotatedButton: Boolean = true,
    isExpanded: Boolean,
    expandContent: @Composable () -> Unit,
    textContent: @Composable DmCollapserDefaults.TextScope.() -> Unit,
) {
    // Arguments are positional, and the order (height, lines, expanded, annotated) differs from
    // rememberContentScope's order. Keep each call in line with its own function signature.
    with(
        DmCollapserDefaults.rememberTextScope(
            heightDp,
            maxLines,
            isExpanded,
            isAnnotatedButton,
        )
    ) {
        Column(
            modifier = modifier,
            horizontalAlignment = Alignment.Start,
        ) {
            textContent()

            // A separate expand button is not needed when it is already inlined into the text
            if (!isUseAnnotatedButton && !isExpanded) {
                expandContent()
            }
        }
    }
}

/**
 * Shows a list of items capped by item count through collapserItems and by height through the
 * scope's maxHeight. Each visible item is passed to itemContent inside a ColumnScope. The expand
 * control appears under the list whenever isExpanded is false, whatever isAnnotatedButton is.
 */
@Composable
@UikitComponentVersion(version = "1.0")
fun <T> DmCollapser(
    items: List<T>,
    modifier: Modifier = Modifier,
    maxItemsCount: Int? = null,
    maxHeightDp: Dp = Dp.Unspecified,
    isAnnotatedButton: Boolean = true,
    isExpanded: Boolean,
    onExpandClick: () -> Unit,
    expandCaption: String,
    expandContent: @Composable () -> Unit = { DmCollapserDefaults.ExpandButton(expandCaption, onExpandClick) },
    itemContent: @Composable ColumnScope.(T) -> Unit,
) = DmCollapserContent(
    modifier = modifier,
    maxItemsCount = maxItemsCount,
    maxHeightDp = maxHeightDp,
    isAnnotatedButton = isAnnotatedButton,
    isExpanded = isExpanded,
    onExpandClick = onExpandClick,
    expandCaption = expandCaption,
    expandContent = expandContent,
    content = {
        Column(
            modifier = Modifier
                .heightIn(max = maxHeight)
                .verticalGradient(
                    DmCollapserDefaults.GradientHeight,
                    DmCollapserDefaults.gradientColors,
                    isGradientActive,
                )
                .animateContentSize(),
            horizontalAlignment = Alignment.Start,
        ) {
            // Renders only the items that collapserItems returns, in the order returned.
            for (item in collapserItems(items)) {
                itemContent(item)
            }
        }
    },
)

/**
 * Caps a single item by height alone: maxItemsCount is left at its null default. The content
 * lambda is called exactly once with the item, and whatever overflows the cap is clipped by
 * heightIn.
 */
@Composable
@UikitComponentVersion(version = "1.0")
fun <T> DmCollapser(
    item: T,
    modifier: Modifier = Modifier,
    height: Dp = Dp.Unspecified,
    isAnnotatedButton: Boolean = true,
    isExpanded: Boolean,
    onExpandClick: () -> Unit,
    expandCaption: String,
    expandContent: @Composable () -> Unit = { DmCollapserDefaults.ExpandButton(expandCaption, onExpandClick) },
    content: @Composable ColumnScope.(T) -> Unit,
) = DmCollapserContent(
    modifier = modifier,
    maxHeightDp = height,
    isAnnotatedButton = isAnnotatedButton,
    isExpanded = isExpanded,
    onExpandClick = onExpandClick,
    expandCaption = expandCaption,
    expandContent = expandContent,
    content = {
        Column(
            modifier = Modifier
                .heightIn(max = maxHeight)
                .verticalGradient(
                    DmCollapserDefaults.GradientHeight,
                    DmCollapserDefaults.gradientColors,
                    isGradientActive,
                )
                .animateContentSize(),
            horizontalAlignment = Alignment.Start,
        ) {
            content(item)
        }
    },
)

/**
 * Shared host for the item-based collapsers. It builds a ContentScope from the count and height
 * limits and runs content inside a Column. Unlike DmCollapserText, it has no inline-caption check.
 */
@Composable
private fun DmCollapserContent(
    modifier: Modifier = Modifier,
    maxItemsCount: Int? = null,
    maxHeightDp: Dp = Dp.Unspecified,
    isAnnotatedButton: Boolean = true,
    isExpanded: Boolean,
    onExpandClick: () -> Unit,
    expandCaption: String,
    expandContent: @Composable () -> Unit = { DmCollapserDefaults.ExpandButton(expandCaption, onExpandClick) },
    content: @Composable DmCollapserDefaults.ContentScope.() -> Unit,
) = with(
    DmCollapserDefaults.rememberContentScope(
        maxItemsCount,
        maxHeightDp,
        isAnnotatedButton,
        isExpanded,
    )
) {
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.Start,
    ) {
        content()
        // The expand control is removed once expanded. This relies on the caller flipping
        // isExpanded inside onExpandClick; otherwise the control stays visible.
        if (!isExpanded) {
            expandContent()
        }
    }
}

/**
 * Works like the items overload, but gives the whole visible sublist to content in one call, so
 * the caller lays the items out itself.
 */
@Composable
@UikitComponentVersion(version = "1.0")
fun <T> DmCollapserList(
    items: List<T>,
    modifier: Modifier = Modifier,
    maxItemsCount: Int? = null,
    maxHeightDp: Dp = Dp.Unspecified,
    isAnnotatedButton: Boolean = true,
    isExpanded: Boolean,
    onExpandClick: () -> Unit,
    expandCaption: String,
    expandContent: @Composable () -> Unit = { DmCollapserDefaults.ExpandButton(expandCaption, onExpandClick) },
    content: @Composable (List<T>) -> Unit,
) = DmCollapserContent(
    modifier = modifier,
    maxItemsCount = maxItemsCount,
    maxHeightDp = maxHeightDp,
    isAnnotatedButton = isAnnotatedButton,
    isExpanded = isExpanded,
    onExpandClick = onExpandClick,
    expandCaption = expandCaption,
    expandContent = expandContent,
    content = {
        Column(
            modifier = Modifier
                .heightIn(max = maxHeight)
                .verticalGradient(
                    DmCollapserDefaults.GradientHeight,
                    DmCollapserDefaults.gradientColors,
                    isGradientActive,
                )
                .animateContentSize(),
            horizontalAlignment = Alignment.Start,
        ) {
            // The content receives only the items that collapserItems keeps, not the full list.
            content(collapserItems(items))
        }
    },
)

/**
 * Inline-link case: the long text is capped at 4 lines, and the caption Подробнее is appended as a
 * link.
 */
@Preview(showBackground = true)
@Composable
private fun TextLinesPreview() {
    // Each preview keeps its own remembered flag. The click only sets it to true, so once expanded
    // a preview stays expanded until recomposition state is reset.
    var isExpanded by remember { mutableStateOf(false) }

    DmCollapser(
        isExpanded = isExpanded,
        onExpandClick = { isExpanded = true },
        expandCaption = "Подробнее",
        text = "В те времена такие волнения были явлением обычным, и редкий день тот или иной город не мог занести в свои летописи подобное событие. Знатные господа сражались друг с другом. Король воевал с кардиналом; испанцы вели войну с королем. Но, кроме этой борьбы — то тайной, то явной, то скрытой, то открытой, — были еще и воры, и нищие, и гугеноты, бродяги и слуги, воевавшие со всеми",
        maxLines = 4,
        isAnnotatedButton = true
    )
}

/**
 * Separate-button case: the text is capped by heightDp = 20, and with isAnnotatedButton false the
 * expand button sits below the text.
 */
@Preview(showBackground = true)
@Composable
private fun TextSymbolsPreview() {
    var isExpanded by remember { mutableStateOf(false) }

    DmCollapser(
        isExpanded = isExpanded,
        onExpandClick = { isExpanded = true },
        expandCaption = "Подробнее",
        modifier = Modifier.fillMaxWidth(),
        text = "Как работают бонусы?\nБонусы можно активировать, если заполнить анкету. Вы должны указать имя и фамилию, номер телефона и дату рождения",
        heightDp = 20,
        isAnnotatedButton = false
    )
}

/**
 * A single Pair item capped at 110.dp. The content draws only its first element.
 */
@Preview(showBackground = true)
@Composable
private fun ContentSinglePreview() {
    var isExpanded by remember { mutableStateOf(false) }

    DmCollapser(
        isExpanded = isExpanded,
        onExpandClick = { isExpanded = true },
        expandCaption = "Раскрыть коллапсер",
        modifier = Modifier.fillMaxWidth(),
        item = "Title" to "Subtitle",
        height = 110.dp,
    ) {
        Text(
            text = it.first,
            style = DmTheme.typography.s100,
        )
    }
}

/**
 * Eleven items from 0..10, limited by a 110.dp height cap rather than by count.
 */
@Preview(showBackground = true)
@Composable
private fun ContentHeightPreview() {
    var isExpanded by remember { mutableStateOf(false) }

    DmCollapser(
        isExpanded = isExpanded,
        onExpandClick = { isExpanded = true },
        expandCaption = "Раскрыть коллапсер",
        modifier = Modifier.fillMaxWidth(),
        items = (0..10).map { "Title $it" to "Subtitle $it" },
        maxHeightDp = 110.dp,
    ) {
        Text(
            text = it.first,
            style = DmTheme.typography.s100,
        )
    }
}

/**
 * The same eleven items, limited by maxItemsCount = 4 instead of height.
 */
@Preview(showBackground = true)
@Composable
private fun ContentAmountPreview() {
    var isExpanded by remember { mutableStateOf(false) }

    DmCollapser(
        isExpanded = isExpanded,
        onExpandClick = { isExpanded = true },
        expandCaption = "Раскрыть коллапсер",
        modifier = Modifier.fillMaxWidth(),
        items = (0..10).map { "Title $it" to "Subtitle $it" },
        maxItemsCount = 4,
    ) {
        Text(
            text = it.first,
            style = DmTheme.typography.s100,
        )
    }
}

/**
 * List variant with an 80.dp cap. The lambda receives the visible sublist and draws each title
 * itself.
 */
@Preview(showBackground = true)
@Composable
private fun ContentHeightListPreview() {
    var isExpanded by remember { mutableStateOf(false) }

    DmCollapserList(
        isExpanded = isExpanded,
        onExpandClick = { isExpanded = true },
        expandCaption = "Подробнее",
        modifier = Modifier.fillMaxWidth(),
        items = (0..10).map { "Title $it" to "Subtitle $it" },
        maxHeightDp = 80.dp,
    ) { visibleItems ->
        visibleItems.forEach {
            Text(
                text = it.first,
                style = DmTheme.typography.s100,
            )
        }
    }
}
