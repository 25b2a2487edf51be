/*
 * Renders a header block as a ConstraintLayout that holds one text view with a bold title and an
 * optional subtitle. It can also show a leading icon and an arrow button. bindState stores the
 * state, rebuilds the text and then resolves the icon; that icon step calls connectView, which
 * shows or hides the icon and arrow, re-links the text view's constraints and sets its padding.
 * For URL icons that last step waits until the image load finishes. Click handlers read the stored
 * state at click time, so they use the callbacks from the latest bind.
 */
package ru.melvilor.dmbonus.mainpage.ui.standard.header

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.text.style.TextAppearanceSpan
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.compose.ui.unit.DpRect
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.res.ResourcesCompat
import androidx.core.text.bold
import androidx.core.text.buildSpannedString
import androidx.core.view.children
import ru.melvilor.dmbonus.ext.setClickAction
import ru.melvilor.dmbonus.ext.setPaddingOrSkip
import ru.melvilor.dmbonus.mainpage.ui.standard.header.lazydelegate.HeaderStandardBlockLazyViewDelegate
import ru.melvilor.dmbonus.mainpage.ui.standard.state.StandardBlockTextState
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.base.ColorValue
import ru.melvilor.dmbonus.uikit.buttonIcon.ButtonIconItem
import ru.melvilor.dmbonus.uikit.buttonIcon.ButtonIconItemView
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView
import ru.melvilor.dmbonus.uikit.load
import ru.melvilor.dmbonus.utils.DimensionUtils
import ru.melvilor.dmbonus.utils.span.appendSizedLine
import ru.melvilor.dmbonus.zoo.R

class HeaderStandardBlockItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), HeaderStandardBlockItem.View {

    /**
     * Null until the first bindState; until then both click handlers do nothing.
     */
    private var state: HeaderStandardBlockItem.State? = null

    private val headerView: DmTextView = DmTextView(context).apply {
        id = HEADER_ID
        typeface = ResourcesCompat.getFont(context, R.font.bold)
        // A width of 0 means match constraints in ConstraintLayout, so the text fills whatever
        // space connectView leaves between its start and end anchors.
        layoutParams = LayoutParams(0, LayoutParams.WRAP_CONTENT)
        setClickAction(this@HeaderStandardBlockItemView::onClick)
    }

    // Leading icon and arrow button are created only when first accessed
    private val leadingIconView: ImageView by HeaderStandardBlockLazyViewDelegate<ImageView>(
        HeaderStandardBlockLazyViewDelegate.View.LEADING_ICON,
    ) {
        ImageView(context).apply {
            id = LEADING_ICON_ID
            layoutParams = ViewGroup.LayoutParams(LEADING_ICON_SIZE, LEADING_ICON_SIZE)
        }
    }

    private val buttonIconView: ButtonIconItemView by HeaderStandardBlockLazyViewDelegate<ButtonIconItemView>(
        HeaderStandardBlockLazyViewDelegate.View.BUTTON_ARROW_ICON,
    ) {
        ButtonIconItemView(context).apply {
            id = BUTTON_ARROW_ICON_ID
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            // The arrow's own onClick is bound once at creation and forwards to onClickArrow,
            // which reads the current state, so later binds need not rebind the button.
            bindState(
                ButtonIconItem.State(
                    id = "button_arrow_icon_id",
                    fill = ButtonIconItem.Fill.NONE.copy(
                        backgroundColor = ColorValue.Res(R.color.primary)
                    ),
                    shape = ButtonIconItem.Shape.SQUARE,
                    iconSize = ButtonIconItem.IconSize.MEDIUM,
                    icon = ImageValue.Res(ru.melvilor.dmbonus.uikit.R.drawable.ic_24_arrow_short_right),
                    onClick = this@HeaderStandardBlockItemView::onClickArrow
                )
            )
        }
    }

    init {
        layoutParams =
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        // Only the text view is added up front; the icon and arrow are created through their
        // delegates.
        addView(headerView)
    }

    companion object {

        /**
         * Generated once per process and shared by every instance; ids only need to be unique
         * among one layout's children, which holds here.
         */
        val HEADER_ID = View.generateViewId()
        val LEADING_ICON_ID = View.generateViewId()
        val BUTTON_ARROW_ICON_ID = View.generateViewId()

        /**
         * Converted to pixels because it feeds ViewGroup.LayoutParams, while the paddings stay in
         * Dp for DpRect.
         */
        private val LEADING_ICON_SIZE = DimensionUtils.dpToPx(32.dp)
        private val STANDARD_PADDING = 16.dp
        private val ZERO_PADDING = 0.dp
    }

