/*
 * Drives a quantity-picker dialog for a single product, offering whole-box quantities and box
 * pricing when the price-box flag allows it. start reads the product model from session storage
 * and the launch arguments, works out the current count, and fixes the upper bound either from the
 * model or from the interactor. refreshContent then copies these values into the boxes delegate
 * and fills the buttons, options, hint and price states. The box buttons then call back into
 * updateOptions, updateEconomyHint and updatePriceLabel, and each of these reads the delegate's
 * state that refreshContent set up.
 */
package ru.melvilor.dmbonus.countselection.presentation

import android.os.Bundle
import androidx.core.os.BundleCompat
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.ErrorReporter
import ru.melvilor.dmbonus.analytics.analyticsmodel.GoodsDelegateAnalyticsData
import ru.melvilor.dmbonus.ext.orZero
import ru.melvilor.dmbonus.basepresentation.DelegatingViewModel
import ru.melvilor.dmbonus.countselection.domain.CountSelectionInteractor
import ru.melvilor.dmbonus.countselection.presentation.delegate.CountSelectionBoxesDelegate
import ru.melvilor.dmbonus.countselection.presentation.mapper.BoxCountClickListener
import ru.melvilor.dmbonus.countselection.presentation.model.BoxEconomyHint
import ru.melvilor.dmbonus.countselection.presentation.model.CountSelectionModel
import ru.melvilor.dmbonus.domain.basketlist.BasketListFacade
import ru.melvilor.dmbonus.exchanger.DataMediator
import ru.melvilor.dmbonus.ext.orZeroInt
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.featureflags.FeatureFlagManager
import ru.melvilor.dmbonus.featureflags.lazyBooleanFlag
import ru.melvilor.dmbonus.model.countselection.CountSelectionProductModel
import ru.melvilor.dmbonus.nav.AppNavigator
import ru.melvilor.dmbonus.sessiondatamanager.api.SessionDataHolder
import ru.melvilor.dmbonus.sessiondatamanager.api.SessionDataKey
import ru.melvilor.dmbonus.sessiondatamanager.api.SessionDataManager
import ru.melvilor.dmbonus.sessiondatamanager.api.getScopeKey
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.uikit.base.token.TextStyleToken
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.uikit.headerfordialog.HeaderForDialogItem
import ru.melvilor.dmbonus.utils.DpRectPresets
import ru.melvilor.dmbonus.utils.CallerFinder
import ru.melvilor.dmbonus.utils.PriceFormatter
import ru.melvilor.dmbonus.zoo.R

