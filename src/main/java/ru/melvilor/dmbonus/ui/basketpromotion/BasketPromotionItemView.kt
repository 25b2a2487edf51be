/*
 * Renders the cart promotions as a vertical block: a fixed title header, then one row for each
 * distinct promotion title. Each bindState call removes all children and rebuilds them from the
 * given state. Rows with a non-empty URL are clickable and pass that URL to the state's openPromo
 * callback.
 */
package ru.melvilor.dmbonus.ui.basketpromotion

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import ru.melvilor.dmbonus.ext.setOnDebouncedClickListener
import ru.melvilor.dmbonus.ext.setPaddingOrSkip
import ru.melvilor.dmbonus.ui.titleitem.TitleItem
import ru.melvilor.dmbonus.ui.titleitem.TitleItemView
import ru.melvilor.dmbonus.uikit.base.ColorValue
import ru.melvilor.dmbonus.utils.DpRectPresets
import ru.melvilor.dmbonus.zoo.R
import ru.melvilor.dmbonus.ui.R as UiR
import ru.melvilor.dmbonus.uikit.R as UikitR

class BasketPromotionItemView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr), BasketPromotionItem.View {

    private var state: BasketPromotionItem.State? = null

    init {
        // The block takes the parent's full width, and its height wraps the stacked rows.
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        orientation = VERTICAL
    }

    override fun bindState(state: BasketPromotionItem.State) {
        this.state = state

        setPaddingOrSkip(state.dpPadding)
        setBackgroundColor(ContextCompat.getColor(context, state.backgroundColor))

        // This clears the header and rows from an earlier bind; without it a reused view would
        // show the old rows together with the new ones.
        removeAllViews()

        // Header
        addView(
                TitleItemView(context).apply {
                    bindState(
                            TitleItem.State(
                                    id = "offers",
                                    title = context.getString(R.string.promotion_in_your_cart),
                                    textColor = R.color.base_light4,
                                    dmPadding = DpRectPresets.headerPadding,
                                    titleStyle = R.style.Bold_150B_BaseDark
                            )
                    )
                }
        )

        // Promotions
        val uniquePromotions = LinkedHashMap<String, BasketPromotionItem.PromotionUiModel>()
        // Dedupes by title: a later entry with the same title replaces an earlier one. Display
        // order follows the first appearance of each title in the list.
        state.promotions?.forEach { promotion -> promotion.title?.let { uniquePromotions[it] = promotion } }
        // Example: titles A(url1), B, A(url2) give two rows, A then B, and tapping A opens url2.
        uniquePromotions.values.forEach { promotion ->
            val promotionView = inflate(context, UiR.layout.basket_promotion_item_view, null) as FrameLayout
            val textView: TextView = promotionView.findViewById(UiR.id.basket_promotion_item_text)
            val iconView: ImageView = promotionView.findViewById(UiR.id.basket_promotion_item_icon)

            // An active promotion gets a check icon and green text; an inactive one gets a bell
            // icon and dark text.
            if (promotion.active) {
                iconView.setImageResource(UiR.drawable.ic_pathbullet_check_24)
                textView.setTextColor(ContextCompat.getColor(context, R.color.colorGreen))
            } else {
                iconView.setImageResource(UikitR.drawable.ic_24_bell)
                textView.setTextColor(ContextCompat.getColor(context, R.color.base_dark))
            }
            textView.text = promotion.title
            // A null or empty URL leaves the row with no ripple and no click handling.
            promotion.url
                    ?.takeIf { it.isNotEmpty() }
                    ?.let { promotionUrl ->
                        promotionView.background = ContextCompat.getDrawable(context, UiR.drawable.ripple_rounded_8dp)
                        textView.background = ContextCompat.getDrawable(context, UiR.drawable.ripple_rounded_8dp)
                        // The row and its text get the same handler, so tapping either one opens
                        // the same promotion URL.
                        promotionView.setOnDebouncedClickListener { state.openPromo(promotionUrl) }
                        textView.setOnDebouncedClickListener { state.openPromo(promotionUrl) }
                    }
            this@BasketPromotionItemView.addView(promotionView)
        }
    }
}
