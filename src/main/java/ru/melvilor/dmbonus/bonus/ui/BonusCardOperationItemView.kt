/*
 * Renders an operation row. init inflates the layout into this view, resolves each child into a
 * binding, and sets full-width layout params, a click handler and a ripple foreground. bindState
 * stores the state, applies its padding, builds the number text with an optional highlighted code,
 * and pushes the remaining optional titles and colors into the bound text views. Because the click
 * handler reads the stored state, a click does nothing before the first bindState, and after a
 * rebind it calls the newest onClick.
 */
package ru.melvilor.dmbonus.bonus.ui

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import ru.melvilor.dmbonus.bonus.databinding.BonusCardOperationBinding
import ru.melvilor.dmbonus.ext.getColorCompat
import ru.melvilor.dmbonus.ext.getLayoutInflater
import ru.melvilor.dmbonus.ext.setClickAction
import ru.melvilor.dmbonus.ext.setPaddingOrSkip
import ru.melvilor.dmbonus.ext.setTextOrHide
import ru.melvilor.dmbonus.ext.toSpannable
import ru.melvilor.dmbonus.uikit.makeRippleDrawable
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.base.ColorValue
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView
import ru.melvilor.dmbonus.utils.span.RoundedBackgroundSpan
import ru.melvilor.dmbonus.zoo.R

public class BonusCardOperationItemView
@JvmOverloads
constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(ctx, attrs, defStyleAttr), BonusCardOperationItem.View {

    // Assigned once in init from the seven looked-up children; if any one is missing, construction
    // throws instead.
    private val binding: BonusCardOperationBinding

    // Null until the first bindState; it is kept so the click handler reads the current state, not
    // one captured during setup.
    private var state: BonusCardOperationItem.State? = null

    init {
        // Passing this as the root attaches the inflated children directly to this view, which
        // lets the lookups below find them by id.
        getLayoutInflater().inflate(R.layout.item_bonus_card_operation_view, this)
        // Every child view is required; the first one missing is reported by its resource name
        binding = run {
            var missingId = R.id.bonus_card_active_bonus_title_view
            val activeBonusTitleView = androidx.viewbinding.ViewBindings.findChildViewById(this, missingId) as DmTextView?
            if (activeBonusTitleView != null) {
                missingId = R.id.bonus_card_active_title_view
                val activeTitleView = androidx.viewbinding.ViewBindings.findChildViewById(this, missingId) as DmTextView?
                if (activeTitleView != null) {
                    missingId = R.id.bonus_card_date_title_view
                    val dateTitleView = androidx.viewbinding.ViewBindings.findChildViewById(this, missingId) as DmTextView?
                    if (dateTitleView != null) {
                        missingId = R.id.bonus_card_divider_view
                        val dividerView = androidx.viewbinding.ViewBindings.findChildViewById(this, missingId) as View?
                        if (dividerView != null) {
                            missingId = R.id.bonus_card_inactive_bonus_title_view
                            val inactiveBonusTitleView = androidx.viewbinding.ViewBindings.findChildViewById(this, missingId) as DmTextView?
                            if (inactiveBonusTitleView != null) {
                                missingId = R.id.bonus_card_number_title_view
                                val numberTitleView = androidx.viewbinding.ViewBindings.findChildViewById(this, missingId) as DmTextView?
                                if (numberTitleView != null) {
                                    missingId = R.id.bonus_card_price_title_view
                                    val priceTitleView = androidx.viewbinding.ViewBindings.findChildViewById(this, missingId) as DmTextView?
                                    if (priceTitleView != null) {
                                        return@run BonusCardOperationBinding(
                                            this,
                                            activeBonusTitleView,
                                            activeTitleView,
                                            dateTitleView,
                                            dividerView,
                                            inactiveBonusTitleView,
                                            numberTitleView,
                                            priceTitleView
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Reached only when a lookup returned null; getResourceName turns the id still held in
            // missingId into a readable name for the message.
            throw NullPointerException("Missing required view with ID: " + resources.getResourceName(missingId))
        }
        layoutParams = ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        setClickAction {
            state?.onClick?.invoke()
        }

        // The ripple color comes from a resource and the corner radius is zero dp; as the
        // foreground, it draws over the children when the row is touched.
        val foregroundDrawable = ctx.makeRippleDrawable(
            getColorCompat(R.color.colorTransparentBlack5),
            radius = ViewDimension.Dp(0)
        )
        foreground = foregroundDrawable
    }

    // Without a code, the number title is set as plain text; with a code, the code is appended as
    // a spanned run drawn with a rounded background.
    private fun buildNumberText(state: BonusCardOperationItem.State) {
        val tv = binding.bonusLabel
        val code = state.codeTitle
        if (code != null) {
            val builder = SpannableStringBuilder()
            builder.append(state.numberTitle)
            // The span leaves out the outer spaces so the code stays apart from the number
            val spacedCode = "  $code  "
            val span = spacedCode.toSpannable()
            span.setSpan(
                RoundedBackgroundSpan(
                    RoundedBackgroundSpan.PADDING,
                    RoundedBackgroundSpan.STROKE_WIDTH
                ),
                1,
                spacedCode.length - 1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            builder.append(span)
            tv.setText(SpannedString(builder))
        } else {
            tv.setText(state.numberTitle)
        }
    }

    // Resolves the ColorValue against the view's context and applies it through the Int overload.
    // A null color leaves the current text color untouched and returns null, so a reused view
    // keeps its previous color.
    private fun TextView.setTextColor(color: ColorValue?): Int? = color?.let {
        val colorInt = color.getColor(context)
        setTextColor(colorInt)
        return@let colorInt
    }

    override fun bindState(state: BonusCardOperationItem.State) {
        this.state = state

        // The padding comes from the state and defaults to the preset item padding when the caller
        // gives none.
        setPaddingOrSkip(state.padding)

        buildNumberText(state)

        // The active and inactive titles also receive their colors, while the other texts keep
        // whatever color they already have.
        binding.title.apply {
            setTextOrHide(state.activeBonusTitle)
            setTextColor(state.activeBonusColor)
        }

        binding.status.setTextOrHide(state.priceTitle)

        binding.date.apply {
            setTextOrHide(state.inactiveBonusTitle)
            setTextColor(state.inactiveBonusColor)
        }

        binding.amount.setTextOrHide(state.dateTitle)

        binding.subtitle.setTextOrHide(state.activeTitle)
    }
}
