/*
 * Builds the cart's bonus-card block and publishes it through a single state flow that starts as
 * null. loadBonuses must run first: it caches the user's loyalty cards and the "can't write off
 * all bonuses" model, which renderCart then reads on every cart update. renderCart also writes the
 * chosen card and the applied flag into the shared userInputRepository, and the card-selection
 * observer compares against that stored card. User actions (toggling bonuses, picking another
 * card) launch repository calls in delegateScope. The card observer is registered only between
 * onStart and onStop.
 */
package ru.melvilor.dmbonus.cart.delegates

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx3.await
import ru.melvilor.dmbonus.cart.CartListViewModel
import ru.melvilor.dmbonus.domain.usersapi.authapi.model.AuthorizationReason
import ru.melvilor.dmbonus.domain.usersapi.favorites.model.RequiredAddressType
import ru.melvilor.dmbonus.domain.usersapi.loyalty.model.CartWriteAllBonusModel
import ru.melvilor.dmbonus.favoritescategories.presentation.variantcategories.delegate.variant.AllowedNotificationPresenter
import ru.melvilor.dmbonus.favoritescategories.presentation.variantcategories.delegate.variant.AllowedNotificationPresenter.UnitFlowAdapter
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.featureflags.lazyBooleanFlag
import ru.melvilor.dmbonus.ext.orZero
import ru.melvilor.dmbonus.model.bonus.LoyaltyCard
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.basket.api.nav.BasketNavigator
import ru.melvilor.dmbonus.basket.domain.bonus.LoyaltyBonusUseCase
import ru.melvilor.dmbonus.basket.mappers.BasketBonusItemFactory
import ru.melvilor.dmbonus.basket.mappers.error.ErrorMessageMapper
import ru.melvilor.dmbonus.buildconfig_api.BuildConfigProvider
import ru.melvilor.dmbonus.domain.basket.BasketLoyaltyCardInteractor
import ru.melvilor.dmbonus.domain.basket.LoyaltiesLoader
import ru.melvilor.dmbonus.domain.cart.CartCheckoutBaseUseCase
import ru.melvilor.dmbonus.domain.cart.CartCheckoutSource
import ru.melvilor.dmbonus.domain.cart.mapper.BonusCardMapper
import ru.melvilor.dmbonus.domain.cart.mapper.CartResponseMapper
import ru.melvilor.dmbonus.domain.cart.model.CartEntriesModel
import ru.melvilor.dmbonus.domain.cart.model.CartKind
import ru.melvilor.dmbonus.domain.cart.model.CartRootModel
import ru.melvilor.dmbonus.ErrorReporter
import ru.melvilor.dmbonus.nav.AppNavigator
import androidx.lifecycle.Observer
import ru.melvilor.dmbonus.exchanger.DataMediator
import ru.melvilor.dmbonus.preferences.AppPreferences
import ru.melvilor.dmbonus.featureflags.FeatureFlagManager
import ru.melvilor.dmbonus.utils.DpRectPresets
import ru.melvilor.dmbonus.utils.domain.GeneralExceptionHandlerParams
import ru.melvilor.dmbonus.utils.domain.Result2

