/*
 * Draws a full-width bottom action area with one or two buttons and an optional centered comment
 * above them. DmMainButtonContainer builds a column whose background depends on hasShadow. It adds
 * CommentContent only when a comment is given, then passes one shared padding modifier to the
 * Content overload matching the Kind. The previews below exercise each kind with sample button
 * states.
 */
package ru.melvilor.dmbonus.uikit.compose.mainbuttoncontainer

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ru.melvilor.dmbonus.uikit.R
import ru.melvilor.dmbonus.uikit.compose.button.DmButton
import ru.melvilor.dmbonus.uikit.compose.button.DmButtonDefaults
import ru.melvilor.dmbonus.uikit.compose.theme.DmTheme

/**
 * The same key is used by appendInlineContent in the preview text and by the inlineContent map, so
 * the placeholder is tied to the icon; the two strings must stay identical.
 */
private const val PREVIEW_COMMENT_ICON = "PREVIEW_COMMENT_ICON"

@Composable
fun DmMainButtonContainer(
    kind: DmMainButtonContainerDefaults.Kind,
    modifier: Modifier = Modifier,
    hasShadow: Boolean = true,
    comment: CharSequence? = null,
    commentStyle: TextStyle = DmTheme.typography.s100,
    inlineContent: Map<String, InlineTextContent> = emptyMap(),
    withBottomBarPadding: Boolean = false
) {
    // Shadow is applied before the opaque background so it is drawn around the filled area.
    // Without a shadow the background is transparent, so the parent's color shows through, as in
    // the light1 preview.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .then(
                if (hasShadow) {
                    Modifier
                        .shadow(elevation = 8.dp)
                        .background(DmTheme.color.base.light4)
                } else {
                    Modifier.background(Color.Transparent)
                }
            )
    ) {
        // A null comment adds nothing above the buttons. The comment's top padding follows
        // hasShadow: 8dp on the shadowed fill, 0dp when transparent.
        if (comment != null) {
            CommentContent(
                comment = comment,
                hasTopPadding = hasShadow,
                style = commentStyle,
                inlineContent = inlineContent
            )
        }

        // Every kind shares this padding: 8dp top and 16dp on the sides. The bottom is 16dp unless
        // withBottomBarPadding selects the constant from DmMainButtonContainerDefaults.
        val contentModifier = Modifier
            .fillMaxWidth()
            .padding(
                top = 8.dp,
                start = 16.dp,
                end = 16.dp,
                bottom = if (withBottomBarPadding) DmMainButtonContainerDefaults.WITH_BOTTOM_BAR_PADDING else 16.dp
            )
        // Each branch smart-casts kind to its subtype, which lets Kotlin pick the matching private
        // Content overload at compile time.
        when (kind) {
            is DmMainButtonContainerDefaults.Kind.DoubleHorizontal -> Content(kind, contentModifier)
            is DmMainButtonContainerDefaults.Kind.DoubleVertical -> Content(kind, contentModifier)
            is DmMainButtonContainerDefaults.Kind.Single -> Content(kind, contentModifier)
        }
    }
}

@Composable
private fun CommentContent(
    comment: CharSequence,
    hasTopPadding: Boolean,
    style: TextStyle,
    inlineContent: Map<String, InlineTextContent>,
) {
    // Keyed on comment, so the conversion reruns only when the comment changes. An AnnotatedString
    // is kept with its spans, while any other CharSequence is flattened with toString, so styling
    // it may carry is not rendered.
    Text(
        text = remember(comment) { (comment as? AnnotatedString ?: AnnotatedString(comment.toString())) },
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                start = 16.dp,
                end = 16.dp,
                top = if (hasTopPadding) 8.dp else 0.dp
            ),
        style = style,
        inlineContent = inlineContent,
        textAlign = TextAlign.Center
    )
}

/**
 * The single button receives the container's modifier directly, which already includes
 * fillMaxWidth and the shared padding.
 */
@Composable
private fun Content(
    single: DmMainButtonContainerDefaults.Kind.Single,
    modifier: Modifier = Modifier
) = DmButton(
    modifier = modifier,
    state = single.button
)

/**
 * The primary button is stacked above the secondary, both full width with an 8dp gap.
 */
