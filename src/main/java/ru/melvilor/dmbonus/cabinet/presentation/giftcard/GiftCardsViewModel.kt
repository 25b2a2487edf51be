/*
 * Drives the cabinet list of the user's gift cards and the entry point for adding one. fetchModel
 * loads the cards off the main thread and caches the list and the server's quantity limit. It then
 * builds one list item per card, each with remove and confirm-delete actions. reloadData reads
 * that cache to choose between a limit alert and the add-card screen, so its outcome depends on
 * the last successful fetch. loadModel supplies the screen texts and the empty-state picture
 * shared by the loaded and empty states.
 */
package ru.melvilor.dmbonus.cabinet.presentation.giftcard

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import com.melvilor.recycli.adapters.RecyclerItem
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.melvilor.dmbonus.ErrorReporter as CoroutineExceptionHandlerDelegate
import ru.melvilor.dmbonus.api.nav.model.EGiftCardNavigation
import ru.melvilor.dmbonus.basket.api.BasketGiftCardMapper
import ru.melvilor.dmbonus.buildconfig_api.BuildConfigProvider
import ru.melvilor.dmbonus.cabinet.api.CabinetNavigator
import ru.melvilor.dmbonus.cabinet.api.model.AddGiftCardArgs
import ru.melvilor.dmbonus.cabinet.presentation.CabinetListViewModel
import ru.melvilor.dmbonus.children.api.ChildEditActions
import ru.melvilor.dmbonus.domain.cart.model.CartErrorCode
import ru.melvilor.dmbonus.domain.giftcard.GiftCardRepositories
import ru.melvilor.dmbonus.domain.usersapi.giftcard.model.GiftCardModel
import ru.melvilor.dmbonus.exchanger.DataMediator
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.featureflags.FeatureFlagManager
import ru.melvilor.dmbonus.featureflags.lazyBooleanFlag
import ru.melvilor.dmbonus.nav.AppNavigator
import ru.melvilor.dmbonus.navigation.common.api.AppNavigator as RouterExternal
import ru.melvilor.dmbonus.navigation.common.api.DialogNavigator as Router
import ru.melvilor.dmbonus.preferences.AppPreferences
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.utils.BuildConfigChecks
import ru.melvilor.dmbonus.utils.CallerFinder
import ru.melvilor.dmbonus.utils.DpRectPresets
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.zoo.R

class GiftCardsViewModel(
    nav: AppNavigator,
    navChildren: ChildEditActions,
    dmPreferences: AppPreferences,
    val externalNavigator: RouterExternal,
    val dialogNavigator: Router,
    val cabinetNavigator: CabinetNavigator,
    val giftCardInteractor: GiftCardRepositories,
    val giftCardItemFormatter: BasketGiftCardMapper,
    val exchanger: DataMediator,
    val exceptionHandler: CoroutineExceptionHandlerDelegate,
    resManager: ResourceProvider,
    mainDispatcher: CoroutineDispatcher,
    val buildConfigProvider: BuildConfigProvider,
    val eGiftCardNavigation: EGiftCardNavigation,
    feature: FeatureFlagManager,
    savedStateHandle: SavedStateHandle
): CabinetListViewModel(dmPreferences, nav, navChildren, resManager, mainDispatcher, savedStateHandle) {
    /**
     * Read from the feature flag manager only on first access, through the lazy delegate.
     */
    internal val sellingOwnEGiftCardsFlag by feature.lazyBooleanFlag(FeatureFlag.SellingOwnEGiftCards)

    val cardsRouter = CardsRouter(
        nav,
        this,
    )

    /**
     * Set by fetchModel. Null or 0 means reloadData applies no limit.
     */
    var maxQuantity: Int? = null
    var cards: List<GiftCardModel> = emptyList()

    /**
     * Holds the initial state of the secondary button. Its click is handled by
     * AddCardClickListener, which is given this view model and the resource provider.
     */
    val buttonState2 = MutableLiveData<ButtonItem.State>().apply {
        value = ButtonItem.State(
            "url_btn_id",
            text = resManager.getString(R.string.buy_cert),
            kind = ButtonItem.Kind.MAIN,
            fill = ButtonItem.Fill.TRANSPARENT,
            onClick = AddCardClickListener(this@GiftCardsViewModel, resManager),
            dmPadding = DpRectPresets.presetRect001,
            width = ViewDimension.MatchParent,
            size = ButtonItem.Size.Medium(),
            textStyle = R.style.Bold_125B,
        )
    }

    /**
     * The empty-state picture depends on the build: Zoo and Ru builds use the art gift card
     * drawable, and every other build uses the large gift card icon.
     */
    override fun loadModel(list: List<RecyclerItem>?) = CabinetListLoadDataModel(
        title = resourceManager.getString(R.string.gift_card_and_certificates),
        buttonTitle = resourceManager.getString(R.string.cabinet_gift_card_add),
        emptyText = resourceManager.getString(R.string.cabinet_gift_card_emty_message),
        emptyImage = if (BuildConfigChecks.isZooBuild(buildConfigProvider) || BuildConfigChecks.isRuBuild(buildConfigProvider))
            ru.melvilor.dmbonus.uikit.R.drawable.ic_art_giftcard
        else
            ru.melvilor.dmbonus.ui.R.drawable.ic_giftcard_big,
        recycleItems = list,
        emptyState = null
    )

    override suspend fun fetchModel(refresh: Boolean): CabinetListLoadDataModel {
        val model = try {
            withContext(Dispatchers.IO) {
                giftCardInteractor.giftCardRepository.getGiftCards(refresh)
            }
        } catch (e: Throwable) {
            // The failure is reported and then rethrown, so the base class still sees the error.
            // In that case cards and maxQuantity keep their previous values.
            exceptionHandler.reportError(e, CallerFinder.getCaller(), true, true)
            throw e
        }
        cards = model.cards
        maxQuantity = model.maxQuantity

        // The toolbar tooltip icon is set again on every successful fetch, with a
        // ToolbarIconAction of index 0.
        updateToolbar(
            ru.melvilor.dmbonus.uikit.R.drawable.ic_24_tooltip,
            ToolbarIconAction(this, 0)
        )

        // Each card is mapped by the formatter into an item state bound to that card for removal
        // and for confirming deletion.
        return loadModel(model.cards.map {
            giftCardItemFormatter.createGiftCardState(
                it,
                RemoveGiftCardAction(this, it),
                ConfirmDeleteGiftCardAction(this, it),
            )
        })
    }
    override fun reloadData() {
        // Copied to a local value so the nullable var can be smart-cast for the comparison. For
        // example, with maxQuantity 5 and 5 cards the alert is shown; with 4 cards, or with a
        // limit of null or 0, the add screen opens.
        val maxQuantity = maxQuantity
        if (maxQuantity != null && maxQuantity != 0 && cards.size >= maxQuantity) {
            // The alert body is the formatter's text for the max-quantity error code, the same
            // path used to format server error codes.
            navigator.showAlertDialog(
                resourceManager.getString(R.string.gift_card_max_quantity_exceeded_title),
                giftCardItemFormatter.formatVoucherCode(CartErrorCode.GIFT_CARD_MAX_QUANTITY_EXCEEDED.nameFromApi),
                false
            )
        } else {
            // Also reached before any fetch has succeeded, because cards is empty and maxQuantity
            // is null at that point.
            cabinetNavigator.openAddGiftCard(
                AddGiftCardArgs(from = AddGiftCardArgs.From.Cabinet)
            )
        }
    }
    companion object {
        const val INITIAL_COUNT = 0
    }
}
