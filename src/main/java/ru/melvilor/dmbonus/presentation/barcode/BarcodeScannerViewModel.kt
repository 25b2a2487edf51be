/*
 * Drives a barcode and QR scanner screen: camera results come in through onBarcodeScanned and
 * onQRScanned, and both are gated by the shared processScans flag and by whether the history
 * dialog covers the scanner. A barcode is looked up through the goods repository while compression
 * animations and a progress flag run. onGoodsLoaded then branches on the number of hits: none
 * shows an error, one opens that product's card, and several fill a selectable carousel. A QR code
 * is accepted only for http(s) links on allowed hosts and is passed to the deep-link handler.
 * Scanning resumes either after the delayScan timer or when cancelProductSelection finishes.
 */
package ru.melvilor.dmbonus.presentation.barcode

import android.app.Application
import android.net.Uri
import android.os.Build
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.exchanger.Exchanger
import hw.subscribeByMy
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import iz.GoodsListRepository
import iz.GoodsListRepository.GoodsListPart
import ru.melvilor.dmbonus.nav.Navigator
import kz.LocationRepository
import java.util.concurrent.TimeUnit
import l10.OnboardingInteractor
import l10.OnboardingKeys
import ru.melvilor.dmbonus.deeplink.DeepLinkHandler
import ru.melvilor.dmbonus.mapper.scanner.ScannedPluralProductsMapper
import ru.melvilor.dmbonus.model.goods.Goods
import ru.melvilor.dmbonus.model.goods.GoodsList
import ru.melvilor.dmbonus.model.goods.GoodsMeta
import ru.melvilor.dmbonus.model.goods.filter.GoodsFilter
import ru.melvilor.dmbonus.presentation.BaseViewModel
import ru.melvilor.dmbonus.presentation.barcode.delegate.BarcodeScannerAnimationsDelegate
import ru.melvilor.dmbonus.presentation.barcode.delegate.BarcodeScannerVibrationsDelegate
import ru.melvilor.dmbonus.presentation.barcode.delegate.history.BarcodeScannerHistoryDelegate
import ru.melvilor.dmbonus.presentation.barcode.delegate.history.BarcodeScannerHistoryDialogListener
import ru.melvilor.dmbonus.ui.R
import ru.melvilor.dmbonus.ui.recyclercontainer.RecyclerContainerItem
import s10.QrCodeValidator
import ru.melvilor.dmbonus.ext.applySchedulers
import yx.ErrorMessageHelper
import ru.melvilor.dmbonus.analytics.Analytics