class CountSelectionViewModel(
    feature: FeatureFlagManager,
    private val getProductMaxQuantityByIdUseCase: CountSelectionInteractor,
    private val basketListInteractor: BasketListFacade,
    internal val exchanger: DataMediator,
    countSelectionBoxesDelegate: CountSelectionBoxesDelegate,
    private val navigation: AppNavigator,
    private val generalExceptionHandlerDelegate: ErrorReporter,
    sessionDataManager: SessionDataManager,
    savedStateHandle: SavedStateHandle
) : DelegatingViewModel(savedStateHandle) {
    /**
     * Lazy, so the flag is read only when refreshContent first checks whether box pricing may be
     * shown.
     */
    private val priceBoxFeatureFlag: Lazy<Boolean> = feature.lazyBooleanFlag(FeatureFlag.PriceBoxFeature)

    companion object {
        private const val KEY_PRODUCT_MODEL = "COUNT_SELECTION_PRODUCT_MODEL"
        // Fallback initial count when the basket holds none of the product and no
        // COUNT_SELECTION_INITIAL argument was passed.
        private const val DEFAULT_ARG = 0

        // Has to run after start has set productModel, minCount, hasDelete and maxQuantity,
        // because it copies them into the delegate that all the update methods read. For example,
        // a box count of 6 with a range of 0..20 yields the variants 6, 12 and 18, and 0 is left
        // out by the i != 0 check.
        private fun refreshContent(vm: CountSelectionViewModel) {
            with(vm) {
                with(boxesDelegate) {
                    val box = productModel?.box
                    count = box?.count.orZeroInt()
                    minCount = vm.minCount
                    maxCount = maxQuantity
                    hasDelete = vm.hasDelete
                    pricePerPiece = productModel?.price?.toDouble().orZero()
                    pricePerBox = box?.price?.price?.toDouble().orZero()
                    // Quantities in the range that make up whole boxes
                    if (count != 0) {
                        for (i in minCount..maxCount) {
                            if (i != 0 && i % count == 0) {
                                variantsBoxes.add(i)
                            }
                        }
                    }
                }
                // Box UI needs both the flag and a non-zero pieces-per-box count. A zero count
                // would also make the divisions in updateOptions and updatePriceLabel invalid.
                val isBoxPriceAllowed = priceBoxFeatureFlag.value && boxesDelegate.count != 0
                with(boxesDelegate) {
                    if (isBoxPriceAllowed) {
                        val boxCountFormat = resources.getString(R.string.box_count)
                        // Offers at most the four smallest whole-box quantities as quick-pick
                        // buttons, because the variants are added in ascending order. A click
                        // refreshes the options selection, the hint and the price for that
                        // quantity.
                        buttonsState.value = variantsBoxes
                                .take(4)
                                .map { quantity ->
                                    ButtonItem
                                        .State(
                                            id = "select_${quantity}_box_button_item",
                                            kind = ButtonItem.Kind.NORMAL,
                                            text = boxCountFormat
                                                .format(quantity),
                                            fill = ButtonItem.Fill.PRIMARY_ADDITIONAL,
                                            size = ButtonItem.Size.Small(baseTextAppearance = TextStyleToken.Regular.f100),
                                            dmPadding = DpRectPresets.presetRect103,
                                            onClick = BoxCountClickListener(
                                                valueChangeListener = { value ->
                                                    updateOptions(value)
                                                    updateEconomyHint(value)
                                                    updatePriceLabel(value)
                                                },
                                                value = quantity
                                            )
                                        )
                                }
                        // Text describing how many pieces one box holds.
                        piecesDescriptionState.value = resources.getFormattedString(R.string.pieces_pack_description, boxesDelegate.count)
                        updateEconomyHint(currentCount)
                        updatePriceLabel(currentCount)
                    }
                }
                // Runs whether or not box pricing is allowed, so the plain numeric option list is
                // always built once the bounds are known.
                updateOptions(currentCount)
                // The confirm state simply mirrors whether box pricing is active.
                buttonEnabledState.value = isBoxPriceAllowed
            }
        }
    }

    /**
     * Loaded from productModelStorage in start, and null until then.
     */
    var productModel: CountSelectionProductModel? = null
    internal var forId: String = ""
    /**
     * Placeholder bounds that start overwrites before refreshContent reads them.
     */
    var maxQuantity: Int = 100
    var currentCount = 50
    private var minCount: Int = 0
    private var title: String = ""
    private var hasDelete: Boolean = false
    private var useProvidedGoods = false
    internal var analyticsData: GoodsDelegateAnalyticsData? = null

    private val boxesDelegate = countSelectionBoxesDelegate

    val headerState = MutableStateFlow<HeaderForDialogItem.State?>(null)
    private val buttonsState = MutableStateFlow<List<ButtonItem.State>>(emptyList())
    val optionsState = MutableStateFlow<CountSelectionModel?>(null)
    val requestState = MutableStateFlow<RequestState>(RequestState.Idle)
    private val boxEconomyState = MutableStateFlow<BoxEconomyHint?>(null)
    private val priceState = MutableStateFlow("")
    private val piecesDescriptionState = MutableStateFlow("")
    val buttonEnabledState = MutableStateFlow(false)

    /**
     * Keyed by the saved-state scope plus a fixed name, so the product model can be read back in
     * start. onCleared deletes the entry.
     */
    private val productModelStorage = SessionDataHolder(
        SessionDataKey(savedStateHandle.getScopeKey(), KEY_PRODUCT_MODEL),
        sessionDataManager,
        CountSelectionProductModel::class.java
    )

    /**
     * Deletes the stored product model when the ViewModel is discarded.
     */
    override fun onCleared() {
        productModelStorage.remove()
        super.onCleared()
    }

    /**
     * All setup happens inside one coroutine because productModelStorage.get() and getProductCount
     * are called from it.
     */
    override fun start(arguments: Bundle, savedInstanceState: Bundle?) {
        viewModelScope.launch {
            productModel = productModelStorage.get()

            forId = arguments.getString("FOR_ID_STATE_KEY", "")
            title = arguments.getString("TITLE_STATE_KEY", "")
            minCount = arguments.getInt("COUNT_SELECTION_MIN")
            hasDelete = arguments.getBoolean("COUNT_SELECTION_HAS_DELETE", false)
            useProvidedGoods = arguments.getBoolean("COUNT_USE_PROVIDED_GOODS", false)
            analyticsData = BundleCompat.getParcelable(
                arguments,
                "GOODS_DELEGATE_ANALYTICS_DATA",
                GoodsDelegateAnalyticsData::class.java
            )
            // Uses the count already in the basket, or the checkout basket when FROM_CHECKOUT is
            // set. A basket count of 0 falls back to COUNT_SELECTION_INITIAL, and a missing
            // product model gives 0.
            currentCount = productModel
                ?.let { productModel ->
                    basketListInteractor.getProductCount(
                        productId = productModel.productId,
                        useCheckoutRepo = arguments.getBoolean("FROM_CHECKOUT")
                    )
                        .let { count ->
                            // Nothing in the basket yet: fall back to the initial count
                            if (count == 0) arguments.getInt("COUNT_SELECTION_INITIAL", DEFAULT_ARG) else count
                        }

                }
                .orZeroInt()

            headerState.value = HeaderForDialogItem.State(
                id = "count_selection_header_view",
                title = title,
                onClickClose = { navigation.pop() }
            )

            // With provided goods the bound comes straight from the model (1 when that value or
            // the model is missing), and no request is made.
            if (useProvidedGoods) {
                maxQuantity = productModel?.realMaxQuantity ?: 1
                refreshContent(this@CountSelectionViewModel)
            } else {
                // A separate coroutine lets the progress state show while the max quantity loads.
                viewModelScope.launch {
                    requestState.value = RequestState.Progress()
                    runCatching {
                        // An absent product id is sent as an empty string.
                        getProductMaxQuantityByIdUseCase.getRealMaxQuantity2(productModel?.productId?.productId.orEmpty())
                    }
                        .onSuccess { quantity ->
                            maxQuantity = quantity
                            requestState.value = RequestState.Idle
                            // Content is built only after a successful load. On failure
                            // refreshContent is not called, so the options stay null and
                            // maxQuantity keeps its previous value.
                            refreshContent(this@CountSelectionViewModel)
                        }
                        .onFailure { throwable ->
                            if (throwable is CancellationException) throw throwable
                            requestState.value = RequestState.Idle
                            generalExceptionHandlerDelegate.reportError(throwable, CallerFinder.findCaller(), false, true)
                        }
                }
            }
        }
    }

    /**
     * Builds the option list from the bounds seen through the boxes delegate. With min 1, max 3
     * and delete allowed, the list is [0, 1, 2, 3], and a value of 2 selects index 2.
     */
    private fun updateOptions(value: Int) =
        with(boxesDelegate) {
            optionsState.value = (minCount..maxCount).toList()
                .let { range ->
                    // 0 stands for the "delete" option
                    if (hasDelete && !range.contains(0)) {
                        listOf(0).plus(range)
                    } else {
                        range
                    }
                }
                .map { countValue ->
                    CountSelectionModel.CountSelectionOption(
                        name = when {
                            countValue == 0 ->
                                resources.getString(R.string.delete)

                            // A whole-box quantity is labelled with its box count. With 6 pieces
                            // per box, 12 gives 2 boxes.
                            variantsBoxes.contains(countValue) -> {
                                val boxes = countValue / count
                                resources.getQuantityString(R.plurals.box_pack_format, boxes, countValue, boxes)
                            }

                            else -> countValue.toString()
                        },
                        count = countValue
                    )
                }
                .let { options ->
                    val index = options.indexOfFirst { it.count == value }
                    // A value that matches no option falls back to selecting the first entry.
                    CountSelectionModel(selectedIndex = index.takeIf { it != -1 }.orZeroInt(), options = options)
                }
        }

    /**
     * Describes the saving for the largest whole-box quantity that does not exceed the given
     * quantity. When no box quantity fits, it shows the per-piece price in the base colour
     * instead.
     */
    fun updateEconomyHint(
        quantity: Int
    ) =
        with(boxesDelegate) {
            boxEconomyState.value = when {
                quantity == 0 -> {
                    BoxEconomyHint.EMPTY
                }

                else -> {
                    variantsBoxes
                        .filter { quantity >= it }
                        .let { list ->
                            when {
                                list.isNotEmpty() -> {
                                    // The variants are ascending, so last() is the largest one
                                    // that fits. With 6 pieces per box, a quantity of 14 uses 12.
                                    with(list.last().toDouble()) {
                                        // pricePerBox is multiplied by pieces here, so it acts as
                                        // a per-piece price inside boxes. At 10 per piece and 8 in
                                        // a box, 12 pieces save 120 - 96 = 24.
                                        val price =
                                            PriceFormatter.formatDoubleWithCurrency((pricePerPiece * this) - (this * pricePerBox))
                                        BoxEconomyHint(
                                            textColorResId = R.color.focus_normal,
                                            text = resources.getString(R.string.box_economy_format)
                                                .format(price, list.last())
                                        )

                                    }
                                }

                                else -> {
                                    BoxEconomyHint(
                                        textColorResId = R.color.base_dark,
                                        text = resources.getString(R.string.box_by_count_format)
                                            .format(PriceFormatter.formatDoubleWithCurrency(pricePerPiece))
                                    )
                                }
                            }
                        }
                }
            }
        }

    /**
     * Prices the full boxes at the box rate and the remainder at the piece rate. The label is
     * empty for a quantity of 0 or when there is no box size.
     */
    fun updatePriceLabel(
        quantity: Int
    ) =
        with(boxesDelegate) {
            priceState.value = when {
                // Integer division splits the quantity. With 6 per box, 14 gives 2 boxes covering
                // 12 pieces, so at 10 per piece and 8 in a box the price is 2*10 + 12*8 = 116.
                quantity != 0 && count != 0 ->
                    (quantity / count)
                        .let { variantsCount ->
                            (variantsCount * count).let { quantityInVariants ->
                                ((quantity - quantityInVariants) * pricePerPiece) + (quantityInVariants * pricePerBox)
                            }
                        }
                        .let(PriceFormatter::formatDoubleWithCurrency)

                else -> ""
            }
        }

    /**
     * Read-only views of the states above, used by the UI to observe changes.
     */
    val headerStateFlow: StateFlow<HeaderForDialogItem.State?> = headerState.asStateFlow()

    val buttonsFlow: StateFlow<List<ButtonItem.State>> = buttonsState.asStateFlow()

    val optionsFlow: StateFlow<CountSelectionModel?> = optionsState.asStateFlow()

    val requestStateFlow: StateFlow<RequestState> = requestState.asStateFlow()

    val boxEconomyFlow: StateFlow<BoxEconomyHint?> = boxEconomyState.asStateFlow()

    val priceFlow: StateFlow<String> = priceState.asStateFlow()

    val piecesDescriptionFlow: StateFlow<String> = piecesDescriptionState.asStateFlow()

    val buttonEnabledFlow: StateFlow<Boolean> = buttonEnabledState.asStateFlow()
}
