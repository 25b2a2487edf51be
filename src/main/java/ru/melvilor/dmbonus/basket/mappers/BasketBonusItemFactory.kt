/*
 * Builds the recycler item for the basket's bonus-card block. createBonusItem picks one of three
 * UI states, fills it with card data read from BasketLoyaltyCardInteractor and its
 * userInputRepository on every call, and wires the clicks to the injected navigators. The private
 * extension functions at the bottom build the click lambdas for sign-in, adding a card and
 * switching cards, and they capture the caller's arguments. Feature flags are Lazy, so each is
 * resolved on its first read and reused afterwards.
 */
package ru.melvilor.dmbonus.basket.mappers

import androidx.compose.ui.unit.DpRect
import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.analytics2api.reporters.cart.CartReporter
import ru.melvilor.dmbonus.authorization.api.navigation.AuthNavigator
import ru.melvilor.dmbonus.authorization.domain.usecase.state.IsAuthorizedUseCaseImpl
import ru.melvilor.dmbonus.buildconfig_api.BuildConfigProvider
import ru.melvilor.dmbonus.cabinetpersonaldataandsettings.api.PersonalDataNavigator
import ru.melvilor.dmbonus.domain.basket.BasketLoyaltyCardInteractor
import ru.melvilor.dmbonus.domain.usersapi.authapi.model.AuthorizationReason
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.featureflags.FeatureFlagManager
import ru.melvilor.dmbonus.featureflags.lazyBooleanFlag
import ru.melvilor.dmbonus.model.bonus.BonusCard
import ru.melvilor.dmbonus.model.bonus.LoyaltyCard
import ru.melvilor.dmbonus.model.bonus.LoyaltyCardState
import ru.melvilor.dmbonus.nav.AppNavigator
import ru.melvilor.dmbonus.navigation.common.api.NotificationCenterNavigator
import ru.melvilor.dmbonus.selectbonuscard.nav.SelectBonusCardNavigator
import ru.melvilor.dmbonus.ui.basketbonus.BasketBonusItemExperement
import ru.melvilor.dmbonus.ui.basketbonus.BasketBonusItemNew
import ru.melvilor.dmbonus.ui.basketbonus.BasketBonusItemViewNew
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.uikit.dmtextitem.DmTextItem
import ru.melvilor.dmbonus.uikit.notification.NotificationItem
import ru.melvilor.dmbonus.utils.isByBuild
import ru.melvilor.dmbonus.utils.isKzBuild
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.utils.time.DateUtils2
import ru.melvilor.dmbonus.zoo.R

/**
 * Only the constructor parameters marked val stay on the instance; feature and buildConfigProvider
 * are read only while the fields below are initialised.
 */
