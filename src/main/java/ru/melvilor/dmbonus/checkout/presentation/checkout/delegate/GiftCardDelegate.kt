/*
 * Builds the checkout's gift-card list section and routes gift-card clicks through the checkout's
 * safe-click delegate. onCheckoutAttached must set the parent first, because until then
 * buildGiftCardItems returns an empty list. Building reads the instore-plus, load and arguments
 * delegates from the parent's view model. Switching a card submits a GiftCardSwitchAction and then
 * reloads the checkout if the safe-click delegate reports itself active.
 */
package ru.melvilor.dmbonus.checkout.presentation.checkout.delegate

import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.basepresentation.BaseDelegate
import ru.melvilor.dmbonus.basket.api.BasketGiftCardMapper
import ru.melvilor.dmbonus.checkout.domain.BasketOrderLookup
import ru.melvilor.dmbonus.checkout.presentation.checkout.CheckoutDelegateListener
import ru.melvilor.dmbonus.domain.basket.GiftCardValidator
import ru.melvilor.dmbonus.domain.cart.CartGiftCardUseCase
import ru.melvilor.dmbonus.domain.legacy.model.giftcard.BasketGiftCardModel
import ru.melvilor.dmbonus.domain.payment.basket.CheckoutModel
import ru.melvilor.dmbonus.exchanger.DataMediator
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.featureflags.FeatureFlagManager
import ru.melvilor.dmbonus.nav.AppNavigator
import ru.melvilor.dmbonus.ui.progresserror.toRequestState
import ru.melvilor.dmbonus.utils.DpRectPresets
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import kotlinx.coroutines.Job

class GiftCardDelegate(
    feature: FeatureFlagManager,
    internal val nav: AppNavigator,
    internal val resManager: ResourceProvider,
    internal val cabinetGiftCardListItemMapper: BasketGiftCardMapper,
    internal val changeGiftCardStatusInteractor: CartGiftCardUseCase,
    internal val basketCheckoutInteractor: BasketOrderLookup,
    internal val exchanger: DataMediator,
    private val isValidGiftByDateInteractor: GiftCardValidator,
) : BaseDelegate(), CheckoutParentAware {

    /**
     * This flag is read once at construction, so a later flag change does not affect this
     * instance.
     */
    private val giftCardsEnabled = feature.isEnabled(FeatureFlag.GiftCards)
    internal val switchListener = GiftCardDelegateCallback(this)
    internal var isProcessing: Boolean = false

    /**
     * onCheckoutAttached sets this field. Every parent access uses safe calls, so while it is
     * null, clicks and reloads do nothing.
     */
    internal var parent: CheckoutDelegateListener? = null
    internal var loadJob: Job? = null

    override fun onCheckoutAttached(parent: CheckoutDelegateListener) {
        this.parent = parent
    }

    /**
     * Returns at most one item. The list is empty when there is no parent, when any of the three
     * delegates is missing, when instore-plus navigation exists or when gift cards are disabled.
     */
    fun buildGiftCardItems(checkoutModel: CheckoutModel): List<RecyclerItem> {
        val currentParent = parent ?: return emptyList()

        val instorePlusDelegate = currentParent.viewModel?.delegateHolder?.instorePlusDelegate ?: return emptyList()
        val checkoutViewModel = currentParent.viewModel?.delegateHolder?.loadDelegate ?: return emptyList()
        val argumentsDelegate = currentParent.viewModel?.delegateHolder?.argumentsDelegate ?: return emptyList()

        if (instorePlusDelegate.hasInstorePlusNavigation() || !giftCardsEnabled) return emptyList()
        // Both the onSwitched callback and the trailing click lambda route back through this
        // delegate, so every card interaction passes the safe-click gate.
        return listOf(
            cabinetGiftCardListItemMapper.createGiftCardItemState(
                cards = checkoutModel.giftCards,
                state = checkoutViewModel.deliveryLoadState.toRequestState(),
                onSwitched = ::giftCardSwitchClicked,
                inBasket = true,
                isButtonVisible = argumentsDelegate.isEnabled,
                padding = DpRectPresets.presetRect022,
                maxCards = checkoutModel.addGiftCardsLimit,
            ) { safeClick(it) }
        )
    }

    private fun giftCardSwitchClicked(model: BasketGiftCardModel) {
        // The switch action runs only if the safe-click delegate allows it.
        parent?.viewModel?.delegateHolder?.safeClickDelegate?.runIfAllowed(GiftCardSwitchAction(this, model))
        // Reload the checkout while the safe-click delegate is still active
        if (parent?.viewModel?.delegateHolder?.safeClickDelegate?.isActive == true) {
            parent?.reloadViewModel()
        }
    }

    /**
     * Wraps the mapper's click actions so they run only when the safe-click delegate permits them.
     */
    private fun safeClick(action: () -> Unit) {
        parent?.viewModel?.delegateHolder?.safeClickDelegate?.runIfAllowed(action)
    }
}
