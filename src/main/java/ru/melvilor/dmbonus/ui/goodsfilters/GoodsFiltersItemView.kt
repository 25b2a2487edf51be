/*
 * Shows a bar of goods filter controls from one inflated layout that holds two rows of controls,
 * and displays one row or the other depending on the bound state's type. The constructor wires
 * every control's click to a navigation callback read from whatever state is bound at click time,
 * so clicks before the first bindState do nothing. bindState keeps the state, picks the visible
 * row, and updates both rows' selection, counts, titles, icons, font and bottom padding from it.
 * provideId exposes an id taken from the bound state, with a fixed fallback.
 */
package ru.melvilor.dmbonus.ui.goodsfilters

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible

import ru.melvilor.dmbonus.Identifiable
import ru.melvilor.dmbonus.ext.setStartDrawableRes
import ru.melvilor.dmbonus.ui.R
import ru.melvilor.dmbonus.utils.FormatUtils
import ru.melvilor.dmbonus.utils.DimensionUtils

class GoodsFiltersItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), GoodsFiltersItem.View, Identifiable {

    /**
     * Null until bindState runs; the listeners read it on every click, so rebinding changes their
     * targets without registering them again.
     */
    private var state: GoodsFiltersItem.State? = null

    /**
     * First row of controls, made visible only by the OLD type.
     */
    private val top: ConstraintLayout
    private val filterByAvailability: TextView
    private val filterSortBy: TextView
    private val filterHolder: FrameLayout
    private val filterLarge: View
    private val filterSmall: View
    private val filterCount: TextView

    /**
     * Second row of controls, used by EXPRESS_CATALOG, EXPRESS_GOODS_LIST and NEW;
     * filterByDelivery2 has no modifier, so unlike the others it is public.
     */
    private val top2: ConstraintLayout
    private val filterSortBy2: TextView
    private val filterHolder2: FrameLayout
    private val filterLarge2: View
    private val filterSmall2: View
    private val filterCount2: TextView
    val filterByDelivery2: TextView

    /**
     * Arrow icons for the availability button: the selector one while no store is selected, the
     * plain one once a store is.
     */
    private val selectorIcArrowDownTriangle: Drawable
    private val icArrowDownTriangle: Drawable

    init {
        LayoutInflater.from(context).inflate(R.layout.goods_filters_item_view, this)
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // With clipping off, children may draw beyond this layout's bounds and padding.
        clipChildren = false
        clipToPadding = false

        top = findViewById(R.id.goods_filter_top)
        filterByAvailability = findViewById(R.id.goods_filter_by_availability)
        filterSortBy = findViewById(R.id.goods_filter_sort_by)
        filterHolder = findViewById(R.id.goods_filter_filter)
        filterLarge = findViewById(R.id.goods_filter_filter_large)
        filterSmall = findViewById(R.id.goods_filter_filter_small)
        filterCount = findViewById(R.id.goods_filter_filter_count)

        top2 = findViewById(R.id.goods_filter_top2)
        filterSortBy2 = findViewById(R.id.goods_filter_sort_by2)
        filterHolder2 = findViewById(R.id.goods_filter_filter2)
        filterLarge2 = findViewById(R.id.goods_filter_filter_large2)
        filterSmall2 = findViewById(R.id.goods_filter_filter_small2)
        filterCount2 = findViewById(R.id.goods_filter_filter_count2)
        filterByDelivery2 = findViewById(R.id.goods_filter_by_delivery2)

        // The !! makes construction throw if either drawable cannot be loaded.
        selectorIcArrowDownTriangle = ResourcesCompat.getDrawable(context.resources, R.drawable.selector_ic_arrow_down_triangle, null)!!
        icArrowDownTriangle = ResourcesCompat.getDrawable(context.resources, R.drawable.ic_arrow_down_triangle, null)!!

        // Matching controls in both rows call the same callbacks, so clicks behave alike whichever
        // row is visible.
        filterHolder.setOnClickListener {
            state?.gotoGoodsFilter?.invoke()
        }

        filterHolder2.setOnClickListener {
            state?.gotoGoodsFilter?.invoke()
        }

        filterSortBy.setOnClickListener {
            state?.gotoSortSelection?.invoke()
        }

        filterSortBy2.setOnClickListener {
            state?.gotoSortSelection?.invoke()
        }

        filterByDelivery2.setOnClickListener {
            state?.gotoDeliveryFilter?.invoke()
        }

        filterByAvailability.setOnClickListener {
            state?.gotoShopsFilter?.invoke()
        }
    }

// PUBLIC METHODS

