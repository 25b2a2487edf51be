/*
 * A ConstraintLayout row that shows one BasketStoreItem.State: title and distance, a list of metro
 * station views, one of several delivery layouts, accessibility badges and priority-store styling.
 * bindState is the only entry point. It saves the state for the click handler, fills the common
 * fields, then picks a delivery fill method by the delivery state's type. Each delivery path
 * either starts from hideDelivery or sets all six delivery views itself, so rebinding with another
 * delivery kind leaves no stale views visible. Metro station views are kept in a list and reused
 * by position across binds.
 */
package ru.melvilor.dmbonus.ui.basketstoreitem

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import kotlin.jvm.JvmOverloads
import ru.melvilor.dmbonus.ext.colorCompat
import ru.melvilor.dmbonus.ext.getLayoutInflater
import ru.melvilor.dmbonus.ext.setClickHandler
import ru.melvilor.dmbonus.ext.setMargins
import ru.melvilor.dmbonus.ext.setPaddings
import ru.melvilor.dmbonus.ext.setTextOrGone
import ru.melvilor.dmbonus.ext.toPriceText
import ru.melvilor.dmbonus.ui.databinding.BasketStoreItemViewBinding
import ru.melvilor.dmbonus.ui.metrostationitem.MetroStationItem
import ru.melvilor.dmbonus.ui.metrostationitem.MetroStationItemView
import ru.melvilor.dmbonus.utils.dpToPx
import ru.melvilor.dmbonus.zoo.R

class BasketStoreItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), BasketStoreItem.View {

    /**
     * Inflates the layout with this view as the parent, so the layout's children belong to this
     * ConstraintLayout.
     */
    private val binding = BasketStoreItemViewBinding.inflate(getLayoutInflater(), this)
    /**
     * Grows to the longest metro list bound so far. Entries are reused by index and never removed.
     */
    private val metroViewsCache: MutableList<MetroStationItemView> = mutableListOf()
    /**
     * Last bound state. It stays null until the first bindState, and until then a click does
     * nothing.
     */
    private var state: BasketStoreItem.State? = null

    init {
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        setPaddings(left = dpToPx(24f), right = dpToPx(24f))
        // The handler is set once but reads state when clicked, so it always calls the callback of
        // the latest bound state.
        setClickHandler {
            state?.clicked?.invoke()
        }
    }

    private fun fillBasketDelivery(deliveryState: BasketStoreItem.DeliveryState.Basket) {
        with(binding) {
            // Resets every delivery view first, so only the views set below end up visible. In the
            // Filled branch, the price view's visibility is left to setTextOrGone.
            hideDelivery()
            if (deliveryState is BasketStoreItem.DeliveryState.Basket.Filled) {
                basketStoreItemAvailability.isVisible = true
                (deliveryState as BasketStoreItem.DeliveryState.Basket.Filled).let {
                    basketStoreItemAvailability.bindState(it.label)
                    // A null deliveryPrice skips toPriceText through the safe call and reaches
                    // setTextOrGone as null.
                    basketStoreItemDeliveryPrice.setTextOrGone(it.deliveryPrice?.toPriceText())
                }
                basketStoreItemAvailabilityPlaceholder.isVisible = false
                basketShopItemDeliveryPricePlaceholder.isVisible = false
            } else if (deliveryState == BasketStoreItem.DeliveryState.Basket.Undefined) {
                basketStoreItemAvailability.isVisible = false
                basketStoreItemAvailabilityPlaceholder.isVisible = true
                basketShopItemDeliveryPricePlaceholder.isVisible = true
            }
        }
    }

    private fun fillDeliveryNotAvailable(deliveryState: BasketStoreItem.DeliveryState.NotAvailable) {
        with(binding) {
            basketStoreItemDeliveryPrice.isVisible = false
            basketShopItemDeliveryPricePlaceholder.isVisible = false
            productStoreItemItemAvailablityMain.isVisible = false
            productStoreItemAvailabilityAdditional.isVisible = false
            basketStoreItemAvailability.isVisible = true
            basketStoreItemAvailabilityPlaceholder.isVisible = false

            basketStoreItemAvailability.bindState(deliveryState.label)
        }
    }

    private fun fillMetroContainer(metro: List<MetroStationItem.State>) {
        with(binding) {
            // Views are detached and re-added in order on each bind. For example, after a bind
            // with 3 stations, binding 2 re-adds and rebinds cached views 0 and 1, while view 2
            // stays in the cache, detached.
            basketStoreItemMetroContainer.removeAllViews()
            if (metro.isNotEmpty()) {
                basketStoreItemMetroContainer.isVisible = true
                metro.forEachIndexed { i, metroItem ->
                    val view = metroViewsCache.getOrNull(i)
                        ?: MetroStationItemView(basketStoreItemMetroContainer.context).also {
                            metroViewsCache.add(it)
                        }
                    basketStoreItemMetroContainer.addView(view)
                    view.bindState(metroItem)
                }
            } else {
                basketStoreItemMetroContainer.isVisible = false
            }
        }
    }

