/*
 * Holds the toolbar and QR state for the gift card code screen. The toolbar state is built once in
 * init with a back arrow that pops the navigator. start reads a GIFT_CARD_ID string from the
 * arguments and calls loadBarCode. loadBarCode sets a loading state, fetches the card through
 * GiftCardInteractor on the IO dispatcher, and ends in a loaded or an error state.
 */
package ru.melvilor.dmbonus.presentation.cabinet.giftcard

import android.app.Application
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import interactor.GiftCardInteractor
import ru.melvilor.dmbonus.nav.Navigator
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ru.melvilor.dmbonus.presentation.BaseViewModel
import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbar
import ru.melvilor.dmbonus.ui.qr.QrCodeState
import ru.melvilor.dmbonus.zoo.R

class GiftCardBarCodeViewModel(
    private val app: Application,
    private val nav: Navigator,
    private val giftCardInteractor: GiftCardInteractor
) : BaseViewModel() {

    private val _toolbarState = MutableLiveData<DmToolbar.ToolbarState>()
    private var _qrState = MutableLiveData<QrCodeState>()

    /**
     * Read-only views over the mutable holders, so only this class sets states.
     */
    val qrState: LiveData<QrCodeState>
        get() = _qrState

    val toolbarState: LiveData<DmToolbar.ToolbarState>
        get() = _toolbarState

    init {
        generateToolbarState()
    }

    private fun generateToolbarState() {
        // Set once at construction, so the fragment gets it on first observation; tapping the
        // image calls nav.pop.
        _toolbarState.value = DmToolbar.ToolbarState(
            title = " ",
            type = DmToolbar.Type.CART_CENTER,
            imageRes = R.drawable.dm_back_arrow,
            imageClick = nav::pop
        )
    }

    fun loadBarCode(id: String) {
        viewModelScope.launch {
            // Wraps both the loading assignment and the fetch, so any exception thrown by
            // loadGiftCard ends in the error state instead of escaping the coroutine.
            runCatching {
                _qrState.value = QrCodeState.Loading()
                // Only the fetch moves to Dispatchers.IO; the result returns to the launch
                // context, where the LiveData writes use value.
                withContext(Dispatchers.IO) { giftCardInteractor.loadGiftCard(id) }
            }.onSuccess {
                // A null card or a null qr both become an empty string, so a missing code still
                // yields Loaded, not Error.
                _qrState.value = QrCodeState.Loaded(qr = it?.qr ?: "")
            }.onFailure {
                // Retry calls loadBarCode with the same id, launching a new coroutine that starts
                // again from Loading.
                _qrState.value = QrCodeState.Error(onRetryClick = { loadBarCode(id) })
            }
        }
    }

    override fun start(arguments: Bundle, savedInstanceState: Bundle?) {
        super.start(arguments, savedInstanceState)
        // as? gives null when the key is absent or holds a non-String, and then no load starts and
        // qrState stays unset.
        val id: String? = arguments["GIFT_CARD_ID"] as? String
        id?.let { loadBarCode(it) }
    }
}
