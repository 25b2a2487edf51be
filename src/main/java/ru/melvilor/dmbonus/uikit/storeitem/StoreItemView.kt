/*
 * Renders one store entry from a StoreItem.State into the inflated layout and forwards taps on the
 * whole view to the state's click callback. bindState first saves the state and then fills each
 * part in a fixed order: paddings, background, prefix, distance, title, favorite, metro lines,
 * schedule, labels with price, and divider. setPaddings reads the saved state instead of taking it
 * as an argument, so the state has to be saved before it runs. The metro text views and label
 * views are kept in lists and reused by position on every bind, while their containers are emptied
 * and filled again.
 */
package ru.melvilor.dmbonus.uikit.storeitem

import android.content.Context
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import ru.melvilor.dmbonus.ext.getDrawableCompat
import ru.melvilor.dmbonus.ext.getLayoutInflater
import ru.melvilor.dmbonus.ext.orZeroInt
import ru.melvilor.dmbonus.ext.setClickAction
import ru.melvilor.dmbonus.uikit.R
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.base.TextValueState
import ru.melvilor.dmbonus.uikit.base.token.ColorToken
import ru.melvilor.dmbonus.uikit.base.token.TextStyleToken
import ru.melvilor.dmbonus.uikit.databinding.UikitStoreItemViewBinding
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView
import ru.melvilor.dmbonus.uikit.label.LabelItem
import ru.melvilor.dmbonus.uikit.label.LabelItemView
import ru.melvilor.dmbonus.utils.span.DrawableSpanWithMargin
import ru.melvilor.dmbonus.utils.toPx
import ru.melvilor.dmbonus.uikit.getColor
import ru.melvilor.dmbonus.uikit.load
import ru.melvilor.dmbonus.uikit.makeRippleDrawable
import ru.melvilor.dmbonus.uikit.plus
import ru.melvilor.dmbonus.uikit.setTextStyle

class StoreItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), StoreItem.View {

    /**
     * Passing this as the parent attaches the inflated children directly to this layout.
     */
    private val binding = UikitStoreItemViewBinding.inflate(getLayoutInflater(this), this)

    private var state: StoreItem.State? = null

    private val verticalPaddings: ViewDimension.Dp by lazy {
        ViewDimension.Dp(24)
    }

    /**
     * These lists only ever grow, and the view at index i is reused for item i. When a bind has
     * fewer items, the extra cached views simply stay detached.
     */
    private val metroCache: MutableList<DmTextView> = mutableListOf()
    private val labelsCache: MutableList<LabelItemView> = mutableListOf()

    init {
        layoutParams = LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        foreground = context.makeRippleDrawable(
            getColor(ColorToken.transparentBlack5),
            cornerRadius = ViewDimension.Dp(0)
        )

        // The state is read when the tap happens, so the callback gets the most recently bound
        // state. A tap before the first bind does nothing.
        setClickAction {
            state?.let { it.onItemClick?.invoke(it) }
        }
    }

    override fun bindState(state: StoreItem.State) {
        // This must come before setPaddings, which reads this.state.
        this.state = state

        setPaddings()
        setBackground(state.isEmphasize)
        setPrefix(state.prefix, state.isEmphasize)
        setDistance(state.distance)
        setTitle(state.title)
        binding.uikitStoreItemViewFavorite.isVisible = state.isFavorite
        setMetro(state.metro)
        setSchedule(state.schedule)
        setLabelsAndPrice(state.price, state.labels)
        binding.uikitStoreItemDivider.isVisible = state.hasDivider
    }

    private fun setPaddings() {
        // The horizontal padding comes from the state and falls back to zero when it is missing.
        val paddingHorizontal = state?.horizontalPaddings?.value.orZeroInt()
        // The top padding is always the 24 dp value. The bottom padding drops to 0 when a divider
        // is shown, so hasDivider=true gives 24/0 and false gives 24/24.
        val verticalPadding = if (state?.hasDivider == true) {
            0
        } else {
            verticalPaddings.value
        }
        setPadding(
            paddingHorizontal,
            verticalPaddings.value,
            paddingHorizontal,
            verticalPadding
        )
    }

    private fun setBackground(isEmphasize: Boolean) {
        setBackgroundColor(
            getColor(
                if (isEmphasize) {
                    ColorToken.Nice.light4
                } else {
                    ColorToken.Base.light4
                }
            )
        )
    }