    private fun fillProductDelivery(deliveryState: BasketStoreItem.DeliveryState.Product) {
        with(binding) {
            hideDelivery()
            // Each optional label controls only its own view. A null label hides that view and
            // leaves its previous content in place.
            deliveryState.let {
                it.label?.let { label ->
                    productStoreItemItemAvailablityMain.bindState(label)
                    productStoreItemItemAvailablityMain.isVisible = true
                } ?: run {
                    productStoreItemItemAvailablityMain.isVisible = false
                }

                it.additionalLabel?.let { label ->
                    productStoreItemAvailabilityAdditional.bindState(label)
                    productStoreItemAvailabilityAdditional.isVisible = true
                } ?: run {
                    productStoreItemAvailabilityAdditional.isVisible = false
                }
                // Unlike the Filled basket branch, the price is passed as is, with no toPriceText
                // formatting.
                basketStoreItemDeliveryPrice.setTextOrGone(it.deliveryPrice)
            }
        }
    }

    private fun hideDelivery() {
        with(binding) {
            basketStoreItemAvailability.isVisible = false
            basketStoreItemDeliveryPrice.isVisible = false
            basketStoreItemAvailabilityPlaceholder.isVisible = false
            basketShopItemDeliveryPricePlaceholder.isVisible = false
            productStoreItemItemAvailablityMain.isVisible = false
            productStoreItemAvailabilityAdditional.isVisible = false
        }
    }

    private fun setupStoreAccessibility(state: BasketStoreItem.State) {
        with(binding) {
            // A null or empty string hides both the title and the icon. Text is set only when
            // shown, so a hidden title can keep older text.
            val isQrAccessVisible = !state.qrAccess.isNullOrEmpty()
            basketStoreItemQrAccessTitle.isVisible = isQrAccessVisible
            basketStoreItemQrAccessImage.isVisible = isQrAccessVisible
            if (isQrAccessVisible) {
                basketStoreItemQrAccessTitle.text = state.qrAccess
            }
            val isContactlessIssueVisible = !state.contactlessIssue.isNullOrEmpty()
            basketStoreItemContactlessIssueTitle.isVisible = isContactlessIssueVisible
            basketStoreItemContactlessIssueImage.isVisible = isContactlessIssueVisible
            if (isContactlessIssueVisible) {
                basketStoreItemContactlessIssueTitle.text = state.contactlessIssue
            }
        }
    }

    override fun bindState(state: BasketStoreItem.State) = with(binding) {
        this@BasketStoreItemView.state = state
        basketStoreItemDistance.setTextOrGone(state.distance)
        basketStoreItemTitle.setTextOrGone(state.title)
        fillMetroContainer(state.metro)
        val deliveryState = state.deliveryState
        // Used as a statement. The Hidden branch only hides the delivery views and binds nothing.
        when (deliveryState) {
            is BasketStoreItem.DeliveryState.Basket -> fillBasketDelivery(deliveryState)
            is BasketStoreItem.DeliveryState.Product -> fillProductDelivery(deliveryState)
            is BasketStoreItem.DeliveryState.NotAvailable -> fillDeliveryNotAvailable(deliveryState)
            is BasketStoreItem.DeliveryState.Hidden -> hideDelivery()
        }
        basketStoreItemFavoriteShop.isVisible = state.favorite
        basketStoreItemOnlyOnlinePayment.isVisible = state.onlyOnlinePayment
        setupStoreAccessibility(state)
        // The divider shows only when isVisibleDivider is true and the store is not a priority
        // store. For example, with isVisibleDivider true and isPriorityStore true, it becomes
        // invisible. isInvisible keeps its space in the layout.
        basketStoreItemDivider.isInvisible = !(state.isVisibleDivider && !state.isPriorityStore)

        // Top padding is zero only for a first store that is not a priority store. A priority
        // store gets 24dp even when it is first.
        if (state.isFirstStore && !state.isPriorityStore) {
            setPaddings(top = 0)
        } else {
            setPaddings(top = dpToPx(24f))
        }
        // Both branches set the background, the label and the distance margin, so a view rebound
        // from a priority store to a normal one keeps none of the priority styling.
        if (state.isPriorityStore) {
            setBackgroundColor(colorCompat(R.color.nicelight4))
            basketStoreItemPriorityStoreText.isVisible = true
            basketStoreItemDistance.setMargins(top = dpToPx(4f))
        } else {
            setBackgroundColor(Color.TRANSPARENT)
            basketStoreItemPriorityStoreText.isVisible = false
            basketStoreItemDistance.setMargins(top = 0)
        }
    }
}
