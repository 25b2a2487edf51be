/*
 * Drives the bonus card information screen. start launches one coroutine that loads the card
 * content and then the first page of operations. loadCard reports progress, idle or error to the
 * code-error state delegate, with start as the retry callback. It then settles the card kind and
 * the selected card and binds them to every content delegate. The fields cardKind, selectedCard
 * and bonusContent are shared by loading, binding and the card-switch callback. A receiver
 * registered in init and unregistered in onCleared pops navigation when the family-status action
 * arrives.
 */
package ru.melvilor.dmbonus.bonus.presentation.information

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import kotlinx.coroutines.launch
import ru.melvilor.core.monitoring.api.LogMessage
import ru.melvilor.dmbonus.ErrorReporter
import ru.melvilor.dmbonus.basepresentation.DelegatingViewModel
import ru.melvilor.dmbonus.bonus.domain.model.LoyaltyBonusContentModel
import ru.melvilor.dmbonus.bonus.domain.model.LoyaltyErrorException
import ru.melvilor.dmbonus.bonus.domain.model.card.LoyaltyCardModel
import ru.melvilor.dmbonus.bonus.domain.model.card.CardKind as LoyaltyCardTypeModel
import ru.melvilor.dmbonus.bonus.presentation.information.delegate.BonusCardInfoCodeErrorState
import ru.melvilor.dmbonus.bonus.presentation.information.delegate.BonusCardInformationViewModel
import ru.melvilor.dmbonus.bonus.presentation.information.delegate.BonusCardOperationsViewModel
import ru.melvilor.dmbonus.bonus.presentation.information.metrics.InformationMetrics
import ru.melvilor.dmbonus.bonus.presentation.information.utils.PagingLoadController
import ru.melvilor.dmbonus.nav.AppNavigator
import ru.melvilor.dmbonus.navigation.common.api.NotificationCenterNavigator
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.utils.CallerFinder
import ru.melvilor.dmbonus.utils.broadcast.BroadcastManager

