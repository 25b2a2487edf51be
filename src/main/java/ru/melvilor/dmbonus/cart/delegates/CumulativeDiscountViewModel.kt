/*
 * Publishes the cart's cumulative discount block through a single nullable StateFlow, which the
 * cart list collects via getStateFlows. Each renderCart call rebuilds the block. When the feature
 * flag is on, it fills the block with the delegate's current discount items; otherwise it
 * publishes an empty section. start tags the wrapped delegate's analytics source as the basket,
 * attaches it to this delegate's scope and sets its deep link from its uuid. onCleared runs the
 * base cleanup first, then clears the wrapped delegate.
 */
package ru.melvilor.dmbonus.cart.delegates

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.basket.delegates.cumulativediscount.CumulativeDiscountDelegate
import ru.melvilor.dmbonus.cart.CartListViewModel
import ru.melvilor.dmbonus.domain.cart.model.CartEntriesModel
import ru.melvilor.dmbonus.domain.cart.model.CartRootModel
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.featureflags.FeatureFlagManager
import ru.melvilor.dmbonus.featureflags.lazyBooleanFlag
import ru.melvilor.dmbonus.ui.progresserror.RequestState

class CumulativeDiscountViewModel(feature: FeatureFlagManager, private val cumulativeDiscountDelegate: CumulativeDiscountDelegate) : CartBaseDelegate() {
    /**
     * Resolved on first read and fixed afterwards, so a flag change after that is not seen by
     * later renders.
     */
    private val cumulativeDiscountEnabled: Lazy<Boolean> =
        feature.lazyBooleanFlag(FeatureFlag.CumulativeDiscountFeature)

    /**
     * Stays null until the first renderCart, so collectors get no block before then.
     */
    private val cumulativeDiscountState = MutableStateFlow<CartListViewModel.ViewBlock?>(null)

    private val cumulativeDiscountFlow: StateFlow<CartListViewModel.ViewBlock?> = cumulativeDiscountState.asStateFlow()

    override fun getStateFlows(): List<StateFlow<CartListViewModel.ViewBlock?>> {
        return listOf(cumulativeDiscountFlow)
    }

    override fun renderCart(cart: CartRootModel, isLoading: RequestState, flag: Boolean, initialItems: List<CartEntriesModel>) {
        val newSection = if (cumulativeDiscountEnabled.value) {
            // Takes a snapshot of the items at render time; later changes to the delegate's items
            // appear only after the next renderCart.
            newSection("CUMULATIVE_DISCOUNT_BLOCK", cumulativeDiscountDelegate.discountItems.items.value)
        } else {
            newSection("CUMULATIVE_DISCOUNT_BLOCK", emptyList())
        }

        cumulativeDiscountState.value = newSection
    }

    override fun start() {
        cumulativeDiscountDelegate.source =
            CumulativeDiscountDelegate.AboutCumulativeDiscountSource(Analytics.ViewAboutCumulativeDiscountFrom.BASKET)
        cumulativeDiscountDelegate.attachScope(delegateScope)
        cumulativeDiscountDelegate.parentListener = cumulativeDiscountDelegate.parentListener
        cumulativeDiscountDelegate.setDeepLink(cumulativeDiscountDelegate.uuid)
    }

    override fun onCleared() {
        super.onCleared()
        cumulativeDiscountDelegate.onCleared()
    }
}
