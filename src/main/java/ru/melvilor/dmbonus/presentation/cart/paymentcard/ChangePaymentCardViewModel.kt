/*
 * Loads the user's bank cards, turns them into recycler items and saves the card the user taps as
 * the online-card payment variant. start reads the preselected binding id and the cart UI mode
 * from the arguments, then triggers loadBankCards. Each change to requestState is published
 * through updateState, which either maps the cards or emits a single progress or error item. A
 * successful save sends a refresh event through the exchanger, then navigates according to the
 * cart UI mode read in start.
 */
package ru.melvilor.dmbonus.presentation.cart.paymentcard

import android.os.Bundle
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.unit.dp
import androidx.lifecycle.LiveData
import bankcard.BankCardsInteractor
import ru.melvilor.dmbonus.exchanger.Exchanger
import io.reactivex.rxjava3.disposables.Disposable
import ru.melvilor.dmbonus.nav.Navigator
import paymentvariant.PaymentVariantInteractor
import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.mapper.bankcard.change.ChangeBankCardMapper
import ru.melvilor.dmbonus.model.domain.bankcard.BankCard
import ru.melvilor.dmbonus.model.domain.payment.PaymentCardState
import ru.melvilor.dmbonus.model.domain.payment.PaymentVariant
import ru.melvilor.dmbonus.presentation.BaseViewModel
import ru.melvilor.dmbonus.presentation.cart.CartUi
import ru.melvilor.dmbonus.ui.RecyclerRegularLiveData
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.ui.progresssimple.ProgressSimpleItem
import rx.toCompletable
import rx.toSingle
import subscription.safetySubscribe

class ChangePaymentCardViewModel(
    private val mapper: ChangeBankCardMapper,
    private val bankCardsInteractor: BankCardsInteractor,
    private val paymentVariantInteractor: PaymentVariantInteractor,
    private val nav : Navigator,
    private val exchanger : Exchanger
) : BaseViewModel() {

    /**
     * Starts as an empty list, so the fragment shows nothing until the first updateState call.
     */
    private val _recyclerState = RecyclerRegularLiveData<List<RecyclerItem>>(listOf())
    val recyclerState: LiveData<List<RecyclerItem>> get() = _recyclerState

    private var loadCardsDisposable: Disposable? = null

    private var saveSelectionDisposable: Disposable? = null

    private var requestState: RequestState = RequestState.Idle
    private var bankCards: List<BankCard> = emptyList()
    // "OTHER_CARD_BINDING_ID" selects PaymentCardState.OtherCard instead of a saved card
    private var selectedBindingId: String = "OTHER_CARD_BINDING_ID"
    /**
     * Stays null until start runs; while it is null, a saved selection causes no navigation.
     */
    private var cartUI: CartUi? = null

    private fun loadBankCards() {
        safeSubscribe(this::loadCardsDisposable, {
            bankCardsInteractor.repository.getBankCards().toSingle()
                .doOnSubscribe {
                    // Shows the progress item before the request is issued.
                    requestState = RequestState.Progress()
                    updateState()
                }
                .doFinally {
                    // Runs after the success or error callback has set requestState, so this
                    // redraw shows either the cards or the error item.
                    updateState()
                }
                .safetySubscribe(onError = {
                    requestState = RequestState.Error(loading = this::loadBankCards)
                }, onSuccess = {
                    when {
                        it.isNotEmpty() -> {
                            bankCards = it
                            requestState = RequestState.Idle
                        }
                        else -> {
                            // An empty result is treated as a failure: bankCards keeps its
                            // previous value and the error item, with loadBankCards as its retry
                            // action, is shown instead of an empty list.
                            requestState = RequestState.Error(loading = this::loadBankCards)
                        }
                    }
                })
        })
    }

    private fun updateState() {
        // Idle maps the cards with the current selection and the click handler. Empty, Error and
        // Progress all become one ProgressSimpleItem that receives requestState itself, so that
        // item decides how the state is drawn.
        _recyclerState.value = when (requestState) {
            RequestState.Idle -> {
                mapper.getBankCards(bankCards, selectedBindingId, onClick = this::onClick)
            }
            is RequestState.Empty, is RequestState.Error, is RequestState.Progress -> {
                listOf(
                    ProgressSimpleItem.State(
                        id = "bank_cards_load_error_progress",
                        PaddingValues(horizontal = 0.dp, vertical = 32.dp),
                        state = requestState
                    )
                )
            }
        }
    }

    override fun start(arguments: Bundle, savedInstanceState: Bundle?) {
        super.start(arguments, savedInstanceState)
        // When no binding id is passed, the default other-card selection is kept.
        arguments.getString("SELECTED_CARD_BINDING_ID_KEY")?.let {
            selectedBindingId = it
        }
        // A missing mode defaults to CLASSIC. valueOf throws IllegalArgumentException for a string
        // that names no CartUi constant.
        cartUI = arguments.getString("CARTUI_STATE_KEY").let {
            if (it == null) CartUi.CLASSIC
            else CartUi.valueOf(it)
        }
        loadBankCards()
    }

    fun onClick(bindingId: String) {
        when (bindingId) {
            "OTHER_CARD_BINDING_ID" -> PaymentCardState.OtherCard
            else -> {
                // A binding id that matches no loaded card yields null, and the click is then
                // ignored.
                bankCards.find { it.bindingId == bindingId }?.run { PaymentCardState.BoundCard(card = this) }
            }
        }?.let { paymentCardState ->
            safeSubscribe(this::saveSelectionDisposable) {
                // Wraps the chosen state as PaymentVariant.Online.Card; for example, tapping the
                // other-card item saves Online.Card(OtherCard).
                paymentVariantInteractor.getPaymentVariant(PaymentVariant.Online.Card(paymentCardState)).toCompletable()
                    .safetySubscribe() {
                        // Sends the refresh event before any navigation. CLASSIC reopens the cart
                        // in classic mode, FASTCART pops back, and a null mode leaves the screen
                        // in place.
                        exchanger.send("REFRESH_PAYMENT_TYPES_KEY", Unit)
                        when (cartUI) {
                            CartUi.CLASSIC -> nav.openCart(
                                CartUi.CLASSIC
                            )
                            CartUi.FASTCART -> nav.pop()
                            else -> Unit
                        }
                    }
            }
        }
    }
}
