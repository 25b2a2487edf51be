/*
 * Builds the cart screen's gift card section and pushes it into a StateFlow that the delegate
 * exposes through getStateFlows. renderCart stores the latest cart and calls publishGiftCardBlock.
 * When the block is enabled, publishGiftCardBlock maps the known-type gift cards into one item;
 * otherwise it publishes an empty section. Toggling a card's switch updates the stored cart at
 * once, republishes the block, marks it as loading and launches GiftCardApplyLambda. Between
 * onStart and onStop the delegate re-renders on PROGRESS cart change events and listens on an
 * exchanger key.
 */
package ru.melvilor.dmbonus.cart.delegates

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import ru.melvilor.dmbonus.ErrorReporter
import ru.melvilor.dmbonus.basket.api.BasketGiftCardMapper
import ru.melvilor.dmbonus.buildconfig_api.BuildConfigProvider
import ru.melvilor.dmbonus.cart.CartListViewModel
import ru.melvilor.dmbonus.domain.basket.GiftCardValidator
import ru.melvilor.dmbonus.domain.cart.CartChangeEventSubscriber
import ru.melvilor.dmbonus.domain.cart.CartGiftCardUseCase
import ru.melvilor.dmbonus.domain.cart.mapper.CartResponseMapper
import ru.melvilor.dmbonus.domain.cart.model.CartCertificateType
import ru.melvilor.dmbonus.domain.cart.model.CartEntriesModel
import ru.melvilor.dmbonus.domain.cart.model.CartGiftCardModel
import ru.melvilor.dmbonus.domain.cart.model.CartRootModel
import ru.melvilor.dmbonus.domain.cart.repository.CartChangeRepository
import ru.melvilor.dmbonus.domain.legacy.model.giftcard.BasketGiftCardModel
import ru.melvilor.dmbonus.exchanger.DataMediator
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.featureflags.FeatureFlagManager
import ru.melvilor.dmbonus.featureflags.lazyBooleanFlag
import ru.melvilor.dmbonus.nav.AppNavigator
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.utils.DpRectPresets
import ru.melvilor.dmbonus.utils.delegate.LazyDelegates
import ru.melvilor.dmbonus.utils.resources.ResourceProvider

