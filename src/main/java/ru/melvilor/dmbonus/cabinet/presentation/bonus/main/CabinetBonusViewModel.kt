/*
 * Drives the bonus card screen. It loads the user's loyalty cards, picks the personal or family
 * card, fetches that card's operation history page by page, and publishes the result as a single
 * PageState through pageStateFlow, along with separate toolbar and refresh-button flows. The
 * normal order is start, then loadCards, then loadCardInfo, then loadLoyaltyPage, then
 * buildCardInfoState, then updatePageState. Each step runs in viewModelScope and stores its
 * results in mutable fields (loyaltyCards, loyaltyCardPair, loyaltiesResponse,
 * loyaltyOperationsPair, pageCounts) that the next step reads, so these fields must be filled
 * before the later steps use them.
 */
package ru.melvilor.dmbonus.cabinet.presentation.bonus.main

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.compose.ui.unit.DpRect
import androidx.compose.ui.unit.dp
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.melvilor.recycli.adapters.InfinityState
import com.melvilor.recycli.adapters.RecyclerAdapter
import com.melvilor.recycli.adapters.RecyclerItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ru.melvilor.core.monitoring.api.LogMessage
import ru.melvilor.core.monitoring.api.MonitoringApi
import ru.melvilor.dmbonus.basepresentation.DelegatingViewModel
import ru.melvilor.dmbonus.buildconfig_api.BuildConfigProvider
import ru.melvilor.dmbonus.cabinet.api.CabinetNavigator
import ru.melvilor.dmbonus.cabinet.mapper.bonus.CabinetBonusMapper
import ru.melvilor.dmbonus.cabinet.ui.cabinetloyalty.CabinetLoyaltyItem
import ru.melvilor.dmbonus.children.api.ChildEditActions
import ru.melvilor.dmbonus.cabinetpersonaldataandsettings.api.PersonalDataNavigator
import ru.melvilor.dmbonus.basket.api.nav.BasketNavigator
import ru.melvilor.dmbonus.domain.family.FamilyInviteChecker
import ru.melvilor.dmbonus.domain.family.FamilyStatusDependencies
import ru.melvilor.dmbonus.domain.legacy.model.family.FamilyProfileInfo
import ru.melvilor.dmbonus.domain.loyalty.LoyaltyInteractor
import ru.melvilor.dmbonus.domain.loyalty.LoyaltyRepository
import ru.melvilor.dmbonus.domain.loyalty.model.CardOwnership
import ru.melvilor.dmbonus.domain.loyalty.model.QrCardWrapper
import ru.melvilor.dmbonus.domain.usersapi.children.CabinetChildrenRepository
import ru.melvilor.dmbonus.domain.usersapi.family.exception.FamilyErrorException
import ru.melvilor.dmbonus.ext.orZeroInt
import ru.melvilor.dmbonus.exchanger.DataMediator
import ru.melvilor.dmbonus.ErrorReporter
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.featureflags.FeatureFlagManager
import ru.melvilor.dmbonus.featureflags.lazyBooleanFlag
import ru.melvilor.dmbonus.model.UniversalInfoState
import ru.melvilor.dmbonus.model.bonus.LoyaltiesResponse
import ru.melvilor.dmbonus.model.bonus.LoyaltyCard
import ru.melvilor.dmbonus.model.bonus.LoyaltyCardOperation
import ru.melvilor.dmbonus.model.bonus.LoyaltyOperationsResponse
import ru.melvilor.dmbonus.nav.AppNavigator
import ru.melvilor.dmbonus.navigation.common.api.NotificationCenterNavigator
import ru.melvilor.dmbonus.petprofile.impl.domain.usecase.cache.CacheResetUseCase
import ru.melvilor.dmbonus.qr.code.generator.QrCodeGenerator
import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbar
import ru.melvilor.dmbonus.cabinet.ui.qrcode.QrCodeState
import ru.melvilor.dmbonus.model.bonus.LoyaltyCardExpand
import ru.melvilor.dmbonus.analytics.Analytics
import kotlinx.coroutines.rx3.await
import java.util.EnumSet
import ru.melvilor.dmbonus.ui.input.InputSwitchItem
import ru.melvilor.dmbonus.ui.input.InputVariant
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.ui.titleitem.TitleItem
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.R
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.base.ColorValue
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.ui.R as uiR
import ru.melvilor.dmbonus.utils.AppLogger
import ru.melvilor.dmbonus.utils.DpRectPresets
import ru.melvilor.dmbonus.utils.broadcast.BroadcastManager
import ru.melvilor.dmbonus.utils.findCaller
import ru.melvilor.dmbonus.utils.isZooBuild
import ru.melvilor.dmbonus.utils.log
import ru.melvilor.dmbonus.utils.loge
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.favoritescategories.presentation.variantcategories.delegate.variant.AllowedNotificationPresenter
import ru.melvilor.dmbonus.zoo.R as zooR
import ru.melvilor.dmbonus.zoo.petlist.api.nav.PetListNav
import ru.melvilor.dmbonus.cabinet.mapper.bonus.CabinetBonusMapper.PetProfileBonusState

