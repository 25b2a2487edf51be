/*
 * Drives the bonus-card screen of the cabinet: it loads the user's loyalty cards, publishes their
 * QR codes and builds the personal or family card view with its operation history. start resets
 * the page state and calls refresh. refresh fetches cards, children count and family status in
 * parallel, then picks the page and calls showLoadingAndLoad. That method fetches the loyalties
 * response and the first operations page of each card, then calls buildCardInfoState, which maps
 * the chosen page into pageStateFlow. Every page update goes through updatePageState, which merges
 * the new values into the current PageState and recomputes the join button from loyaltiesResponse.
 */
package ru.melvilor.dmbonus.cabinet.presentation.bonus.main

import androidx.compose.ui.unit.DpRect
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewModelScope
import com.melvilor.recycli.adapters.InfinityState
import com.melvilor.recycli.adapters.RecyclerItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.HttpException
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.apm_api.ApmEvent
import ru.melvilor.dmbonus.apm_api.ApmManager
import ru.melvilor.dmbonus.basepresentation.BaseViewModel
import ru.melvilor.dmbonus.basepresentation.GeneralExceptionHandlerDelegate
import ru.melvilor.dmbonus.buildconfig_api.BuildConfigProvider
import ru.melvilor.dmbonus.cabinet.common.model.CabinetStatus
import ru.melvilor.dmbonus.cabinet.common.model.FamilyStatus
import ru.melvilor.dmbonus.cabinet.mapper.bonus.LoyaltyCardMapper
import ru.melvilor.dmbonus.cabinet.ui.cabinetloyalty.CabinetLoyaltyItem
import ru.melvilor.dmbonus.domain.legacy.model.family.FamilyProfileInfo
import ru.melvilor.dmbonus.domain.loyalty.LoyaltyInteractor
import ru.melvilor.dmbonus.domain.loyalty.LoyaltyRepository
import ru.melvilor.dmbonus.domain.loyalty.model.LoyaltyCardItem
import ru.melvilor.dmbonus.domain.loyalty.model.LoyaltyCardType
import ru.melvilor.dmbonus.domain.usersapi.children.CabinetChildrenRepository
import ru.melvilor.dmbonus.domain.usersapi.family.FamilyRepository
import ru.melvilor.dmbonus.domain.usersapi.family.model.FamilyModel
import ru.melvilor.dmbonus.erroranalytics.utils.ErrorAnalyticsUtils
import ru.melvilor.dmbonus.exchanger.Exchanger
import ru.melvilor.dmbonus.favoritescategories.api.presentation.FavoritesCategoriesDelegate
import ru.melvilor.dmbonus.favoritescategories.presentation.variantcategories.delegate.variant.VariantCategoriesDelegate
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.featureflags.FeatureFlags
import ru.melvilor.dmbonus.model.UniversalInfoState
import ru.melvilor.dmbonus.model.bonus.LoyaltiesResponse
import ru.melvilor.dmbonus.model.bonus.LoyaltyCard
import ru.melvilor.dmbonus.model.bonus.LoyaltyCardExpand
import ru.melvilor.dmbonus.model.bonus.LoyaltyCardOperation
import ru.melvilor.dmbonus.model.bonus.LoyaltyOperationsResponse
import ru.melvilor.dmbonus.nav.Navigator
import ru.melvilor.dmbonus.petprofile.domain.cache.PetProfileCache
import ru.melvilor.dmbonus.ui.bigbutt.BigButtItem
import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbar
import ru.melvilor.dmbonus.ui.input.InputSwitchItem
import ru.melvilor.dmbonus.ui.input.InputVariant
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.ui.qr.QrCodeState
import ru.melvilor.dmbonus.ui.titleitem.TitleItem
import ru.melvilor.dmbonus.uikit.base.ColorValue
import ru.melvilor.dmbonus.utils.ErrorLogger
import ru.melvilor.dmbonus.utils.broadcast.BroadcastManager
import ru.melvilor.dmbonus.utils.isDebug
import ru.melvilor.dmbonus.utils.resources.ResourceManager
import ru.melvilor.dmbonus.ui.R as UiR
import ru.melvilor.dmbonus.uikit.R as UikitR
import ru.melvilor.dmbonus.zoo.R as ZooR
import java.util.EnumSet

/**
 * Of the constructor parameters, feature and buildConfigProvider are not kept as properties; they
 * are read only while the flag fields below are initialised.
 */
