/*
 * Drives the loyalty bonus cabinet screen: it loads QR codes, then loyalty cards, then operation
 * history, and folds each result into one `PageState` flow plus separate QR and toolbar flows.
 * Control runs as a chain: `start` → `loadQrCodes` → `loadCardInfo` → `loadHistory` →
 * `buildCardInfoState` → `toInfinityState`/`buildPageState`. Each step caches its result in a
 * private field that later steps read, so the order matters. The family-related flags are computed
 * from `qrList`, so they stay false until the QR codes have loaded. Every network call runs on
 * `Dispatchers.IO` inside `runCatching`, and a failure becomes an error state that can carry a
 * retry action.
 */
package ru.melvilor.dmbonus.presentation.cabinet.bonus.main

import android.app.Application
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewModelScope
import cards.CardTypes
import ru.melvilor.dmbonus.exchanger.Exchanger
import ru.melvilor.dmbonus.utils.FormatUtils
import interactor.LoyaltyInteractor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import loyalty.LoyaltyCardType
import loyalty.LoyaltyQrItem
import ru.melvilor.dmbonus.nav.Navigator
import ru.melvilor.dmbonus.utils.BasketPadding
import ru.melvilor.dmbonus.preferences.AppPreferences
import com.melvilor.recycli.adapters.RecyclerAdapter
import com.melvilor.recycli.adapters.RecyclerItem
import com.melvilor.recycli.adapters.InfinityState
import ru.melvilor.dmbonus.mapper.loyality.LoyaltyCardMapper
import ru.melvilor.dmbonus.model.bonus.LoyaltiesResponse
import ru.melvilor.dmbonus.model.bonus.LoyaltyCard
import ru.melvilor.dmbonus.model.bonus.LoyaltyCardOperation
import ru.melvilor.dmbonus.model.bonus.LoyaltyOperationsResponse
import ru.melvilor.dmbonus.presentation.BaseViewModel
import ru.melvilor.dmbonus.presentation.cabinet.bonus.add.CabinetBonusAdd
import ru.melvilor.dmbonus.ui.R
import ru.melvilor.dmbonus.ui.bigbutt.BigButtItem
import ru.melvilor.dmbonus.ui.cabinetloyalty.CabinetLoyaltyItem
import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbar
import ru.melvilor.dmbonus.ui.input.InputSwitchItem
import ru.melvilor.dmbonus.ui.input.InputVariant
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.ui.qr.QrCodeState
import ru.melvilor.dmbonus.ui.titleitem.TitleItem

/**
 * On clear, the view model drops whatever the exchanger holds under the key
 * `CabinetBonusAdd.getIdFor(this)` produces for this instance.
 */