    private fun SpannableStringBuilder.appendText(
        text: String,
        textAppearanceStyle: Int,
        textStyle: Int,
        textColor: ColorValue,
    ) {
        // Each span covers the whole piece with SPAN_EXCLUSIVE_EXCLUSIVE, so text appended after
        // it, such as the subtitle, does not inherit the title's appearance, style or color.
        val span = SpannableString(text)
        span.setSpan(
            TextAppearanceSpan(context, textAppearanceStyle), 0, text.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        span.setSpan(
            StyleSpan(textStyle), 0, text.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        span.setSpan(
            ForegroundColorSpan(textColor.getColor(context)), 0, text.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        append(span)
    }

    private fun bindHeader(titleState: StandardBlockTextState, subtitleState: StandardBlockTextState? = null) = headerView.run {
        text = buildSpannedString {
            bold {
                appendText(
                    text = titleState.text,
                    textAppearanceStyle = R.style.Bold_160B,
                    textStyle = Typeface.BOLD,
                    textColor = titleState.textColor
                )
            }
            // The subtitle and its spacer line are added only when the subtitle exists and its
            // text is non-empty; the title is always written, even when empty.
            if (!subtitleState?.text.isNullOrEmpty() && subtitleState != null) {
                appendSizedLine(4)
                appendText(
                    text = subtitleState.text,
                    textAppearanceStyle = R.style.Regular_100,
                    textStyle = Typeface.NORMAL,
                    textColor = subtitleState.textColor
                )
            }
        }
    }

    private fun bindLeadingIcon(imageValue: ImageValue?) {
        // Both helpers take the arrow flag from the stored state, so every layout pass reflects
        // the arrow setting from the latest bind.
        fun setGone() {
            connectView(isArrow = state?.isArrow == true, isLeading = false)
        }

        fun setVisible() {
            connectView(isArrow = state?.isArrow == true, isLeading = true)
        }

        when (imageValue) {
            is ImageValue.Url -> {
                // A URL counts as usable if it has non-blank text or a placeholder; for example, a
                // value of "  " with a null placeholder goes straight to setGone.
                if (imageValue.value.trim().isNotEmpty() || imageValue.placeholder != null) {
                    // The layout update is deferred until loading ends. Each callback first checks
                    // that the stored icon still equals this one, so a slow load from an earlier
                    // bind cannot change the layout after a rebind.
                    leadingIconView.load(imageValue,
                        onLoadComplete = {
                            if (state?.leadingIcon == imageValue) setVisible()
                        }, onLoadFail = {
                            if (state?.leadingIcon == imageValue) setGone()
                        }
                    )
                } else setGone()
            }

            is ImageValue.Res -> {
                // Resource images are shown at once, with no wait for a load result.
                leadingIconView.load(imageValue)
                setVisible()
            }

            else -> setGone()
        }
    }

    override fun bindState(state: HeaderStandardBlockItem.State) = with(state) {
        this@HeaderStandardBlockItemView.state = state
        bindHeader(title, subTitle)
        // The icon step runs last because it triggers connectView, which lays out the text next to
        // the icon and arrow.
        bindLeadingIcon(leadingIcon)
    }

    private fun containsViewById(id: Int) = children.firstOrNull { it.id == id } != null

    private fun connectView(isArrow: Boolean, isLeading: Boolean) {
        // Visibility is set only for views that are already children, except that the arrow button
        // is created here the first time it is needed. The leading icon is never created here.
        val isShowButtonView = isArrow || containsViewById(BUTTON_ARROW_ICON_ID)

        if (isShowButtonView) {
            buttonIconView.visibility =
                if (isArrow) View.VISIBLE else View.GONE
        }

        if (containsViewById(LEADING_ICON_ID)) {
            leadingIconView.visibility =
                if (isLeading) View.VISIBLE else View.GONE
        }

        // The current constraints are cloned so that only the header's anchors change and every
        // other child's constraints stay intact.
        ConstraintSet().apply {
            clone(this@HeaderStandardBlockItemView)
            // The start edge anchors to the icon's end when it is shown, or to the parent
            // otherwise. The end edge likewise anchors to the arrow's start or to the parent.
            if (isLeading) connect(HEADER_ID, ConstraintSet.START, LEADING_ICON_ID, ConstraintSet.END)
            else connect(HEADER_ID, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)

            if (isArrow) connect(HEADER_ID, ConstraintSet.END, BUTTON_ARROW_ICON_ID, ConstraintSet.START)
            else connect(HEADER_ID, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)

            connect(HEADER_ID, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
            connect(HEADER_ID, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)

            applyTo(this@HeaderStandardBlockItemView)
        }

        // A 16dp gap is added only on the sides that border a visible icon or arrow. With
        // isLeading true and isArrow false, for example, the padding is 16dp on the left and 0
        // elsewhere.
        headerView.setPaddingOrSkip(
            DpRect(
                left = if (isLeading) STANDARD_PADDING else ZERO_PADDING,
                top = ZERO_PADDING,
                right = if (isArrow) STANDARD_PADDING else ZERO_PADDING,
                bottom = ZERO_PADDING,
            )
        )
    }

    private fun onClick(view: View) {
        state?.onClickTitle?.invoke()
    }

    /**
     * The button's own state parameter is ignored; the callback comes from this view's latest
     * bound state.
     */
    private fun onClickArrow(state: ButtonIconItem.State) {
        this.state?.onClickArrow?.invoke()
    }
}
