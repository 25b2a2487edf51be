/*
 * Drives a size-selection screen: it reads launch arguments from a SavedStateHandle, takes the
 * product model and size variants from the DataMediator during init, and publishes the selector,
 * title, delete hint and submit-button state as StateFlows. Tapping a size stores its id and
 * rebuilds the whole selector state, which also enables the button and records the variant code.
 * Submitting either writes a SizeSelectionResult, paired with analytics data, under the caller's
 * key and pops the screen, or starts a stock-arrival subscription through the goods delegate. The
 * delegate reports back through the ProductDelegateView callbacks, and a mediator observer
 * re-reads the subscription state when a success value arrives.
 */
package ru.melvilor.dmbonus.catalog.presentation.sizeselection

import androidx.lifecycle.Observer
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.analytics.AnalyticsPage
import ru.melvilor.dmbonus.analytics.analyticsmodel.GoodsDelegateAnalyticsData
import ru.melvilor.dmbonus.basepresentation.DelegatingViewModel
import ru.melvilor.dmbonus.catalog.presentation.mapper.goods.BasketListHolder
import ru.melvilor.dmbonus.catalog.ui.sizeselectoritem.SizeSelectionButtonState
import ru.melvilor.dmbonus.catalog.ui.sizeselectoritem.SizeSelector
import ru.melvilor.dmbonus.catalog.ui.sizeselectoritem.SizeVariant
import ru.melvilor.dmbonus.domain.cart.ext.variantSizesUniqueId
import ru.melvilor.dmbonus.domain.legacy.model.goods.ProductUniqueId
import ru.melvilor.dmbonus.domain.model.ProductSubscriptionState
import ru.melvilor.dmbonus.domain.productnotification.ProductNotificationStateProvider
import ru.melvilor.dmbonus.exchanger.DataMediator
import ru.melvilor.dmbonus.ext.orFalse
import ru.melvilor.dmbonus.ext.orZeroInt
import ru.melvilor.dmbonus.model.cart.ProductDelegateModel
import ru.melvilor.dmbonus.model.product.AvailabilitySizeVariant
import ru.melvilor.dmbonus.model.sizeselection.SizeSelectionResult
import ru.melvilor.dmbonus.nav.AppNavigator
import ru.melvilor.dmbonus.productdelegate.ProductDelegateImpl
import ru.melvilor.dmbonus.productdelegate.api.ProductDelegateView
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.zoo.R

/**
 * stateHandle supplies the screen arguments read below, while savedStateHandle is only handed to
 * the base class.
 */