class CabinetBonusViewModelNew(
    private val app: Application,
    private val nav: Navigator,
    private val loyaltyCardMapper: LoyaltyCardMapper,
    private val loyaltyInteractor: LoyaltyInteractor,
    private val exchanger: Exchanger,
    private val dmPreferences: AppPreferences
) : BaseViewModel() {
    data class Response(
        val loyaltiesResponse: LoyaltiesResponse,
        val loyaltyCard: LoyaltyCard
    )

    /**
     * One snapshot of everything the screen renders. The default selector's `onClick` does nothing
     * until `start` swaps in `onCardSelect`.
     */
    data class PageState(
        val loadState: RequestState = RequestState.Idle,
        val currentPage: LoyaltyCardType = LoyaltyCardType.PERSONAL,
        val pageCount: Int = 1,
        val selectorState: InputSwitchItem.State = InputSwitchItem.State(
            id = "loyaltyCardSelector",
            firstVariant = InputVariant(
                id = "FAMILY",
                text = R.string.cabinet_bonus_card_family
            ),
            secondVariant = InputVariant(
                id = "PERSONAL",
                text = R.string.cabinet_bonus_card_personal
            ),
            isVertical = true,
            isFamilySelected = true,
            size = InputSwitchItem.Size.SMALL,
            background = R.drawable.background_bonus_switcher,
            sliderDrawableId = R.drawable.background_bonus_switch_button,
            textColorId = R.color.black,
            selectedTextColor = R.color.White,
            onClick = {}
        ),
        val cardInfo: CabinetLoyaltyItem.State? = null,
        val historyState: InfinityState? = null,
        val joinState: BigButtItem.State? = null,
        val personalIsFamily: Boolean = false
    )

    /**
     * Full response taken from the third element returned by `getLoyalties`, used for flag-based
     * card lookup and for building join cards.
     */
    private var allLoyalityCards: LoyaltiesResponse? = null
    /**
     * The first card is the one shown on the personal page; the second, possibly null, is the one
     * shown on the family page.
     */
    private var loyaltyCards: Pair<LoyaltyCard, LoyaltyCard?>? = null
    /**
     * Operation pages from one `loadHistory` call: the first is read for the personal page, the
     * second for the family page.
     */
    private var cardOperations: Pair<LoyaltyOperationsResponse?, LoyaltyOperationsResponse?>? = null
    /**
     * Operations accumulated across history pages. It is cleared only when page 0 is rendered, so
     * later pages append to it.
     */
    private val operations = mutableListOf<LoyaltyCardOperation>()
    /**
     * Blocks a second scroll-triggered page request while one is in flight. Both the success and
     * failure paths of `loadHistory` reset it.
     */
    private var pageIsLoading = false

    // Loaded history page: first for the personal card, second for the family card
    private var currentPage = Pair(0, 0)

    /**
     * Source for `getHasFamilyCard`, `getPersanalCardIsFamily` and the QR flow. Each successful QR
     * load appends to it.
     */
    private var qrList = mutableListOf<LoyaltyQrItem>()

    /**
     * Holds the personal code first and the family code second. It stays null until a personal
     * code is found.
     */
    private val _qrState = MutableStateFlow<Pair<QrCodeState, QrCodeState?>?>(null)
    val qrState: StateFlow<Pair<QrCodeState, QrCodeState?>?> get() = _qrState

    private val _pageState = MutableStateFlow(PageState())
    val pageState: StateFlow<PageState> get() = _pageState

    /**
     * Starts with only a back button; `populateToolbar` replaces the whole state once card loading
     * succeeds or fails.
     */
    private var _toolbarState = MutableStateFlow(
        DmToolbar.ToolbarState(
            enableToolbar = true,
            backButtonClick = { nav.pop() },
            leftImageId = R.drawable.ic_back_white_40
        )
    )
    val toolbarState: MutableStateFlow<DmToolbar.ToolbarState> get() = _toolbarState

    private var hasFamilyCard = true
    private var persanalCardIsFamily = true

    /**
     * A full refresh reruns the entire chain from the QR codes. Otherwise only cards and history
     * are reloaded for the page currently shown.
     */
    fun refresh(fullRefresh: Boolean = false) {
        if (fullRefresh) {
            loadQrCodes()
        } else {
            loadCardInfo(pageState.value.currentPage)
        }
    }

    /**
     * The list adapter calls this when it needs page `curPage`. The flag drops duplicate calls
     * until `loadHistory` finishes.
     */
    val operationsCallBack = object : RecyclerAdapter.OperationsCallBack {
        override fun loadRange(curPage: Int) {
            if (!pageIsLoading) {
                pageIsLoading = true
                loadHistory(curPage, pageState.value.currentPage)
            }
        }
    }

    /**
     * The handler is installed through `copy` because the `PageState` default carries an empty
     * lambda.
     */
    override fun start() {
        _pageState.value = PageState().let {
            it.copy(selectorState = it.selectorState.copy(onClick = ::onCardSelect))
        }
        loadQrCodes()
    }

    override fun onCleared() {
        exchanger.clear(CabinetBonusAdd.getIdFor(this))
        super.onCleared()
    }

    /**
     * Publishes a progress state before launching so the screen shows loading at once.
     */
    private fun loadQrCodes() {
        buildPageState(
            RequestState.Progress()
        )
        viewModelScope.launch {
            val result = runCatching {
                withContext(Dispatchers.IO) {
                    loyaltyInteractor.getQrCodes()
                }
            }
            // More than one QR code opens on the family page; for example, two codes select FAMILY
            // and one selects PERSONAL. `qrList` is filled before `buildPageState` because that
            // call reads the family flags from it.
            result.onSuccess { qrs ->
                val sel = if (qrs.size > 1) LoyaltyCardType.FAMILY else LoyaltyCardType.PERSONAL
                qrList.addAll(qrs)
                buildPageState(
                    RequestState.Idle,
                    sel
                )
                buildQrState()
                loadCardInfo(sel)
            }
            // A QR failure retries the whole chain through a full refresh.
            result.onFailure {
                buildPageState(
                    RequestState.Error {
                        refresh(true)
                    }
                )
            }
        }
    }

    /**
     * `getLoyalties` returns a triple whose parts are cached separately. Success enables the share
     * icon and starts history from page 0; failure removes the icon.
     */
    private fun loadCardInfo(cardType: LoyaltyCardType? = null) {
        buildPageState(RequestState.Progress())
        viewModelScope.launch {
            val result = runCatching {
                withContext(Dispatchers.IO) {
                    loyaltyInteractor.getLoyalties()
                }
            }
            result.onSuccess { data ->
                loyaltyCards = Pair(
                    first = data.first,
                    second = data.second
                )
                allLoyalityCards = data.third
                populateToolbar(true)
                loadHistory(0, cardType)
            }
            result.onFailure {
                populateToolbar(false)
                buildPageState(
                    RequestState.Error {
                        refresh()
                    }
                )
            }
        }
    }

    /**
     * One request returns history for both cards, and `cardType` decides which half is rendered.
     * Both the success and failure paths reset `pageIsLoading`.
     */
    private fun loadHistory(page: Int, cardType: LoyaltyCardType? = null) {
        viewModelScope.launch {
            val result = runCatching {
                withContext(Dispatchers.IO) {
                    loyaltyInteractor.loadHistory(page)
                }
            }
            result.onSuccess { ops ->
                pageIsLoading = false
                // The load state goes idle before the card state is built, so a later error from
                // `buildCardInfoState` overrides it.
                buildPageState(RequestState.Idle)
                // Both halves get the same page because one call fetched both cards' histories.
                currentPage = Pair(page, page)
                cardOperations = Pair(ops.first, ops.second)
                buildCardInfoState(cardType)
            }
            result.onFailure {
                pageIsLoading = false
                buildPageState(
                    RequestState.Error {
                        refresh()
                    }
                )
            }
        }
    }

    /**
     * Returns null if cards have not loaded yet or no card carries the family flag.
     */
    private fun getFamilyCard(): LoyaltyCard? {
        return allLoyalityCards?.loyaltyCards?.firstOrNull {
            it.flags.contains(LoyaltyCard.FLAG_FAMILY)
        }
    }

    private fun getPersonalCard(): LoyaltyCard? {
        return allLoyalityCards?.loyaltyCards?.firstOrNull {
            it.flags.contains(LoyaltyCard.FLAG_MAIN)
        }
    }

    /**
     * Picks the card by the page shown at call time, which is why the share action follows the
     * selector.
     */
    private fun getCurrentCard(): LoyaltyCard? {
        return if (pageState.value.currentPage == LoyaltyCardType.PERSONAL) getPersonalCard() else getFamilyCard()
    }

    /**
     * True when any QR code is of the family or personal-family kind.
     */
    private fun getHasFamilyCard(): Boolean {
        return qrList.any { it.kind == CardTypes.CardKind.FAMILY || it.kind == CardTypes.CardKind.PERSONAL_FAMILY }
    }

    private fun getPersanalCardIsFamily(): Boolean {
        return qrList.any { it.kind == CardTypes.CardKind.PERSONAL_FAMILY }
    }

    /**
     * Any variant id other than "PERSONAL" selects the family page.
     */
    internal fun onCardSelect(inputVariant: InputVariant) {
        val sel = if (inputVariant.id == "PERSONAL") LoyaltyCardType.PERSONAL else LoyaltyCardType.FAMILY
        // The current page is stored first because `buildPageState` computes the join state from
        // it and the share action reads it.
        buildPageState(
            currentPage = sel,
            selectorState = pageState.value.selectorState.copy(isFamilySelected = inputVariant.id == "FAMILY")
        )
        // Switching cards reloads history from page 0, which restarts the accumulated operations
        // list. The card view is rebuilt from the cached loyaltyCards.
        loadHistory(0, sel)
    }

    internal fun operationClicked(loyaltyCardOperation: LoyaltyCardOperation) {
        nav.openLoyaltyOperation(loyaltyCardOperation)
    }

    internal fun gotoFamily() {
        nav.openFamily(null)
    }

    internal fun gotoJoin() {
        nav.openJoin()
    }

    internal fun gotoActivate() {
        nav.activateCard()
    }

    internal fun gotoSupport() {
        nav.openSupport()
    }

    /**
     * Computes `isLast` from the meta of the page just loaded: with offset 20, limit 20 and total
     * 35, 40 ≥ 35, so it is the last page.
     */
    private fun toInfinityState(response: LoyaltyOperationsResponse, currentPage: Int): InfinityState {
        val cur = response.meta.offset.let {
            it + response.meta.limit
        }
        val total = response.meta.total
        val isLast = cur >= total

        // Page 0 starts a fresh list, which prevents a card switch or refresh from appending to
        // old operations.
        if (currentPage == 0) operations.clear()
        operations.addAll(response.operations)

        // The title is always the first item, followed by the empty placeholder or the operations.
        val items = mutableListOf<RecyclerItem>(
            TitleItem.State(
                id = "op_title",
                text = app.getString(R.string.operation_history_screen_title),
                textStyleRes = R.style.BiggestHeaderTextStyle,
                offsets = BasketPadding(24.dp, 16.dp, 24.dp, 16.dp)
            )
        )

        if (operations.isEmpty()) {
            items.add(
                loyaltyCardMapper.getEmptyOperations()
            )
        }
        items.addAll(
            loyaltyCardMapper.getOperations(
                operations
            ) { op ->
                operationClicked(op)
            }
        )

        // The state carries every accumulated operation, not just the new page, together with the
        // page index.
        return InfinityState(items, currentPage, isLast)
    }

    /**
     * A null argument keeps the current value of that field. Because of this, the function cannot
     * clear `cardInfo` or `historyState` back to null.
     */
    private fun buildPageState(
        loadState: RequestState? = null,
        currentPage: LoyaltyCardType? = null,
        selectorState: InputSwitchItem.State? = null,
        cardInfo: CabinetLoyaltyItem.State? = null,
        historyState: InfinityState? = null
    ) {
        val loadStateLet = loadState ?: pageState.value.loadState
        val currentPageLet = currentPage ?: pageState.value.currentPage
        val selectorStateLet = selectorState ?: pageState.value.selectorState
        val cardInfoLet = cardInfo ?: pageState.value.cardInfo
        val historyStateLet = historyState ?: pageState.value.historyState
        // Join cards are shown only on a non-family page and only once the full card response has
        // loaded; on the family page `joinState` is null.
        val joinStateLocal = if (currentPageLet != LoyaltyCardType.FAMILY) {
            allLoyalityCards?.let {
                loyaltyCardMapper.getJoinCards(
                    response = it.copy(
                        loyaltyCards = it.loyaltyCards.filter {
                            when {
                                // Family-flagged cards are dropped from the join list unless the
                                // personal card itself is a family card.
                                !getPersanalCardIsFamily() && it.flags.contains(LoyaltyCard.FLAG_FAMILY) -> false
                                else -> true
                            }
                        }
                    )
                ) {
                    gotoJoin()
                }
            }
        } else null
        _pageState.value = PageState(
            loadStateLet,
            currentPageLet,
            selectorState = selectorStateLet,
            cardInfo = cardInfoLet,
            historyState = historyStateLet,
            joinState = joinStateLocal,
            personalIsFamily = getPersanalCardIsFamily()
        )
    }

    /**
     * Needs both the cached cards and the operations, and turns into a retry error if either is
     * missing. A null `type` falls into the personal branch.
     */
    private fun buildCardInfoState(type: LoyaltyCardType?) {
        val operationsPair = cardOperations
        val cardsPair = loyaltyCards
        if (operationsPair == null || cardsPair == null) {
            buildPageState(RequestState.Error {
                refresh()
            })
            return
        }
        when (type) {
            LoyaltyCardType.FAMILY -> {
                val familyCard = cardsPair.second
                // History is built only when both the family operations and the family card are present
                val historyState = operationsPair.second?.let { ops ->
                    familyCard?.let {
                        toInfinityState(
                            response = ops,
                            currentPage.second
                        )
                    }
                }
                if (historyState != null && familyCard != null) {
                    buildPageState(
                        cardInfo = loyaltyCardMapper.getCabinetLoyaltyItem(
                            familyCard,
                            false,
                            true,
                            getHasFamilyCard(),
                            { gotoFamily() },
                            onActivateClicked = {
                                gotoActivate()
                            },
                            onSupportClicked = {
                                gotoSupport()
                            }
                        ),
                        historyState = historyState
                    )
                } else {
                    buildPageState(
                        RequestState.Error {
                            refresh()
                        }
                    )
                }
            }
            else -> {
                val historyState = operationsPair.first?.let {
                    toInfinityState(
                        response = it,
                        currentPage.first
                    )
                }
                // A missing personal history produces an error state with no retry action passed.
                if (historyState == null) {
                    buildPageState(RequestState.Error())
                } else {
                    buildPageState(
                        cardInfo = loyaltyCardMapper.getCabinetLoyaltyItem(
                            cardsPair.first,
                            false,
                            true,
                            getHasFamilyCard(),
                            { gotoFamily() },
                            getPersanalCardIsFamily(),
                            { gotoActivate() },
                            { gotoSupport() }
                        ),
                        historyState = historyState
                    )
                }
            }
        }
    }

    /**
     * PERSONAL and PERSONAL_FAMILY codes fill the personal slot and every other kind fills the
     * family slot. A later code of the same slot overwrites an earlier one.
     */
    private fun buildQrState() {
        var personalCode: QrCodeState.Loaded? = null
        var familyCode: QrCodeState.Loaded? = null

        qrList.forEach {
            val state = QrCodeState.Loaded(qrCode = it.qr.code)
            when (it.kind) {
                CardTypes.CardKind.PERSONAL,
                CardTypes.CardKind.PERSONAL_FAMILY -> personalCode = state
                else -> familyCode = state
            }
        }

        // Without a personal code the QR flow is left unchanged, even if a family code was found.
        personalCode?.let {
            _qrState.value = Pair(
                first = it,
                second = familyCode
            )
        }
    }

    /**
     * The share action looks up the current card at click time and formats its `pan` with the
     * card-number mask. If there is no card, the click does nothing.
     */
    private fun populateToolbar(withShare: Boolean) {
        if (withShare) {
            _toolbarState.value = DmToolbar.ToolbarState(
                enableToolbar = true,
                backButtonClick = { nav.pop() },
                leftImageId = R.drawable.ic_back_white_40,
                rightImageId = R.drawable.ic_share_android_40,
                onRightIconClick = {
                    val card = getCurrentCard()
                    card?.let {
                        nav.showCardNumberInput(
                            text = FormatUtils.format(
                                app.getString(ru.melvilor.dmbonus.zoo.R.string.custom_edit_text_card_number_mask),
                                it.pan
                            )
                        )
                    }
                }
            )
        } else {
            _toolbarState.value = DmToolbar.ToolbarState(
                enableToolbar = true,
                backButtonClick = { nav.pop() },
                leftImageId = R.drawable.ic_back_white_40
            )
        }
    }

}