class BasketBonusItemFactory(
    val cartAnalytics: CartReporter,
    val basketLoyaltyCardInteractor: BasketLoyaltyCardInteractor,
    val isAuthorizedUseCase: IsAuthorizedUseCaseImpl,
    val nav: AppNavigator,
    val navMultiFeaturesFacade: NotificationCenterNavigator,
    val navPersonalDataSettings: PersonalDataNavigator,
    val navSelectBonusCard: SelectBonusCardNavigator,
    val navAuthorization: AuthNavigator,
    feature: FeatureFlagManager,
    val resManager: ResourceProvider,
    buildConfigProvider: BuildConfigProvider,
) {

    val bonusCardsEnabled = true
    /**
     * Resolved on the first createBonusItem call that gets past the isTestBuild return, then
     * reused for the factory's lifetime.
     */
    val newBonusWidgetFlag: Lazy<Boolean> = feature.lazyBooleanFlag(FeatureFlag.NewBonusWidget)
    val aboutBonusCardFlag: Lazy<Boolean> = feature.lazyBooleanFlag(FeatureFlag.AboutBonusCard)
    /**
     * Fixed at construction: true when isKzBuild or isByBuild reports true, and createBonusItem
     * then always returns the short state below.
     */
    val isTestBuild = buildConfigProvider.isKzBuild() || buildConfigProvider.isByBuild()

    companion object {
        @JvmStatic
        fun buildBonusText(
            text: String?,
            activeBonus: Double?,
            checkoutBonus: Double?,
            notificationListener: (() -> Unit)?
        ): DmTextItem.State? {
            // A null activeBonus still passes the first test, because null != 0.0. For example,
            // activeBonus 150.0 with checkoutBonus 100.0 and a label gives a clickable
            // secondary-style text; 100.0 with 100.0, or 0.0 with anything, gives null.
            if (activeBonus != 0.0 && activeBonus != checkoutBonus && text != null) return DmTextItem.State(
                appearance = R.style.Regular_70_Secondary,
                text = text,
                click = notificationListener
            )
            return null
        }
    }

    fun createBonusItem(
        loyaltyCards: List<LoyaltyCard>,
        bonusCard: BonusCard?,
        totalPrice: Double?,
        requestState: RequestState,
        onUseStateChanged: (checked: Boolean) -> Unit,
        authReason: AuthorizationReason.BasketList3,
        activateClicked: (((Any?) -> Unit) -> Unit)?,
        contentPadding: DpRect,
        addCard: (() -> Unit)?,
        isLoyaltyApplied: Boolean,
        isWriteAllAvailable: Boolean,
        cantWriteAllBonusLabel: String?,
        onCantWriteAllBonusclick: (() -> Unit)?,
        favoritesCategoriesBlockState: NotificationItem.State?,
        testTag: String
    ): RecyclerItem {
        // A null activateClicked becomes a no-op, so when addCard is also null the add-card tap
        // does nothing after sign-in.
        val safeClickFunction: ((Any?) -> Unit) -> Unit = activateClicked ?: {}
        // Only RESTRICTED and ACTIVE cards count toward offering a card switch.
        // changeBonusCardFunction applies the same filter again when the user taps.
        val cardList = loyaltyCards.filter {
            it.cardState == LoyaltyCardState.RESTRICTED || it.cardState == LoyaltyCardState.ACTIVE
        }
        val cardCount = cardList.size
        // This early return skips the flags and most parameters: the card is never applied, and
        // loadingState comes from the sign-in state alone.
        if (isTestBuild) return BasketBonusItemNew.State(
            id = "basket_bonus_kz_and_by",
            bonusCard = bonusCard,
            bonuses = totalPrice,
            applyBonusCard = false,
            intoView = BasketBonusItemViewNew::class.java,
            isRedesign = true,
            loadingState = bonusState(isAuthorizedUseCase.execute()),
            padding = contentPadding,
            inactiveBonus = basketLoyaltyCardInteractor.userInputRepository.loyaltyCard?.balance?.inactive
        )
        val redesignFlag = newBonusWidgetFlag.value
        val cardName = basketLoyaltyCardInteractor.getSelectedCardTitle()
        val isFamily = basketLoyaltyCardInteractor.isFamilyCardSelected()
        val isOwner = basketLoyaltyCardInteractor.isMainCardSelected()
        val markedSum = basketLoyaltyCardInteractor.userInputRepository.loyaltyCard?.marked?.amount
        val expiredDate = basketLoyaltyCardInteractor.userInputRepository.loyaltyCard?.marked?.expirationDate
        val formattedDate = expiredDate?.let { DateUtils2.formatDayMonthName(DateUtils2.parseIsoDateTime(it)) }
        val inActiveBonuses = basketLoyaltyCardInteractor.userInputRepository.loyaltyCard?.balance?.inactive
        val bonusText = buildBonusText(
            text = cantWriteAllBonusLabel,
            activeBonus = bonusCard?.activeBonus,
            checkoutBonus = bonusCard?.checkoutBonus,
            notificationListener = onCantWriteAllBonusclick,
        )
        // Branch order matters: the widget experiment needs both the flag and isWriteAllAvailable;
        // the flag alone gives the redesign; otherwise the older view. Only the older view reads
        // aboutBonusCardFlag and gets days left instead of a formatted date.
        return if (redesignFlag && isWriteAllAvailable) {
            // Here applyBonusCard comes from the repository, while the isLoyaltyApplied parameter
            // goes to isBonusCardIsChecked instead.
            BasketBonusItemExperement.State(
                id = "basket_bonus_experement",
                bonusCard = bonusCard,
                bonuses = totalPrice,
                applyBonusCard = basketLoyaltyCardInteractor.userInputRepository.isLoyaltyApplied,
                loadingState = requestState,
                onSwitch = onUseStateChanged,
                addBonusCard = bonusCardAuthFunction(safeClickFunction, addCard, authReason, testTag),
                activateBonusCard = ::activateBonusCard,
                openSupport = ::openSupport,
                padding = contentPadding,
                isCanBeAnotherCard = cardCount > 1 && bonusCardsEnabled,
                onSelectAnotherCardClick = changeBonusCardFunction(loyaltyCards),
                selectedCardText = cardName,
                isFamilyCard = isFamily,
                isFamilyCardOwner = isOwner,
                expireBonusesCount = markedSum,
                daysLeftToExpire = formattedDate,
                cardCount = loyaltyCards.size,
                isBonusCardIsChecked = isLoyaltyApplied,
                inactiveBonus = inActiveBonuses,
                writeAllBonusesState = bonusText,
                favoritesCategoriesState = favoritesCategoriesBlockState,
            )
        } else {
            // Stays false whenever the redesign flag is on, so aboutBonusCardFlag is never read in
            // that case.
            val isAboutCard = !redesignFlag && aboutBonusCardFlag.value
            BasketBonusItemNew.State(
                id = if (redesignFlag) "basket_bonus_redesign" else "basket_bonus",
                bonusCard = bonusCard,
                bonuses = totalPrice,
                applyBonusCard = isLoyaltyApplied,
                loadingState = requestState,
                isRedesign = redesignFlag,
                onSwitch = onUseStateChanged,
                addBonusCard = bonusCardAuthFunction(safeClickFunction, addCard, authReason, testTag),
                activateBonusCard = ::activateBonusCard,
                openSupport = ::openSupport,
                blockedCardClick = ::blockedCardClicked,
                padding = contentPadding,
                isCanBeAnotherCard = cardCount > 1 && bonusCardsEnabled,
                onSelectAnotherCardClick = changeBonusCardFunction(loyaltyCards),
                selectedCardText = cardName,
                isFamilyCard = isFamily,
                isFamilyCardOwner = isOwner,
                expireBonusesCount = markedSum,
                daysLeftToExpire = if (redesignFlag) null else expiredDate?.let { DateUtils2.daysFromNow(DateUtils2.parseIsoDateTime(it)) },
                daysLeftToExpireString = if (redesignFlag) formattedDate else null,
                cardCount = loyaltyCards.size,
                intoView = BasketBonusItemViewNew::class.java,
                isAboutBonusCardFlag = isAboutCard,
                inactiveBonus = inActiveBonuses,
                writeAllBonusesState = bonusText,
                favoritesCategoriesState = favoritesCategoriesBlockState,
            )
        }
    }

    fun sendCartEditAnalyticsEvent() = cartAnalytics.onCartOpened()

    private fun activateBonusCard(): Unit = navPersonalDataSettings.openPersonalData()

    private fun openSupport(): Unit = navMultiFeaturesFacade.showPage(null)

    /**
     * Shows a fixed-id dialog built from string resources; only the primary button text is
     * resolved here, through resManager.
     */
    private fun blockedCardClicked(): Unit =
        nav.showCustomAlertDialog(
            resources = resManager,
            id = "card_blocked_info",
            titleResId = R.string.bonuscard_card_blocked_title,
            messageResId = R.string.bonuscard_card_blocked_message,
            messageSize = 16,
            primaryBtnText = resManager.getString(R.string.bonuscard_card_blocked_btn_secondary)
        )

}

