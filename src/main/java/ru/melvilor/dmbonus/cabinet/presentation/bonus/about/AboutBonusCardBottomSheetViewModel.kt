/*
 * Loads the about-bonus-card content and turns it into one UI state for a bottom sheet. start()
 * calls onRefresh, which loads FAQ questions and the card through LoyaltyRepository and tracks
 * progress in requestState. On success the FAQ list is filtered by app flavor and both results are
 * stored in mutable fields. updateState then rebuilds UIState from those fields and
 * expandedQuestionIds. FAQ expand clicks change that set and call updateState again, so each
 * toggle emits a fresh state.
 */
package ru.melvilor.dmbonus.cabinet.presentation.bonus.about

import androidx.compose.ui.unit.DpRect
import androidx.compose.ui.unit.dp
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope

import com.melvilor.recycli.adapters.RecyclerItem

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

import ru.melvilor.dmbonus.ErrorReporter
import ru.melvilor.dmbonus.basepresentation.DelegatingViewModel
import ru.melvilor.dmbonus.buildconfig_api.BuildConfigProvider
import ru.melvilor.dmbonus.cabinet.mapper.orderfaq.OrderFaqMarker
import ru.melvilor.dmbonus.domain.loyalty.LoyaltyRepository
import ru.melvilor.dmbonus.model.bonus.AboutBonusCard
import ru.melvilor.dmbonus.model.order.OrderFaqQuestion
import ru.melvilor.dmbonus.navigation.common.api.NotificationCenterNavigator
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.base.TextValueState
import ru.melvilor.dmbonus.uikit.base.token.ColorToken
import ru.melvilor.dmbonus.uikit.base.token.TextStyleToken
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.uikit.faqitem.FaqItem
import ru.melvilor.dmbonus.uikit.plus
import ru.melvilor.dmbonus.utils.AppLogger
import ru.melvilor.dmbonus.utils.CallerFinder
import ru.melvilor.dmbonus.utils.DpRectPresets
import ru.melvilor.dmbonus.utils.isSecondaryFlavor as isSecondaryApp
import ru.melvilor.dmbonus.webview.api.WebViewOpener
import ru.melvilor.dmbonus.webview.api.model.CloseBtnArgs

