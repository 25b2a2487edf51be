/*
 * Loads a gift card's QR payload by id, decodes it from Base64 into a Bitmap and publishes it
 * through barcodeBitmap for GiftCardBarcodeFragment. The toolbar state is set once at
 * construction, with a back arrow that pops navigation. On failure the error is reported, the HTTP
 * error body is parsed for a code that selects which snackbar to show, and the screen is popped.
 */
package ru.melvilor.dmbonus.cabinet.presentation.giftcard

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.util.Base64
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import kotlinx.coroutines.launch
import retrofit2.HttpException
import ru.melvilor.dmbonus.ErrorReporter
import ru.melvilor.dmbonus.basepresentation.DelegatingViewModel
import ru.melvilor.dmbonus.domain.giftcard.GiftCardRepositories
import ru.melvilor.dmbonus.model.cabinet.giftcard.GiftCardErrorResponse
import ru.melvilor.dmbonus.nav.AppNavigator
import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbar
import ru.melvilor.dmbonus.uikit.R
import ru.melvilor.dmbonus.utils.AppLogger
import ru.melvilor.dmbonus.utils.findCaller
import ru.melvilor.dmbonus.utils.resources.ResourceProvider

class GiftCardBarcodeViewModel(
    val nav: AppNavigator,
    val gson: Gson,
    val resManager: ResourceProvider,
    val giftCardInteractor: GiftCardRepositories,
    val generalExceptionHandlerDelegate: ErrorReporter,
    savedStateHandle: SavedStateHandle
) : DelegatingViewModel(savedStateHandle) {

    val toolbarState: MutableLiveData<DmToolbar.ToolbarState> = MutableLiveData()

    val barcodeBitmap: MutableLiveData<Bitmap> = MutableLiveData()

    init {
        toolbarState.value = DmToolbar.ToolbarState(
            title = " ",
            leftIcon = R.drawable.ic_24_arrow_long_left,
            leftClicked = nav::pop,
            type = DmToolbar.Type.CART_CENTER
        )
    }

    override fun start(arguments: Bundle, savedInstanceState: Bundle?) {
        super.start(arguments, savedInstanceState)

        (arguments.get("GIFT_CARD_ID") as? String)?.let { id ->
            viewModelScope.launch {
                // runCatching turns any exception from the repository into a failed Result, so
                // exactly one of the success block and the exceptionOrNull block below runs.
                val res = runCatching {
                    giftCardInteractor.getQrByIdOrEmpty(id)
                }.onFailure {
                    generalExceptionHandlerDelegate.reportError(it, findCaller(), false, true)
                }

                res.onSuccess {
                    val byte = Base64.decode(it?.qr, Base64.DEFAULT)
                    // BitmapFactory.decodeByteArray returns null when the bytes are not a
                    // decodable image, and that null is then posted to barcodeBitmap.
                    barcodeBitmap.value = BitmapFactory.decodeByteArray(byte, 0, byte.size)
                }

                res.exceptionOrNull()?.let {
                    // message and priority are read, nothing is logged
                    it.message
                    AppLogger.LogLevel.VERBOSE

                    // Only an HttpException with a body gives Gson text to parse; for any other
                    // error fromJson receives null and returns null, and a parse exception is also
                    // mapped to null, so both cases reach the generic snackbar.
                    val gds = try {
                        gson.fromJson(
                                (it as? HttpException)?.response()?.errorBody()?.string()?.trim(),
                                GiftCardErrorResponse::class.java
                            )
                    } catch (e:Throwable){
                        null
                    }
                    // Example: a body of {"code":"GIFT_CARD_QR_NOT_FOUND"} shows the title and
                    // subtitle snackbar, while a missing or unparseable body leaves gds null and
                    // shows the general error text.
                    when (gds?.code) {
                        "GIFT_CARD_QR_NOT_FOUND" -> {
                            nav.showSnackbarWithSubtitle(
                                resManager.getString(ru.melvilor.dmbonus.zoo.R.string.gift_card_barcode_error_title),
                                resManager.getString(ru.melvilor.dmbonus.zoo.R.string.gift_card_barcode_error_subtitle),
                                false
                            )
                        }
                        else -> {
                            nav.showSnackbarText(
                                resManager.getString(ru.melvilor.dmbonus.zoo.R.string.general_toast_error),
                                false
                            )
                        }
                    }

                    // Popping after either snackbar means a failed load never leaves the user on
                    // an empty barcode screen.
                    nav.pop()
                }
            }
        }
    }
}