class CabinetBonusViewModelNew(
    private val nav: Navigator,
    private val loyaltyCardMapper: LoyaltyCardMapper,
    private val loyaltyInteractor: LoyaltyInteractor,
    private val cabinetChildrenRepository: CabinetChildrenRepository,
    private val exchanger: Exchanger,
    private val exceptionHandlerDelegate: GeneralExceptionHandlerDelegate,
    private val familyRepository: FamilyRepository,
    private val getCacheCompactListPetProfileUseCase: PetProfileCache,
    private val childrenRepository: CabinetChildrenRepository,
    private val analytics: Analytics,
    feature: FeatureFlags,
    private val resManager: ResourceManager,
    private val broadcastManager: BroadcastManager,
    favoritesCategoriesDelegate: VariantCategoriesDelegate,
    buildConfigProvider: BuildConfigProvider,
    private val apmManager: ApmManager
) : BaseViewModel() {

    /**
     * The delegate is stored under the FavoritesCategoriesDelegate type so that its
     * notificationState can be passed to both card mappers; the constructor parameter itself is
     * handed to initDelegates in init.
     */
    private val favoritesCategoriesDelegate: FavoritesCategoriesDelegate = favoritesCategoriesDelegate

    /**
     * While this is true, the filter in loadLoyaltyCards keeps FAMILY cards together with the
     * personal ones.
     */
    private val showFamily = true

    /**
     * Lazy, so the PetProfile flag is read only when updateToolbar first builds the authorised
     * toolbar.
     */
    private val isPetProfileEnabled = lazy { feature.isEnabled(FeatureFlag.PetProfile) }

    /**
     * Passed to both card mappers; familyHintEnabled is switched per page in buildCardInfoState,
     * but only while isPetBonusEnabled holds.
     */
    private var cardDisplayState = LoyaltyCardMapper.CardDisplayState(
        withOperations = false,
        familyHintEnabled = false
    )

    /**
     * Evaluated once at construction and true only when all three checks pass: a non-debug build
     * gives false whatever the two flags say.
     */
    private val isPetBonusEnabled: Boolean = run {
        val petProfileEnabled = feature.isEnabled(FeatureFlag.PetProfile)
        val bonusPetProfileEnabled = feature.isEnabled(FeatureFlag.BonusPetProfile)
        buildConfigProvider.isDebug() && petProfileEnabled && bonusPetProfileEnabled
    }

    private val isCardFeatureEnabled = lazy { feature.isEnabled(FeatureFlag.BonusCard) }
    private val isChildrenFeatureEnabled = lazy { feature.isEnabled(FeatureFlag.BonusChildren) }
    /**
     * Reads the MainPageBrokenLink flag; the value is passed unchanged as an argument of
     * mapPersonalCard.
     */
    private val isFamilyFeatureEnabled = lazy { feature.isEnabled(FeatureFlag.MainPageBrokenLink) }

    /**
     * Operations shown for each card; buildOperationsState appends each response's operations to
     * the list for that card and clears it when the offset is 0.
     */
    private val personalOperations = ArrayList<LoyaltyCardOperation>()
    private val familyOperations = ArrayList<LoyaltyCardOperation>()

    /**
     * First is the personal offset and second the family one; each is passed as the offset to
     * buildOperationsState, where 0 clears the accumulated list.
     */
    private var pageOffsets: Pair<Int, Int> = Pair(0, 0)

    /**
     * First-page operation responses, first for the personal card and second for the family card
     * (null when there is none); null until the nested load in showLoadingAndLoad finishes.
     */
    private var operationsPages: Pair<LoyaltyOperationsResponse?, LoyaltyOperationsResponse?>? = null
    /**
     * Personal card and optional family card chosen by showLoadingAndLoad; buildCardInfoState
     * shows an error while this is null.
     */
    private var selectedCards: Pair<LoyaltyCard, LoyaltyCard?>? = null
    /**
     * Filled by loadLoyaltyCards and cleared at the start of each load, so a failed fetch leaves
     * it empty.
     */
    private val loyaltyCards = ArrayList<LoyaltyCardItem>()

    /**
     * Source of the join button in updatePageState; while it is null the button state is null.
     */
    private var loyaltiesResponse: LoyaltiesResponse? = null
    private var hasLoaded = false
    /**
     * Stays 0 until a children request succeeds; a failed request keeps the last count.
     */
    private var childrenCount = 0
    /**
     * Set after refresh fails, copied into isQrErrorProgress of the next progress state, and reset
     * by showLoadingAndLoad and start.
     */
    private var isQrFailed = false

    /**
     * Filled only when loadFamilyStatus finds the user can join, or when the status request
     * returns 404; it supplies the family button title and the modal content.
     */
    private var familyProfileInfo: FamilyProfileInfo? = null

    /**
     * Taken from LoadCardInfoData.childrenBonusInfo, which showLoadingAndLoad fills with null, and
     * passed to mapPersonalCard.
     */
    private var childrenBonus: Pair<String, String>? = null

    /**
     * Pair of personal and optional family QR codes; refresh writes it only when a personal card
     * was found.
     */
    val qrCodeFlow = MutableStateFlow<Pair<QrCodeState.Loaded, QrCodeState.Loaded?>?>(null)

    val pageStateFlow = MutableStateFlow(PageState())

    private val joinButtonState = MutableStateFlow(BigButtItem.State())
    /**
     * The same flow instance as joinButtonState, so collectors of this value see each update made
     * by showQrError.
     */
    val joinButtonStateCopy = joinButtonState

    /**
     * Initial toolbar without a tooltip; updateToolbar replaces it after a load succeeds or fails.
     */
    val toolbarState = MutableStateFlow(
        DmToolbar.ToolbarState(
            showNavIcon = true,
            navIcon = UikitR.drawable.ic_24_arrow_long_left,
            onNavClicked = { nav.pop() },
            backgroundColorWhenCollapsed = ColorValue.Res(ZooR.color.baselight5)
        )
    )

    internal val eventListener = ExchangerListener(this)
    private val navigationListener = CabinetNavigatorListener(this)

    init {
        initDelegates(favoritesCategoriesDelegate)
    }

    /**
     * Null arguments keep the current values, but the flags behave differently: joinState is
     * recomputed on every call, qrIsFail and isQrErrorProgress fall back to false, and pageCount
     * returns to its default. For example, onCardSelect passing only currentPage keeps loadState,
     * cardInfo and historyState but clears a shown QR failure.
     */
    private fun updatePageState(
        loadState: RequestState? = null,
        currentPage: LoyaltyCardType? = null,
        selectorState: InputSwitchItem.State? = null,
        cardInfo: CabinetLoyaltyItem.State? = null,
        historyState: InfinityState? = null,
        qrIsFail: Boolean? = null,
        isQrErrorProgress: Boolean? = null
    ) {
        val currentState = pageStateFlow.value
        val page = currentPage ?: currentState.currentPage
        // The join button is shown only on the personal page; family cards are hidden unless the personal card is a family one.
        val joinState = if (page != LoyaltyCardType.FAMILY) {
            // Null until showLoadingAndLoad stores the loyalties response, so the button stays
            // hidden during the first load.
            loyaltiesResponse?.let { response ->
                loyaltyCardMapper.mapJoinState(
                    response.copy(
                        loyaltyCards = response.loyaltyCards.filter { card ->
                            hasPersonalFamilyCard() || card.flags?.contains(LoyaltyCard.FLAG_FAMILY) != true
                        }
                    )
                ) {
                    // Clicking the join button opens the family modal through gotoJoin.
                    gotoJoin()
                }
            }
        } else {
            null
        }
        // A new PageState is built each time rather than copied, so any field not listed here goes
        // back to its default.
        pageStateFlow.value = PageState(
            loadState = loadState ?: currentState.loadState,
            currentPage = page,
            selectorState = selectorState ?: currentState.selectorState,
            cardInfo = cardInfo ?: currentState.cardInfo,
            historyState = historyState ?: currentState.historyState,
            joinState = joinState,
            personalIsFamily = hasPersonalFamilyCard(),
            qrIsFail = qrIsFail ?: false,
            isQrErrorProgress = isQrErrorProgress ?: false
        )
    }

    /**
     * true is used after the loyalties load succeeds and adds the info tooltip (only with the
     * PetProfile flag) and the expanded background; false restores the plain back-only toolbar.
     */
    private fun updateToolbar(showAuth: Boolean) {
        val background = ColorValue.Res(ZooR.color.baselight5)
        toolbarState.value = if (showAuth) {
            DmToolbar.ToolbarState(
                showNavIcon = true,
                navIcon = UikitR.drawable.ic_24_arrow_long_left,
                tooltipIcon = UikitR.drawable.ic_24_tooltip.takeIf { isPetProfileEnabled.value },
                onNavClicked = { nav.pop() },
                onTooltipClicked = { nav.openBonusInfo() },
                backgroundColorWhenCollapsed = background,
                backgroundColorWhenExpanded = background
            )
        } else {
            DmToolbar.ToolbarState(
                showNavIcon = true,
                navIcon = UikitR.drawable.ic_24_arrow_long_left,
                onNavClicked = { nav.pop() },
                backgroundColorWhenCollapsed = background
            )
        }
    }

    /**
     * Errors are swallowed here, so a failed children request cannot fail the parallel group in
     * refresh.
     */
    private suspend fun loadChildrenCount() {
        try {
            childrenCount = cabinetChildrenRepository.getChildrenSuspend().size
        } catch (e: Exception) {
            // A failed request keeps the previous count.
        }
    }

    /**
     * Cards with a blank code are dropped, so every card later turned into a QrCodeState in
     * refresh has a non-blank code.
     */
    private suspend fun loadLoyaltyCards() {
        loyaltyCards.clear()
        loyaltyInteractor
            .getCards()
            .filter {
                showFamily || it.type != LoyaltyRepository.CardKind.FAMILY
            }
            .filter { it.card.code.isNotBlank() }
            .let {
                loyaltyCards.addAll(it)
            }
    }

    /**
     * True when any loaded card is FAMILY or PERSONAL_FAMILY; false before the first load or after
     * a failed one.
     */
    fun hasFamilyCards(): Boolean {
        return loyaltyCards.any {
            it.type == LoyaltyRepository.CardKind.FAMILY ||
                it.type == LoyaltyRepository.CardKind.PERSONAL_FAMILY
        }
    }

    /**
     * True when the personal card is itself a family card; it decides whether family-flagged cards
     * stay in the join state and sets personalIsFamily.
     */
    fun hasPersonalFamilyCard(): Boolean {
        return loyaltyCards.any {
            it.type == LoyaltyRepository.CardKind.PERSONAL_FAMILY
        }
    }

    /**
     * Needs both operationsPages and selectedCards from showLoadingAndLoad; if either is missing
     * it shows an error whose retry runs refresh(true). The family page needs both the family
     * response and the family card. The personal page needs only the personal response, and when
     * that is missing the error is built without a retry callback.
     */
    fun buildCardInfoState(currentPage: LoyaltyCardType?) {
        // Opens the family modal when the BonusCard flag is on and the family screen with a null
        // argument otherwise; it is passed to both mappers as the use-together click.
        fun useTogetherAction() {
            if (isCardFeatureEnabled.value) {
                openFamilyModal()
            } else {
                nav.openFamily(null)
            }
        }

        val cards = operationsPages
        val currentCards = selectedCards
        if (cards == null || currentCards == null) {
            updatePageState(
                loadState = RequestState.Error(
                    isClickRefreshButton = {
                        refresh(true)
                    }
                )
            )
            return
        }
        if (currentPage == LoyaltyCardType.FAMILY) {
            // The family response is used only when a family card was also selected; otherwise
            // familyState stays null and the error branch below runs.
            val familyState = cards.second?.takeIf {
                currentCards.second != null
            }?.let {
                buildOperationsState(
                    response = it,
                    offset = pageOffsets.second,
                    loyaltyCardType = LoyaltyCardType.FAMILY
                )
            }
            val familyCard = currentCards.second
            if (familyState == null || familyCard == null) {
                updatePageState(
                    loadState = RequestState.Error(
                        isClickRefreshButton = {
                            refresh(true)
                        }
                    )
                )
                return
            }
            // The family hint is turned off on the family page and back on for the personal page,
            // and only while pet bonuses are enabled.
            if (isPetBonusEnabled) {
                cardDisplayState = cardDisplayState.copy(familyHintEnabled = false)
            }
            updatePageState(
                loadState = RequestState.Idle,
                cardInfo = loyaltyCardMapper.mapFamilyCard(
                    familyCard,
                    false,
                    true,
                    hasFamilyCards(),
                    hasChildren = childrenCount > 0,
                    familyButtonTitle = familyProfileInfo?.create?.button?.title,
                    onUseTogetherClick = ::useTogetherAction,
                    onChildrenClick = ::goToCabinetChildren,
                    displayState = cardDisplayState,
                    onActivateClick = ::gotoActivate,
                    onSupportClick = ::gotoSupport,
                    notificationState = favoritesCategoriesDelegate.notificationState.value
                ),
                historyState = familyState
            )
            return
        }
        // The personal branch runs for PERSONAL and also for a null page.
        val operationsState = cards.first?.let {
            buildOperationsState(
                response = it,
                offset = pageOffsets.first,
                loyaltyCardType = LoyaltyCardType.PERSONAL
            )
        }
        if (operationsState == null) {
            // Unlike the other error states, this one passes no isClickRefreshButton callback.
            updatePageState(loadState = RequestState.Error())
            return
        }
        if (isPetBonusEnabled) {
            cardDisplayState = cardDisplayState.copy(familyHintEnabled = true)
        }
        updatePageState(
            loadState = RequestState.Idle,
            cardInfo = loyaltyCardMapper.mapPersonalCard(
                currentCards.first,
                false,
                true,
                hasFamilyCards(),
                childrenBonus,
                isFamilyFeatureEnabled.value,
                true,
                childrenCount > 0,
                familyProfileInfo?.create?.button?.title,
                ::useTogetherAction,
                ::goToCabinetChildren,
                hasPersonalFamilyCard(),
                cardDisplayState,
                ::gotoActivate,
                ::gotoSupport,
                ::gotoPetsList,
                { analytics.trackPetsClick(Analytics.AnalyticsScreen.BONUS_CARD) },
                favoritesCategoriesDelegate.notificationState.value
            ),
            historyState = operationsState
        )
    }

    /**
     * Returns the history list: a title item, an empty-state item when the card has no operations
     * at all, then the mapped accumulated operations. The end flag is whether offset plus limit
     * from meta reaches total; for example, offset 0, limit 20 and total 35 give 20 < 35, so more
     * pages remain. A response without meta gives total 0 and to 0, so the list is marked
     * complete.
     */
    private fun buildOperationsState(
        response: LoyaltyOperationsResponse,
        offset: Int,
        loyaltyCardType: LoyaltyCardType
    ): InfinityState {
        val operations = if (loyaltyCardType == LoyaltyCardType.FAMILY) {
            familyOperations
        } else {
            personalOperations
        }
        // Offset 0 is a first page, so the earlier operations of this card are dropped before the
        // new ones are appended.
        if (offset == 0) {
            operations.clear()
        }
        val list = ArrayList<RecyclerItem>()
        list.add(
            TitleItem.State(
                id = "op_title",
                title = resManager.getString(ZooR.string.operation_history_screen_title),
                padding = DpRect(24.dp, 16.dp, 24.dp, 16.dp),
                style = UiR.style.BiggestHeaderTextStyle
            )
        )
        val total = response.meta?.total ?: 0
        val from = response.meta?.offset ?: 0
        val to = from + (response.meta?.limit ?: 0)
        // Appended after the clear, so at later offsets the list keeps growing across pages.
        response.operations?.let { operations.addAll(it) }
        if (operations.isEmpty()) {
            list.add(loyaltyCardMapper.emptyOperationsItem())
        }
        list.addAll(loyaltyCardMapper.mapOperations(operations) {
            operationClicked(it)
        })
        // InfinityState receives the full item list, the offset and whether the end was reached.
        return InfinityState(list, offset, to >= total)
    }

    /**
     * fromError keeps the page the user was on; false lets the number of cards choose it.
     * isQrErrorProgress tells the progress state whether the previous attempt failed.
     */
    fun refresh(fromError: Boolean) {
        updatePageState(
            loadState = RequestState.Progress(),
            isQrErrorProgress = isQrFailed
        )
        viewModelScope.launch {
            // coroutineScope makes the three loads run in parallel and cancels the others if one
            // throws. loadChildrenCount and loadFamilyStatus catch their own errors, so the
            // failures that reach this catch are those not caught inside them, such as errors from
            // loadLoyaltyCards.
            val result: Result<List<Unit>> = try {
                Result.success(
                    coroutineScope {
                        listOf(
                            async { loadLoyaltyCards() },
                            async { loadChildrenCount() },
                            async { loadFamilyStatus() }
                        ).awaitAll()
                    }
                )
            } catch (e: Throwable) {
                exceptionHandlerDelegate.handleException(e, ErrorAnalyticsUtils.getErrorPlace(), false, true)
                Result.failure(e)
            }
            if (result.isSuccess) {
                // Example: a personal and a family card (2 > 1) open on FAMILY, and a single
                // personal card opens on PERSONAL.
                val newPage = if (fromError) {
                    pageStateFlow.value.currentPage
                } else {
                    if (loyaltyCards.size > 1) {
                        LoyaltyCardType.FAMILY
                    } else {
                        LoyaltyCardType.PERSONAL
                    }
                }
                updatePageState(
                    loadState = RequestState.Idle,
                    currentPage = newPage
                )
                var personalState: QrCodeState.Loaded? = null
                var familyState: QrCodeState.Loaded? = null
                // PERSONAL and PERSONAL_FAMILY cards go to the first QR slot and any other kind to
                // the second; if several cards share a slot, the last one wins.
                loyaltyCards.forEach {
                    val state = QrCodeState.Loaded(code = it.card.code)
                    if (it.type == LoyaltyRepository.CardKind.PERSONAL ||
                        it.type == LoyaltyRepository.CardKind.PERSONAL_FAMILY
                    ) {
                        personalState = state
                    } else {
                        familyState = state
                    }
                }
                // Without a personal card the QR flow keeps its previous value.
                personalState?.let { personalState ->
                    qrCodeFlow.value = Pair(personalState, familyState)
                }
                // The next stage runs only after a successful refresh and uses the page chosen
                // above.
                showLoadingAndLoad(newPage)
            }
            // qrIsFail is true only for the interactor's QrErrorException. isQrFailed is set after
            // the state update, so it affects the next progress state rather than this error. Each
            // failure also sends a critical APM event.
            result.exceptionOrNull()?.let { e ->
                updateToolbar(false)
                updatePageState(
                    loadState = RequestState.Error(
                        isClickRefreshButton = {
                            refresh(true)
                        }
                    ),
                    qrIsFail = e is LoyaltyInteractor.QrErrorException,
                    isQrErrorProgress = false
                )
                isQrFailed = true
                apmManager.sendEvent(
                    ApmEvent(
                        name = "bonus_qr_code_error",
                        level = ApmEvent.ApmEventLevel.CRITICAL,
                        throwable = e
                    )
                )
            }
        }
    }

    /**
     * Bundles everything the IO block produces, so that the shared fields are assigned together in
     * onSuccess.
     */
    data class LoadCardInfoData(
        val personalCard: LoyaltyCard,
        val familyCard: LoyaltyCard?,
        val cards: LoyaltiesResponse,
        val childrenBonusInfo: Pair<String, String>?
    )

    /**
     * Shows progress, fetches the loyalties response on the IO dispatcher, stores the selected
     * cards and then loads the operations. The retry on its error state repeats only this stage
     * with the same page, without fetching the cards again.
     */
    private fun showLoadingAndLoad(loyaltyCardType: LoyaltyCardType) {
        updatePageState(
            loadState = RequestState.Progress(),
            isQrErrorProgress = isQrFailed
        )
        isQrFailed = false
        viewModelScope.launch {
            // A copy taken before the IO switch, so a refresh that clears loyaltyCards meanwhile
            // does not change the cards picked here.
            val cardList = loyaltyCards.toList()
            val result: Result<LoadCardInfoData> = try {
                Result.success(
                    withContext(Dispatchers.IO) {
                        val cards = loyaltyInteractor.getLoyalties()
                        LoadCardInfoData(
                            personalCard = cardList.first { it.type != LoyaltyRepository.CardKind.FAMILY }.card,
                            familyCard = cardList.firstOrNull { it.type == LoyaltyRepository.CardKind.FAMILY }?.card,
                            cards = cards,
                            childrenBonusInfo = null
                        )
                    }
                )
            } catch (e: Throwable) {
                exceptionHandlerDelegate.handleException(e, ErrorAnalyticsUtils.getErrorPlace(), false, true)
                Result.failure(e)
            }
            result.onSuccess { data ->
                selectedCards = Pair(data.personalCard, data.familyCard)
                loyaltiesResponse = data.cards
                childrenBonus = data.childrenBonusInfo
                updateToolbar(true)
                // A separate coroutine, so buildCardInfoState runs even when the operations
                // request fails; it then uses the previous operationsPages, or shows an error if
                // there are none.
                viewModelScope.launch {
                    // The first page of each card's operations, which buildCardInfoState needs. A
                    // failed request keeps the previous pages.
                    try {
                        val expand = EnumSet.of(LoyaltyCardExpand.CARDS, LoyaltyCardExpand.MARKED)
                        // The family page is requested after the personal one, and only when a
                        // family card exists; otherwise the second slot is null.
                        operationsPages = loyaltyInteractor.loadOperations(0, data.personalCard, expand) to
                            data.familyCard?.let { loyaltyInteractor.loadOperations(0, it, expand) }
                    } catch (e: Exception) {
                        ErrorLogger.log(e)
                    }
                    buildCardInfoState(loyaltyCardType)
                }
            }
            if (result.exceptionOrNull() != null) {
                updateToolbar(false)
                updatePageState(
                    loadState = RequestState.Error(
                        isClickRefreshButton = {
                            showLoadingAndLoad(loyaltyCardType)
                        }
                    )
                )
            }
        }
    }

    /**
     * Errors are handled and logged here, not rethrown, so the family status never fails refresh.
     * A 404 is treated like a joinable status and loads the family profile.
     */
    private suspend fun loadFamilyStatus() {
        val result: Result<FamilyModel> = try {
            Result.success(familyRepository.getFamilyStatus())
        } catch (e: Throwable) {
            exceptionHandlerDelegate.handleException(e, ErrorAnalyticsUtils.getErrorPlace(), false, true)
            Result.failure(e)
        }
        result.onSuccess { statusModel ->
            val inviteModel = statusModel.inviteModel
            // A pending family without an active invite, or an active invite from someone else.
            val canJoin = statusModel.status == FamilyStatus.PENDING.text &&
                inviteModel?.status != CabinetStatus.ACTIVE.text ||
                inviteModel?.status == CabinetStatus.ACTIVE.text && inviteModel?.isOriginator == false
            // Example: status PENDING with no invite gives true; an ACTIVE invite with
            // isOriginator true gives false; an ACTIVE invite with isOriginator null also gives
            // false, because only an explicit false counts.
            if (canJoin) {
                loadFamilyProfile()
            }
        }
        result.exceptionOrNull()?.let { e ->
            if (e is HttpException &&
                e.code() == 404
            ) {
                loadFamilyProfile()
            }
            ErrorLogger.log(e)
        }
    }

    /**
     * On failure the previous familyProfileInfo is kept, so the family button title and modal keep
     * their earlier content.
     */
    private suspend fun loadFamilyProfile() {
        val result: Result<FamilyProfileInfo> = try {
            Result.success(loyaltyInteractor.loyaltyRepository.aboutFamilyContent())
        } catch (e: Throwable) {
            exceptionHandlerDelegate.handleException(e, ErrorAnalyticsUtils.getErrorPlace(), false, true)
            Result.failure(e)
        }
        result.onSuccess {
            familyProfileInfo = it
        }
        result.exceptionOrNull()?.let {
            ErrorLogger.log(it)
        }
    }

    /**
     * Clears this instance's exchanger entry, keyed by uuid plus a fixed suffix, before the base
     * cleanup.
     */
    override fun onCleared() {
        exchanger.clear(uuid + "CabinetBonusAdd")
        super.onCleared()
    }

    /**
     * Opens the universal info screen only when the profile modal has both a non-empty title and a
     * non-empty description; otherwise nothing is tracked and no navigation happens.
     */
    fun openFamilyModal() {
        val modal = familyProfileInfo?.create?.modal
        val title = modal?.title
        val description = modal?.description
        val extend = modal?.extend
        val button = modal?.button
        val info = if (!title.isNullOrEmpty() && !description.isNullOrEmpty()) {
            UniversalInfoState(
                title,
                description,
                extend?.description,
                true,
                UikitR.drawable.ic_art_familycard,
                true,
                false,
                true,
                extend?.link,
                ZooR.style.Regular_100,
                buttonTitle = button?.title,
                actionLink = button?.link,
                navigateBack = true,
                analyticsScreen = "BONUS_CARD"
            )
        } else null
        if (info != null) {
            analytics.trackFamilyModalOpen(Analytics.AnalyticsScreen.BONUS_CARD)
            nav.openUniversalInfo(info)
        }
    }

    /**
     * Turns the join button into a retry button with a refresh icon; the border is drawn only for
     * the family variant, and a click runs refresh(true) to keep the current page.
     */
    fun showQrError(isFamily: Boolean) {
        joinButtonState.value = BigButtItem.State(
            buttonTitle = resManager.getString(ZooR.string.cabinet_bonus_qr_error_button),
            buttonColor = ZooR.color.baselight5,
            buttonIcon = UiR.drawable.ic_refresh_24,
            textSize = 20f,
            textColor = ZooR.color.primary,
            roundedBorderColor = if (isFamily) ZooR.color.primary else null,
            onClick = { refresh(true) }
        )
    }

    /**
     * The variant ids are set from LoyaltyCardType.toString() in start and parsed back with
     * valueOf. The page is stored first, so the updatePageState calls inside buildCardInfoState
     * keep it.
     */
    private fun onCardSelect(variant: InputVariant) {
        val page = LoyaltyCardType.valueOf(variant.id)
        updatePageState(currentPage = page)
        buildCardInfoState(page)
    }

    private fun gotoJoin() {
        openFamilyModal()
    }

    private fun gotoActivate() {
        nav.openFamilyActivation()
    }

    private fun gotoSupport() {
        nav.openSupport()
    }

    private fun goToCabinetChildren() {
        nav.openChildren()
    }

    private fun gotoPetsList() {
        nav.openPetsList()
    }

    private fun operationClicked(operation: LoyaltyCardOperation) {
        nav.openLoyaltyOperation(operation)
    }

    /**
     * Order matters: the fresh PageState with the real selector must exist before refresh, whose
     * progress update merges into it. onSelect is bound afterwards with copy because the selector
     * is built inline with a no-op callback.
     */
    override fun start() {
        super.start()
        val selectorState = InputSwitchItem.State(
            id = "loyaltyCardSelector",
            firstVariantLabel = InputVariant(
                id = LoyaltyCardType.FAMILY.toString(),
                labelRes = ZooR.string.cabinet_bonus_card_family
            ),
            lastVariantLabel = InputVariant(
                id = LoyaltyCardType.PERSONAL.toString(),
                labelRes = ZooR.string.cabinet_bonus_card_personal
            ),
            firstVariantSelected = true,
            lastVariantSelected = true,
            size = InputSwitchItem.Size.SMALL,
            roundedBorderBackgroundRes = UiR.drawable.background_bonus_switcher,
            selectionCircleBackgroundRes = UiR.drawable.background_bonus_switch_button,
            selectionCircleIconColorRes = ZooR.color.basedark1,
            selectionCircleSelectedIconColorRes = ZooR.color.baselight5,
            onSelect = {}
        ).copy(onSelect = ::onCardSelect)
        pageStateFlow.value = PageState(
            loadState = RequestState.Idle,
            currentPage = LoyaltyCardType.PERSONAL,
            selectorState = selectorState
        )
        isQrFailed = false
        showQrError(false)
        refresh(false)
    }

    /**
     * Defaults describe an idle personal page. The default selector has a no-op onSelect that
     * start replaces, and updatePageState never passes pageCount, so it stays 1.
     */
    data class PageState(
        val loadState: RequestState = RequestState.Idle,
        val currentPage: LoyaltyCardType = LoyaltyCardType.PERSONAL,
        val pageCount: Int = 1,
        val selectorState: InputSwitchItem.State = InputSwitchItem.State(
            id = "loyaltyCardSelector",
            firstVariantLabel = InputVariant(
                id = LoyaltyCardType.FAMILY.toString(),
                labelRes = ZooR.string.cabinet_bonus_card_family
            ),
            lastVariantLabel = InputVariant(
                id = LoyaltyCardType.PERSONAL.toString(),
                labelRes = ZooR.string.cabinet_bonus_card_personal
            ),
            firstVariantSelected = true,
            lastVariantSelected = true,
            size = InputSwitchItem.Size.SMALL,
            roundedBorderBackgroundRes = UiR.drawable.background_bonus_switcher,
            selectionCircleBackgroundRes = UiR.drawable.background_bonus_switch_button,
            selectionCircleIconColorRes = ZooR.color.basedark1,
            selectionCircleSelectedIconColorRes = ZooR.color.baselight5,
            onSelect = {}
        ),
        val cardInfo: CabinetLoyaltyItem.State? = null,
        val historyState: InfinityState? = null,
        val joinState: BigButtItem.State? = null,
        val personalIsFamily: Boolean = false,
        val qrIsFail: Boolean = false,
        val isQrErrorProgress: Boolean = false
    )
}
