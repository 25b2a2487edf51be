/*
 * Builds an interactive preview of the DmFaq component, with the rendered component on top and a
 * list of controls below. Remembered state holds the kind, divider, loading flag, caption-link
 * flag and the chosen title and caption text styles. Both the controls and the component read and
 * write this state, so a change on either side recomposes both. The kind state is shared by a
 * toggle row and the component's own expand click, and both flip it through opposite().
 */
package ru.melvilor.dmbonus.uidemo.compose.components

import ru.melvilor.dmbonus.uidemo.compose.radioGroupForPair
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import ru.melvilor.dmbonus.uidemo.compose.ComponentPreview
import ru.melvilor.dmbonus.uikit.compose.faqitem.DmFaq
import ru.melvilor.dmbonus.uikit.compose.faqitem.DmFaqDefaults
import ru.melvilor.dmbonus.uikit.compose.theme.DmTheme

@Preview
@Composable
fun previewFaq() {
    // Starts COLLAPSED. Both the Kind toggle row and DmFaq's onExpandClick flip this value through
    // opposite(), so expanding inside the component also checks the toggle, and the reverse.
    var kind by remember { mutableStateOf(DmFaqDefaults.Kind.COLLAPSED) }
    var hasDivider by remember { mutableStateOf(false) }
    // Starts true, so the preview opens with DmFaq in its loading state.
    var isLoading by remember { mutableStateOf(true) }

    val style = DmTheme.typography
    // Property references let each entry carry its own name for the radio label and its current
    // value; map turns each into a name-to-style Pair. This list is rebuilt on every
    // recomposition, while the selections below are remembered.
    val textStyles = listOf(
        style::s125b,
        style::s100, style::s100b,
        style::s125,
        style::s150b, style::s150,
    ).map { it.name to it.get() }
    // The initial picks are by index: s125b for the title and s100 for the caption. remember
    // applies them only on first composition. The MutableState objects themselves are kept because
    // radioGroupForPair receives the state and not the value; the delegates just below are
    // read-only views of the same state.
    val titleStyleState = remember { mutableStateOf(textStyles[0]) }
    val captionStyleState = remember { mutableStateOf(textStyles[1]) }
    val titleStyle by titleStyleState
    val captionStyle by captionStyleState
    var hasCaptionLink by remember { mutableStateOf(false) }

    // With hasCaptionLink on, the caption is an HTML string with two anchor tags. Otherwise it is
    // the plain text "Caption".
    val caption = when {
        hasCaptionLink -> "Текст с тестовыми ссылками " +
                "на сайт <a href=\"https://google.com\">Google</a>, " +
                "а также на сайт <a href=\"https://yandex.ru\">Yandex</a>"
        else -> "Caption"
    }

    val faqContent: @Composable () -> Unit = @Composable {
        // Only .second, the style value, is passed to DmFaq. The .first name serves only as the
        // radio label.
        DmFaq(
            modifier = Modifier.padding(16.dp),
            title = "Title",
            caption = caption,
            style = titleStyle.second,
            captionStyle = captionStyle.second,
            showBorder = hasDivider,
            isLoading = isLoading,
            kind = kind,
            onExpandClick = { kind = kind.opposite() },
        )
    }
    ComponentPreview(
        component = faqContent,
        controls = {
            item {
                // checked is derived as kind == EXPANDED instead of coming from a separate
                // Boolean, and the trailing text shows the current kind's name.
                PreviewMenuItem(
                    menu = DropdownMenuVerticalToggle(
                        checked = kind == DmFaqDefaults.Kind.EXPANDED,
                        onClickStart = { kind = kind.opposite() },
                        leadContent = { AParagraphM500(text = "Kind", color = DmTheme.color.Bunker) },
                        trailContent = { AParagraphXL100(text = kind.name, color = DmTheme.color.Bunker) },
                    ),
                    showClose = false
                )
            }
            item {
                PreviewMenuItem(
                    menu = DropdownMenuVerticalToggle(
                        checked = hasCaptionLink,
                        onClickStart = { hasCaptionLink = !hasCaptionLink },
                        leadContent = { AParagraphM500(text = "hasCaptionLink", color = DmTheme.color.Bunker) },
                    ),
                    showClose = false
                )
            }
            item {
                PreviewMenuItem(
                    menu = DropdownMenuVerticalToggle(
                        checked = hasDivider,
                        onClickStart = { hasDivider = !hasDivider },
                        leadContent = { AParagraphM500(text = "hasDivider", color = DmTheme.color.Bunker) },
                    ),
                    showClose = false
                )
            }
            item {
                PreviewMenuItem(
                    menu = DropdownMenuVerticalToggle(
                        checked = isLoading,
                        onClickStart = { isLoading = !isLoading },
                        leadContent = { AParagraphM500(text = "isLoading", color = DmTheme.color.Bunker) },
                    ),
                    showClose = false
                )
            }
            radioGroupForPair(titleStyleState, textStyles, "titleStyle")
            radioGroupForPair(captionStyleState, textStyles, "captionStyle")
        },
    )
}

/**
 * A two-way flip: COLLAPSED becomes EXPANDED, and any other Kind becomes COLLAPSED.
 */
private fun DmFaqDefaults.Kind.opposite() =
    if (this == DmFaqDefaults.Kind.COLLAPSED) DmFaqDefaults.Kind.EXPANDED else DmFaqDefaults.Kind.COLLAPSED