class BonusInformationViewModel(
    private val exceptionHandlerDelegate: ErrorReporter,
    private val bonusContentDelegate: BonusCardInformationViewModel,
    private val bonusOperationDelegate: BonusCardOperationsViewModel,
    private val bonusStateDelegate: BonusCardInfoCodeErrorState,
    private val bonusMetrics: InformationMetrics,
    private val broadcastManager: BroadcastManager,
    private val coreNavigation: AppNavigator,
    private val commonNavigation: NotificationCenterNavigator,
    savedStateHandle: SavedStateHandle
) : DelegatingViewModel(savedStateHandle) {

    /**
     * Once set, this is kept across reloads, because loadCard only derives a kind while it is
     * still null.
     */
    private var cardKind: LoyaltyCardTypeModel? = null
    private var selectedCard: LoyaltyCardModel? = null
    private var bonusContent: LoyaltyBonusContentModel? = null
    /**
     * loadHistory is given as the page loader, so the controller can request later pages by index.
     */
    private val pagingController = PagingLoadController(viewModelScope, ::loadHistory)
    private val familyStatusReceiver: FamiliesStatusReceiver = FamiliesStatusReceiver()

    init {
        initDelegates(
            bonusContentDelegate,
            bonusOperationDelegate
        )

        // The matching unregistration happens in onCleared, through LocalBroadcastManager and
        // broadcastManager.context.
        broadcastManager.register(
            familyStatusReceiver,
            IntentFilter(ACTION_FAMILY_STATUS_PUSH_RECIEVED)
        )
    }

    private suspend fun loadCard() {
        // isCache here reflects the previous content, which is null on the first load.
        bonusStateDelegate.handleError(RequestState.Progress(), isCache, null, ::start)
        runCatching {
            bonusContentDelegate.loadCardInformation()
        }.onSuccess { bonus: LoyaltyBonusContentModel ->
            cardKind = cardKind ?: when {
                bonus.isGiftSummaryVisible -> LoyaltyCardTypeModel.Family
                bonus.isChildSummaryVisible -> LoyaltyCardTypeModel.Full
                bonus.isFamilySummaryVisible -> LoyaltyCardTypeModel.Personal
                else -> cardKind
            }

            // With a null kind the previous selection is kept, which stays null on a first load.
            selectedCard = when (cardKind) {
                is LoyaltyCardTypeModel.Family -> bonus.cardsSummary
                is LoyaltyCardTypeModel.Personal -> bonus.bonusSummary
                is LoyaltyCardTypeModel.Full -> bonus.petSummary
                else -> selectedCard
            }

            // This is assigned before binding and before the Idle report, so isCache and
            // bindContent see the new content.
            bonusContent = bonus
            bindContent()

            bonusStateDelegate.handleError(RequestState.Idle, isCache, null, ::start)
        }.onFailure { error ->
            exceptionHandlerDelegate.reportError(error, CallerFinder.findCaller(), false, true)
            // Only this error type gets the extra critical log; other failures are just reported.
            if (error is LoyaltyErrorException.EmptyCodeNetworkException) {
                bonusMetrics.monitoringManager.log(
                    LogMessage.ErrorMessage(
                        name = "bonus_qr_code",
                        importance = LogMessage.MessageImportance.CRITICAL,
                        error = error
                    )
                )
            }
            // On failure the delegates are rebound with whatever kind, card and content the last
            // successful load left, or with nulls.
            bindContent()
            bonusStateDelegate.handleError(
                RequestState.Error(),
                isCache,
                error,
                ::start
            )
        }
    }

    /**
     * This does nothing until a card is selected. For cached content it clears the operations
     * state instead of requesting a page.
     */
    private suspend fun loadHistory(index: Int) {
        val selected = selectedCard ?: return
        if (isCache) {
            bonusOperationDelegate.mutableState.value = null
            return
        }

        runCatching {
            bonusOperationDelegate.refreshOperations(
                index = index,
                card = selected
            )
        }.onSuccess {
            bonusMetrics.monitoringManager.log(
                LogMessage.NormalMessage(
                    name = "bonus_transactions_list",
                    importance = LogMessage.MessageImportance.CRITICAL
                )
            )
        }.onFailure { error ->
            exceptionHandlerDelegate.reportError(error, CallerFinder.findCaller(), false, true)
            bonusMetrics.monitoringManager.log(
                LogMessage.ErrorMessage(
                    name = "bonus_transactions_list",
                    importance = LogMessage.MessageImportance.CRITICAL,
                    error = error
                )
            )
        }
    }

    /**
     * This is false when no content has loaded yet.
     */
    private val isCache: Boolean get() = bonusContent?.isCache == true

    private fun bindContent() {
        // The fields are copied to locals, so every delegate binds the same snapshot even if the
        // callback later changes the fields.
        val kind = cardKind
        val active = selectedCard
        val content = bonusContent

        // Switching the card rebinds the content and reloads the first page of operations
        val onSelected: (LoyaltyCardTypeModel?, LoyaltyCardModel?) -> Unit = { newKind, newCard ->
            cardKind = newKind
            selectedCard = newCard
            bindContent()
            viewModelScope.launch { loadHistory(INDEX) }
        }

        // Delegates whose bindContent is called in the loop below receive this kind, card, content
        // and colour set.
        bonusContentDelegate.mutableResult.value = kind
        bonusContentDelegate.delegates.forEach { delegate ->
            delegate.bindContent(
                kind = kind,
                card = active,
                bonus = content,
                colors = when (kind) {
                    // Full and Family use personalToFamilyColors, while Personal and a null kind
                    // fall through to familyToPersonalColors.
                    LoyaltyCardTypeModel.Full,
                    LoyaltyCardTypeModel.Family -> delegate.personalToFamilyColors
                    else -> delegate.familyToPersonalColors
                },
                onSelected = onSelected
            )
        }
    }

    override fun onCleared() {
        LocalBroadcastManager.getInstance(broadcastManager.context)
            .unregisterReceiver(familyStatusReceiver)
        // The receiver is removed first, so a late broadcast cannot navigate from a cleared model.
        super.onCleared()
    }

    override fun start() {
        super.start()
        // The two calls run one after the other. loadHistory therefore sees the selectedCard that
        // loadCard set; after a failed first load it returns at once.
        viewModelScope.launch {
            loadCard()
            loadHistory(INDEX)
        }
    }

    private inner class FamiliesStatusReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // The intent and its extras are ignored; any broadcast with this action triggers the
            // same navigation.
            coreNavigation.pop()
            commonNavigation.clear()
        }
    }

    companion object {
        /**
         * This is the page index for the first page, used by start and by card switches.
         */
        private const val INDEX = 0
        private const val ACTION_FAMILY_STATUS_PUSH_RECIEVED = "ru.melvilor.dmbonus.action.ACTION_FAMILY_STATUS_PUSH_RECIEVED"
    }
}
