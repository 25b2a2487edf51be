/*
 * Drives the gift card list in the cabinet by giving the shared CabinetListViewModel its titles,
 * empty-state text and icon, plus a loadData pipeline. That pipeline fetches cards, applies
 * schedulers and cabinet auth handling, sets the questions toolbar, then maps cards to list items
 * with per-card QR and delete callbacks. An Exchanger subscription made in init reloads the list
 * when true is posted under GIFT_CARD_UPDATE_ADAPTER, and onCleared removes it. Deleting asks for
 * confirmation, runs the delete on the IO dispatcher, then reloads.
 */
package ru.melvilor.dmbonus.presentation.cabinet.giftcard

import android.app.Application
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import auth.LogoutInteractor
import ru.melvilor.dmbonus.exchanger.Exchanger
import giftcard.GiftCardInteractor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ru.melvilor.dmbonus.nav.Navigator
import reactive.Single2
import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.mapper.giftcard.CabinetGiftCardListItemMapper
import ru.melvilor.dmbonus.model.giftcard.GiftCard
import ru.melvilor.dmbonus.presentation.cabinet.CabinetListViewModel
import ru.melvilor.dmbonus.presentation.handler.auth.handleCabinetAuth
import ru.melvilor.dmbonus.ext.applySchedulers

class GiftCardViewModel(
    app: Application,
    nav: Navigator,
    internal val giftCardInteractor: GiftCardInteractor,
    private val logoutInteractor: LogoutInteractor,
    private val giftCardItemStateFormatter: CabinetGiftCardListItemMapper,
    private val exchanger: Exchanger,
) : CabinetListViewModel(
    title = app.getString(ru.melvilor.dmbonus.ui.R.string.cabinet_gift_card_title),
    addTitle = app.getString(ru.melvilor.dmbonus.ui.R.string.cabinet_gift_card_add),
    cabinetEmptyText = app.getString(ru.melvilor.dmbonus.ui.R.string.cabinet_gift_card_emty_message),
    ic_cabinet_empty = ru.melvilor.dmbonus.ui.R.drawable.ic_giftcard_big,
    app = app,
    nav = nav,
    statusBar = ru.melvilor.dmbonus.zoo.R.color.colorTransparent
) {

    companion object {
        /**
         * Publishers elsewhere must post under exactly this key for the reload to fire.
         */
        const val GIFT_CARD_UPDATE_ADAPTER = "GIFT_CARD_UPDATE_ADAPTER"
    }

    /**
     * Only a value of exactly true reloads; false or null posted under the key is ignored by
     * onGiftCardUpdated.
     */
    private val loadGiftObserver = Observer<Boolean> { onGiftCardUpdated(it) }

    init {
        // Reloads the list when a gift card change is reported under this key
        exchanger.subscribe(GIFT_CARD_UPDATE_ADAPTER, loadGiftObserver)
    }

    /**
     * The toolbar step sees the raw GiftCard list, so it must stay before map, which turns cards
     * into RecyclerItem entries.
     */
    override fun loadData(): Single2<List<RecyclerItem>> = giftCardInteractor
        .getGiftCards()
        .applySchedulers()
        .handleCabinetAuth(nav, logoutInteractor)
        .doOnSuccess { showQuestionsToolbar(it) }
        .map { mapGiftCardItems(it) }

    override fun onButtonClicked() {
        nav.openGiftCardAdd(false)
    }

    private fun showQuestionsToolbar(list: List<GiftCard>) {
        // With no cards the toolbar is left unchanged; with at least one, a questions icon is
        // added that opens the gift card info sheet.
        if (!list.isNullOrEmpty()) {
            generateToolbarState(ru.melvilor.dmbonus.ui.R.drawable.ic_questions) {
                nav.openGiftCardInfo()
            }
        }
    }

    /**
     * Each item gets lambdas capturing its own card, so tapping QR or delete on a row acts on that
     * row's card only.
     */
    private fun mapGiftCardItems(list: List<GiftCard>) = list.map { card ->
        giftCardItemStateFormatter.fromGiftCard(
            card,
            { showQr(card) },
            { deleteGiftCard(card) }
        )
    }

    private fun onGiftCardUpdated(b: Boolean?) {
        if (b == true) load(false)
    }

    internal fun showQr(giftCard: GiftCard) {
        nav.openGiftCardQr(giftCard.id)
    }

    internal fun deleteGiftCard(giftCard: GiftCard) {
        nav.showDialog(
            title = giftCardItemStateFormatter.formatDialogTitle(giftCard.type),
            positiveAnswer = app.getString(ru.melvilor.dmbonus.ui.R.string.gift_card_yes_delete),
            negativeAnswer = app.getString(ru.melvilor.dmbonus.ui.R.string.gift_card_cancel),
            positiveListener = {
                viewModelScope.launch {
                    // If the delete throws, the coroutine returns without reloading, so the list
                    // keeps showing the card.
                    try {
                        // The interactor call is moved to the IO dispatcher so the main thread is
                        // not blocked while deleting.
                        withContext(Dispatchers.IO) {
                            giftCardInteractor.deleteCard(giftCard.id)
                        }
                    } catch (ex: Throwable) {
                        return@launch
                    }
                    // Reached only after a successful delete; the reload runs back on the view
                    // model scope's dispatcher.
                    load(false)
                }
            }
        )
    }

    fun openUrl(url: String) {
        // Passes the Application as the context, since this view model holds no activity.
        nav.openUrl(url, app)
    }

    override fun onCleared() {
        super.onCleared()
        // Unsubscribing by key stops the observer from calling load on a cleared view model.
        exchanger.unsubscribe(GIFT_CARD_UPDATE_ADAPTER)
    }
}