class BarcodeScannerViewModel(
    private val app: Application,
    private val nav: Navigator,
    private val onboardingInteractor: OnboardingInteractor,
    private val qrCodeValidator: QrCodeValidator,
    private val deepLink: DeepLinkHandler,
    private val exchanger: Exchanger,
    private val goodsListRepository: GoodsListRepository,
    private val locationRepository: LocationRepository,
    private val animationsDelegate: BarcodeScannerAnimationsDelegate,
    private val productsCarouselMapper: ScannedPluralProductsMapper,
    private val vibrationDelegate: BarcodeScannerVibrationsDelegate,
    private val historyDelegate: BarcodeScannerHistoryDelegate,
    private val analytics: Analytics,
) : BaseViewModel(), BarcodeScannerHistoryDialogListener {

    companion object {
        /**
         * At most this many goods are requested per barcode, and with offset zero only the first
         * page is fetched, so the carousel never lists more than ten products.
         */
        private const val PRODUCTS_COUNT_LIMIT = 10
        private const val PRODUCTS_OFFSET = 0L

        /**
         * Seconds that scanning stays paused after a result or an error, so a code still in front
         * of the camera is not handled again on every frame.
         */
        private const val SCANNER_DELAY_SEC = 3L
    }

    // scanning
    private var processScans: Boolean = true
    private var scanDelayDisposable: Disposable? = null
    /**
     * Clears processScans at once; doFinally sets it back after the timer fires, and it also does
     * so if the subscription errors or is disposed, so the pause cannot leave scanning off for
     * good.
     */
    private fun delayScan(delaySec: Long = SCANNER_DELAY_SEC) {
        processScans = false
        safeSubscribe(::scanDelayDisposable) {
            Single
                .timer(delaySec, TimeUnit.SECONDS)
                .applySchedulers()
                .doFinally {
                    processScans = true
                }
                .subscribeByMy()
        }
    }

    /**
     * Hands the already loaded Goods to the card along with its ids and tags the navigation as
     * coming from the barcode scanner.
     */
    private fun gotoGoodsCard(goods: Goods) = nav.openGoodsCard(
        uid = goods.id,
        code = goods.code,
        parentId = goods.parentId,
        preloadedGoods = goods,
        deepLinkSource = Analytics.DeepLinkSource.BARCODE_SCANNER,
    )

    /**
     * These getters read the delegates' properties on each access instead of copying their
     * LiveData here.
     */
    val playScannedAnimation: LiveData<Unit> by animationsDelegate::playScannedAnimationState
    val playErrorAnimation: LiveData<Unit> by animationsDelegate::playErrorAnimationState
    val playShowHideAnimation: LiveData<Boolean> by animationsDelegate::playShowHideAnimationState
    val playShowHideProductsSelection: LiveData<Boolean> by animationsDelegate::playShowHideProductsSelectionState
    val historyRecyclerState: LiveData<List<RecyclerItem>> by historyDelegate::recyclerState
    val historyDialogState: LiveData<BarcodeScannerHistoryDelegate.HistoryDialogState> by historyDelegate::dialogState

    /**
     * Custom getters are evaluated on access, so referring to the private fields declared below is
     * fine; a plain initializer here would read them before they are set.
     */
    val title: LiveData<String> get() = _title
    val isProgressVisible: LiveData<Boolean> get() = _isProgressVisible
    val productsCarouselState: LiveData<RecyclerContainerItem.State> get() = _productsCarouselState

    private val _title = MutableLiveData(app.getString(R.string.barcode_scanner_default_title))
    private val _isProgressVisible = MutableLiveData(false)
    private val _productsCarouselState = MutableLiveData<RecyclerContainerItem.State>()

    private var loadBarcodeDisposable: Disposable? = null

    fun checkOnboarding() {
        safeSubscribe {
            // Below API M the single is just false, so the onboarding screen is never opened
            // there.
            val onboardingSingle = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                onboardingInteractor.wasShown("barcode_scanner_onboarding_was_shown", OnboardingKeys.BARCODE_SCANNER)
            } else {
                Single.just(false)
            }
            onboardingSingle
                .applySchedulers()
                .subscribeByMy(onSuccess = {
                    if (it) nav.openBarcodeOnboarding()
                })
        }
    }

    /**
     * True only when no pause, pending load or product selection is active and the history dialog
     * is not covering the camera.
     */
    fun isScanningInProcess(): Boolean = processScans && !historyDelegate.isScannerOverlappedByHistory()

    fun onBarcodeScanned(value: String) {
        if (isScanningInProcess()) {
            // Set before the load starts so that repeated frames of the same barcode are ignored;
            // the delayScan calls in the result paths or cancelProductSelection turn it back on.
            processScans = false
            analytics.logScan(Analytics.ScanType.INSTANT)
            vibrationDelegate.vibrateBarcodeScanned()
            notifyAboutScan()

            safeSubscribe(::loadBarcodeDisposable) {
                loadBarcode(value)
                    .applySchedulers()
                    .doOnSubscribe {
                        // The progress indicator appears only after the hide animation's
                        // completion callback runs, not on subscribe itself.
                        animationsDelegate.playShowHideCompressionAnimation(false) {
                            _isProgressVisible.value = true
                        }
                    }
                    .doFinally { _isProgressVisible.value = false }
                    .subscribeByMy(
                        onSuccess = {
                            animationsDelegate.playShowHideCompressionAnimation(true) { onGoodsLoaded(it) }
                        },
                        onError = {
                            delayScan()
                            animationsDelegate.playShowHideCompressionAnimation(true) {
                                // delayScan has already run, so this error feedback happens during
                                // the three-second pause.
                                vibrationDelegate.vibrateError()
                                animationsDelegate.playErrorAnimation()
                                nav.showError(app.getString(R.string.general_error), true)
                            }
                        },
                    )
            }
        }
    }

    fun onCameraPermissionsDenied() {
        // Pops the scanner first, then clears the rest of the stack back to the root.
        nav.pop()
        nav.popToRoot()
    }

    fun onQRScanned(value: String) {
        if (isScanningInProcess()) {
            val parsedUri = Uri.parse(value)
            // only http(s) links whose host matches one of the allowed patterns are handled
            val isValidScheme = parsedUri.scheme?.let { it == "http" || it == "https" } == true
            // matches() requires the whole host to fit a pattern, not just part of it; text
            // without a host, such as a plain word, gives null and is rejected.
            val isValidHost = parsedUri.host?.let { host ->
                QrCodeValidator.ALLOWED_HOSTS.any { it.matcher(host).matches() }
            } == true
            if (isValidScheme && isValidHost) {
                delayScan()
                analytics.logScan(Analytics.ScanType.INSTANT)
                notifyAboutScan()
                vibrationDelegate.vibrateSuccessQR()
                animationsDelegate.playScannedAnimation {
                    deepLink.handle(value, Analytics.DeepLinkSource.BARCODE_SCANNER)
                }
            } else {
                // Invalid codes also pause scanning, so a wrong QR that stays in view does not
                // repeat the error every frame.
                delayScan()
                vibrationDelegate.vibrateError()
                animationsDelegate.playErrorAnimation()
                ErrorMessageHelper.showError(
                    app,
                    R.string.barcode_scanner_invalid_qr_error,
                    "app.getString(R.string.b\u2026scanner_invalid_qr_error)",
                    nav,
                    true,
                )
            }
        }
    }

    fun pop() {
        nav.pop()
    }

    /**
     * The barcode goes both into the filter and as its own argument, only the GAUGE part is
     * requested and async is false; the result is wrapped with an empty GoodsMeta in a new mutable
     * list.
     */
    private fun loadBarcode(barcode: String): Single<GoodsList> {
        return goodsListRepository
            .loadGoodsList(
                iso = locationRepository.getLocation().iso,
                limit = PRODUCTS_COUNT_LIMIT,
                offset = PRODUCTS_OFFSET,
                filter = GoodsFilter(barcode = barcode),
                barcode = barcode,
                part = setOf(GoodsListPart.GAUGE),
                async = false,
            )
            .map { GoodsList(GoodsMeta(), it.toMutableList()) }
    }

    private fun notifyAboutScan() {
        // Called for every accepted barcode and for valid QR codes, before the barcode lookup has
        // finished.
        exchanger.post("barcode_scanned_key", true)
    }

    private fun onGoodsLoaded(goodsList: GoodsList) {
        // For example, 0 items shows the no-products error, 1 item opens its card, and 4 items
        // shows the carousel titled with the plural form for 4.
        when (goodsList.items.size) {
            0 -> {
                delayScan()
                vibrationDelegate.vibrateError()
                animationsDelegate.playErrorAnimation()
                ErrorMessageHelper.showError(
                    app,
                    R.string.barcode_scanner_no_products_for_barcode_error,
                    "app.getString(R.string.b\u2026oducts_for_barcode_error)",
                    nav,
                    true,
                )
            }
            1 -> {
                val goods = goodsList.items.first()
                vibrationDelegate.vibrateSuccessBarcode(goodsList.items.size)
                historyDelegate.addToHistory(goods)
                // The pause starts before navigating, so scanning comes back three seconds later
                // whether or not the user returns.
                delayScan()
                gotoGoodsCard(goodsList.items.first())
            }
            else -> {
                // The count is passed twice: once to pick the plural form and once as the format
                // argument, so 4 picks the form for 4 and inserts "4".
                _title.value = app.resources.getQuantityString(
                    R.plurals.barcode_scanner_found_plural_products,
                    goodsList.items.size,
                    goodsList.items.size,
                )
                // The history dialog is closed so it does not cover the carousel;
                // isScanningInProcess also depends on that overlap.
                historyDelegate.closeDialog()
                // The mapper gets the selection callback: picking an item records it in history,
                // logs it, opens its card and then resets the screen through
                // cancelProductSelection.
                _productsCarouselState.value = productsCarouselMapper.getCarouselState(goodsList.items) {
                    vibrationDelegate.vibrateBarcodeScanned()
                    historyDelegate.addToHistory(it)
                    analytics.logGoodsSelected()
                    gotoGoodsCard(it)
                    cancelProductSelection()
                }
                vibrationDelegate.vibrateSuccessBarcode(goodsList.items.size)
                animationsDelegate.playShowHideFadeAnimation(true)
            }
        }
    }

    /**
     * Everything inside runs only after the fade-out completes; it restores the default title,
     * empties the carousel, collapses history and turns scanning back on at once without the timed
     * pause.
     */
    fun cancelProductSelection() {
        animationsDelegate.playShowHideFadeAnimation(false) {
            _title.value = app.getString(R.string.barcode_scanner_default_title)
            _productsCarouselState.value = productsCarouselMapper.getCarouselState(emptyList(), ::gotoGoodsCard)
            historyDelegate.collapseDialog()
            processScans = true
        }
    }

    /**
     * Both listener callbacks only forward to the history delegate, which keeps the dialog state.
     */
    override fun onHistoryDialogCollapsed() {
        historyDelegate.onHistoryDialogCollapsed()
    }

    override fun onHistoryDialogUsed() {
        historyDelegate.onHistoryDialogUsed()
    }
}
