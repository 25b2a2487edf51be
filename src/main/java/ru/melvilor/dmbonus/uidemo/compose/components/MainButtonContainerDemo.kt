/*
 * Previews DmMainButtonContainer with editable settings. A scale state picks the caption style,
 * and the three container kinds (one button, two side by side, two stacked) are rebuilt whenever
 * it changes. The selected kind is then moved onto the matching entry of the new list. The
 * remaining states drive the comment, shadow and bottom-bar padding. These same state objects are
 * handed to KindCommentsContainer as the controls, so a control change recomposes the preview.
 */
package ru.melvilor.dmbonus.uidemo.compose.components

import android.content.Context
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Info
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.sp
import ru.melvilor.dmbonus.uidemo.compose.ComponentPreview
import ru.melvilor.dmbonus.uidemo.compose.ScaleMode
import ru.melvilor.dmbonus.uikit.compose.button.DmButtonDefaults
import ru.melvilor.dmbonus.uikit.compose.mainbuttoncontainer.DmMainButtonContainer
import ru.melvilor.dmbonus.uikit.compose.mainbuttoncontainer.DmMainButtonContainerDefaults
import ru.melvilor.dmbonus.uikit.compose.theme.DmTheme

@Preview
@Composable
fun MainButtonContainerPreview() {
    val context = LocalContext.current

    val scale = remember { mutableStateOf(ScaleMode.Default) }
    val textStyle = when (scale.value) {
        ScaleMode.Default -> DmTheme.typography.s135b
        ScaleMode.Scaled -> DmTheme.typography.s160b
    }

    // Keyed only on scale.value, since textStyle derives from it. Switching Default to Scaled
    // rebuilds every button with s160b instead of s135b. The context is read when the list is
    // built.
    val kinds = remember(scale.value) {
        listOf(
            DmMainButtonContainerDefaults.Kind.Single(
                button = buyButtonState(context, textStyle),
            ),
            DmMainButtonContainerDefaults.Kind.DoubleHorizontal(
                primaryButton = buyButtonState(context, textStyle),
                secondaryButton = DmButtonDefaults.State(
                    caption = "Отмена",
                    captionStyle = textStyle,
                    kind = DmButtonDefaults.Kind.Main,
                    fill = DmButtonDefaults.Fill.PrimaryAdditional,
                    size = DmButtonDefaults.Size.Medium,
                    onClick = CancelToast(context).let { toast -> { toast.invoke() } },
                ),
            ),
            DmMainButtonContainerDefaults.Kind.DoubleVertical(
                primaryButton = buyButtonState(context, textStyle),
                secondaryButton = DmButtonDefaults.State(
                    caption = "Отмена",
                    captionStyle = textStyle,
                    kind = DmButtonDefaults.Kind.Main,
                    fill = DmButtonDefaults.Fill.PrimaryAdditional,
                    size = DmButtonDefaults.Size.Medium,
                    onClick = CancelToast(context).let { toast -> { toast.invoke() } },
                ),
            ),
        )
    }

    // Not keyed, so this state outlives list rebuilds and would keep an entry from the old list.
    // The effect below replaces it.
    val kind = remember { mutableStateOf(kinds.first()) }

    // После пересоздания списка при смене масштаба выбираем вид того же типа
    LaunchedEffect(scale.value) {
        // Matching is by runtime class. The three kinds have distinct classes, so a value taken
        // from any earlier list always finds exactly one match, and first does not throw.
        kind.value = kinds.first { it::class == kind.value::class }
    }

    // Fed to hasShadow, not to a padding argument. It starts true, so the preview opens with a
    // shadow.
    val paddingHorizontal = remember { mutableStateOf(true) }
    val hasComment = remember { mutableStateOf(false) }
    val isCustomComment = remember { mutableStateOf(false) }
    val valueInPaddings = remember { mutableStateOf(false) }
    // Independent of scale. Only the plain comment follows it (s100 or s135); the custom comment
    // ignores it.
    val commentScale = remember { mutableStateOf(ScaleMode.Default) }

    ComponentPreview(
        component = {
            val commentStyle = when (commentScale.value) {
                ScaleMode.Default -> DmTheme.typography.s100
                ScaleMode.Scaled -> DmTheme.typography.s135
            }
            val comment = if (isCustomComment.value) {
                buildAnnotatedString {
                    append("В это время ")
                    // This id must equal the key in the inlineContent map below for the Info icon
                    // to be placed here.
                    appendInlineContent("DEMO_COMMENT_ICON")
                    append(" высокий спрос, ")
                    // Only this word gets the s100b span; the rest of the custom comment has no
                    // span of its own.
                    withStyle(DmTheme.typography.s100b.toSpanStyle()) {
                        append("поэтому")
                    }
                    append(" доставка дороже")
                }
            } else {
                buildAnnotatedString {
                    withStyle(commentStyle.toSpanStyle()) {
                        append("Комментарий")
                    }
                }
            }
            DmMainButtonContainer(
                kind = kind.value,
                comment = if (hasComment.value) comment else null,
                inlineContent = mapOf(
                    "DEMO_COMMENT_ICON" to InlineTextContent(
                        Placeholder(20.sp, 20.sp, PlaceholderVerticalAlign.Center)
                    ) {
                        // Drawn inside a 20 by 20 sp placeholder, centred vertically on the text
                        // line. It has no content description.
                        Icon(Icons.Filled.Info, contentDescription = null)
                    }
                ),
                hasShadow = paddingHorizontal.value,
                withBottomBarPadding = valueInPaddings.value,
            )
        },
        backgroundColor = DmTheme.color.base.light3,
        controls = remember(kinds) {
            // Keyed on kinds, so after each scale change the controls get the new list. The state
            // objects passed in stay the same remembered instances.
            KindCommentsContainer(
                kind,
                kinds,
                scale,
                hasComment,
                isCustomComment,
                commentScale,
                paddingHorizontal,
                valueInPaddings,
            )
        },
    )
}

/**
 * Gives the first or only button of every kind. The caption style comes from the caller so it
 * tracks scale. It uses the Primary fill, while the second button uses PrimaryAdditional. Each
 * call creates its own BuyToast, which the click lambda invokes.
 */
fun buyButtonState(context: Context, textStyle: TextStyle): DmButtonDefaults.State =
    DmButtonDefaults.State(
        caption = "Купить",
        captionStyle = textStyle,
        kind = DmButtonDefaults.Kind.Main,
        fill = DmButtonDefaults.Fill.Primary,
        size = DmButtonDefaults.Size.Medium,
        onClick = BuyToast(context).let { toast -> { toast.invoke() } },
    )
