/*
 * Displays a TitleItem.State in a ConstraintLayout inflated from title_item_view. bindState first
 * stores the state. It then applies the title text and style, the text button, the label, the
 * corner radius and the icon, in that order. The order matters because applyLabel reads the text
 * button's visibility, and applyTextButton sets that visibility just before it.
 */
package ru.melvilor.dmbonus.ui.titleitem

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.google.android.flexbox.FlexboxLayoutManager
import ru.melvilor.dmbonus.ext.getColorCompat
import ru.melvilor.dmbonus.ext.setMarginRect
import ru.melvilor.dmbonus.ext.setOnDebouncedClickListener
import ru.melvilor.dmbonus.ext.setPaddingOrSkip
import ru.melvilor.dmbonus.ext.setRoundedCornersDp
import ru.melvilor.dmbonus.ui.R
import ru.melvilor.dmbonus.ui.titleitem.TitleItem.State
import ru.melvilor.dmbonus.uikit.getColor
import ru.melvilor.dmbonus.uikit.label.LabelItem
import ru.melvilor.dmbonus.uikit.label.LabelItemView
import ru.melvilor.dmbonus.uikit.setTintColor
import ru.melvilor.dmbonus.utils.HtmlUtils

class TitleItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), TitleItem.View {

    /**
     * This is null until the first bindState call. After that it holds the last bound state.
     */
    override var state: State? = null

    private val title: TextView
    private val textButton: TextView
    private val iconView: ImageView
    private val labelItemView: LabelItemView

    init {
        // Passing this as the root attaches the inflated children directly, which the findViewById
        // calls below rely on.
        LayoutInflater.from(context).inflate(R.layout.title_item_view, this)
        // Full width and content height, set as FlexboxLayoutManager params for when the view sits
        // in a flexbox-managed list.
        layoutParams = FlexboxLayoutManager.LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        )

        title = findViewById(R.id.title_item_title)
        textButton = findViewById(R.id.title_item_text_button)
        iconView = findViewById(R.id.title_item_icon)
        labelItemView = findViewById(R.id.title_item_label)
    }

    private fun applyLabel(labelItem: LabelItem.State?) {
        // The label is shown only when the text button is hidden
        labelItemView.isVisible = labelItem != null && textButton.isGone
        // A null label skips binding, so the hidden label keeps its earlier content.
        labelItem?.let { labelItemView.bindState(it) }
    }

    private fun applyTextButton(state: State) = with(textButton) {
        // The button is visible only when a text resource id is given.
        isVisible = state.textButtonTextResId != null
        state.textButtonTextResId?.let { setText(it) }
        // The listener is installed on every bind. With no onTextButtonClick a tap does nothing.
        setOnDebouncedClickListener {
            state.onTextButtonClick?.invoke()
        }
    }

    private fun applyTextStyleAttributes(state: State) = with(title) {
        maxLines = state.maxLines
        // A null ellipsize leaves the TextView's current setting unchanged.
        state.ellipsize?.let { ellipsize = it }
        // Padding and margins apply to the whole row, not just the title TextView.
        this@TitleItemView.setPaddingOrSkip(state.dmPadding)
        this@TitleItemView.setMarginRect(state.dmMargins)
        // The text appearance is applied before textColor, so an explicit textColor overrides the
        // style's color.
        setTextAppearance(state.titleStyle)
        // A null backgroundColor clears any background left from an earlier bind.
        if (state.backgroundColor == null) this@TitleItemView.background = null else this@TitleItemView.setBackgroundColor(this@TitleItemView.getColor(state.backgroundColor))
        text = HtmlUtils.fromHtml2(state.title)
        // textColor is a color resource id resolved through getColorCompat.
        state.textColor?.let { setTextColor(this@TitleItemView.getColorCompat(it)) }
        state.click?.let { click ->
            setOnDebouncedClickListener { click.invoke() }
        }
        // Only the true case changes the title width; false leaves the current layout params as
        // they are.
        if (state.centerHorizontal) {
            layoutParams = layoutParams.apply {
                width = LayoutParams.WRAP_CONTENT
            }
        }
    }

    override fun bindState(state: State) {
        this.state = state
        applyTextStyleAttributes(state)
        applyTextButton(state)
        applyLabel(state.labelItemState)
        // The Dp value is passed as a plain float in dp units.
        state.radius?.let { setRoundedCornersDp(it.value, this) }
        // With an icon id, the icon is shown and tinted with iconTint. Without one, the icon view
        // is hidden.
        state.icon?.let {
            iconView.isVisible = true
            iconView.setImageResource(it)
            iconView.setTintColor(state.iconTint)
        } ?: run {
            iconView.isVisible = false
        }
    }
}
