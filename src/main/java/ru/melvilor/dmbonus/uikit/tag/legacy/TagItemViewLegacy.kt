/*
 * Renders a tag chip as a ConstraintLayout that inflates its icon, text and count views once in
 * init and then restyles them on every bindState call. bindState stores the state, sizes the view,
 * picks colors by the state's type, and shows or hides each child depending on which fields are
 * set. The click listener reads the stored state, so clicks do nothing before the first bind and
 * nothing while the type is DISABLED. Text width constraints read the layoutParams set earlier in
 * the same bind, so sizing must run before the text step.
 */
package ru.melvilor.dmbonus.uikit.tag.legacy

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import kotlin.jvm.JvmOverloads
import ru.melvilor.dmbonus.ext.setForegroundCompat
import ru.melvilor.dmbonus.ext.setMargins
import ru.melvilor.dmbonus.uikit.load
import ru.melvilor.dmbonus.utils.px
import ru.melvilor.dmbonus.zoo.R

@Deprecated("State класс не соответствует тому что сейчас описано в UI Kit. Вместо этого используй TagItem")
class TagItemViewLegacy @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), TagItemLegacy.View {

    /**
     * Null until the first bindState; the click listener reads it at click time, so onClick
     * receives whichever state was bound last.
     */
    private var state: TagItemLegacy.State? = null

    private val iconView: ImageView
    private val textView: TextView
    private val countView: TextView

    init {
        setBackgroundResource(ru.melvilor.dmbonus.uikit.R.drawable.tag_item_view_background)
        setPadding(8.dp.px, 0, 8.dp.px, 0)
        setForegroundCompat(ru.melvilor.dmbonus.uikit.R.drawable.ripple_rounded_12dp, this)
        // Default is a fixed 40dp height with wrapping width; bindState replaces it only when
        // maxWidth or width is set.
        layoutParams = LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, 40.dp.px)
        inflate(context, ru.melvilor.dmbonus.uikit.R.layout.tag_item_legacy_view, this)
        iconView = findViewById(ru.melvilor.dmbonus.uikit.R.id.tag_item_view_icon)
        textView = findViewById(ru.melvilor.dmbonus.uikit.R.id.tag_item_view_text)
        countView = findViewById(ru.melvilor.dmbonus.uikit.R.id.tag_item_view_count)
        setOnClickListener {
            state?.let {
                if (it.type != TagItemLegacy.Type.DISABLED) {
                    it.onClick?.invoke(it)
                }
            }
        }
    }

    override fun bindState(state: TagItemLegacy.State) {
        this.state = state
        val style = state.style
        val maxWidth = state.maxWidth
        val width = state.width
        // maxWidth takes precedence over width. When both are null, the layoutParams and max width
        // from an earlier bind stay: a bind with width=100 followed by one with neither keeps the
        // 100dp width.
        if (maxWidth != null) {
            setMaxWidth(maxWidth.dp.px)
            layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 40.dp.px)
        } else if (width != null) {
            setMaxWidth(Int.MAX_VALUE)
            layoutParams = LayoutParams(width.dp.px, 40.dp.px)
        }

        // When margins is null, whatever margins the view already has are left untouched.
        state.margins?.let {
            setMargins(it.left.px, it.top.px, it.right.px, it.bottom.px)
        }
        // Any type other than SELECTED or DISABLED falls back to the style's base background
        // color.
        backgroundTintList = ContextCompat.getColorStateList(
            context, when (state.type) {
                TagItemLegacy.Type.SELECTED -> style.backgroundColorSelected
                TagItemLegacy.Type.DISABLED -> style.backgroundColorDisabled
                else -> style.backgroundColor
            }
        )
        // Elevation is recomputed on every bind, so a state without isWithElevation resets it to
        // 0.
        elevation = if (state.style.isWithElevation) 4.dp.px.toFloat() else 0f
        when {
            // iconRes wins when both an icon resource and a URL are given; GONE makes the icon
            // take no space in the layout.
            state.iconRes != null || !state.iconUrl.isNullOrEmpty() -> {
                iconView.visibility = View.VISIBLE
                if (state.iconRes != null) {
                    iconView.setImageResource(state.iconRes)
                } else if (!state.iconUrl.isNullOrEmpty()) {
                    iconView.load(state.iconUrl)
                }
            }
            else -> iconView.visibility = View.GONE
        }
        if (!state.text.isNullOrEmpty()) {
            textView.visibility = View.VISIBLE
            textView.text = state.text
            textView.setTextColor(
                ContextCompat.getColor(
                    context, when (state.type) {
                        TagItemLegacy.Type.SELECTED -> style.textColorSelected
                        TagItemLegacy.Type.DISABLED -> style.textColorDisabled
                        else -> style.textColor
                    }
                )
            )
            textView.textSize = style.textSize
            textView.typeface = ResourcesCompat.getFont(
                context, when {
                    style.isTextBold -> R.font.bold
                    else -> R.font.regular
                }
            )
            // Text stretches to the constraints unless the tag itself wraps its content
            ConstraintSet().apply {
                // Cloning copies the current constraints of all children, so only the text view's
                // width changes when the set is applied back.
                clone(this@TagItemViewLegacy)
                constrainWidth(
                    textView.id,
                    if (layoutParams.width == ViewGroup.LayoutParams.WRAP_CONTENT) ViewGroup.LayoutParams.WRAP_CONTENT else 0
                )
            }.applyTo(this)
        } else textView.visibility = View.GONE
        // Only null hides the count; a count of 0 is shown as "0".
        if (state.count != null) {
            countView.visibility = View.VISIBLE
            countView.text = state.count.toString()
            countView.setTextColor(
                ContextCompat.getColor(
                    context, when (state.type) {
                        // SELECTED and the default case use the same count color; only DISABLED
                        // switches to the disabled text color.
                        TagItemLegacy.Type.SELECTED -> style.textCountColor
                        TagItemLegacy.Type.DISABLED -> style.textColorDisabled
                        else -> style.textCountColor
                    }
                )
            )
            countView.textSize = style.textSize
            countView.typeface = ResourcesCompat.getFont(
                context, when {
                    style.isTextBold -> R.font.bold
                    else -> R.font.regular
                }
            )
        } else countView.visibility = View.GONE
    }
}
