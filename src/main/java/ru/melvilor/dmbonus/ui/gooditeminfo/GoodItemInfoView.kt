/*
 * Renders a goods info row from GoodItemInfo.State: a variants count line, a line of size titles
 * with in-basket sizes in bold black, and a labels widget. The constructor inflates the layout and
 * looks up the three child views, so bindState only works on views built through it. bindState can
 * run any number of times. Each call recomputes every row and its visibility from the state, and a
 * hidden row keeps its old text.
 */
package ru.melvilor.dmbonus.ui.gooditeminfo

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import ru.melvilor.dmbonus.domain.cart.ext.goodsUniqueId
import ru.melvilor.dmbonus.domain.legacy.model.goods.RealVariants
import ru.melvilor.dmbonus.ext.orZeroInt
import ru.melvilor.dmbonus.uikit.label.LabelItem
import ru.melvilor.dmbonus.uikit.widgetlabels.WidgetLabelsItem
import ru.melvilor.dmbonus.uikit.widgetlabels.WidgetLabelsItemView
import ru.melvilor.dmbonus.ui.R
import ru.melvilor.dmbonus.zoo.R as ZooR

class GoodItemInfoView: ConstraintLayout, GoodItemInfo.View {

    private val sizes: TextView

    private val flavors: TextView

    private val labels: WidgetLabelsItemView

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr) {
        LayoutInflater.from(context).inflate(R.layout.good_info_item_view, this)
        // Fills the parent's width and wraps its height. These params are set right after
        // inflation, before any parent adds the view.
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        sizes = findViewById(R.id.good_item_info_sizes)
        flavors = findViewById(R.id.good_item_info_flavor_variant)
        labels = findViewById(R.id.good_item_info_labels)
    }

    /**
     * Gives one size title black colour and bold style over its whole length. The
     * exclusive-exclusive flags keep text appended next to it, such as the separators, unstyled.
     */
    private fun getBasketSizeSpannable(size: String): SpannableString {
        val spannable = SpannableString(size)
        spannable.setSpan(
            ForegroundColorSpan(Color.BLACK),
            0,
            size.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
        )
        spannable.setSpan(
            StyleSpan(Typeface.BOLD),
            0,
            size.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return spannable
    }

    /**
     * The labels row shows only when the list is non-empty and tags are allowed. The widget is
     * still bound whenever labels exist, even while allowTags hides it.
     */
    private fun setLabels(labels: List<LabelItem.State>, allowTags: Boolean) {
        if (labels.isEmpty()) {
            this.labels.visibility = View.GONE
        } else {
            this.labels.visibility = if (allowTags) View.VISIBLE else View.GONE
            this.labels.bindState(
                WidgetLabelsItem.State(
                    id = "labels_widget",
                    labels = labels
                )
            )
        }
    }

    private fun setSizes(state: GoodItemInfo.State) {
        val sb = SpannableStringBuilder()

        // Reads the available variants of the SIZE type. Titles are joined with three spaces.
        val sizes = state.goods.realVariants.get(RealVariants.Type.SIZE).availableVariants
        if (sizes.isNotEmpty()) {
            // Example: for sizes S, M, L with only M in the basket, this branch yields "M   S
            // L", and the other branch yields "S   M   L"; M is bold in both.
            if (state.isBasketSizeFirst) {
                // Sizes already in the basket go first, the rest follow
                val ssb2 = SpannableStringBuilder()
                val ssb1 = SpannableStringBuilder()
                for (size in sizes) {
                    // A size counts as in the basket when its goodsUniqueId is among the basket
                    // status's size ids.
                    if (state.goodBasketStatus.goodInBasketSizesIds.contains(size.goodsUniqueId)) {
                        // A basket size with a null title adds nothing, not even a separator.
                        size.title?.let {
                            if (ssb2.isNotEmpty()) {
                                ssb2.append("   ")
                            }
                            ssb2.append(getBasketSizeSpannable(it))
                        }
                    } else {
                        if (ssb1.isNotEmpty()) {
                            ssb1.append("   ")
                        }
                        ssb1.append(size.title)
                    }
                }
                sb.append(ssb2)
                // The joining separator is added only when both groups have text, so the line
                // never starts or ends with a gap.
                if (ssb2.isNotEmpty() && ssb1.isNotEmpty()) {
                    sb.append("   ")
                }
                sb.append(ssb1)
            } else {
                // Keeps the list order and puts three spaces before every entry after the first,
                // based on its index.
                sizes.forEachIndexed { index, s ->
                    if (index > 0) {
                        sb.append("   ")
                    }
                    if (state.goodBasketStatus.goodInBasketSizesIds.contains(s.goodsUniqueId)) {
                        s.title?.let {
                            sb.append(getBasketSizeSpannable(it))
                        }
                    } else {
                        sb.append(s.title)
                    }
                }
            }
            this.sizes.text = sb
            this.sizes.visibility = View.VISIBLE
        } else {
            this.sizes.visibility = View.GONE
        }
    }

    private fun setVariants(state: GoodItemInfo.State) {
        // n is 0 when there are no variations, which hides the row.
        val n = state.goods.variations?.size.orZeroInt()
        if (n > 0) {
            // n both chooses the plural form and fills the format argument; for example, n = 3
            // selects the quantity form for 3 and inserts 3.
            flavors.text = context.resources.getQuantityString(
                ZooR.plurals.hard_item_review_variants,
                n,
                n
            )
            flavors.visibility = View.VISIBLE
        } else {
            flavors.visibility = View.GONE
        }
    }

    override fun bindState(state: GoodItemInfo.State) {
        // When disabled, the variants row is hidden.
        if (state.allowSwatches ?: state.enabled) {
            setVariants(state)
        } else {
            flavors.visibility = View.GONE
        }
        // Sizes and labels are refreshed on every bind, whatever the enabled flag.
        setSizes(state)
        setLabels(state.labels, allowTags = state.allowTags)
    }
}
