/*
 * Shows the user's bound bank cards as a cabinet list, starts adding a card by opening a URL from
 * the interactor, and deletes cards after a confirmation dialog. The fetched list is cached in
 * bankCards, and loadData reuses it until the cache is set to null. Cards whose removal is running
 * are kept in deletingBindingIds, so re-rendering the list marks them as deleting. A String posted
 * to the exchanger under BOUND_CARD_ORDER_ID_KEY means a card was bound: the cache is dropped, the
 * list reloads and the key is reset.
 */
package ru.melvilor.dmbonus.presentation.cabinet.bankcard

import android.app.Application

import com.melvilor.recycli.adapters.RecyclerItem

import ru.melvilor.dmbonus.preferences.AppPreferences

import ru.melvilor.dmbonus.exchanger.Exchanger

import hw.subscribeBy

import ru.melvilor.dmbonus.nav.Navigator

import ov.Single2

import pv.Disposable

import q00.BankCardsInteractor

import ru.melvilor.dmbonus.mapper.bankcard.cabinet.BankCardMapper
import ru.melvilor.dmbonus.model.domain.bankcard.BankCard
import ru.melvilor.dmbonus.presentation.cabinet.CabinetListViewModel
import ru.melvilor.dmbonus.ui.R
import ru.melvilor.dmbonus.ui.bankcard.cabinet.CabinetBankCardItem

import yd.completableIo
import yd.singleIo

import ru.melvilor.dmbonus.analytics.Analytics

import java.util.LinkedHashSet

class CabinetBankCardsViewModel(
    app: Application,
    nav: Navigator,
    private val bankCardsInteractor: BankCardsInteractor,
    private val bankCardMapper: BankCardMapper,
    private val exchanger: Exchanger,
    private val dmPreferences: AppPreferences,
    private val analytics: Analytics,
) : CabinetListViewModel(
    title = app.getString(R.string.cabinet_bank_cards_title),
    buttonTitle = app.getString(R.string.cabinet_bank_cards_button_title),
    emptyTitle = app.getString(R.string.cabinet_bank_card_empty_message),
    emptyIcon = R.drawable.ic_cabinet_bank_cards_empty,
    app = app,
    nav = nav,
) {

    /**
     * Binding IDs whose removal request is running. mapStates reads this set to flag those cards,
     * and deleteCard reads it to skip a second removal of the same card.
     */
    private val deletingBindingIds = LinkedHashSet<String>()
    private var addCardDisposable: Disposable? = null
    /**
     * Last successfully fetched list. Null means the next loadData call fetches again.
     */
    private var bankCards: List<BankCard>? = null

    companion object {
        private const val BOUND_CARD_ORDER_ID_KEY = "BOUND_CARD_ORDER_ID_KEY"
    }

    init {
        analytics.onCardsScreenOpened()
        // Values stored under this key are passed to onBoundCardOrderId. The key is removed in
        // onCleared.
        exchanger.observeOnLive(BOUND_CARD_ORDER_ID_KEY, ::onBoundCardOrderId)
    }

    private fun onBoundCardOrderId(orderId: Any?) {
        // Only a non-null String counts as a bound order, so the null written back below is
        // ignored.
        if ((orderId as? String) != null) {
            onBoundCardOrderToRefund()
            exchanger.put(BOUND_CARD_ORDER_ID_KEY, null)
        }
    }

    private fun onBoundCardOrderToRefund() {
        // Clearing the cache first makes load fetch a list that includes the new card instead of
        // reusing the old one.
        bankCards = null
        load(false)
        analytics.onCardAdded()
        nav.showMessage(app.getString(R.string.cabinet_bank_card_add_success), true)
    }

    override fun onCleared() {
        super.onCleared()

        exchanger.remove(BOUND_CARD_ORDER_ID_KEY)
    }

    override fun loadData(): Single2<List<RecyclerItem>> {
        return loadOrTakeCacheBankCards()
            .singleIo()
            .map(::buildBankCardItems)
    }

    private fun buildBankCardItems(
        bankCards: List<BankCard>,
    ): List<RecyclerItem> {
        // For a non-empty list, the disclaimer follows the card items, so two cards give three
        // items. An empty list gives no items, not even the disclaimer.
        return if (bankCards.isNotEmpty()) {
            mapStates(bankCards) + bankCardMapper.getDisclaimer()
        } else {
            emptyList()
        }
    }

    private fun mapStates(bankCards: List<BankCard>): List<CabinetBankCardItem.State> {
        // A card is flagged as deleting when its bindingId is in deletingBindingIds. Each card
        // gets onDeleteClick as its delete callback.
        return bankCards.map { header ->
            bankCardMapper.getCabinetBankCard(header, header.bindingId in deletingBindingIds, ::onDeleteClick)
        }
    }

    private fun loadOrTakeCacheBankCards(): Single2<List<BankCard>> {
        val cachedCards = bankCards

        // On a cache hit the interactor is not called. The cache is filled only on success, so a
        // failed fetch leaves it null and the next load retries.
        return if (cachedCards != null) {
            Single2.just(cachedCards)
        } else {
            bankCardsInteractor
                .getBankCards()
                .doOnSuccess { loadedBankCards -> bankCards = loadedBankCards }
        }
    }

    override fun onButtonClicked() {
        safeSubscribe(::addCardDisposable) {
            bankCardsInteractor
                .addCard()
                .singleIo()
                .doOnSubscribe { refreshNextButtonState(true) }
                .doFinally { refreshNextButtonState(false) }
                .subscribeBy(
                    onError = {
                        nav.showError(app.getString(R.string.general_toast_error), true)
                    },
                    onSuccess = { url ->
                        analytics.onAddCardClick()
                        nav.openUrl(url, app)
                    }
                )
        }
    }

    private fun onDeleteClick(bindingId: String) {
        // Cancel and dismiss both log the dialog as declined. Only confirm logs acceptance and
        // starts the deletion.
        nav.showConfirmation(app.getString(R.string.cabinet_bank_card_delete_confirmation_title),
            yesText = app.getString(R.string.cabinet_bank_card_delete_confirmation_yes),
            noText = app.getString(R.string.cabinet_bank_card_delete_confirmation_no),
            onCancel = ::onCancelDelete,
            onConfirm = {
                analytics.onDeleteDialog(true)
                deleteCard(bindingId)
            },
            onDismiss = ::onCancelDelete)
    }

    private fun onCancelDelete() {
        analytics.onDeleteDialog(false)
    }

    private fun deleteCard(bindingId: String) {
        // Confirming again while this card's removal is still running does nothing.
        if (!deletingBindingIds.contains(bindingId)) {
            disposeOnCleared {
                bankCardsInteractor
                    .removeCard(bindingId)
                    .completableIo()
                    .doOnSubscribe {
                        // The card is marked before the reload so the re-rendered list, built from
                        // the cache, shows it as deleting.
                        deletingBindingIds.add(bindingId)
                        load(false)
                    }
                    .doFinally {
                        // Runs after both success and failure. It unmarks the card, drops the
                        // cache and reloads, so the list shows the server's state whether or not
                        // the removal succeeded.
                        deletingBindingIds -= bindingId
                        bankCards = null
                        load(false)
                    }
                    .subscribeBy(
                        onError = {
                            nav.showError(app.getString(R.string.general_toast_error), true)
                        },
                        onComplete = {
                            nav.showMessage(app.getString(R.string.cabinet_bank_card_delete_success), true)
                        }
                    )
            }
        }
    }
}