    override fun bindState(state: GoodsFiltersItem.State) {
        // Stored first so that clicks handled after this call reach the new state's callbacks.
        this.state = state

        // A null color leaves the current background, so a reused view keeps the last color it was
        // given.
        state.backgroundColor?.let {
            setBackgroundColor(ContextCompat.getColor(context, it))
        }

        // For EXPRESS_CATALOG the second row shows only the delivery button, with no start
        // drawable. EXPRESS_GOODS_LIST shows delivery, sort and filter with rounded backgrounds.
        // NEW shows the second row with sort and filter. Other types leave row visibility as it
        // was.
        when (state.type) {
            GoodsFiltersItem.Type.EXPRESS_CATALOG -> {
                top.isVisible = false
                top2.isVisible = true
                filterByDelivery2.setBackgroundResource(R.drawable.selector_background_rounded_corner_white)
                filterByDelivery2.setStartDrawableRes(0)
                filterSortBy2.isVisible = false
                filterHolder2.isVisible = false

                // The size is given in pixels, so it stays 14dp regardless of the user's font
                // scale.
                filterByDelivery2.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimensionUtils.dpToPx(14f).toFloat())
            }
            GoodsFiltersItem.Type.EXPRESS_GOODS_LIST -> {
                top.isVisible = false
                top2.isVisible = true
                filterByDelivery2.setBackgroundResource(R.drawable.selector_background_rounded_corner_white)
                filterSortBy2.setBackgroundResource(R.drawable.selector_background_rounded_corner_white2)
                filterHolder2.setBackgroundResource(R.drawable.selector_background_rounded_corner_white2)
                filterSortBy2.isVisible = true
                filterHolder2.isVisible = true
            }
            GoodsFiltersItem.Type.OLD -> {
                top.isVisible = true
                top2.isVisible = false
            }
            GoodsFiltersItem.Type.NEW -> {
                top.isVisible = false
                top2.isVisible = true
                filterSortBy2.isVisible = true
                filterHolder2.isVisible = true
            }
            else -> { }
        }



        // Both rows are updated whichever row is visible. For example, filterSelected with
        // goodsSize 12 shows the small icon and "12" in each filter holder. Otherwise each holder
        // shows only the large icon and hides the count.
        if (state.filterSelected) {
            filterHolder.isSelected = true
            filterLarge.isVisible = false
            filterSmall.isVisible = true
            filterCount.isVisible = true
            // The goods count is shown with plain toString, while the shops count below goes
            // through FormatUtils.
            filterCount.text = state.goodsSize.toString()

            filterHolder2.isSelected = true
            filterLarge2.isVisible = false
            filterSmall2.isVisible = true
            filterCount2.isVisible = true
            filterCount2.text = state.goodsSize.toString()
        } else {
            filterHolder.isSelected = false
            filterLarge.isVisible = true
            filterSmall.isVisible = false
            filterCount.isVisible = false

            filterHolder2.isSelected = false
            filterLarge2.isVisible = true
            filterSmall2.isVisible = false
            filterCount2.isVisible = false
        }

        // With storeSelected and shopsSize 3, the button shows the store_count string filled with
        // 3 formatted by FormatUtils.integerFormat, plus the plain arrow. Without storeSelected,
        // it shows the filter_by_availability string and the selector arrow.
        filterByAvailability.isSelected = state.storeSelected
        filterByAvailability.text = if (state.storeSelected) {
            context.getString(
                ru.melvilor.dmbonus.zoo.R.string.store_count,
                FormatUtils.integerFormat.format(state.shopsSize)
            )
        } else {
            context.getString(ru.melvilor.dmbonus.zoo.R.string.filter_by_availability)
        }

        // The relative variant places the arrow on the end side, which is the left in
        // right-to-left layouts.
        filterByAvailability.setCompoundDrawablesRelativeWithIntrinsicBounds(
            null,
            null,
            if (state.storeSelected) icArrowDownTriangle else selectorIcArrowDownTriangle,
            null
        )
        // The weight follows shopsFilterEmpty rather than storeSelected: the regular font when
        // that flag is set, extra bold otherwise.
        filterByAvailability.setTypeface(
            ResourcesCompat.getFont(context, if (state.shopsFilterEmpty) {
                ru.melvilor.dmbonus.zoo.R.font.regular
            } else {
                ru.melvilor.dmbonus.zoo.R.font.extra_bold
            })
        )


        // Both sort buttons always get the same title and selection, so they match whichever row
        // is shown.
        filterSortBy.text = state.goodsSortTypeTitle
        filterSortBy.isSelected = state.sortSelected

        filterSortBy2.text = state.goodsSortTypeTitle
        filterSortBy2.isSelected = state.sortSelected

        filterByDelivery2.isSelected = state.deliverySelected
        filterByDelivery2.text = state.deliverySelectedTitle


        // The 16dp bottom padding is only ever added here. When hasSubCats is true the padding is
        // left untouched, so a reused view keeps any padding set by an earlier bind.
        if (!state.hasSubCats) {
                top.setPadding(
                    top.paddingLeft,
                    top.paddingTop,
                    top.paddingRight,
                    DimensionUtils.dpToPx(16f)
                )
                top2.setPadding(
                    top2.paddingLeft,
                    top2.paddingTop,
                    top2.paddingRight,
                    DimensionUtils.dpToPx(16f)
                )

        }
    }

    override fun provideId(): String {
        // Falls back to "filters" whenever the chain yields null, which includes any call before
        // the first bind.
        return this.state?.provideId() ?: "filters"
    }
}