/**
 * Filters the captured list at tap time, not at build time, and does nothing unless two or more
 * eligible cards remain. The selector gets the current card's pan, which may be null.
 */
private fun BasketBonusItemFactory.changeBonusCardFunction(
    list: List<LoyaltyCard>,
): () -> Unit = {
    if (bonusCardsEnabled) {
        val cards = list.filter {
            it.cardState == LoyaltyCardState.RESTRICTED || it.cardState == LoyaltyCardState.ACTIVE
        }
        if (cards.size > 1) {
            navSelectBonusCard.openSelectBonusCard(basketLoyaltyCardInteractor.userInputRepository.loyaltyCard?.pan, cards)
        }
    }
}

/**
 * The returned lambda asks for the bottom sign-in form. The add step runs only if the user is
 * authorised when the form's callback fires. The analytics call comes after the showBottomFormAuth
 * call and does not depend on the sign-in result.
 */
private fun BasketBonusItemFactory.bonusCardAuthFunction(
    activateClicked: ((Any?) -> Unit) -> Unit,
    addCard: (() -> Unit)?,
    authReason: AuthorizationReason.BasketList3,
    screenSource: String,
): () -> Unit = {
    navAuthorization.showBottomFormAuth(reason = authReason) {
        if (isAuthorizedUseCase.execute()) {
            bonusCardAddFunction(addCard, activateClicked, screenSource)
        }
    }
    cartAnalytics.basketOpenAuth(authReason)
}

/**
 * A caller-supplied addCard takes precedence. Otherwise activateClicked receives a callback that
 * reports basketAddCard with the result's toString(), which is the text "null" for a null result.
 */
private fun BasketBonusItemFactory.bonusCardAddFunction(
    addCard: (() -> Unit)?,
    activateClicked: ((Any?) -> Unit) -> Unit,
    screenSource: String,
) {
    if (addCard != null) {
        addCard()
    } else {
        activateClicked.invoke {
            cartAnalytics.basketAddCard(
                screenSource,
                it.toString()
            )
        }
    }
}

/**
 * Used only for the isTestBuild state: authorised maps to Empty and guest maps to Error.
 */
private fun BasketBonusItemFactory.bonusState(
    isAuthorized: Boolean
) = if (isAuthorized) {
    RequestState.Empty()
} else {
    RequestState.Error()
}
