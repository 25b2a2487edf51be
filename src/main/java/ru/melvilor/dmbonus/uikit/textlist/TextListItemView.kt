/*
 * Renders a TextListItem.State as a single styled text view. bindState applies size, text style
 * and padding, and then updateListState picks a builder by the state's type. Each builder walks
 * the values through build and wraps every value in a marker span: a measured number, a black
 * circle bullet or a drawable icon, with sized gaps between entries. The resulting spanned text
 * replaces the view's text.
 */
package ru.melvilor.dmbonus.uikit.textlist

import android.content.Context
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import androidx.core.text.inSpans
import ru.melvilor.dmbonus.ext.getDrawableCompat
import ru.melvilor.dmbonus.ext.setLayoutHeight
import ru.melvilor.dmbonus.ext.setLayoutWidth
import ru.melvilor.dmbonus.ext.setPaddingOrSkip
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView
import ru.melvilor.dmbonus.uikit.setTextStyle
import ru.melvilor.dmbonus.utils.span.appendSizedLine
import ru.melvilor.dmbonus.utils.span.marker.CircleBulletSpan
import ru.melvilor.dmbonus.utils.span.marker.IconMarginSpan
import ru.melvilor.dmbonus.utils.span.marker.LeadingTextSpan

class TextListItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : DmTextView(
    context,
    attrs,
    defStyleAttr,
), TextListItem.View {
    init {
        layoutParams = ViewGroup.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
        // Lets clickable spans inside the list text respond to taps.
        movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * Shared loop for all marker types: appendItem writes one value with its span, and a sized
     * line of spacingLine goes only between entries, so three values get two gaps and an empty
     * list yields empty text.
     */
    private fun build(
        builder: SpannableStringBuilder,
        state: TextListItem.State,
        appendItem: (SpannableStringBuilder, Int, String) -> Unit,
    ) {
        state.values.forEachIndexed { index, item ->
            appendItem(builder, index, item)

            if (index != state.values.lastIndex) {
                builder.appendSizedLine(size = state.spacingLine)
            }
        }
    }

    private fun buildBulletText(state: TextListItem.State): SpannedString {
        val builder = SpannableStringBuilder()

        build(builder, state) { sb, _, value ->
            val circleDiameter = CircleBulletSpan.BULLET_DIAMETER
            val marginGap = CircleBulletSpan.BULLET_GAP
            // Zero leading margin with the gap as the indent; the color is always black, whatever
            // the appearance is.
            val bullet = CircleBulletSpan(
                leadingMargin = 0,
                bulletIndent = marginGap,
                bulletColor = Color.BLACK,
            )
            sb.inSpans(bullet) {
                append(value)
            }
        }

        return SpannedString(builder)
    }

    private fun buildIconText(state: TextListItem.State, icon: ImageValue.Res): SpannedString? {
        // If the drawable cannot be resolved, the whole list falls back to null text.
        val drawable = getDrawableCompat(icon.value) ?: return null
        val builder = SpannableStringBuilder()

        build(builder, state) { sb, _, item ->
            val iconMarginSpan = IconMarginSpan(
                leadingIcon = drawable,
                margin = IconMarginSpan.ICON_MARGIN,
            )
            sb.inSpans(iconMarginSpan) {
                append(item)
            }
        }

        return SpannedString(builder)
    }

    private fun buildNumberText(state: TextListItem.State): SpannedString {
        val self = this
        val builder = SpannableStringBuilder()

        build(builder, state) { sb, index, value ->
            val key = "${index+1}."
            val width = self.paint.measureText(key).toInt()
            val numberSpan = LeadingTextSpan(
                leadingText = key,
                textWidth = width,
            )
            sb.inSpans(numberSpan) {
                append(value)
            }
        }

        return SpannedString(builder)
    }

    private fun updateListState(state: TextListItem.State) {
        // Exhaustive over the sealed Type, so a new type will not compile until it is handled
        // here.
        val nextText = when (val type = state.type) {
            is TextListItem.Type.Number -> buildNumberText(state)
            is TextListItem.Type.Bullet -> buildBulletText(state)
            is TextListItem.Type.Icon -> buildIconText(state, icon = type.value)
        }
        text = nextText
    }

    override fun bindState(state: TextListItem.State) {
        setLayoutWidth(state.width.value)
        setLayoutHeight(state.height.value)
        setTextStyle(state.appearance)
        setPaddingOrSkip(state.padding)
        // Runs after the style is applied, so number markers are measured with the current paint.
        updateListState(state)
    }
}
