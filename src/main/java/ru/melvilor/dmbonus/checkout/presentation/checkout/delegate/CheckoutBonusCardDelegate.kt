/*
 * Drives the bonus card block of the checkout list: it builds that block's single recycler item,
 * turns a tap on the bonus toggle into a pending choice handed to the safe click guard, and stores
 * the result once it comes back. The attached parent listener links it to the rest of the
 * checkout, and every use of it is null-safe. The pending choice overrides the loyalty flag stored
 * in the user input repository until updateBonusSelection or showBonusError clears it. A picked
 * card arrives under the mediator key observed in start, switches the cart kind, and then the
 * checkout is requested again.
 */
package ru.melvilor.dmbonus.checkout.presentation.checkout.delegate

import com.melvilor.recycli.adapters.RecyclerItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ru.melvilor.dmbonus.basepresentation.BaseDelegate
import ru.melvilor.dmbonus.basket.mappers.error.ErrorMessageMapper
import ru.melvilor.dmbonus.buildconfig_api.BuildConfigProvider
import ru.melvilor.dmbonus.checkout.domain.CheckoutExceptionHandler
import ru.melvilor.dmbonus.checkout.model.CheckoutErrorState
import ru.melvilor.dmbonus.checkout.model.RequestStateModel
import ru.melvilor.dmbonus.checkout.presentation.checkout.CheckoutDelegateListener
import ru.melvilor.dmbonus.domain.basket.BasketLoyaltyCardInteractor
import ru.melvilor.dmbonus.domain.cart.CartCheckoutBaseUseCase
import ru.melvilor.dmbonus.domain.cart.CartCheckoutSource
import ru.melvilor.dmbonus.domain.cart.CartWithCheckoutUseCase
import ru.melvilor.dmbonus.domain.cart.model.CartKind
import ru.melvilor.dmbonus.domain.payment.basket.CheckoutModel
import ru.melvilor.dmbonus.domain.usersapi.authapi.model.AuthorizationReason
import ru.melvilor.dmbonus.exchanger.DataMediator
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.featureflags.FeatureFlagManager
import ru.melvilor.dmbonus.featureflags.lazyBooleanFlag
import ru.melvilor.dmbonus.model.basket.BasketDelivery
import ru.melvilor.dmbonus.model.bonus.LoyaltyCard
import ru.melvilor.dmbonus.nav.AppNavigator
import ru.melvilor.dmbonus.ui.progresserror.toRequestState
import ru.melvilor.dmbonus.utils.DpRectPresets
import ru.melvilor.dmbonus.utils.findCaller