    private fun setPrefix(prefix: TextValueState? = null, isEmphasize: Boolean = false) {
        with(binding.uikitStoreItemViewPrefix) {
            if (prefix != null) {
                // This style applies only when the prefix carries no style of its own. It is bold
                // f70 colored Nice.normal for emphasized items and Text.primary for all others.
                val fallbackPrefixStyle = TextStyleToken.Bold.f70 + if (isEmphasize) {
                    ColorToken.Nice.normal
                } else {
                    ColorToken.Text.primary
                }

                load(prefix.copy(style = prefix.style ?: fallbackPrefixStyle))
            }

            isVisible = prefix != null
        }
    }

    private fun setDistance(distance: String? = null) {
        with(binding.uikitStoreItemViewDistance) {
            // A null distance leaves the earlier text in place but hides the view.
            distance?.let { text = it }
            isVisible = distance != null
        }
    }

    private fun setTitle(title: String?) {
        binding.uikitStoreItemViewTitle.text = title
    }

    private fun setMetro(metro: List<StoreItem.Metro>? = null) {
        val isMetroHidden = metro.isNullOrEmpty()

        binding.uikitStoreItemViewMetroContainer.isVisible = !isMetroHidden
        if (!isMetroHidden) {
            // Clearing the container first is required because cached views may still be attached
            // from the last bind, and adding a view that already has a parent throws
            // IllegalStateException.
            binding.uikitStoreItemViewMetroContainer.removeAllViews()
            metro?.forEachIndexed { index, item ->
                val view: DmTextView = metroCache.getOrNull(index) ?: DmTextView(context).apply {
                    layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    setTextStyle(TextStyleToken.Regular.f70 + ColorToken.Text.primary)
                }.also {
                    // The also block is chained onto the newly built view, so only views created
                    // here are added to the cache.
                    metroCache += it
                }

                view.createMetroSpannable(item)
                binding.uikitStoreItemViewMetroContainer.addView(view)
            }
        }
    }

    /**
     * For each branch color, one zero-width character carries an 8 dp dot tinted that color, and
     * the station name follows. Two colors and a name give two dots and then the name.
     */
    private fun DmTextView.createMetroSpannable(metro: StoreItem.Metro) {
        val dotSize = ViewDimension.Dp(8)
        val sb = SpannableStringBuilder()
        metro.branchColors.forEach {
            getDrawableCompat(R.drawable.uikit_metro_dot, this@StoreItemView)?.apply {
                setBounds(0, 0, dotSize.value, dotSize.value)
                setTint(this@createMetroSpannable.getColor(it))
            }?.let {
                // The drawable is wrapped in a span with a 4 dp margin converted to pixels.
                DrawableSpanWithMargin(it, Dp(4f).toPx())
            }.let { span ->
                // A zero-width space carries the colored dot of each branch
                val spannableString = SpannableString("\u200B").apply {
                    setSpan(span, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
                sb.append(spannableString)
            }
        }
        sb.append(metro.name)
        val spanged = SpannedString(sb)
        text = spanged
    }

    private fun setSchedule(schedule: String? = null) {
        with(binding.uikitStoreItemViewWorkSchedule) {
            // The text is set only when a schedule is given. A null schedule hides the view but
            // keeps its old text.
            isVisible = schedule != null
            schedule?.let { text = it }
        }
    }

    private fun setLabelsAndPrice(price: String? = null, labels: List<LabelItem.State>? = null) {
        val labelsInner = labels.orEmpty()
        val isLabelsEmpty = labelsInner.isEmpty()
        // The price is shown only when there are labels. A price with an empty or null label list
        // stays hidden.
        if (isLabelsEmpty) {
            binding.uikitStoreItemLabelsContainers.isVisible = false
            binding.uikitStoreItemViewPrice.isVisible = false
        } else {
            setPrice(price)
            binding.uikitStoreItemLabelsContainers.removeAllViews()
            labelsInner.forEachIndexed { index, labelState ->
                val view = labelsCache.getOrNull(index) ?: LabelItemView(context).also {
                    labelsCache.add(it)
                }
                view.bindState(labelState)
                binding.uikitStoreItemLabelsContainers.addView(view)
            }
            binding.uikitStoreItemLabelsContainers.isVisible = true
        }
    }

    private fun setPrice(price: String? = null) {
        with(binding.uikitStoreItemViewPrice) {
            // As with the schedule, a null price hides the view without clearing its text.
            isVisible = price != null
            price?.let { text = it }
        }
    }
}
