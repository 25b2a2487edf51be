/*
 * Loads the user's loyalty card data, decides which card type and card to show, and builds a paged
 * operation history for that card. The work starts in start, which runs loadCard and then
 * loadHistory for the first page in one coroutine. loadCard and onSelectedClick write the selected
 * type, card and card info into mutable fields. updateContent and loadHistory then read those
 * fields to push new states to the content blocks and the history list. A broadcast receiver
 * registered in init and removed in onCleared swaps this screen for the family status screen.
 */
package ru.melvilor.dmbonus.bonus.presentation.information

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter

import androidx.lifecycle.viewModelScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.melvilor.recycli.adapters.InfinityState

import kotlinx.coroutines.launch

import ru.melvilor.dmbonus.basepresentation.BaseViewModel
import ru.melvilor.dmbonus.basepresentation.GeneralExceptionHandlerDelegate
import ru.melvilor.dmbonus.bonus.domain.model.BonusCardInfo
import ru.melvilor.dmbonus.bonus.presentation.information.delegate.ContentDelegate
import ru.melvilor.dmbonus.bonus.presentation.information.delegate.OperationDelegate
import ru.melvilor.dmbonus.bonus.presentation.information.delegate.StateDelegate
import ru.melvilor.dmbonus.bonus.presentation.information.utils.HistoryPaginator
import ru.melvilor.dmbonus.bonus.ui.BonusCardOperationItem
import ru.melvilor.dmbonus.bonus.utils.BalanceFormatter
import ru.melvilor.dmbonus.bonus.utils.BonusCardFormatter
import ru.melvilor.dmbonus.domain.usersapi.loyalty.model.card.LoyaltyCardModel
import ru.melvilor.dmbonus.domain.usersapi.loyalty.model.card.LoyaltyCardTypeModel
import ru.melvilor.dmbonus.erroranalytics.utils.ErrorAnalyticsUtils
import ru.melvilor.dmbonus.nav.Navigator
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.utils.Dimens2
import ru.melvilor.dmbonus.utils.broadcast.BroadcastManager
import ru.melvilor.dmbonus.utils.time.DateUtils2
import ru.melvilor.dmbonus.uikit.dmtextitem.DmTextItem
import ru.melvilor.dmbonus.zoo.R