class CartBonusDelegate(
    feature: FeatureFlagManager,
    private val nav: AppNavigator,
    private val navCart: BasketNavigator,
    private val basketBonusItemMapper : BasketBonusItemFactory,
    private val basketCantWriteAllBonusesInteractor: LoyaltyBonusUseCase,
    private val basketLoyaltyCardInteractor: BasketLoyaltyCardInteractor,
    private val cartBackwardCompatibilityMapper: CartResponseMapper,
    internal val enableBonusCardInteractor: CartCheckoutSource,
    private val generalExceptionHandlerDelegate: ErrorReporter,
    private val favoritesCategoriesDelegate: AllowedNotificationPresenter,
    internal val selectBonusCardTypeInteractor: CartCheckoutBaseUseCase,
    private val exchanger: DataMediator,
    private val buildConfigProvider: BuildConfigProvider,
    private val cartErrorMessageMapper: ErrorMessageMapper,
    private val cartBonusCardMapper: BonusCardMapper,
    private val dmPreferences: AppPreferences,
) : CartBaseDelegate() {

    private val favoritesCategoriesFlag = feature.lazyBooleanFlag(FeatureFlag.FavoritesCategoriesFeature)
    private val newBonusWidgetFlag = feature.lazyBooleanFlag(FeatureFlag.NewBonusWidgetKzAndBy)
    private val requiredAddressFlag = feature.lazyBooleanFlag(FeatureFlag.RequiredAddressThirdStage)
    internal val preferQuickPayFlag = feature.lazyBooleanFlag(FeatureFlag.PreferQuickPay)

    /**
     * Holds null until the first renderCart; the latest block replaces the previous one.
     */
    private val stateFlow = MutableStateFlow<CartListViewModel.ViewBlock?>(null)
    private val readOnlyStateFlow = stateFlow.asStateFlow()
    override fun getStateFlows() = listOf(readOnlyStateFlow)

    /**
     * Filled by loadBonuses and read by renderCart and the dialog. Before loading, the list is
     * empty, so no card matches and the label is null.
     */
    private var loyaltyCards = listOf<LoyaltyCard>()
    private var cantWriteAllBonus: CartWriteAllBonusModel? = null

    override fun renderCart(
        cart: CartRootModel,
        isLoading: RequestState,
        isRefreshing: Boolean,
        initialItems: List<CartEntriesModel>
    ) {
        val requiredAddress = if (requiredAddressFlag.value) dmPreferences.requiredAddressData else null
        // A FAMILY cart kind selects cards flagged "family". Any other kind, or a missing cart or
        // bonus info, selects "main".
        val bonusCardName = if (cart.cart?.bonusInfo?.cardType == CartKind.FAMILY) "family" else "main"
        if (requiredAddress == null || requiredAddress.type == RequiredAddressType.STORE) {
            newBonusWidgetFlag.value
        }

        // Takes the first card whose flags contain the name. A card with null flags never matches,
        // and the result is null when nothing matches.
        val loyaltyCard = loyaltyCards.find { card ->
            card.flags?.contains(bonusCardName) == true
        }

        // Stored so bonusCardSelectListener can ignore re-selection of the card already in use.
        basketLoyaltyCardInteractor.userInputRepository.loyaltyCard = loyaltyCard
        basketLoyaltyCardInteractor.userInputRepository.isLoyaltyApplied = cart.cart?.bonusInfo?.used == true
        // Starts as the incoming state. If checkBonusCardErrors invokes the lambda, the item is
        // rendered with RequestState.Error instead.
        var requestState = isLoading
        basketLoyaltyCardInteractor.checkBonusCardErrors(cart.allErrors().map { with(CartResponseMapper) { it.toBasketError() } }) {
            requestState = RequestState.Error()
        }

        val bonusCard = cartBonusCardMapper.toBonusCard(cart.cart?.bonusInfo)
        val items = listOf(
            basketBonusItemMapper.createBonusItem(
                loyaltyCards = loyaltyCards,
                bonusCard = bonusCard,
                totalPrice = cart.prices?.precalculated.orZero().toDouble(),
                requestState = requestState,
                onUseStateChanged = ::applyBonusesClicked,
                AuthorizationReason.BasketList3(false),
                null,
                contentPadding = DpRectPresets.presetRect022,
                null,
                isLoyaltyApplied = basketLoyaltyCardInteractor.userInputRepository.isLoyaltyApplied,
                isWriteAllAvailable = cart.cart?.bonusInfo?.bonusStrategyEnabled == true,
                cantWriteAllBonusLabel = cantWriteAllBonus?.label,
                onCantWriteAllBonusclick = ::showBonusCantWriteAllDialog,
                favoritesCategoriesBlockState = if (favoritesCategoriesFlag.value) {
                    // notify FavoritesCategoriesDelegate about categories of cart products
                    val categoryIdList =
                        cart.entries.flatMapTo(mutableListOf()) { it.product?.categoryIds.orEmpty() }
                    // Runs on every render while the flag is on. Category ids come from all
                    // entries, duplicates kept, and entries without a product or ids add nothing.
                    // The block state is the notification flow's current value, read right after
                    // selecting.
                    favoritesCategoriesDelegate.delegate.selectCategories(categoryIdList)
                    favoritesCategoriesDelegate.notificationFlow.value
                } else {
                    null
                },
                testTag = "cart_step1_bonus_card",
            )
        )

        // Wraps the single bonus item in a section keyed "BONUS_BLOCK".
        val block = newSection("BONUS_BLOCK", items)

        // On a MutableStateFlow, tryEmit always succeeds. A block equal to the current value does
        // not re-notify collectors.
        stateFlow.tryEmit(block)
    }

    /**
     * Wired as the item's onUseStateChanged. launch returns at once, so isLoyaltyApplied changes
     * before the repository call completes.
     */
    private fun applyBonusesClicked(isApplied: Boolean) {
        delegateScope.launch { enableBonusCardInteractor.cartCheckoutRepository.selectPaymentMethods(isApplied, false) }
        basketLoyaltyCardInteractor.userInputRepository.isLoyaltyApplied = isApplied
    }

    private fun showBonusCantWriteAllDialog() {
        // Both title and description are required. If either is null, or nothing has been loaded,
        // no dialog opens.
        val title = cantWriteAllBonus?.title ?: return
        val description = cantWriteAllBonus?.description ?: return
        navCart.openLink(title, description)
    }

    /**
     * Detaches the selection listener and clears its exchanger key before the base cleanup runs.
     */
    override fun onCleared() {
        val actionDelegate = favoritesCategoriesDelegate.delegate
        actionDelegate.selectedDataListener = null
        actionDelegate.exchanger.removeKey("SELECTED_DATA_KEY")
        super.onCleared()
    }

    /**
     * Paired with onStop, so card selections are observed only while started. The listener is a
     * property initialised at construction, so it exists by the time this runs.
     */
    override fun onStart() {
        exchanger.observeKey("SELECT_BONUS_CARD", bonusCardSelectListener)
    }

    override fun onStop() {
        exchanger.removeKey("SELECT_BONUS_CARD")
    }

    /**
     * Runs three steps in order. First it suspends until the user and loyalties Single completes,
     * and an error there is thrown from await. Next it collects the cant-write-all flow until it
     * completes. Finally, if the favourites flag is on, it waits for a selection.
     */
    suspend fun loadBonuses() {
        loyaltyCards = basketLoyaltyCardInteractor.userRepository.getUserSelfSingle()
            .flatMap(LoyaltiesLoader(basketLoyaltyCardInteractor))
            .await()
            .loyaltyCards

        // Suspends until the flow completes; null values and errors keep the previous value.
        basketCantWriteAllBonusesInteractor
            .execute(Unit, GeneralExceptionHandlerParams.DEFAULT)
            .collect { result -> (result as? Result2.Success)?.data?.let { cantWriteAllBonus = it } }

        // With the flag off, loading ends here. With it on, the call suspends until
        // observeSelections emits its first value, which is then discarded.
        if (!favoritesCategoriesFlag.value) return
        UnitFlowAdapter(favoritesCategoriesDelegate.delegate.observeSelections())
            .first()
    }

    /**
     * A card other than the selected one switches the cart to that card's kind (family or main).
     */
    private val bonusCardSelectListener = Observer<LoyaltyCard> { card ->
        if (card != basketLoyaltyCardInteractor.userInputRepository.loyaltyCard) {
            // Flags containing "family" give FAMILY. Null flags or flags without it give MAIN.
            val kind = if (card.flags?.contains("family") == true) CartKind.FAMILY else CartKind.MAIN
            // Runs asynchronously in delegateScope. The stored card changes only on the next
            // renderCart.
            delegateScope.launch { selectBonusCardTypeInteractor.cartCheckoutRepository.selectCartKind(kind, false) }
        }
    }
}