@Composable
private fun Content(
    vertical: DmMainButtonContainerDefaults.Kind.DoubleVertical,
    modifier: Modifier = Modifier
) = Column(
    modifier = modifier.fillMaxWidth(),
    verticalArrangement = Arrangement.spacedBy(8.dp)
) {
    DmButton(modifier = Modifier.fillMaxWidth(), state = vertical.primaryButton)
    DmButton(modifier = Modifier.fillMaxWidth(), state = vertical.secondaryButton)
}

/**
 * Equal weights split the width left after the gap. For example, a 360dp container minus 32dp side
 * padding leaves 328dp; minus the 8dp gap leaves 320dp, so each button gets 160dp.
 */
@Composable
private fun Content(
    horizontal: DmMainButtonContainerDefaults.Kind.DoubleHorizontal,
    modifier: Modifier = Modifier
) = Row(
    modifier = modifier.fillMaxWidth(),
    horizontalArrangement = Arrangement.spacedBy(8.dp),
    verticalAlignment = Alignment.CenterVertically
) {
    // The secondary button is placed first, so it sits on the left and the primary on the right.
    DmButton(
        modifier = Modifier.weight(1f),
        state = horizontal.secondaryButton
    )
    DmButton(
        modifier = Modifier.weight(1f),
        state = horizontal.primaryButton
    )
}

@Preview
@Composable
private fun DoubleHorizontal() {
    DmMainButtonContainer(
        kind = DmMainButtonContainerDefaults.Kind.DoubleHorizontal(primaryButtonState, secondaryButtonState)
    )
}

@Preview
@Composable
private fun DoubleVertical() {
    DmMainButtonContainer(
        kind = DmMainButtonContainerDefaults.Kind.DoubleVertical(primaryButtonState, secondaryButtonState)
    )
}

@Preview
@Composable
private fun DoubleVerticalShadow() {
    // The surrounding box uses the same light4 color as the shadowed fill, showing how the shadow
    // separates the container from a matching background.
    Box(
        modifier = Modifier
            .background(DmTheme.color.base.light4)
            .padding(all = 20.dp)
    ) {
        DmMainButtonContainer(
            kind = DmMainButtonContainerDefaults.Kind.DoubleVertical(primaryButtonState, secondaryButtonState)
        )
    }
}

@Preview
@Composable
private fun SimpleFixedFalseWithLongComment() {
    Box(modifier = Modifier.background(DmTheme.color.base.light1)) {
        DmMainButtonContainer(
            kind = DmMainButtonContainerDefaults.Kind.Single(primaryButtonState),
            hasShadow = false,
            comment = "Comment " + (0..40).joinToString(" ")
        )
    }
}

@Preview
@Composable
private fun CustomCommentPreview() {
    // Combines a bold span from s100b with an inline icon in one AnnotatedString, so both survive
    // the pass-through in CommentContent.
    DmMainButtonContainer(
        kind = DmMainButtonContainerDefaults.Kind.Single(primaryButtonState),
        comment = buildAnnotatedString {
            append("В это время ")
            appendInlineContent(PREVIEW_COMMENT_ICON)
            append(" высокий спрос, ")
            withStyle(DmTheme.typography.s100b.toSpanStyle()) {
                append("поэтому")
            }
            append(" доставка дороже")
        },
        inlineContent = mapOf(
            PREVIEW_COMMENT_ICON to InlineTextContent(
                placeholder = Placeholder(
                    width = 20.sp,
                    height = 20.sp,
                    placeholderVerticalAlign = PlaceholderVerticalAlign.Center
                ),
                children = {
                    Icon(
                        modifier = Modifier.size(10.dp),
                        imageVector = ImageVector.vectorResource(id = R.drawable.ic_dmbonus_24_clock),
                        tint = DmTheme.color.primary.normal,
                        contentDescription = null
                    )
                }
            )
        )
    )
}

/**
 * A getter builds a new State on each access rather than storing one instance.
 */
private val primaryButtonState: DmButtonDefaults.State
    get() = DmButtonDefaults.State(
        caption = "Купить",
        kind = DmButtonDefaults.Kind.Main,
        fill = DmButtonDefaults.Fill.Primary,
        size = DmButtonDefaults.Size.Medium
    )

private val secondaryButtonState: DmButtonDefaults.State
    get() = DmButtonDefaults.State(
        caption = "Отмена",
        kind = DmButtonDefaults.Kind.Main,
        fill = DmButtonDefaults.Fill.PrimaryAdditional,
        size = DmButtonDefaults.Size.Medium
    )