/**
 * Screen model for the bonus card. Navigation happens through the injected navigators, data comes
 * from the loyalty, family and children sources, and errors are sent both to ErrorReporter and to
 * the monitoring API as named messages.
 */
class CabinetBonusViewModel(
    internal val nav: AppNavigator,
    internal val navMultiFeaturesFacade: NotificationCenterNavigator,
    internal val navPetList: PetListNav,
    internal val navPersonalDataSettings: PersonalDataNavigator,
    internal val navChildren: ChildEditActions,
    internal val navCabinet: CabinetNavigator,
    private val navCart: BasketNavigator,
    private val loyaltyCardMapper: CabinetBonusMapper,
    internal val loyaltyInteractor: LoyaltyInteractor,
    private val cabinetChildrenRepository: CabinetChildrenRepository,
    private val exchanger: DataMediator,
    internal val exceptionHandlerDelegate: ErrorReporter,
    private val getFamilyStatusInteractor: FamilyStatusDependencies,
    private val getIsActiveFamilyProfileInteractor: FamilyInviteChecker,
    internal val getCacheCompactListPetProfileUseCase: CacheResetUseCase,
    internal val childrenRepository: CabinetChildrenRepository,
    feature: FeatureFlagManager,
    private val resManager: ResourceProvider,
    internal val broadcastManager: BroadcastManager,
    internal val favoritesCategoriesDelegate: AllowedNotificationPresenter,
    internal val qrCodeGenerator: QrCodeGenerator,
    internal val buildConfigProvider: BuildConfigProvider,
    private val apm: MonitoringApi,
    savedStateHandle: SavedStateHandle,
) : DelegatingViewModel(savedStateHandle) {

    /**
     * Holds the personal card first and the optional family card second. It is set only after
     * loadCardInfo succeeds, and loadLoyaltyPage does nothing while it is null.
     */
    private var loyaltyCardPair: Pair<LoyaltyCard, LoyaltyCard?>? = null
    /**
     * Holds the last operations responses, personal first and family second. When a page load
     * throws, the previous value is kept. If it is still null, buildCardInfoState shows an error.
     */
    internal var loyaltyOperationsPair: Pair<LoyaltyOperationsResponse?, LoyaltyOperationsResponse?>? = null
    internal var loyaltiesResponse: LoyaltiesResponse? = null
    /**
     * Passed to the personal card state as birthday texts. loadCardInfo copies it into
     * LoadCardInfoData and back unchanged.
     */
    private var childrenBonusInfo: Pair<String, String>? = null
    /**
     * Set by loadChildrenCount. A value above zero marks the birthday block as filled.
     */
    private var childrenCount = 0

    private val aboutBonusCardFlag by feature.lazyBooleanFlag(FeatureFlag.AboutBonusCard)
    internal val familyProfileInfoFlag by feature.lazyBooleanFlag(FeatureFlag.InformationAboutFamilyProfile)
    internal val favoritesCategoriesFlag by feature.lazyBooleanFlag(FeatureFlag.FavoritesCategoriesFeature)
    private val birthdayNotificationFlag by feature.lazyBooleanFlag(FeatureFlag.BonusCardBirthdayNotificationFeature)
    internal val birthdayBonusesFlag by feature.lazyBooleanFlag(FeatureFlag.BirthdayBonuses)

    /**
     * With this true, the family filter in loadLoyaltyCards keeps every card.
     */
    internal val showFamilyCards: Boolean = true

    /**
     * personalOperations and familyOperations accumulate operations across pages for each card, so
     * each InfinityState holds every page loaded so far. buildOperationsState clears the matching
     * list when page 0 is requested.
     */
    private val personalOperations = arrayListOf<LoyaltyCardOperation>()
    private val familyOperations = arrayListOf<LoyaltyCardOperation>()
    /**
     * Last requested page as (personal, family). For example, loadLoyaltyPage(3, FAMILY) with (1,
     * 0) gives (1, 3).
     */
    internal var pageCounts = 0 to 0

    private var hasLoadedCards = false

    /**
     * Set after loadCards fails. The next Progress state then carries isQrErrorProgress = true,
     * and loadCardInfo resets the flag.
     */
    private var needsRefresh = false

    private var familyProfileInfo: FamilyProfileInfo? = null

    /**
     * Cards with a non-blank QR code from the latest successful loadLoyaltyCards. The card-type
     * checks and the default page choice read this list.
     */
    private val loyaltyCards = ArrayList<QrCardWrapper>()

    /**
     * Holds a pair of QR states, personal then family. No code here writes to it.
     */
    internal val loadingFlow = MutableStateFlow<Pair<QrCodeState, QrCodeState?>?>(null)
    internal val pageStateFlow = MutableStateFlow(PageState())

    private val refreshButtonFlow = MutableStateFlow<ButtonItem.State?>(null)
    val refreshButtonState = refreshButtonFlow.asStateFlow()

    /**
     * In zoo builds, buildCardInfoState sets isPersonal to match the shown page before passing
     * this to the card mapper.
     */
    var cardState = PetProfileBonusState(false, false)
    val toolbarStateFlow = MutableStateFlow(
        DmToolbar.ToolbarState(
            needBackButton = true,
            leftIcon = R.drawable.ic_24_arrow_long_left,
            leftClicked = { nav.pop() },
            leftIconTint = ColorValue.Res(zooR.color.base_light4)
        )
    )

    /**
     * Infinite-scroll callback. It loads the requested page for whichever card is currently
     * selected in pageStateFlow.
     */
    internal val infinityCallbacks = object : RecyclerAdapter.OperationsCallBack {
        override fun loadRange(curPage: Int) {
            loadLoyaltyPage(curPage, pageStateFlow.value.currentPage)
        }
    }
    /**
     * Any broadcast this receiver gets triggers a fresh family-status check in viewModelScope.
     */
    internal val refreshReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent?) {
            viewModelScope.launch { loadFamilyStatus() }
        }
    }

    /**
     * Whole screen state. The selector's onClick starts as a no-op and is replaced with
     * onCardSelect in start. joinState holds the join button, and personalIsFamily mirrors
     * hasPersonalFamilyCard.
     */
    data class PageState(
        val loadState: RequestState = RequestState.Idle,
        val currentPage: CardOwnership = CardOwnership.PERSONAL,
        val pageCount: Int = 1,
        val selectorState: InputSwitchItem.State = InputSwitchItem.State(
            "loyaltyCardSelector",
            InputVariant(CardOwnership.FAMILY.toString(), zooR.string.cabinet_bonus_card_family),
            InputVariant(CardOwnership.PERSONAL.toString(), zooR.string.cabinet_bonus_card_personal),
            checked = true,
            enabled = true,
            InputSwitchItem.Size.SMALL,
            uiR.drawable.background_bonus_switcher,
            uiR.drawable.background_bonus_switch_button,
            zooR.color.base_dark,
            zooR.color.base_light4,
            onClick = {},
        ),
        val cardInfo: CabinetLoyaltyItem.State? = null,
        val historyState: InfinityState? = null,
        val joinState: ButtonItem.State? = null,
        val personalIsFamily: Boolean = false,
        val qrIsFail: Boolean = false,
        val isQrErrorProgress: Boolean = false,
    )

    /**
     * Loads the family profile texts in two cases: when the status call succeeds and the checker
     * reports that an invite response is needed, or when the status call fails with
     * NotFoundStatusException. Any failure is reported and logged, and it does not change the page
     * state.
     */
    internal suspend fun loadFamilyStatus() {
        val result = try {
            Result.success(getFamilyStatusInteractor.loadSuspend())
        } catch (e: Throwable) {
            exceptionHandlerDelegate.reportError(e, findCaller(), false, true)
            Result.failure(e)
        }
        result.onSuccess {
            if (getIsActiveFamilyProfileInteractor.needsInviteResponse(it)) {
                loadFamilyProfileInfo()
            }
        }
        result.exceptionOrNull()?.let {
            if (it is FamilyErrorException.NotFoundStatusException) {
                loadFamilyProfileInfo()
            }
            it.loge()
        }
    }

    /**
     * On success, stores the family texts used by the banner title and by showFamilyInfoModal. On
     * failure, the previous value stays and the error is reported and logged.
     */
    private suspend fun loadFamilyProfileInfo() {
        val result = try {
            Result.success(loyaltyInteractor.familyRepository.aboutFamilyContent())
        } catch (e: Throwable) {
            exceptionHandlerDelegate.reportError(e, findCaller(), false, true)
            Result.failure(e)
        }
        result.onSuccess {
            familyProfileInfo = it
        }
        result.exceptionOrNull()?.loge()
    }

    /**
     * Exceptions from loadQrCodes propagate to the caller before the list is touched, so a failed
     * load leaves the previous cards in place. Clearing and then adding makes the list match the
     * latest load exactly.
     */
    internal suspend fun loadLoyaltyCards() {
        val loadedCards = loyaltyInteractor.loadQrCodes()
            .filter { showFamilyCards || it.type != LoyaltyRepository.LoyaltyCardScope.FAMILY }
            .filter { it.qr.code.isNotBlank() }
        loyaltyCards.clear()
        loyaltyCards.addAll(loadedCards)
    }

    /**
     * The variant id is compared with FAMILY case-insensitively, and any other id selects
     * PERSONAL. The page switches right away, and then the card data for that ownership reloads.
     */
    private fun onCardSelect(item: InputVariant) {
        val useFamily = item.id.equals(CardOwnership.FAMILY.toString(), true)
        val ownership = if (useFamily) CardOwnership.FAMILY else CardOwnership.PERSONAL
        updatePageState(currentPage = ownership)
        loadCardInfo(ownership)
    }

    /**
     * Merges the given values into a new PageState. Null arguments keep the current values, except
     * qrIsFail and isQrErrorProgress, which fall back to false. So each call clears the QR error
     * flags unless it passes them again. pageCount is always 1.
     */
    internal fun updatePageState(
        loadState: RequestState? = null,
        currentPage: CardOwnership? = null,
        selectorState: InputSwitchItem.State? = null,
        cardInfo: CabinetLoyaltyItem.State? = null,
        historyState: InfinityState? = null,
        qrIsFail: Boolean? = null,
        isQrErrorProgress: Boolean? = null,
    ) {
        val state = pageStateFlow
        val finalLoadState = loadState ?: state.value.loadState
        val finalCurrentPage = currentPage ?: state.value.currentPage
        val finalSelectorState = selectorState ?: state.value.selectorState
        val finalCardInfo = cardInfo ?: state.value.cardInfo
        val finalHistoryState = historyState ?: state.value.historyState
        val finalQrIsFail = qrIsFail ?: false
        val finalIsQrErrorProgress = isQrErrorProgress ?: false
        // The join button is built only on the personal page and only after loyaltiesResponse has
        // loaded. Cards whose flags contain "family" are removed from it unless the user already
        // has a PERSONAL_FAMILY card.
        val addFamilyCardButton = loyaltiesResponse?.takeIf { finalCurrentPage != CardOwnership.FAMILY }?.let {
            loyaltyCardMapper.joinButton(it.copy(loyaltyCards = it.loyaltyCards.filter { card ->
                hasPersonalFamilyCard() || !card.flags.orEmpty().contains("family")
            }), DpRectPresets.presetRect144, this::gotoJoin)
        }

        pageStateFlow.value = PageState(
            finalLoadState,
            finalCurrentPage,
            1,
            finalSelectorState,
            finalCardInfo,
            finalHistoryState,
            addFamilyCardButton,
            personalIsFamily = hasPersonalFamilyCard(),
            qrIsFail = finalQrIsFail,
            isQrErrorProgress = finalIsQrErrorProgress,
        )
    }

    /**
     * Turns the stored card pair and operations pair into the card and history state for the given
     * ownership. A null ownership is treated as personal. If either pair is missing, the elvis at
     * the end shows an error with a reload action, because the inner let then yields null.
     */
    internal fun buildCardInfoState(ownership: CardOwnership? = null) {
        loyaltyOperationsPair?.let { (operations, familyOperations) ->
            loyaltyCardPair?.let { (personalCard, familyCard) ->
                if (ownership == CardOwnership.FAMILY) {
                    // The family page needs both family operations and a family card. If either is
                    // missing, an error with a reload action is shown.
                    val operationsState = if (familyOperations != null && familyCard != null) {
                        buildOperationsState(
                            operations = familyOperations,
                            pageCount = pageCounts.second,
                            ownership = CardOwnership.FAMILY,
                        )
                    } else {
                        null
                    }
                    if (operationsState != null && familyCard != null) {
                        if (buildConfigProvider.isZooBuild()) cardState = cardState.copy(isPersonal = false)
                        // Local action for the family banner. It opens the family info modal when
                        // the information flag is on, and email confirmation otherwise.
                        fun useTogetherAction() {
                            if (familyProfileInfoFlag) {
                                showFamilyInfoModal()
                            } else {
                                navCabinet.openEmailConfirm(null)
                            }
                        }
                        // The family card never shows the birthday block or the pet-list action.
                        // The family banner appears only when the user has no FAMILY or
                        // PERSONAL_FAMILY card.
                        updatePageState(
                            loadState = RequestState.Idle,
                            cardInfo = loyaltyCardMapper.buildCardState(
                                loyaltyCard = familyCard,
                                isOwnCard = false,
                                isBlueBackground = true,
                                showFamilyBanner = !hasFamilyCard(),
                                showBirthday = false,
                                isBirthdayFilled = childrenCount > 0,
                                familyBannerTitle = familyProfileInfo?.create?.button?.title,
                                onFamilyBannerDismiss = ::useTogetherAction,
                                onBirthdayClick = ::goToCabinetChildren,
                                petProfileState = cardState,
                                onRestrictedClick = ::gotoActivate,
                                onBlockedClick = ::gotoSupport,
                                notification = favoritesCategoriesDelegate.notificationState.value,
                            ),
                            historyState = operationsState,
                        )
                    } else {
                        updatePageState(loadState = RequestState.Error(reloadClicked = this::refreshPage))
                    }
                } else {
                    // The personal page needs only personal operations. If they are missing, the
                    // Error state is built without a reload callback.
                    val operationsState = if (operations != null) {
                        buildOperationsState(
                            operations, pageCounts.first,
                            CardOwnership.PERSONAL
                        )
                    } else {
                        null
                    }
                    if (operationsState == null) {
                        updatePageState(loadState = RequestState.Error())
                    } else {
                        if (buildConfigProvider.isZooBuild()) cardState = cardState.copy(isPersonal = true)
                        fun useTogetherAction() {
                            if (familyProfileInfoFlag) {
                                showFamilyInfoModal()
                            } else {
                                navCabinet.openEmailConfirm(null)
                            }
                        }
                        // The birthday block on the personal card is shown only when both birthday
                        // flags are on, and it uses childrenBonusInfo as its texts.
                        updatePageState(
                            loadState = RequestState.Idle,
                            cardInfo = loyaltyCardMapper.buildCardState(
                                loyaltyCard = personalCard,
                                isOwnCard = false,
                                isBlueBackground = true,
                                showFamilyBanner = !hasFamilyCard(),
                                birthdayTexts = childrenBonusInfo,
                                showBirthday = birthdayBonusesFlag && birthdayNotificationFlag,
                                isBirthdayFilled = childrenCount > 0,
                                familyBannerTitle = familyProfileInfo?.create?.button?.title,
                                onFamilyBannerDismiss = ::useTogetherAction,
                                onBirthdayClick = ::goToCabinetChildren,
                                petProfileState = cardState,
                                onRestrictedClick = ::gotoActivate,
                                onBlockedClick = ::gotoSupport,
                                openPetListAction = BonusMainOpenPetListAction(navPetList),
                                notification = favoritesCategoriesDelegate.notificationState.value,
                            ),
                            historyState = operationsState,
                        )
                    }
                }
            }
        } ?: updatePageState(loadState = RequestState.Error(reloadClicked = this::refreshPage))
    }

    /**
     * True when any loaded card is FAMILY or PERSONAL_FAMILY. Both the banner visibility and the
     * join-button filter depend on this list being loaded.
     */
    fun hasFamilyCard() = loyaltyCards.any {
        it.type == LoyaltyRepository.LoyaltyCardScope.FAMILY ||
                it.type == LoyaltyRepository.LoyaltyCardScope.PERSONAL_FAMILY
    }

    fun hasPersonalFamilyCard() = loyaltyCards.any { it.type == LoyaltyRepository.LoyaltyCardScope.PERSONAL_FAMILY }

    /**
     * Detaches the favourites listener and removes both exchanger keys. The add-request key is
     * uuid plus "CabinetBonusAdd", matching how it is built for this model instance.
     */
    override fun onCleared() {
        val actionDelegate = favoritesCategoriesDelegate.delegate
        actionDelegate.selectedDataListener = null
        actionDelegate.exchanger.removeKey("SELECTED_DATA_KEY")

        val requestCodeId = uuid + "CabinetBonusAdd"

        exchanger.removeKey(requestCodeId)
        super.onCleared()
    }

    /**
     * Shows progress, clears needsRefresh, and then refreshes the card data. The card list is
     * copied first, so changes made by a concurrent loadLoyaltyCards do not affect this run.
     */
    internal fun loadCardInfo(h: CardOwnership) {
        updatePageState(loadState = RequestState.Progress(), isQrErrorProgress = needsRefresh)
        needsRefresh = false
        viewModelScope.launch {
            val cardList = loyaltyCards.toList()
            val result = try {
                Result.success(withContext(Dispatchers.IO) {
                    // first throws when there is no PERSONAL or PERSONAL_FAMILY card. The catch
                    // below turns that into the failure path with an error state. The Rx refresh
                    // call is awaited on the IO dispatcher.
                    LoadCardInfoData(
                        personalCard = cardList.first {
                            it.type == LoyaltyRepository.LoyaltyCardScope.PERSONAL ||
                                    it.type == LoyaltyRepository.LoyaltyCardScope.PERSONAL_FAMILY
                        }.card,
                        familyCard = cardList.firstOrNull {
                            it.type == LoyaltyRepository.LoyaltyCardScope.FAMILY
                        }?.card,
                        cards = loyaltyInteractor.refreshCards(EnumSet.of(LoyaltyCardExpand.CARDS, LoyaltyCardExpand.MARKED)).await(),
                        childrenBonusInfo = childrenBonusInfo
                    )
                })
            } catch (e: Throwable) {
                exceptionHandlerDelegate.reportError(e, findCaller(), false, true)
                Result.failure(e)
            }
            // The results are assigned after withContext returns, so the shared fields are written
            // back in viewModelScope. The first operations page is then requested for the chosen
            // ownership.
            result.onSuccess {
                loyaltyCardPair = it.personalCard to it.familyCard

                loyaltiesResponse = it.cards
                childrenBonusInfo = it.childrenBonusInfo

                updateToolbar(showLogo = true)

                loadLoyaltyPage(0, h)
            }
            result.onFailure {
                updateToolbar(showLogo = false)
                updatePageState(loadState = RequestState.Error(reloadClicked = this@CabinetBonusViewModel::refreshPage))
            }
        }
    }

    /**
     * Records the page for the given ownership, then loads operations for the personal card, and
     * for the family card only if one exists. buildCardInfoState runs even after a failure, using
     * whatever loyaltyOperationsPair already held.
     */
    private fun loadLoyaltyPage(page: Int, ownership: CardOwnership) {
        pageCounts = if (ownership == CardOwnership.FAMILY) pageCounts.first to page else page to pageCounts.second
        viewModelScope.launch {
            val (personalCard, familyCard) = loyaltyCardPair ?: return@launch
            try {
                val expand = EnumSet.of(LoyaltyCardExpand.CARDS, LoyaltyCardExpand.MARKED)
                loyaltyOperationsPair = loyaltyInteractor.loadOperations(page, personalCard, expand) to
                        familyCard?.let { loyaltyInteractor.loadOperations(page, it, expand) }
                // Called with no throwable, this sends the normal "bonus_transactions_list"
                // message, marking a successful load.
                reportTransactionsError()
            } catch (e: Exception) {
                reportTransactionsError(e)
            }
            buildCardInfoState(ownership)
        }
    }

    /**
     * Entry point for a full reload. The children count loads in a child coroutine while the cards
     * load, and coroutineScope returns only after both finish. loadChildrenCount catches its own
     * exceptions, so only a card failure reaches the catch.
     */
    fun loadCards(keepOwnership: Boolean) {
        updatePageState(loadState = RequestState.Progress(), isQrErrorProgress = needsRefresh)
        viewModelScope.launch {
            val result = try {
                Result.success(coroutineScope {
                    launch { loadChildrenCount() }
                    loadLoyaltyCards()
                    loyaltyCards.toList()
                })
            } catch (e: Throwable) {
                exceptionHandlerDelegate.reportError(e, findCaller(), false, true)
                Result.failure(e)
            }
            result.onSuccess {
                // keepOwnership keeps the selected page. Otherwise more than one card opens the
                // family page. For example, a personal and a family card give FAMILY, while a
                // single card gives PERSONAL.
                val cardOwnership = if (keepOwnership) {
                    pageStateFlow.value.currentPage
                } else {
                    if (loyaltyCards.size > 1) {
                        CardOwnership.FAMILY
                    } else {
                        CardOwnership.PERSONAL
                    }
                }
                updatePageState(loadState = RequestState.Idle, currentPage = cardOwnership)
                val personalCard = loyaltyCards.firstOrNull {
                    it.type == LoyaltyRepository.LoyaltyCardScope.PERSONAL || it.type == LoyaltyRepository.LoyaltyCardScope.PERSONAL_FAMILY
                }
                val familyCard = loyaltyCards.firstOrNull {
                    it.type == LoyaltyRepository.LoyaltyCardScope.FAMILY
                }
                // QR bitmaps are built on the Default dispatcher, separate from the card-info load
                // that follows.
                viewModelScope.launch(Dispatchers.Default) { loadQrCodeBitmaps(personalCard, familyCard, this@CabinetBonusViewModel) }

                loadCardInfo(cardOwnership)

                reportQrCodeError()
            }
            // On failure, the QR-specific exception type sets qrIsFail. needsRefresh makes the
            // next progress state show the QR error progress.
            result.onFailure {
                updateToolbar(showLogo = false)
                updatePageState(
                    loadState = RequestState.Error(reloadClicked = this@CabinetBonusViewModel::refreshPage),
                    qrIsFail = it is LoyaltyInteractor.QrErrorException,
                    isQrErrorProgress = false,
                )
                needsRefresh = true
                reportQrCodeError(it)
            }
        }
    }

    /**
     * Failures are only logged at verbose level, and the previous childrenCount is kept. A null
     * children list counts as zero.
     */
    internal suspend fun loadChildrenCount() {
        try {
            childrenCount = cabinetChildrenRepository.getChildrenSuspend().orEmpty().size
        } catch (e: Exception) {
            e.toString().log(AppLogger.LogLevel.VERBOSE)
        }
    }

    /**
     * Builds the modal from the stored family texts. Nothing is shown unless both the title and
     * the description are non-empty, which includes the case where the family info never loaded.
     */
    private fun showFamilyInfoModal() {
        val modal = familyProfileInfo?.create?.modal

        val title = modal?.title
        val description = modal?.description
        val iconDescription = modal?.extend?.description
        val linkTextStyle = modal?.extend?.link
        val buttonUrl = modal?.button?.link
        val buttonText = modal?.button?.title

        val state = if (!title.isNullOrEmpty() && !description.isNullOrEmpty()) {
            UniversalInfoState(
                title = title,
                infoText = description,
                infoTextExtra = iconDescription,
                showinfoTextExtra = true,
                showCloseIcon = true,
                headerImg = R.drawable.ic_art_familycard,
                showHeaderImg = true,
                actionTitle = linkTextStyle,
                actionTitleTextAppearance = zooR.style.Regular_100,
                buttonTitle = buttonText,
                buttonActionUrl = buttonUrl,
                familyViewFrom = "BONUS_CARD"
            )
        } else null

        if (state != null) {
            navCart.showUniversalInfo(state)
        }
    }

    private fun gotoJoin() {
        navCabinet.openCart()
    }

    private fun gotoActivate() {
        navPersonalDataSettings.openPersonalData()
    }

    private fun gotoSupport() {
        navMultiFeaturesFacade.showPage(null)
    }

    private fun goToCabinetChildren() {
        navChildren.trackView(Analytics.AccountSource.BONUS_CARD)
    }

    /**
     * The button's loading state follows needCheckQrCode. The reload keeps the currently selected
     * page.
     */
    fun refreshPage(needCheckQrCode: Boolean = false) {
        updateRefreshButton(refreshable = needCheckQrCode)
        loadCards(keepOwnership = true)
    }

    /**
     * Starts from a default PageState, wires the selector to onCardSelect, and clears the QR
     * refresh state before the first load with automatic page choice.
     */
    override fun start() {
        super.start()
        PageState().let {
            pageStateFlow.value = it.copy(
                selectorState = it.selectorState.copy(onClick = this::onCardSelect),
            )
        }
        needsRefresh = false
        updateRefreshButton(refreshable = false)
        loadCards(keepOwnership = false)
    }

    /**
     * The true branch adds a right tooltip icon when aboutBonusCardFlag is on. Its click opens the
     * family modal only when the family-information flag is on. The false branch keeps only the
     * back button.
     */
    private fun updateToolbar(showLogo: Boolean) {
        val transparentColor = ColorValue.Res(zooR.color.base_light4)
        if (showLogo) {
            toolbarStateFlow.value = DmToolbar.ToolbarState(
                needBackButton = true,
                leftIcon = R.drawable.ic_24_arrow_long_left,
                rightIcon = if (aboutBonusCardFlag) R.drawable.ic_24_tooltip else null,
                leftClicked = { nav.pop() },
                rightClicked = fun(_: android.view.View) {
                    if (familyProfileInfoFlag) {
                        showFamilyInfoModal()
                    }
                },
                leftIconTint = transparentColor,
                rightIconTint = transparentColor,
            )
        } else {
            toolbarStateFlow.value = DmToolbar.ToolbarState(
                needBackButton = true,
                leftIcon = R.drawable.ic_24_arrow_long_left,
                leftClicked = { nav.pop() },
                leftIconTint = transparentColor,
            )
        }
    }

    /**
     * refreshable drives the loading spinner. A click reloads through refreshPage(false), which
     * also sets the button back to not loading.
     */
    fun updateRefreshButton(refreshable: Boolean = false) {
        refreshButtonFlow.value = ButtonItem.State(
            id = "bonus_card_refresh_button_item",
            isLoading = refreshable,
            kind = ButtonItem.Kind.MAIN,
            fill = ButtonItem.Fill.SPECIAL,
            size = ButtonItem.Size.Medium(),
            text = resManager.getString2(zooR.string.cabinet_bonus_qr_error_button),
            leadingIcon = ImageValue.Res(uiR.drawable.ic_refresh_24),
            dmPadding = DpRectPresets.presetRect014,
            width = ViewDimension.MatchParent,
            onClick = { refreshPage(false) },
        )
    }

    /**
     * Appends one page of operations to the accumulated list for the ownership and renders a
     * title, then an empty item when nothing has loaded, then every accumulated operation. Page 0
     * starts over from an empty list.
     */
    private fun buildOperationsState(
        operations: LoyaltyOperationsResponse,
        pageCount: Int,
        ownership: CardOwnership,
    ): InfinityState {
        val operationsList: ArrayList<LoyaltyCardOperation> = when (ownership) {
            CardOwnership.FAMILY -> familyOperations
            else -> personalOperations
        }
        if (pageCount == 0) operationsList.clear()

        // Missing meta values count as zero. The end is reached when offset plus limit is at least
        // total. For example, offset 20, limit 20 and total 35 give 40 ≥ 35, so there are no more
        // pages. With no meta, 0 ≥ 0 also means there are no more pages.
        val total = operations.meta?.total.orZeroInt()
        val offset = operations.meta?.offset.orZeroInt()
        val limit = operations.meta?.limit.orZeroInt()

        val loadedCount = offset + limit

        val list = arrayListOf<RecyclerItem>().apply {
            val operationHistoryTitle = resManager.getString2(zooR.string.operation_history_screen_title)
            this += TitleItem.State(
                id = "op_title",
                title = operationHistoryTitle,
                dmPadding = DpRect(24.dp, 16.dp, 24.dp, 16.dp),
                titleStyle = uiR.style.BiggestHeaderTextStyle
            )

            operationsList.addAll(operations.operations?.filterNotNull().orEmpty())

            if (operationsList.isEmpty()) {
                this += loyaltyCardMapper.emptyItem()
            }

            this += loyaltyCardMapper.mapOperations(
                operationsList,
                ::operationClicked
            )
        }

        return InfinityState(
            list,
            pageCount,
            loadedCount >= total
        )
    }

    private fun operationClicked(operation: LoyaltyCardOperation) {}

    /**
     * Bundles everything loadCardInfo computes on the IO dispatcher, so the shared fields can be
     * assigned together afterwards.
     */
    data class LoadCardInfoData(
        val personalCard: LoyaltyCard,
        val familyCard: LoyaltyCard?,
        val cards: LoyaltiesResponse,
        val childrenBonusInfo: Pair<String, String>?
    )

    /**
     * Sends "bonus_qr_code" as a critical error carrying the throwable when one is given, and as a
     * critical normal message otherwise.
     */
    private fun reportQrCodeError(throwable: Throwable? = null) {
        apm.sendMessage(
        if (throwable != null) {
            LogMessage.ErrorMessage(
                name = "bonus_qr_code",
                importance = LogMessage.MessageImportance.CRITICAL,
                error = throwable
            )
        } else {
            LogMessage.NormalMessage(
                name = "bonus_qr_code",
                importance = LogMessage.MessageImportance.CRITICAL
            )
        })
    }

    /**
     * Same pattern as the QR report, but named "bonus_transactions_list" for the operations
     * history load.
     */
    internal fun reportTransactionsError(throwable: Throwable? = null) {
        apm.sendMessage(
            if (throwable != null) {
                LogMessage.ErrorMessage(
                    name = "bonus_transactions_list",
                    importance = LogMessage.MessageImportance.CRITICAL,
                    error = throwable
                )
            } else {
                LogMessage.NormalMessage(
                    name = "bonus_transactions_list",
                    importance = LogMessage.MessageImportance.CRITICAL
                )
            })
    }
}
