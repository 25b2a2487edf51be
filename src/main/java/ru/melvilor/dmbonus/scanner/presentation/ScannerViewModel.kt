/*
 * Drives the barcode scanner screen: it exposes state flows for the title, toolbar, loading flag
 * and the carousel of several found goods, and receives the analyzer's callbacks. start builds the
 * toolbar and clears loading each time the screen starts. Auto scanning is gated by
 * autoScanEnabled together with the history sheet, and stopAutoScanAndLaunch turns it off and
 * keeps one pending job running delayedScanEnable.
 */
package ru.melvilor.dmbonus.scanner.presentation

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.ErrorReporter
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.analytics.AnalyticsPage
import ru.melvilor.dmbonus.analytics2api.reporters.common.trackable.CartProductTrackable
import ru.melvilor.dmbonus.analytics2api.reporters.scanner.ScannerReporter
import ru.melvilor.dmbonus.basepresentation.DelegatingViewModel
import ru.melvilor.dmbonus.deeplink.api.GoodsDeeplinks
import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.featureflags.FeatureFlagManager
import ru.melvilor.dmbonus.nav.AppNavigator
import ru.melvilor.dmbonus.product.core.nav.ProductNavigator
import ru.melvilor.dmbonus.productsearch.core.nav.ProductViewNavigator
import ru.melvilor.dmbonus.scanner.api.BarcodeNavigation
import ru.melvilor.dmbonus.scanner.domain.GoodsSearchInteractor
import ru.melvilor.dmbonus.scanner.domain.QrCodeValidator
import ru.melvilor.dmbonus.scanner.mapper.ScanResultMapper
import ru.melvilor.dmbonus.scanner.presentation.delegate.ScanAnimationDelegate
import ru.melvilor.dmbonus.scanner.presentation.delegate.VibratorHelper
import ru.melvilor.dmbonus.scanner.presentation.delegate.history.ScanHistoryViewModel
import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbar
import ru.melvilor.dmbonus.ui.recyclercontainer.RecyclerContainerItem
import ru.melvilor.dmbonus.uikit.base.ColorValue
import ru.melvilor.dmbonus.uikit.textfield.tokens.TextFieldItemFill
import ru.melvilor.dmbonus.uikit.textfield.tokens.TextFieldItemSize
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.zoo.R