class GiftCardBlockDelegate(
    val nav: AppNavigator,
    val feature: FeatureFlagManager,
    val cabinetGiftCardListItemMapper: BasketGiftCardMapper,
    val exchanger: DataMediator,
    val resManager: ResourceProvider,
    val changeGiftCardStatusInteractor: CartGiftCardUseCase,
    val backwardCompatibilityMapper: CartResponseMapper,
    val exceptionHandlerDelegate: ErrorReporter,
    val isValidGiftByDateInteractor: GiftCardValidator,
    val cartEventInteractor: CartChangeEventSubscriber,
    val buildConfigProvider: BuildConfigProvider
) : CartBaseDelegate() {

    /**
     * Last cart passed to renderCart. The switch handler also rewrites its gift card list before
     * the apply call finishes.
     */
    var cart: CartRootModel? = null
    var loadJob: Job? = null
    /**
     * Set to true when a switch toggle is applied. Only a renderCart call whose state is not
     * Progress clears it, so Progress renders keep its current value.
     */
    var loading = false

    val stateFlow = MutableStateFlow<CartListViewModel.ViewBlock?>(null)
    /**
     * Read-only view of stateFlow, handed out by getStateFlows as this delegate's only flow.
     */
    val giftCardBlockState = stateFlow.asStateFlow()
    override fun getStateFlows(): List<StateFlow<CartListViewModel.ViewBlock?>> =
        listOf(giftCardBlockState)

    val isGiftCardBlockEnabled by LazyDelegates.unsafeLazy(GiftCardsEnabledProvider(this))

    val newBonusWidgetFlag by feature.lazyBooleanFlag(FeatureFlag.NewBonusWidgetKzAndBy)
    val omniPricesFlag by feature.lazyBooleanFlag(FeatureFlag.OmniPrices)

    /**
     * Registered with the exchanger in onStart and removed in onStop.
     */
    val giftCardUpdateListener = BasketChangeObserver(this)

    override fun renderCart(
        cart: CartRootModel,
        isLoading: RequestState,
        isChanged: Boolean,
        initialItems: List<CartEntriesModel>
    ) {
        this.cart = cart
        // Example: after a toggle sets loading to true, a PROGRESS event calls renderCart with
        // Progress, so the block keeps showing progress until a render with another state arrives.
        if (isLoading !is RequestState.Progress) {
            loading = false
        }
        publishGiftCardBlock(cart, loading)
    }

    // Gift cards of the cart without the ones of an unknown type
    fun CartRootModel.filterKnownGiftCards(): List<CartGiftCardModel>? =
        cart?.giftCards
            ?.filter { it.type != CartCertificateType.UNKNOWN }

    fun publishGiftCardBlock(cart: CartRootModel, isLoading: Boolean) {
        if (isGiftCardBlockEnabled) {
            // filterKnownGiftCards reads the stored cart field, not this parameter. renderCart
            // assigns that field before calling here, so both refer to the same cart. The result
            // is null when that field or its gift card list is null.
            val giftCards = cart.filterKnownGiftCards()
                ?.map { with(CartResponseMapper) { it.toBasketGiftCardModel() } }

            val loadingState = if (isLoading) RequestState.Progress() else RequestState.Idle

            // Flips the card's use flag. Turning on a card that the validator rejects only shows a
            // snackbar and leaves the cart and loading untouched.
            val onGiftCardSwitchClicked: (BasketGiftCardModel) -> Unit = { giftCard ->
                val changedGiftCard = giftCard.copy(use = !giftCard.use)
                if (changedGiftCard.use && !isValidGiftByDateInteractor.isGiftCardUsable(giftCard)) {
                    nav.showSnackbarItem(cabinetGiftCardListItemMapper.createSnackbar(changedGiftCard))
                } else {
                    // Only the card with the matching token changes. The list comes from the
                    // filtered cards, so cards of UNKNOWN type are dropped from the stored cart
                    // when it is written back below.
                    val updatedGifts = this.cart?.filterKnownGiftCards()?.map {
                        if (it.token == changedGiftCard.token) {
                            it.copy(use = changedGiftCard.use)
                        } else {
                            it
                        }
                    }
                    updatedGifts?.let {
                        this.cart = this.cart?.copy(cart = this.cart?.cart?.copy(giftCards = it))
                    }
                    // The block is republished with loading false first, so the switch shows its
                    // new state at once. loading is set afterwards, so the next PROGRESS render
                    // shows progress.
                    this.cart?.let { publishGiftCardBlock(it, false) }
                    loading = true
                    // The apply call runs in delegateScope and receives both the original and the
                    // flipped card.
                    delegateScope.launch {
                        GiftCardApplyLambda(
                            this@GiftCardBlockDelegate,
                            giftCard,
                            changedGiftCard
                        ).invoke()
                    }
                }
            }

            // giftCards may be null here. The maximum quantity comes from the cart passed in, not
            // from the stored field.
            val giftCardBlockItem = cabinetGiftCardListItemMapper.createGiftCardItemState(
                giftCards,
                loadingState,
                onGiftCardSwitchClicked,
                false,
                false,
                DpRectPresets.presetRect022,
                DpRectPresets.presetRect111,
                cart.cart?.maxGiftCardQuantity
            )

            val section = newSection(
                "GIFT_CARD_BLOCK",
                listOf(giftCardBlockItem)
            )

            stateFlow.value = section
        } else {
            // With the block disabled, an empty section under the same key is still published,
            // replacing any earlier content.
            val section = newSection(
                "GIFT_CARD_BLOCK",
                emptyList()
            )

            stateFlow.value = section
        }
    }

    override fun onStart() {
        // A new collector is launched on each start and kept in loadJob so that onStop can cancel
        // it.
        loadJob = delegateScope.launch {
            // Only PROGRESS re-renders, and only once a cart is set.
            cartEventInteractor.collectCartChanges { changeType ->
                val cart = cart
                // The local copy of cart is what allows the smart cast to non-null, because the
                // field is a mutable var.
                if (changeType == CartChangeRepository.ChangeType.PROGRESS && cart != null) {
                    renderCart(cart, RequestState.Progress(), false, emptyList())
                }
            }
        }
        exchanger.observeKey("GIFT_CARD_UPDATE_ADAPTER", giftCardUpdateListener)
    }

    override fun onStop() {
        loadJob?.cancel()
        exchanger.removeKey("GIFT_CARD_UPDATE_ADAPTER")
    }
}