class SizeSelectionViewModel(
    private val exchanger: DataMediator,
    private val nav: AppNavigator,
    private val goodsDelegate: ProductDelegateImpl,
    private val sizesMapper: BasketListHolder,
    private val getStatusProductNotificationInteractor: ProductNotificationStateProvider,
    resManager: ResourceProvider,
    stateHandle: SavedStateHandle,
    savedStateHandle: SavedStateHandle
) :
    DelegatingViewModel(savedStateHandle),
    ProductDelegateView {

    /**
     * Written only by buildSizeSelectorState when a size is selected, then sent as
     * selectedProductCode in the result.
     */
    private var selectedVariantCode: String? = null

    private val key = stateHandle.get<String>("ANALYTICS_ID_KEY").orEmpty()

    /**
     * A missing value becomes 0; LATER_DELETE_CODE switches the screen to delete mode, and 3 also
     * skips the cart check.
     */
    private val laterCode = stateHandle.get<Int>("LATER_CODE_STATE_KEY").orZeroInt()

    /**
     * Mediator key under which submitSelectionResult publishes the result for the caller.
     */
    private val forId = stateHandle.get<String>("FOR_ID_STATE_KEY").orEmpty()

    private val productId = stateHandle.get<String>("PRODUCT_ID_STATE_KEY").orEmpty()

    private val productTitle = stateHandle.get<String>("PRODUCT_TITLE_KEY").orEmpty()

    /**
     * Together with delete mode, this decides whether submit returns a result or subscribes to
     * notifications.
     */
    private var available = stateHandle.get<Boolean>("PRODUCT_AVAILABLE_KEY").orFalse()

    private val linearSizeTitle = stateHandle.get<String>("LINEAR_SIZE_TITLE_KEY").orEmpty()

    private val goodsAnalyticsData: GoodsDelegateAnalyticsData? = stateHandle.get("GOODS_DELEGATE_ANALYTICS_DATA")

    private val isFromBasket: Boolean = stateHandle.get<Boolean>("IS_FROM_BASKET_KEY").orFalse()

    /**
     * Seeds the initial selection; each variant's unique id is compared with it to mark the
     * selected size.
     */
    private var selectedProductId: ProductUniqueId? = stateHandle.get("SELECTED_PRODUCT_KEY")

    private val _sizeSelectorState = MutableStateFlow<SizeSelector.State?>(null)
    val sizeSelectorStateFlow = _sizeSelectorState.asStateFlow()

    private val _deleteHintFlow = MutableStateFlow<String?>(null)
    val deleteHintFlow = _deleteHintFlow.asStateFlow()

    private val _titleFlow = MutableStateFlow<String?>(null)
    val titleFlow = _titleFlow.asStateFlow()

    /**
     * Starts disabled; buildSizeSelectorState enables it once any size is selected.
     */
    private val _buttonStateFlow = MutableStateFlow(
        SizeSelectionButtonState(isEnabled = false, isLoading = false)
    )
    val buttonStateFlow = _buttonStateFlow.asStateFlow()

    private val productDelegateModel: ProductDelegateModel?

    private val availabilitySizeVariants: List<AvailabilitySizeVariant>?

    init {
        // Created here because it must be passed to observeKey at the end of init.
        val notificationObserver = NotificationTriggerObserver(this, resManager)

        // Registers this view model as the delegate's view, so the delegate calls the overrides in
        // the call-points region.
        goodsDelegate.attachProvider(this)

        // Both values come from the mediator, not the state handle; a null or empty variant list
        // leaves the selector state null.
        productDelegateModel = exchanger.consumeValue("PRODUCT_KEY") as ProductDelegateModel?

        @Suppress("UNCHECKED_CAST")
        availabilitySizeVariants = exchanger.consumeValue("SIZES_STATE_KEY") as List<AvailabilitySizeVariant>?

        _deleteHintFlow.value =
            if (laterCode == LATER_DELETE_CODE) {
                resManager.getString(R.string.choose_to_delete)
            } else {
                null
            }

        // isDeletion is set only here, since laterCode never changes after construction.
        _buttonStateFlow.value = buttonStateFlow.value.copy(
            isDeletion = laterCode == LATER_DELETE_CODE,
        )

        _titleFlow.value = productTitle

        // Runs after the flags above are set, because building the state also writes isEnabled
        // into the button state.
        _sizeSelectorState.value = buildSizeSelectorState()

        // The subscription state is first read when the view-model scope runs this block, not
        // inline in init.
        viewModelScope.launch {
            updateButtonState()
        }

        // Any value already held under this key is read and discarded before the observer is
        // attached.
        exchanger.consumeValue<Any>("PRODUCT_NOTIFICATION_ADD_SUCCESS")
        // коллбек уведомления об успешной подписке
        exchanger.observeKey<Boolean>("PRODUCT_NOTIFICATION_ADD_SUCCESS", notificationObserver)
    }

    /**
     * Rebuilt from scratch on every size tap; a null or empty variant list yields null.
     */
    private fun buildSizeSelectorState(): SizeSelector.State? {
        if (availabilitySizeVariants.isNullOrEmpty()) return null

        // the cart check is skipped for the delete mode and for code 3
        val isCartCheckNeeded = laterCode != LATER_DELETE_CODE && laterCode != 3

        // Only the unique id is used; the other two arguments are ignored, and the rebuild
        // re-marks which size is selected.
        val sizeVariantOnClick: (ProductUniqueId, String, Boolean) -> Unit = { sizeProductId, _, _ ->
            selectedProductId = sizeProductId
            _sizeSelectorState.value = buildSizeSelectorState()
            updateButtonState()
        }

        val sizes = availabilitySizeVariants
            .map { (variantSizes, isVariantAvailable, variantText) ->
                val sizeUniqueId = variantSizes.variantSizesUniqueId
                val isSelected = sizeUniqueId == selectedProductId
                val isSizeInCart = if (isCartCheckNeeded) {
                    // Marks sizes already in the cart; in delete mode and for code 3 every size
                    // reports false.
                    sizesMapper.basketListInteractor.isProductSelected(sizeUniqueId, false)
                } else {
                    false
                }

                // The item id joins a prefix and the variant id, e.g. variantId 12 gives
                // "sizeVariant12".
                SizeVariant.State(
                    "sizeVariant" + variantSizes.variantId,
                    isSelected,
                    isSizeInCart,
                    sizeUniqueId,
                    variantText.orEmpty(),
                    variantSizes.size.orEmpty(),
                    variantSizes.sizeManufacturer,
                    variantSizes.sizeLinear?.toString(),
                    isVariantAvailable,
                    sizeVariantOnClick
                )
            }

        // All-or-nothing: if even one size has a blank manufacturer size, the manufacturer column
        // is hidden for every size.
        val isManufacturerSizeShown = sizes.all { sizeState ->
            !sizeState.manufacturerSize.isNullOrBlank()
        }

        // The linear column also needs a non-blank title, so an empty title hides it even when
        // every size has a linear value.
        val isLinearSizesShown = linearSizeTitle.isNotBlank() && sizes.all { sizeState ->
            !sizeState.linearSize.isNullOrBlank()
        }

        val sizeSelectorState = SizeSelector.State(
            id = "sizeSelector",
            productTitle = productTitle,
            linearSizeTitle = linearSizeTitle,
            isLinearSizeVisible = isLinearSizesShown,
            isManufacturerSizeVisible = isManufacturerSizeShown,
            items = sizes
        )

        val isSelected = sizes.any { it.isSelected }

        if (isSelected) {
            // The code comes from the first variant whose unique id matches the selection; with no
            // match it becomes null.
            val selectedSizeCode = availabilitySizeVariants.firstOrNull { (variantSizes) ->
                variantSizes.variantSizesUniqueId == selectedProductId
            }?.code
            selectedVariantCode = selectedSizeCode
        }

        // The button is enabled exactly when one of the built sizes is selected.
        _buttonStateFlow.value = buttonStateFlow.value.copy(
            isEnabled = isSelected
        )

        return sizeSelectorState
    }

    /**
     * Decides how the notify button is shown; it is called from init, from each size tap and from
     * the notification observer.
     */
    private fun updateButtonState() {
        // For an available product or in delete mode the notify button has no selected state, so it is set to null.
        if (available || laterCode == LATER_DELETE_CODE) {
            _buttonStateFlow.value = buttonStateFlow.value.copy(
                isLoading = false,
                isProductSubscription = null,
            )
        } else {
            // Uses the tapped size's product id when one is selected; otherwise it falls back to
            // the screen's product id.
            val productId = selectedProductId?.productId ?: this.productId
            when (getStatusProductNotificationInteractor.getProductNotificationState(productId, productTitle)) {
                is ProductSubscriptionState.Subscription -> {
                    _buttonStateFlow.value = buttonStateFlow.value.copy(
                        isLoading = false,
                        isProductSubscription = true
                    )
                }

                is ProductSubscriptionState.NoSubscription -> {
                    _buttonStateFlow.value = buttonStateFlow.value.copy(
                        isLoading = false,
                        isProductSubscription = false
                    )
                }

                is ProductSubscriptionState.Processing -> {
                    // While a subscription is being processed, the spinner shows and the
                    // subscribed flag is cleared.
                    _buttonStateFlow.value = buttonStateFlow.value.copy(
                        isLoading = true,
                        isProductSubscription = null
                    )
                }
            }
        }
    }

    /**
     * Any emitted value, true or false, triggers a fresh read of the subscription state.
     */
    private class NotificationTriggerObserver(private val viewModel: SizeSelectionViewModel, private val resManager: ResourceProvider) : Observer<Boolean> {
        override fun onChanged(value: Boolean) {
            viewModel.updateButtonState()
        }
    }

    // region Call points

    override fun isAvailable(): Boolean = false

    /**
     * The only call point that reports real state: whether the screen was opened from the basket.
     */
    override fun isInCart(): Boolean = isFromBasket

    override fun isFavourite(): Boolean = false

    override fun isLoading(): Boolean = false

    override fun getProductName(): String = ""

    /**
     * Like showError, hideDialog and onRefresh2, this only clears the button's loading flag.
     */
    override fun showSpinner() {
        resetButtonState()
    }

    override fun showProgress() {
    }

    override fun hideProgress() {
    }

    override fun getAnalyticsPage(): AnalyticsPage = AnalyticsPage.UNDEFINED

    override fun getProductViewFrom(): Analytics.ProductViewFrom? = null

    override fun getGoodsViewFrom(): Analytics.GoodsViewFrom = super.getGoodsViewFrom()

    override suspend fun loadState(): Any? {
        return null
    }

    override fun onProductSelected(productId: ProductUniqueId) {
    }

    override fun showError() {
        resetButtonState()
    }

    override fun showMessage(message: String) {
        super.showMessage(message)
    }

    /**
     * The warning, toast and action callbacks, and navigateTo, all close the screen with the
     * current selection.
     */
    override fun showWarning(productId: String) {
        submitSelectionResult()
    }

    override fun showToast(productId: String) {
        submitSelectionResult()
    }

    override fun hideDialog() {
        resetButtonState()
    }

    override fun onCheckoutClick() {
    }

    override fun onActionClick(productId: String) {
        submitSelectionResult()
    }

    fun navigateTo(productId: String) {
        submitSelectionResult()
    }

    override fun onRefresh2() {
        resetButtonState()
    }

    override fun showAddedToCart() {
    }

    /**
     * Returns -1 for every product, whatever id is passed.
     */
    override fun getProductCount(goodsId: ProductUniqueId): Int = -1

    override fun updateCartView() {
    }

    // endregion Call points

    override fun onCleared() {
        super.onCleared()
        // Drops the notification key that init observes.
        exchanger.removeKey("PRODUCT_NOTIFICATION_ADD_SUCCESS")
    }

    fun handleCloseClick() {
        // Closes the screen without publishing any result.
        nav.pop()
    }

    /**
     * The button sends the chosen size for an available product and in delete mode; for a product out of
     * stock it subscribes to the chosen size's arrival (the notify button's state follows the subscription).
     */
    fun handleSubmitClick(state: ButtonItem.State) {
        // Uses the same condition as updateButtonState, so the button's label and action stay in
        // step.
        if (available || laterCode == LATER_DELETE_CODE) {
            submitSelectionResult()
        } else {
            // Loading stays set until a delegate callback resets it or the observer re-reads the
            // subscription state.
            _buttonStateFlow.value = buttonStateFlow.value.copy(isLoading = true)
            // The same product-id fallback as updateButtonState, so the subscription targets the
            // size the button state describes.
            goodsDelegate.goToProductNotificationActionDelegate.onNotifyClick(selectedProductId?.productId ?: productId, productTitle, true)
        }
    }

    private fun submitSelectionResult() {
        // Clears loading first so that the button state is not left spinning.
        resetButtonState()
        val selectionResult = SizeSelectionResult(
            selectedProductId = selectedProductId,
            selectedProductCode = selectedVariantCode,
            laterCode = laterCode,
            analyticsId = key
        )
        // Publishes a Pair of the result and the analytics data, which may be null, under the
        // caller's forId key.
        exchanger.setValueForKey(selectionResult to goodsAnalyticsData, forId)
        nav.pop()
    }

    private fun resetButtonState() {
        _buttonStateFlow.value = buttonStateFlow.value.copy(isLoading = false)
    }

    companion object {
        /**
         * laterCode value that marks delete mode: it shows the delete hint, skips the cart check
         * and makes submit return a result.
         */
        private const val LATER_DELETE_CODE = 4
    }
}
