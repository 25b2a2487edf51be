/*
 * Renders a question-and-answer item whose answer the caller expands or collapses. DmFaq turns the
 * caption into an AnnotatedString using the theme link color and the optional link handler, maps
 * kind to a boolean, and hands everything to FaqContent. FaqContent draws a title row with a
 * rotating arrow, an animated answer block and an optional divider. The expansion state is not
 * kept here: the caller owns it, flips it in onExpandClick and passes the new kind back, as the
 * preview shows.
 */
package ru.melvilor.dmbonus.uikit.compose.faqitem

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.expandVertically
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.delay
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.R
import ru.melvilor.dmbonus.uikit.compose.common.DmImage
import ru.melvilor.dmbonus.uikit.compose.theme.DmTheme
import ru.melvilor.dmbonus.uikit.compose.utils.shimmer
import ru.melvilor.dmbonus.uikit.compose.utils.showToast
import ru.melvilor.dmbonus.uikit.compose.utils.toAnnotatedString

/**
 * [DmFaq] faq
 * [title] - заголовок вопроса
 * [caption] - текст ответа, может содержать ссылку в html формате <a href="{url}">text</a>, для открытия ссылок нужно
 * передавать [onLinkClicked]
 * [style] - стиль заголовка вопроса
 * [captionStyle] - стиль ответа
 * [kind] - состояние раскрытия
 * [isLoading] - отзывчивость по нажатиям, шиммер
 * [showBorder] - отображать разделитель снизу
 * [onLinkClicked] - обработка нажатия на ссылку
 * [onExpandClick] - обработка нажатия для раскрытия/сворачивания ответа
 *
 * **/
@Composable
fun DmFaq(
    modifier: Modifier = Modifier,
    title: String,
    caption: CharSequence,
    style: TextStyle = DmTheme.typography.s125b,
    captionStyle: TextStyle = DmTheme.typography.s100,
    kind: DmFaqDefaults.Kind = DmFaqDefaults.Kind.COLLAPSED,
    isLoading: Boolean = false,
    showBorder: Boolean = true,
    onLinkClicked: ((String) -> Unit)? = null,
    onExpandClick: () -> Unit,
) {
    // The link color is read from the theme on each composition, so a theme change produces a new
    // key for the remembered caption below.
    val linkColor = DmTheme.color.link.default
    // The converted caption is rebuilt only when the caption text, the link color or the link handler changes.
    val annotatedCaption = remember(caption, linkColor, onLinkClicked) {
        caption.toAnnotatedString(
            linkColor = linkColor,
            onLinkClick = onLinkClicked
        )
    }
    // expanded is true only for Kind.EXPANDED, and any other kind renders collapsed.
    FaqContent(
        modifier = modifier,
        title = title,
        caption = annotatedCaption,
        style = style,
        captionStyle = captionStyle,
        textColor = DmTheme.color.text.primary,
        expanded = kind == DmFaqDefaults.Kind.EXPANDED,
        isLoading = isLoading,
        showBorder = showBorder,
        onExpandClick = onExpandClick,
    )
}

@Preview(
    showBackground = true
)
@Composable
private fun DmFaqItemPreview() {
    // The preview body runs with the current Context as receiver for the calls inside it.
    with(LocalContext.current) {
        var isExpanded by remember { mutableStateOf(false) }
        var isLoading by remember { mutableStateOf(true) }
        // LaunchedEffect keyed on Unit runs once on entering composition, so the preview shows the
        // loading shimmer for 3000 ms and then enables taps.
        LaunchedEffect(Unit) {
            delay(3000)
            isLoading = false
        }
        Column(modifier = Modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
            Spacer(modifier = Modifier.height(200.dp))

            DmFaq(
                title = "Как и где оплатить?",
                caption = "Вы можете оплатить по ссылке <a href=\"https://google.com\">Google</a>",
                kind = if (isExpanded) DmFaqDefaults.Kind.EXPANDED else DmFaqDefaults.Kind.COLLAPSED,
                isLoading = isLoading,
                onLinkClicked = { showToast("onLinkClicked $it") },
                onExpandClick = { isExpanded = !isExpanded }
            )
        }
    }
}

@Composable
private fun FaqContent(
    modifier: Modifier,
    title: String,
    caption: AnnotatedString,
    style: TextStyle,
    captionStyle: TextStyle,
    textColor: Color,
    expanded: Boolean,
    isLoading: Boolean,
    showBorder: Boolean,
    onExpandClick: () -> Unit,
) {
    // The arrow animates between 0 and 180 degrees instead of jumping, for example turning upside
    // down as expanded becomes true.
    val rotation by animateFloatAsState(
        targetValue = if (expanded) 180f else 0f,
    )
    // With a divider the bottom padding is 0 and the divider's own 16 dp top padding gives the
    // spacing. Without it, 16 dp of bottom padding keeps the same gap.
    Column(
        modifier = modifier
            .padding(top = 16.dp, bottom = if (showBorder) 0.dp else 16.dp),
        horizontalAlignment = Alignment.Start
    ) {

        // The click has no ripple because indication and interactionSource are null. It is
        // disabled while loading, so taps during the shimmer do not toggle the answer.
        Row(modifier = Modifier
            .fillMaxWidth()
            .clickable(
                interactionSource = null,
                indication = null,
                enabled = !isLoading,
                onClick = onExpandClick
            ), verticalAlignment = Alignment.CenterVertically) {
            // weight(1f) gives the title all width left after the fixed-size arrow, so long titles
            // wrap instead of pushing the icon off the row.
            Text(
                text = title, color = textColor, style = style,
                modifier = Modifier.weight(1f).padding(end = 16.dp).shimmer(isLoading, cornerRadius = 4.dp)
            )
            DmImage(
                image = ImageValue.Res(R.drawable.ic_24_arrow_short_bottom),
                modifier = Modifier
                    .size(DmFaqDefaults.IconSize)
                    .rotate(rotation),
            )
        }
        // The answer grows downward from under the title and shrinks back toward it. Once the exit
        // animation ends, the caption leaves the layout.
        AnimatedVisibility(
            visible = expanded,
            enter = expandVertically(expandFrom = Alignment.Top),
            exit = shrinkVertically(shrinkTowards = Alignment.Top)
        ) {
            // The caption gets the same shimmer as the title, so an item expanded while loading
            // shows both placeholders.
            Text(
                caption,
                modifier = Modifier.fillMaxWidth().padding(top = 8.dp).shimmer(isLoading, cornerRadius = 4.dp),
                color = textColor,
                style = captionStyle
            )
        }
        // The divider is the last child of the Column, so it slides down as the answer expands and
        // stays below it.
        if (showBorder) {
            HorizontalDivider(
                modifier = Modifier.padding(top = 16.dp),
                thickness = 1.dp,
                color = DmTheme.color.border.primary,
            )
        }
    }
}