class ScannerViewModel(
	val nav: AppNavigator,
	val navBarcode: BarcodeNavigation,
	val navProductSearch: ProductViewNavigator,
	val navProduct: ProductNavigator,
	val scannerInteractor: GoodsSearchInteractor,
	val qrCodeValidator: QrCodeValidator,
	val deepLink: GoodsDeeplinks,
	val animationsDelegate: ScanAnimationDelegate,
	val productsCarouselMapper: ScanResultMapper,
	val vibrationDelegate: VibratorHelper,
	val historyDelegate: ScanHistoryViewModel,
	val scannerAnalytics: ScannerReporter,
	val generalExceptionHandlerDelegate: ErrorReporter,
	val resManager: ResourceProvider,
	feature: FeatureFlagManager,
	savedStateHandle: SavedStateHandle
) : DelegatingViewModel(savedStateHandle) {
	override fun start() {
				super.start()

		// Read before started is set below, so only the very first call shows the back button;
		// later calls pass false.
		val isFirstStart = !started
		toolbarState.value = ToolbarUiState(
			toolbarState = DmToolbar.ToolbarState(
				title = resManager.getString2(R.string.barcode_scanner_tollbar_search_hint),
				search = true,
				needBackButton = true,
				searchFill = TextFieldItemFill.SpecialOutlined,
				searchSize = TextFieldItemSize.ExactSize.Small,
				backgroundColor = R.color.colorTransparent,
				leftIcon = ru.melvilor.dmbonus.uikit.R.drawable.ic_24_arrow_long_left,
				leftClicked = {
					nav.pop()
				},
				searchClicked = {
					this.searchClicked(it)
				},
				type = DmToolbar.Type.ONE_LINE_CENTER,
				iconsColor = ColorValue.Res(R.color.base_light4)
			),
			showBackButton = isFirstStart
		)

		if (!started) {
			started = true
		}
		// Every start clears loading, including a true value set earlier by LoadingResetAction.
		loading.value = false
	}

	val title = MutableStateFlow(resManager.getString2(R.string.barcode_scanner_default_title))

	val toolbarState = MutableStateFlow<ToolbarUiState?>(null)

	val loading = MutableStateFlow(false)

	/**
	 * The goods found for a barcode with several matches, shown as a carousel to pick from.
	 */
	val pendingResult = MutableStateFlow<RecyclerContainerItem.State?>(null)

	/**
	 * The flag is queried on first access only, and that answer is kept for the view model's
	 * lifetime.
	 */
	val lazyFeature: Lazy<Boolean> = lazy { feature.isEnabled(FeatureFlag.OmniPrices) }

    var started = false
	/**
	 * Cleared by stopAutoScanAndLaunch and set again by cancelProductSelection; read through
	 * isAutoScanAllowed.
	 */
	var autoScanEnabled = true
	/**
	 * Holds at most one pending re-enable job; a new stop cancels the previous one before
	 * launching another.
	 */
	private var restartJob: Job? = null

	fun openProduct(goods: Goods) {
		 // Reports the scan success first, then opens the product, passing the goods code as
		 // category and parentId as brand.
		 scannerAnalytics.onScanSucceeded(goodsToTrackable(goods))
		 navProduct.trackGoodsView(
			 goods.id,
			 category = goods.code,
			 brand = goods.parentId,
			 goods = goods,
			 isSplit = true,
			 argsFrom = Analytics.GoodsViewFrom.BARCODE_SCANNER(0)
		 )
	}


	/**
	 * The analyzer's callbacks: a decoded barcode looks up goods, a decoded QR code opens its link.
	 */
	fun onBarcodeScanned(barcode: String) = SearchInputVibrator(this).invoke(barcode)

	/**
	 * Each call builds a fresh handler around this view model, so no handler state carries over
	 * between scans.
	 */
	fun onQRScanned(value: String) = ScanResultHandler2(this).invoke(value)

	/**
	 * Hides the carousel of several found goods, brings back the history sheet it closed and lets scanning go on.
	 */
	fun cancelProductSelection() {
		// The reset runs in the block handed to the animation delegate, so when it takes effect is
		// decided by playLongAnimation.
		animationsDelegate.playLongAnimation({
			title.value = resManager.getString(R.string.barcode_scanner_default_title)
			// The carousel gets an empty state with openProduct as its click action rather than
			// null.
			pendingResult.value = productsCarouselMapper.toCarouselState(emptyList(), ::openProduct)
			historyDelegate.expandIfHasItems()
			// Scanning is allowed again only after the title, carousel and sheet are restored.
			autoScanEnabled = true
		}, false)
	}

	 fun searchClicked(query: String) {
		// The toolbar's search text becomes the query of a product search opened from the scanner
		// page.
		navProductSearch.open(page = AnalyticsPage.BARCODE_SCANNER, query = query, from = null)
	}


	/**
	 * True when scanning is enabled and either the history holds at most one item (no state counts
	 * as zero) or its sheet is not expanded; three items in an expanded sheet give false, one item
	 * gives true.
	 */
	val isAutoScanAllowed: Boolean get() = autoScanEnabled
		&& ((historyDelegate.historyState.value?.historyList?.size ?: 0) <= 1
		|| historyDelegate.sheetState.value != ScanHistoryViewModel.SheetState.EXPANDED)


	class ToolbarUiState(
		val toolbarState: DmToolbar.ToolbarState,
		val showBackButton: Boolean,
	)

	companion object {
		@JvmStatic
		fun stopAutoScanAndLaunch(viewModel: ScannerViewModel) {
			viewModel.autoScanEnabled = false
			viewModel.restartJob?.cancel()
			viewModel.restartJob = viewModel.viewModelScope.launch { viewModel.delayedScanEnable() }
		}

		@JvmStatic
		fun goodsToTrackable(goods: Goods) = CartProductTrackable(
			productId = goods.id,
			productName = goods.title.orEmpty(),
			productCode = goods.code,
			skuId = goods.skuId
		)
	}
}
