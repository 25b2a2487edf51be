/*
 * Holds the barcode scanner screen's UI state as flows and handles the screen's user actions.
 * start() is the entry point: it clears the scanner badge preference, emits a toolbar state whose
 * firstShow flag depends on whether start() has already run, and ends loading. restartScanning()
 * and shouldHideHistory() share the scanEnabled flag. openGoodsCard() reports the click to
 * analytics and then navigates to the goods card.
 */
package ru.melvilor.dmbonus.scanner.presentation

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.analytics2api.reporters.common.trackable.GoodsTrackable
import ru.melvilor.dmbonus.analytics2api.reporters.scanner.ScannerReporter as ScannerAnalytics
import ru.melvilor.dmbonus.basepresentation.BaseViewModel
import ru.melvilor.dmbonus.basepresentation.GeneralExceptionHandlerDelegate
import ru.melvilor.dmbonus.deeplink.DeepLinkHandler
import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.featureflags.FeatureFlags
import ru.melvilor.dmbonus.nav.Navigator
import ru.melvilor.dmbonus.preferences.AppPreferences
import ru.melvilor.dmbonus.scanner.domain.QrCodeValidator
import ru.melvilor.dmbonus.scanner.domain.ScannerInteractor
import ru.melvilor.dmbonus.scanner.mapper.ProductsCarouselMapper
import ru.melvilor.dmbonus.scanner.presentation.delegate.AnimationsDelegate
import ru.melvilor.dmbonus.scanner.presentation.delegate.VibrationDelegate
import ru.melvilor.dmbonus.scanner.presentation.delegate.history.HistoryDelegate
import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbar
import ru.melvilor.dmbonus.uikit.base.ColorValue
import ru.melvilor.dmbonus.utils.resources.ResourceManager
import ru.melvilor.dmbonus.zoo.R

class BarcodeScannerViewModel(
    private val nav: Navigator,
    private val scannerInteractor: ScannerInteractor,
    private val qrCodeValidator: QrCodeValidator,
    private val deepLink: DeepLinkHandler,
    private val animationsDelegate: AnimationsDelegate,
    private val productsCarouselMapper: ProductsCarouselMapper,
    private val vibrationDelegate: VibrationDelegate,
    private val historyDelegate: HistoryDelegate,
    private val analytics: Analytics,
    private val scannerAnalytics: ScannerAnalytics,
    private val generalExceptionHandlerDelegate: GeneralExceptionHandlerDelegate,
    private val dmPreferences: AppPreferences,
    private val resManager: ResourceManager,
    feature: FeatureFlags
) : BaseViewModel() {

    /**
     * Lazy, so the feature flag is read once, on first access, and that value is kept for the
     * lifetime of the view model.
     */
    private val omniPricesEnabled by lazy { feature.isEnabled(FeatureFlag.OmniPrices) }

    /**
     * firstShow is true only for the state emitted by the first start() call on this instance.
     */
    class ToolbarUiState(
        val toolbarState: DmToolbar.ToolbarState,
        val firstShow: Boolean
    )

    val toolbarTitle = MutableStateFlow(resManager.getString(R.string.barcode_scanner_default_title))
    /**
     * Stays null until start() emits the first toolbar state.
     */
    val toolbarStateFlow = MutableStateFlow<ToolbarUiState?>(null)
    val loadingFlow = MutableStateFlow(false)
    val errorFlow = MutableStateFlow<Any?>(null)

    /**
     * Set to true by the first start() and never set back, so later starts emit firstShow = false.
     */
    private var toolbarShown = false

    /**
     * Cleared by restartScanning() and set back to true by the coroutine it launches.
     */
    private var scanEnabled = true

    private var restartJob: Job? = null

    // Pauses scanning, then enables it again after a delay.
    fun restartScanning() {
        scanEnabled = false
        val pauseSeconds = 3L
        // Cancelling the earlier timer makes each call restart the full pause, so an older timer
        // cannot re-enable scanning early. For calls at 0 s and 2 s, scanning comes back at 5 s,
        // not 3 s.
        restartJob?.cancel()
        restartJob = viewModelScope.launch {
            // 3L * 1000 = 3000 ms.
            delay(pauseSeconds * 1000)
            scanEnabled = true
        }
    }

    private fun Goods.toTrackable() = GoodsTrackable(id, code, goodsName)

    fun openGoodsCard(goods: Goods) {
        // Tracked before navigation, so the click is reported even if opening the card changes the
        // screen.
        scannerAnalytics.trackGoodsClick(goods.toTrackable())
        nav.openGoods(
            goodsId = goods.id,
            code = goods.code,
            targetCategoryId = goods.parentId,
            goods = goods,
            fromScanner = true,
            from = Analytics.GoodsViewFrom.BARCODE_SCANNER(0)
        )
    }

    /**
     * Always false while scanning is paused. Otherwise true unless the list is EXPANDED and the
     * count (0 when null) is above one.
     */
    fun shouldHideHistory(): Boolean {
        // Examples: scanning enabled with 3 items and EXPANDED gives false; with 1 item and
        // EXPANDED gives true; with null state it gives true.
        return scanEnabled && !((historyDelegate.stateFlow.value?.items?.size ?: 0) > 1 && historyDelegate.expansionFlow.value == HistoryDelegate.HistoryExpansion.EXPANDED)
    }

    override fun start() {
        super.start()
        // commit() writes synchronously on the calling thread; the flag is reset on every start().
        dmPreferences.sharedPreferences.edit().putBoolean("need_scanner_badge_animation", false).commit()

        val toolbarState = DmToolbar.ToolbarState(
            searchHint = resManager.getString(R.string.barcode_scanner_tollbar_search_hint),
            enableSearch = true,
            enableBell = true,
            topPadding = 40,
            showTopShadow = false,
            inputBackground = ru.melvilor.dmbonus.ui.R.drawable.background_search_input_white_without_stroke,
            collapsedLine2BackColorRes = R.color.colorTransparent,
            startIconRes = ru.melvilor.dmbonus.uikit.R.drawable.ic_24_arrow_long_left,
            startIconClickAction = ::pop,
            barcodeClickAction = ::searchClicked,
            type = DmToolbar.Type.ONE_LINE_CENTER,
            iconTint = ColorValue.Res(R.color.baselight5)
        )

        // firstShow must be computed before toolbarShown is set below; swapping the two steps
        // would always yield false.
        val uiState = ToolbarUiState(
            toolbarState = toolbarState,
            firstShow = !toolbarShown
        )

        // ToolbarUiState is not a data class, so each new instance differs by identity and the
        // flow emits on every start().
        toolbarStateFlow.value = uiState

        if (!toolbarShown) toolbarShown = true

        loadingFlow.value = false
    }
}
