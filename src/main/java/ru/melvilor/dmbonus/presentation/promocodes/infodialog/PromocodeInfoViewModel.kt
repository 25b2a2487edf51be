/*
 * Drives a dialog that shows one promocode and a single action button. start takes the promocode
 * state from the arguments, publishes it and builds the button. A limited promocode then has its
 * remaining count loaded from the interactor's repository; any other promocode clears the progress
 * state at once. A successful load copies the state with the new count and rebuilds the button. A
 * failed load shows an error toast and dismisses the dialog after 1.5 seconds. Clicking the code
 * copies it to the clipboard.
 */
package ru.melvilor.dmbonus.presentation.promocodes.infodialog

import android.app.Application
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import java.util.concurrent.TimeUnit
import ru.melvilor.dmbonus.model.domain.catalogpromocodes.PromocodeInfoState
import ru.melvilor.dmbonus.model.transport.catalogpromocodes.CatalogPromocode
import ru.melvilor.dmbonus.presentation.BaseViewModel
import ru.melvilor.dmbonus.ui.R
import ru.melvilor.dmbonus.ui.bigbutt.BigButtItem
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import hw.subscribeBy
import ru.melvilor.dmbonus.nav.Navigator
import ru.melvilor.dmbonus.deeplink.DeepLinkHandler
import ov.Completable
import w00.CatalogPromocodesInteractor
import w20.postEvent
import yd.applyCompletable
import yd.applySingle
import ru.melvilor.dmbonus.analytics.Analytics

class PromocodeInfoViewModel(
    private val nav: Navigator,
    private val app: Application,
    private val deepLink: DeepLinkHandler,
    private val catalogPromocodesInteractor: CatalogPromocodesInteractor
) : BaseViewModel() {

    /**
     * Assigned only in start and replaced in processSuccess, so promocodeClicked and the button's
     * click handler must not run before start.
     */
    private lateinit var promocodeInfo: PromocodeInfoState

    private val _dismiss = MutableLiveData<Unit>()
    val dismiss: LiveData<Unit> get() = _dismiss

    val goToCatalogOrBasketState = MutableLiveData<BigButtItem.State>()

    private val _promocodeInfoState = MutableLiveData<PromocodeInfoState>()
    val promocodeInfoState: LiveData<PromocodeInfoState> get() = _promocodeInfoState

    /**
     * Begins as Progress so a loader shows until start clears it or the load finishes.
     */
    private val _requestState = MutableLiveData<RequestState>(RequestState.Progress())
    val requestState: LiveData<RequestState> get() = _requestState

    override fun start(arguments: Bundle, savedInstanceState: Bundle?) {
        // The arguments must carry the state under this key, or the non-null assertion throws.
        val promocodeInfo = arguments.getParcelable<PromocodeInfoState>("PROMOCODE_INFO")!!
        this.promocodeInfo = promocodeInfo
        _promocodeInfoState.value = promocodeInfo
        // The button is built before any load so it can be used while the count is loading, then
        // rebuilt in processSuccess.
        generateGoToCatalogOrBasketState()
        if (promocodeInfo.isLimited) {
            loadPromocode()
        } else {
            hideProgress()
        }
    }

    fun promocodeClicked() {
        val promocode = promocodeInfo.promocode
        val clipboard = app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The code itself is used as both the clip label and its text.
        val clip = ClipData.newPlainText(promocode, promocode)
        clipboard.setPrimaryClip(clip)
        nav.showMessage(app.getString(R.string.catalog_promocodes_promocode_has_been_copied), true)
    }

    private fun closeDialog() {
        _dismiss.postEvent()
    }

    /**
     * Available with an empty catalogUrl gives the basket title, available with a URL gives the
     * catalog title, and unavailable gives the "too bad" title, whose click only closes the
     * dialog.
     */
    private fun generateGoToCatalogOrBasketState() {
        val resId = if (promocodeInfo.isAvailable) {
            if (promocodeInfo.catalogUrl.isEmpty()) {
                R.string.promocode_info_go_to_basket
            } else {
                R.string.promocode_info_go_to_catalog
            }
        } else {
            R.string.promocode_info_too_bad
        }
        val title = app.getString(resId)
        goToCatalogOrBasketState.value = BigButtItem.State(
            title = title,
            textSize = 20f,
            onClick = {
                if (promocodeInfo.isAvailable) {
                    if (promocodeInfo.catalogUrl.isEmpty()) {
                        goToBasket()
                    } else {
                        goToCatalog(promocodeInfo.catalogUrl)
                    }
                } else {
                    closeDialog()
                }
            }
        )
    }

    fun goToBasket() {
        // The dialog's dismissal is posted before the basket is opened.
        closeDialog()
        nav.openBasket()
    }

    private fun goToCatalog(catalogUrl: String) {
        closeDialog()
        deepLink.handle(catalogUrl, Analytics.DeepLinkSource.UNDEFINED_DEEPLINK)
    }

    private fun hideProgress() {
        _requestState.value = RequestState.Idle
    }

    private fun loadPromocode() {
        addDisposable {
            catalogPromocodesInteractor.repository.getPromocode(promocodeInfo.code)
                .applySingle()
                .subscribeBy(
                    onSuccess = ::processSuccess,
                    onError = ::processError
                )
        }
    }

    private fun processError(throwable: Throwable) {
        nav.showError(app.getString(R.string.general_toast_error), true)
        // Close the dialog shortly after the error toast is shown
        addDisposable {
            // Delays the dismissal so the toast can be seen before the dialog closes.
            Completable.timer(1500, TimeUnit.MILLISECONDS)
                .applyCompletable()
                .subscribe {
                    closeDialog()
                }
        }
    }

    private fun processSuccess(catalogPromocode: CatalogPromocode) {
        // Only countLeft changes, and it becomes null when the response has no redeem.
        promocodeInfo = promocodeInfo.copy(countLeft = catalogPromocode.redeem?.countLeft)
        // Re-publishing lets observers show the updated count.
        _promocodeInfoState.value = promocodeInfo
        generateGoToCatalogOrBasketState()
        hideProgress()
    }
}