class BonusCardInformationViewModel(
    private val exceptionHandlerDelegate: GeneralExceptionHandlerDelegate,
    private val bonusCardInformationContentDelegate: ContentDelegate,
    private val bonusCardInformationOperationDelegate: OperationDelegate,
    private val bonusCardInformationStateDelegate: StateDelegate,
    private val broadcastManager: BroadcastManager,
    private val navigation: Navigator,
) : BaseViewModel() {

    /**
     * Shared selection state: loadCard and onSelectedClick write it, while updateContent and
     * loadHistory read it; all three stay null until the first successful card fetch.
     */
    private var selectedCardType: LoyaltyCardTypeModel? = null
    private var selectedCard: LoyaltyCardModel? = null
    private var cardInfo: BonusCardInfo? = null

    val selectedTypeFlow = bonusCardInformationContentDelegate.selectedTypeFlow
    val cardsFlow = bonusCardInformationContentDelegate.cardsFlow
    val contentItemsFlow = bonusCardInformationContentDelegate.contentItemsFlow
    val titleFlow = bonusCardInformationContentDelegate.titleFlow
    val balanceFlow = bonusCardInformationContentDelegate.balanceFlow
    val bonusFlow = bonusCardInformationContentDelegate.bonusFlow
    val historyFlow = bonusCardInformationOperationDelegate.historyFlow
    val loadingFlow = bonusCardInformationStateDelegate.loadingFlow
    val errorFlow = bonusCardInformationStateDelegate.errorFlow
    val stateFlow = bonusCardInformationStateDelegate.stateFlow

    /**
     * The paginator gets loadHistory as its page loader and is restarted when the user switches
     * card type.
     */
    private val historyPaginator = HistoryPaginator(viewModelScope, ::loadHistory)

    /**
     * The intent's contents are ignored: any matching broadcast pops the current screen before
     * opening the family status screen.
     */
    private val familyStatusReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            navigation.pop()
            navigation.showFamilyStatusScreen()
        }
    }

    init {
        initDelegates(bonusCardInformationContentDelegate, bonusCardInformationOperationDelegate)
        // The action string must match the sender's exactly, spelling included, or the receiver
        // never fires.
        broadcastManager.register(
            familyStatusReceiver,
            IntentFilter("ru.melvilor.dmbonus.action.ACTION_FAMILY_STATUS_PUSH_RECIEVED")
        )
    }

    /**
     * Unregisters the receiver so that it, and the navigator it holds, no longer reacts after the
     * view model is cleared.
     */
    override fun onCleared() {
        LocalBroadcastManager
            .getInstance(broadcastManager.context)
            .unregisterReceiver(familyStatusReceiver)
        super.onCleared()
    }

    override fun start() {
        super.start()

        // The order matters: loadHistory needs selectedCard, which only loadCard sets, so if the
        // first card fetch fails, loadHistory returns at once.
        viewModelScope.launch {
            loadCard()
            loadHistory(INITIAL_PAGE)
        }
    }

    private suspend fun loadHistory(page: Int) {

        // With no card selected, nothing is fetched and the history state keeps its last value.
        val card = selectedCard ?: return

        runCatching {
            bonusCardInformationOperationDelegate.fetchHistory(page, card)
        }.onFailure {
            // The failure is reported without a message, then the screen shows an error whose
            // retry runs start again, reloading the card and page zero.
            exceptionHandlerDelegate.handle(it, ErrorAnalyticsUtils.getErrorPlace(), showMessage = false, showLoading = true)
            showError()
        }.onSuccess {

            // The result is read back from the delegate rather than from fetchHistory's return
            // value; if either meta or operations is missing, the history state is left unchanged.
            val meta = bonusCardInformationOperationDelegate.meta ?: return@onSuccess
            val history = bonusCardInformationOperationDelegate.operations ?: return@onSuccess
            val total = meta.total
            // For example, offset 20, limit 10 and total 30 give next 30, so the third
            // InfinityState argument is true; a total of 35 would make it false.
            val next = meta.offset + meta.limit

            val mapper = bonusCardInformationOperationDelegate.mapper
            val resManager = mapper.resManager

            // The list is rebuilt from scratch on each call, always starting with the title item.
            val newItems = mutableListOf<Any>()
            newItems += DmTextItem.State(
                id = "bonus_card_history_title_item_view",
                text = resManager.string(R.string.operation_history_screen_title),
                textStyle = R.style.Bold_150B_Black,
                margin = Dimens2.titleTextMargin
            )
            // An empty history gives just the title and a placeholder text.
            if (history.isEmpty()) {
                newItems += DmTextItem.State(
                    id = "bonus_card_history_empty_item_view",
                    text = resManager.string(R.string.bonus_operations_will_be_here),
                    textStyle = R.style.Regular_100_Black,
                    margin = Dimens2.emptyTextMargin
                )
            } else {
                val onOperationClick = bonusCardInformationOperationDelegate::onOperationClick
                // Each operation becomes one row keyed by its raw id; a null date yields no date
                // text.
                newItems += history.map { operation ->
                    val bonus = operation.raw.bonus
                    val date = operation.raw.date
                    BonusCardOperationItem.State(
                        operation.raw.id.toString(),
                        BonusCardFormatter.formatOperationTitle(resManager, operation),
                        BonusCardFormatter.formatOperationSubtitle(operation),
                        BonusCardFormatter.formatBalance(resManager, BalanceFormatter, bonus.activeBalance),
                        BonusCardFormatter.balanceColor(operation),
                        BonusCardFormatter.formatBalance(resManager, BalanceFormatter, bonus.inactiveBalance),
                        BonusCardFormatter.formatOperationDescription(operation),
                        if (date != null) DateUtils2.formatDate(date, resManager) else null,
                        // The hint is shown only for operations with a pending (inactive) balance
                        if (operation.balance.inactiveBalance != 0.0) mapper.inactiveBalanceHint else null,
                        { onOperationClick(operation) }
                    )
                }
            }


            // The page number comes from the delegate's currentPage, not from the page argument.
            val newHistoryState = InfinityState(newItems, bonusCardInformationOperationDelegate.currentPage, next >= total)
            bonusCardInformationOperationDelegate.historyState.value = newHistoryState
        }
    }

    private suspend fun loadCard() {

        // Progress is shown before the fetch, and every outcome below replaces it.
        bonusCardInformationStateDelegate.setRequestState(RequestState.Progress(), null, null)

        runCatching {
            bonusCardInformationContentDelegate.fetchCard()
        }.onFailure {
            // Content is still refreshed from whatever the fields already hold, then the error
            // state is set with the throwable.
            exceptionHandlerDelegate.handle(it, ErrorAnalyticsUtils.getErrorPlace(), showMessage = false, showLoading = true)
            updateContent()
            showError(it)
        }.onSuccess {

            bonusCardInformationStateDelegate.setRequestState(RequestState.Idle, null, null)

            // A type chosen earlier survives reloads. Only when none is set is it derived, in the
            // priority Family, Full, Personal: a card with both isFamily and isFull true becomes
            // Family. If no flag is true, the type stays null.
            val type = selectedCardType ?: when {
                it.isFamily.value -> LoyaltyCardTypeModel.Family
                it.isFull.value -> LoyaltyCardTypeModel.Full
                it.isPersonal.value -> LoyaltyCardTypeModel.Personal
                else -> selectedCardType
            }.also { selectedCardType = it }

            // Family uses the family card, while Personal and Full share the personal card; a null
            // type keeps the previous card.
            selectedCard = when (type) {
                is LoyaltyCardTypeModel.Family -> it.familyCard.value
                is LoyaltyCardTypeModel.Personal,
                is LoyaltyCardTypeModel.Full -> it.personalCard.value
                else -> selectedCard
            }

            cardInfo = it

            updateContent()
        }
    }

    /**
     * loadHistory calls this without a throwable, so the error state gets null.
     */
    private fun showError(throwable: Throwable? = null) {
        bonusCardInformationStateDelegate.setRequestState(RequestState.Error(), throwable, this@BonusCardInformationViewModel::start)
    }

    /**
     * The fields are copied to locals so every content block is built from the same snapshot.
     */
    private fun updateContent() {
        val currentCardType = selectedCardType
        val currentCard = selectedCard
        val currentCardInfo = cardInfo
        val onSelected = ::onSelectedClick
        bonusCardInformationContentDelegate.selectedType.value = currentCardType
        for (contentBlock in bonusCardInformationContentDelegate.contentBlocks) {
            // Full and Family use the extended config; Personal or a null type falls back to the
            // personal config.
            val config = if (currentCardType == LoyaltyCardTypeModel.Full || currentCardType == LoyaltyCardTypeModel.Family) {
                contentBlock.extendedConfig
            } else {
                contentBlock.personalConfig
            }
            contentBlock.state.value = contentBlock.createState(currentCardType, currentCard, currentCardInfo, config, onSelected)
        }
    }

    /**
     * Picking the already selected type does nothing. Otherwise content is rebuilt before the
     * paginator restarts, so loadHistory reads the newly chosen card.
     */
    private fun onSelectedClick(cardType: LoyaltyCardTypeModel, card: LoyaltyCardModel) {
        if (selectedCardType != cardType) {
            selectedCardType = cardType
            selectedCard = card
            updateContent()
            historyPaginator.restart()
        }
    }

    companion object {
        /**
         * History pages are counted from zero.
         */
        private const val INITIAL_PAGE = 0
    }
}