class CheckoutBonusCardDelegate(
    internal val basketLoyaltyCardInteractor: BasketLoyaltyCardInteractor,
    internal val enableBonusCardInteractor: CartCheckoutSource,
    internal val generalExceptionHandlerDelegate: CheckoutExceptionHandler,
    internal val selectBonusCardTypeInteractor: CartCheckoutBaseUseCase,
    internal val getCurrentBonusCardInteractor: CartWithCheckoutUseCase,
    feature: FeatureFlagManager,
    private val exchanger: DataMediator,
    private val buildConfigProvider: BuildConfigProvider,
    internal val cartErrorMessageMapper: ErrorMessageMapper,
    internal val nav: AppNavigator
) : BaseDelegate(), CheckoutParentAware {

    private val newBonusWidgetFlag: Boolean by feature.lazyBooleanFlag(FeatureFlag.NewBonusWidgetKzAndBy)
    val preferQuickPayFlag: Boolean by feature.lazyBooleanFlag(FeatureFlag.PreferQuickPay)

    /**
     * Stays null until onCheckoutAttached runs, so the calls that depend on it do nothing before
     * that.
     */
    internal var parent: CheckoutDelegateListener? = null

    override fun onCheckoutAttached(parent: CheckoutDelegateListener) {
        this.parent = parent
    }

    /**
     * The choice shown while a toggle request is running; null means the stored repository flag is
     * shown instead.
     */
    private var pendingBonusSelected: Boolean? = null
    internal var isApplyPending: Boolean = false

    /**
     * Ends any running toggle, keeps bonusEnabled as the stored flag, puts the load state back to
     * idle and then reports an offline or a cancelled error.
     */
    fun showBonusError(isOffline: Boolean, bonusEnabled: Boolean) {
        pendingBonusSelected = null
        isApplyPending = false
        basketLoyaltyCardInteractor.userInputRepository.isLoyaltyApplied = bonusEnabled

        val loadDelegate = parent?.viewModel?.delegateHolder?.loadDelegate
        loadDelegate?.publishState(RequestStateModel.IdleState.DEFAULT)

        parent?.handleAction(if (isOffline) CheckoutErrorState.OfflineError else CheckoutErrorState.CancelledError)
    }

    private fun applyBonusesClicked(selected: Boolean) {
        pendingBonusSelected = selected
        isApplyPending = true

        val checkout = parent
        // The reload comes first so the list already shows the chosen value before the guarded
        // request starts.
        checkout?.reloadViewModel()
        val safeClickDelegate = checkout?.viewModel?.delegateHolder?.safeClickDelegate
        safeClickDelegate?.runIfAllowed(
            BooleanCoroutineLauncher(this, selected)
        )
        // If the guard has a snackbar waiting, the optimistic choice is undone and the list is
        // rebuilt from the stored flag in the delegate scope.
        if (safeClickDelegate?.snackbarPending == true) {
            isApplyPending = false
            pendingBonusSelected = null
            getDelegateScope().launch {
                parent?.reloadViewModel()
            }
        }
    }

    fun buildBonusItems(checkoutModel: CheckoutModel, delivery: BasketDelivery): List<RecyclerItem> {
        // An empty list comes back if the parent or any of these delegates is missing.
        val bonusDelegate = parent?.viewModel?.delegateHolder?.bonusDelegate ?: return listOf()
        val instorePlusDelegate = parent?.viewModel?.delegateHolder?.instorePlusDelegate ?: return listOf()
        val viewModel = parent?.viewModel?.delegateHolder?.loadDelegate ?: return listOf()

        val isBuyNow = parent?.viewModel?.delegateHolder?.argumentsDelegate?.isBuyNow == true

        // The block is hidden while instore plus navigation is present.
        if (instorePlusDelegate.hasInstorePlusNavigation()) return listOf()

        // With pending true and stored false, the toggle is drawn on until the request ends.
        val bonusEnabled = pendingBonusSelected ?: basketLoyaltyCardInteractor.userInputRepository.isLoyaltyApplied
        val availableLoyaltyCards = viewModel.basket?.loyaltyCards.orEmpty()

        // The card number is swapped for the pan of the stored loyalty card, which may be null; a
        // null bonusCard stays null.
        val bonusCard = checkoutModel.bonusCard?.copy(
            number = basketLoyaltyCardInteractor.userInputRepository.loyaltyCard?.pan
        )

        val listItem = bonusDelegate.basketBonusItemMapper.createBonusItem(
            availableLoyaltyCards,
            bonusCard,
            checkoutModel.bonus,
            viewModel.cartLoadState.toRequestState(),
            ::applyBonusesClicked,
            AuthorizationReason.BasketList3(isBuyNow),
            { action -> safeClick { action(null) } },
            DpRectPresets.presetRect022,
            ::onBonusCardAddAction,
            bonusEnabled,
            checkoutModel.bonusStrategyEnabled,
            null,
            bonusDelegate::showBonusCantWriteAllDialog,
            null,
            "cart_step3_bonus_card"
        )

        return listOf(listItem)
    }

    /**
     * The outcome of a bonus toggle request: selected is the value now stored (the requested one on
     * success, its opposite on failure). The optimistic choice of that request ends and the list
     * is rebuilt from the stored flag.
     */
    fun updateBonusSelection(requested: Boolean, selected: Boolean) {
        // The pending value is cleared only if it still matches this request: if true was
        // requested and then false, a late result for true keeps false pending, but the stored
        // flag and isApplyPending are still updated.
        if (pendingBonusSelected == requested) pendingBonusSelected = null
        isApplyPending = false
        basketLoyaltyCardInteractor.userInputRepository.isLoyaltyApplied = selected
        parent?.reloadViewModel()
    }

    /**
     * A card picked on the bonus card screen switches the cart to that card's kind (family or
     * main), then the checkout is requested again.
     */
    suspend fun assignBonusCard(loyaltyCard: LoyaltyCard) {
        // Only a card whose flags contain "family" selects the family cart; a card with null flags
        // gets the main cart.
        val kind = if (loyaltyCard.flags?.contains("family") == true) CartKind.FAMILY else CartKind.MAIN
        try {
            withContext(Dispatchers.IO) {
                selectBonusCardTypeInteractor.cartCheckoutRepository.selectCartKind(kind, false)
            }
        } catch (e: Throwable) {
            generalExceptionHandlerDelegate.reportError(e, findCaller(), true, true)
            return
        }
        // The card is stored only after the cart kind has changed, before the parent is told to
        // load again.
        basketLoyaltyCardInteractor.userInputRepository.loyaltyCard = loyaltyCard
        parent?.handleAction(CheckoutErrorState.CardError)
    }

    /**
     * When no guard is present, the action is dropped.
     */
    private fun safeClick(action: () -> Unit) {
        val safeClickDelegate = parent?.viewModel?.delegateHolder?.safeClickDelegate
        safeClickDelegate?.runIfAllowed(action)
    }

    private fun onBonusCardAddAction() {
        // Asks the parent to skip its next state reset while a card is being added.
        parent?.skipNextStateReset()
    }

    private val bonusCardListener = LoyaltyCardObserver(this)

    override fun onCleared() {
        super.onCleared()

        // Drops this delegate's key from the mediator; start adds it again.
        exchanger.removeKey("SELECT_BONUS_CARD")
    }

    override fun start() {
        // Card picks are received only after this call.
        exchanger.observeKey("SELECT_BONUS_CARD", bonusCardListener)
    }
}
