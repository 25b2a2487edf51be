/*
 * A list row that inflates a layout holding two titles, an empty-results card (icon, title,
 * subtitle), a clear-filters link and a loader, and redraws them from the GoodDelimiterItem.State
 * handed to bindState. bindState keeps that state, and the two click handlers and blockHeader read
 * it later, so clicks before the first bind do nothing and blockHeader stays null.
 */
package ru.melvilor.dmbonus.ui.gooditem

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import ru.melvilor.dmbonus.ext.setOnDebouncedClickListener
import ru.melvilor.dmbonus.ext.setPaddingOrSkip
import ru.melvilor.dmbonus.ext.setTextAppearanceRes
import ru.melvilor.dmbonus.ui.R

class GoodDelimiterItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), GoodDelimiterItem.View, BlockHeaderProvider {

    /**
     * Last state given to bindState; null until the first bind.
     */
    private var state: GoodDelimiterItem.State? = null

    private val title1 : TextView
    private val title2 : TextView

    private val noGoodsNew: CardView
    private val noGoodsNewIcon : ImageView
    private val tvClearAllFilters : TextView
    private val noGoodsNewTitle : TextView
    private val noGoodsNewSubtitle : TextView
    private val loader : View

    init {
        LayoutInflater.from(context).inflate(R.layout.good_delimiter_item_view, this)

        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        orientation = VERTICAL

        title1 = findViewById(R.id.goods_delimiter_item_title1)
        title2 = findViewById(R.id.goods_delimiter_item_title2)

        noGoodsNew = findViewById(R.id.goods_delimiter_item_no_goods_new)
        noGoodsNewIcon = findViewById(R.id.iv_basket_no_goods)
        tvClearAllFilters = findViewById(R.id.tv_clear_all_filters)
        noGoodsNewTitle = findViewById(R.id.tv_title)
        noGoodsNewSubtitle = findViewById(R.id.tv_subtitle)
        // The loader id comes from a different R class than the other views in this layout.
        loader = findViewById(ru.melvilor.dmbonus.zoo.R.id.goods_delimiter_item_loader)
        tvClearAllFilters.setOnDebouncedClickListener { onClearAllFiltersClick(it) }
        // A tap anywhere on the row calls the bound state's onClick.
        setOnDebouncedClickListener { state?.onClick?.invoke() }

    }

    private fun onClearAllFiltersClick(view: View) {
        // The clear-filters callback fires only while the bound state reports noGoods, even when
        // the link is visible for another state.
        if (state?.noGoods == true) state?.onFilterClearClick?.invoke()
    }

    override fun bindState(state: GoodDelimiterItem.State) {
        this.state = state

        // A null padding or background leaves the previous value in place, so a reused view keeps
        // what an earlier state set.
        state.dmPadding?.let { setPaddingOrSkip(it) }
        state.background?.let { setBackgroundResource(it) }

        // title1 is hidden when null, but its text style is applied either way.
        title1.visibility = if (state.title1 != null) View.VISIBLE else View.GONE
        title1.text = state.title1
        title1.setTextAppearanceRes(state.title1Style)

        title2.visibility = if (state.title2 != null) View.VISIBLE else View.GONE
        title2.text = state.title2

        // Icon, title and subtitle are written only when non-null, so a null keeps the previous
        // content; only the subtitle is also hidden for null.
        if (state.noGoods) {
            noGoodsNewTitle.setTextAppearance(state.filterTitleStyle)
            state.filterIcon?.let {
                noGoodsNewIcon.setImageResource(it)
            }
            state.filterTitle?.let {
                noGoodsNewTitle.text = context.getString(it)
            }
            state.filterSubtitle?.let {
                noGoodsNewSubtitle.text = context.getString(it)
            }
            noGoodsNewSubtitle.visibility = if(state.filterSubtitle == null) GONE else VISIBLE
            noGoodsNew.visibility = View.VISIBLE
        } else {
            noGoodsNew.visibility = View.GONE
        }

        // The clear-filters link and the loader are shown independently of noGoods.
        tvClearAllFilters.visibility = if (state.hasCleanAllFiltersButton) VISIBLE else GONE
        loader.visibility = if (state.showLoader) VISIBLE else GONE
    }

    override val blockHeader get() = state?.blockHeader

}