class AboutBonusCardBottomSheetViewModel(
    internal val navMultiFeaturesFacade: NotificationCenterNavigator,
    internal val navWebView: WebViewOpener,
    private val faqMapper: OrderFaqMarker,
    private val loyaltyRepository: LoyaltyRepository,
    private val generalExceptionHandlerDelegate: ErrorReporter,
    private val buildConfigProvider: BuildConfigProvider,
    savedStateHandle: SavedStateHandle
) : DelegatingViewModel(savedStateHandle) {

    /**
     * Stays null until the first updateState call, so observers get nothing to render before a
     * load finishes.
     */
    private val uiStateFlow = MutableStateFlow<UIState?>(null)
    val uiState: StateFlow<UIState?> = uiStateFlow.asStateFlow()

    /**
     * Starts in Progress, so a loading indicator can show before start() triggers the first load.
     */
    private val requestStateFlow: MutableStateFlow<RequestState> = MutableStateFlow(RequestState.Progress())
    val requestState: StateFlow<RequestState> = requestStateFlow.asStateFlow()

    /**
     * Kept by this instance across rebuilds, so expanded answers stay open when updateState runs
     * again.
     */
    val expandedQuestionIds = mutableSetOf<String>()

    override fun start() {
        super.start()
        onRefresh()
    }

    /**
     * Written by a successful onRefresh and read by updateState and the button click handler.
     */
    var aboutBonusCard: AboutBonusCard? = null
    var orderFaqQuestions: ArrayList<OrderFaqQuestion>? = null

    /**
     * Called before any load, this yields an empty title and description, a null button and a null
     * FAQ list.
     */
    fun updateState() {
        // Reads the current card at click time, not the one the button was built from
        fun onClickAboutBonusCard(state: ButtonItem.State) {
            val link = aboutBonusCard?.info?.general?.button?.link
            if (!link.isNullOrEmpty()) {
                navWebView.openWebView(url = link, closeBtnArgs = CloseBtnArgs.Hidden)
            }
        }

        // Each item's lambdas capture its isExpanded value from this pass. Every toggle calls
        // updateState, which builds new items with fresh values, so the captured flag matches the
        // shown state.
        val faqList = orderFaqQuestions?.mapIndexed { i, item ->
            val isExpanded = item.id in expandedQuestionIds
            // Only the last entry drops its divider; with 3 questions, index 2 equals 3 - 1, so
            // only the third has none.
            val isHideDivider = i == (orderFaqQuestions?.size ?: 0) - 1
            FaqItem.State(
                id = item.id,
                title = TextValueState(item.title, TextStyleToken.Bold.f135 + ColorToken.Text.primary),
                caption = item.body,
                kind = if (isExpanded) FaqItem.Kind.EXPANDED else FaqItem.Kind.COLLAPSED,
                hasDivider = !isHideDivider,
                padding = DpRect(24.dp, 4.dp, 24.dp, 0.dp),
                linkClick = {
                    navWebView.openWebView(
                        url = it,
                        closeBtnArgs = CloseBtnArgs.Default,
                    )
                },
                expandClick = {
                    if (isExpanded) {
                        expandedQuestionIds.remove(item.id)
                    } else {
                        expandedQuestionIds.add(item.id)
                    }
                    updateState()
                }
            )
        }
        // The button appears only when both its text and link are non-empty. A missing card, info
        // or general section also leaves it null.
        val btnItemState = aboutBonusCard?.let { aboutBonusCard ->
            aboutBonusCard.info?.general?.let { general ->
                if (!general.button?.text.isNullOrEmpty() && !general.button?.link.isNullOrEmpty()) {
                    ButtonItem.State(
                        id = "about_bonus_btn_id",
                        kind = ButtonItem.Kind.MAIN,
                        fill = ButtonItem.Fill.PRIMARY,
                        size = ButtonItem.Size.Medium(),
                        width = ViewDimension.MatchParent,
                        text = general.button?.text,
                        onClick = ::onClickAboutBonusCard,
                        dmPadding = DpRectPresets.buttonMargin,
                    )
                } else null
            }
        }
        // A missing title or description becomes an empty string, so only the button and the FAQ
        // list are nullable in UIState.
        uiStateFlow.value = UIState(
            title = aboutBonusCard?.info?.general?.title ?: "",
            description = aboutBonusCard?.info?.general?.description ?: "",
            buttonState = btnItemState,
            recyclerState = faqList,
        )
    }

    /**
     * Also passed as the Error state's reload callback, so a retry reruns the whole load.
     */
    private fun onRefresh() {
        viewModelScope.launch {
            requestStateFlow.value = RequestState.Progress()

            runCatching {
                // Both loads run in one runCatching, so a throw from either one leaves both stored
                // fields unchanged.
                val orderFaqQuestions2 = loyaltyRepository.loadAboutBonusCached()
                val bonusCard = loyaltyRepository.loadAboutBonus()
                orderFaqQuestions2 to bonusCard
            }.onFailure { e ->
                generalExceptionHandlerDelegate.reportError(e, CallerFinder.findCaller(), true, true)
                AppLogger.logException(e)
                // Replaces Progress, so the screen can offer a retry in place of loading.
                requestStateFlow.value = RequestState.Error(
                    reloadClicked = ::onRefresh
                )
            }.onSuccess { (orderFaqQuestions2, bonusCard2) ->
                // разное отображение для разных проектов
                orderFaqQuestions = arrayListOf(
                    *if (buildConfigProvider.isSecondaryApp()) {
                        // The secondary app drops entries whose site is "melvilor" and the main app
                        // drops "zoozavr" ones. Entries with any other site value are shown in
                        // both apps.
                        orderFaqQuestions2.filter { faq -> faq.site != "melvilor" }.toTypedArray()
                    } else {
                        orderFaqQuestions2.filter { faq -> faq.site != "zoozavr" }.toTypedArray()
                    }
                )
                // Both fields are set before updateState, because updateState reads them rather
                // than taking arguments.
                aboutBonusCard = bonusCard2
                updateState()
                // Idle is set only after uiState holds the loaded content.
                requestStateFlow.value = RequestState.Idle
            }
        }
    }

    /**
     * recyclerState is null until FAQ questions have loaded, and an empty list when filtering
     * removes every entry.
     */
    data class UIState(
        val title: String,
        val description: String,
        val buttonState: ButtonItem.State?,
        val recyclerState: List<RecyclerItem>?
    )

}
