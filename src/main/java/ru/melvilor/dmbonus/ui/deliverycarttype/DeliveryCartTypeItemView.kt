/*
 * Renders one delivery-type choice as a full-width row filled from a DeliveryCartTypeItem.State.
 * The layout is inflated into the view itself, and the child views are found once at construction.
 * bindState rewrites them on each call, so a reused row shows the latest state, and a tap runs
 * that state's onClicked.
 */
package ru.melvilor.dmbonus.ui.deliverycarttype

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import ru.melvilor.dmbonus.ui.R
import ru.melvilor.dmbonus.ui.setOptional

import ru.melvilor.dmbonus.utils.fromHtml

import money.format

import ru.melvilor.dmbonus.ext.hide
import ru.melvilor.dmbonus.ext.setPaddingOrSkip

class DeliveryCartTypeItemView(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), DeliveryCartTypeItem.View {

    /**
     * With this as root, the layout is attached to this FrameLayout and the call returns the same
     * container, so view and this are one object.
     */
    private val view: View = inflate(context, R.layout.delivery_city_type_item_view, this)

    init {
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    /**
     * These lookups read view, so they must stay below its initializer; placed above it, view
     * would still be null when they run.
     */
    private val icon: ImageView = view.findViewById(R.id.delivery_icon)
    private val title: TextView = view.findViewById(R.id.delivery_title)
    private val date: TextView = view.findViewById(R.id.delivery_date)
    private val price: TextView = view.findViewById(R.id.delivery_price)
    private val minimalOrderThreshold: TextView = view.findViewById(R.id.minimal_order_threshold)
    private val freeDeliveryThreshold: TextView = view.findViewById(R.id.free_delivery_threshold)
    private val availableInAnotherCitiesOfRegion:TextView = view.findViewById(R.id.delivery_available_in_another_cities_of_region)

    override fun bindState(state: DeliveryCartTypeItem.State) {
        setPaddingOrSkip(state.dmPadding)
        icon.setImageResource(state.iconRes)
        val available = state.available
        // Activated state follows availability and is passed down to the child views, so
        // state-dependent drawables can mark an unavailable type, while the row stays clickable
        // either way.
        isActivated = available
        isClickable = true
        isFocusable = true
        title.text = resources.getText(state.nameRes)
        when("zoo"){
            "zoo" -> {
                if (state.id == STORE){
                    date.text = resources.getString(R.string.city_and_delivery_zoozavr_or_dm)
                    date.visibility = VISIBLE
                } else {
                    date.hide()
                }
            }
            else -> {
                if (state.showPriceAndDate){
                    date.setOptional { state.formatDate(context)?.toString()?.fromHtml(0) }
                } else {
                    date.hide()
                }
            }
        }


        when ("zoo") {
            "zoo" -> {}
            else -> {
                price.setOptional { if (available && state.showPriceAndDate) state.formatPrice(context) else null }
                freeDeliveryThreshold.setOptional { if (!state.showPriceAndDate || state.freeDeliveryRemainder == null) null else context.getString(R.string.free_delivery_threshold, state.freeDeliveryRemainder.format()).fromHtml(0) }
            }
        }
        // The lambda yields text only when the threshold is both unmet and present; the formatted
        // amount then fills the min_order_threshold string before fromHtml.
        minimalOrderThreshold.setOptional {
            if(!state.minimalOrderThresholdMet && state.minimalOrderThreshold != null)
                context.getString(R.string.min_order_threshold,
                    state.minimalOrderThreshold.format()).fromHtml(0)
            else null
        }
        availableInAnotherCitiesOfRegion.visibility = if (state.isShowVariantsByRegion) VISIBLE else GONE
        // The listener is replaced on each bind, so a tap reaches the most recent state's
        // callback; a null onClicked makes the tap do nothing.
        view.setOnClickListener { state.onClicked?.invoke() }
    }

    companion object {
        private const val STORE: String = "STORE"
    }
}
