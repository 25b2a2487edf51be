/*
 * Builds the state of the promocode sheet from an argument stored in SavedStateHandle and
 * publishes it through three StateFlows that the fragment collects. start() must run first: it
 * attaches this view model to ProductDelegateImpl, which calls back through the
 * ProductDelegateView methods implemented here. If the argument is missing, start() closes the
 * sheet instead. The basket button turns the argument's goods into a ProductDelegateModel and
 * hands it to the delegate, whose onBuyClick callback records analytics and confirms with a
 * snackbar. Most other callbacks return fixed values or do nothing. onCleared clears the delegate.
 */
package ru.melvilor.dmbonus.promocoins.presentation.dialog.promocode

import androidx.lifecycle.SavedStateHandle
import com.melvilor.recycli.adapters.RecyclerItem
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.analytics.AnalyticsPage
import ru.melvilor.dmbonus.basepresentation.DelegatingViewModel
import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods
import ru.melvilor.dmbonus.domain.legacy.model.goods.ProductUniqueId
import ru.melvilor.dmbonus.ext.toRuUpper
import ru.melvilor.dmbonus.model.cart.ProductDelegateModel
import ru.melvilor.dmbonus.nav.AppNavigator
import ru.melvilor.dmbonus.productdelegate.ProductDelegateImpl
import ru.melvilor.dmbonus.productdelegate.api.ProductDelegateView
import ru.melvilor.dmbonus.productdelegate.api.ProductDelegateParamsMapper as ProductDelegateMapper
import ru.melvilor.dmbonus.promocoins.navigation.model.PromocoinsPromocodeSheetArgument
import ru.melvilor.dmbonus.promocoins.presentation.dialog.analytics.PromoCoinsAnalytics
import ru.melvilor.dmbonus.promocoins.presentation.dialog.analytics.event.AddRewardToCartEvent
import ru.melvilor.dmbonus.promocoins.presentation.dialog.analytics.event.CopyPromoCodeEvent
import ru.melvilor.dmbonus.promocoins.presentation.dialog.mapper.InfoResMapper
import ru.melvilor.dmbonus.promocoins.presentation.dialog.mapper.PromocodeButtonClickAction
import ru.melvilor.dmbonus.promocoins.utils.boldTextState
import ru.melvilor.dmbonus.promocoins.utils.regularTextState
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.uikit.mainbuttoncontainer.MainButtonContainer
import ru.melvilor.dmbonus.uikit.modalheader.ModalHeaderItem
import ru.melvilor.dmbonus.uikit.promocode.promo_qr_code.PromoQrCodeCardItem
import ru.melvilor.dmbonus.utils.DpRectPresets
import ru.melvilor.dmbonus.utils.clipboard.ClipboardHelper
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.zoo.R

class PromocodeViewModel internal constructor(
    private val mapper: InfoResMapper,
    private val nav: AppNavigator,
    private val resManager: ResourceProvider,
    private val clipboardManager: ClipboardHelper,
    private val goodsDelegate: ProductDelegateImpl,
    private val productDelegateParamsMapper: ProductDelegateMapper,
    private val promocoinsDialogAnalytics: PromoCoinsAnalytics,
    savedStateHandle: SavedStateHandle) : DelegatingViewModel(savedStateHandle), ProductDelegateView {

    /**
     * Each state has a mutable flow written only in this class and a read-only view for the
     * fragment. Header and button stay null until start() sets them.
     */
    val headerState: MutableStateFlow<ModalHeaderItem.State?> = MutableStateFlow(null)
    val headerFlow: StateFlow<ModalHeaderItem.State?> = headerState.asStateFlow()

    val buttonState: MutableStateFlow<MainButtonContainer.State?> = MutableStateFlow(null)
    val buttonFlow: StateFlow<MainButtonContainer.State?> = buttonState.asStateFlow()

    /**
     * Empty until start() replaces the whole list in one assignment.
     */
    val contentState: MutableStateFlow<List<RecyclerItem>> = MutableStateFlow(emptyList())
    val contentFlow: StateFlow<List<RecyclerItem>> = contentState.asStateFlow()

    /**
     * Read once at construction. It is null when the key is absent, and start() then closes the
     * sheet.
     */
    private val argument: PromocoinsPromocodeSheetArgument? =
        savedStateHandle.get<PromocoinsPromocodeSheetArgument>("PROMOCOINS_PROMOCODE_SHEET_ARGUMENT_KEY")

    override fun start() {
        super.start()
        // Attached before the argument check, so the delegate has its view even when the sheet
        // closes at once. onCleared later calls clear() on the same delegate.
        goodsDelegate.attachProvider(this)

        // With no argument nothing is published, so the header and button flows stay null.
        if (argument == null) {
            nav.pop()
            return
        }

        val argument = argument
        headerState.value = ModalHeaderItem.State(
            id = "promocoins_header_view",
            title = mapper.resManager.getString(R.string.promocoins_prize_sheet_exchanged_header),
            hasCross = true,
            onClickClose = nav::pop
        )

        val promocode = argument.promocode
        // Only the displayed text is uppercased; copyPromocode copies argument.promocode
        // unchanged.
        val text = promocode.toRuUpper()
        val buttonState = ButtonItem.State(
            id = "promocoins_button_view",
            kind = ButtonItem.Kind.MAIN,
            fill = ButtonItem.Fill.PRIMARY,
            size = ButtonItem.Size.Medium(),
            text = mapper.resManager.getString(R.string.promocoins_prize_sheet_exchanged_button),
            onClick = PromocodeButtonClickAction(BasketButtonClickReference(this)),
            width = ViewDimension.MatchParent
        )

        this.buttonState.value = MainButtonContainer.State.Single(button = buttonState)
        // The content order is the QR card, a bold title, then two regular paragraphs.
        val listContent = ArrayList<RecyclerItem>()
        val itemPromoQrCode = PromoQrCodeCardItem.State(
            id = "promocoins_promocode_view",
            text = text,
            margins = DpRectPresets.presetRect055,
            iconType = PromoQrCodeCardItem.IconType(ru.melvilor.dmbonus.uikit.R.drawable.ic_24_copy, false),
            onViewClick = ::copyPromocode
        )
        listContent.add(itemPromoQrCode)
        val itemTitle = mapper.resManager.getString(R.string.promocoins_prize_sheet_exchanged_content_title).boldTextState()
        listContent.add(itemTitle)
        val item = mapper.resManager.getString(R.string.promocoins_prize_sheet_exchanged_content_first_sentence).regularTextState()
        listContent.add(item)
        val itemTwo = mapper.resManager.getString(R.string.promocoins_prize_sheet_exchanged_content_second_sentence).regularTextState()
        listContent.add(itemTwo)

        contentState.value = listContent
    }

    internal fun onBasketButtonClick() {
        // Any exception from building the model or adding it to the cart is caught and shown as
        // the generic error snackbar. A missing argument returns quietly, with no snackbar.
        runCatching {
            val goods = argument?.goods ?: return@runCatching
            val params = buildProductDelegateModel(goods)
            goodsDelegate.addItemWithTracking(product = params)
        }.onFailure {
            nav.showSnackbarText(resManager.getString(R.string.something_went_wrong_toast_error), false)
        }
    }

    // Selects the product's first variant by default.
    private fun buildProductDelegateModel(goods: Goods): ProductDelegateModel {
        val delegateParams = productDelegateParamsMapper.fromGoods(goods)
        // If variants is null, skuId becomes an empty string. If variants is an empty list, get(0)
        // throws, and onBasketButtonClick catches that. With variants [A, B], the default set
        // becomes {(productId, A.skuId)}.
        val skuId = goods.variants?.get(0)?.skuId ?: ""
        // Only the first parameter of defaultVariants is replaced; every other field comes from
        // the mapper unchanged.
        return delegateParams.copy(
            variants = delegateParams.variants.copy(
                defaultVariants = delegateParams.variants.defaultVariants.copy(
                    setOf(ProductUniqueId(productId = delegateParams.productId, skuId = skuId))
                )
            )
        )
    }

    override fun getProductId2(): String = uuid

    /**
     * These status queries return false whatever the cart holds, so the delegate always sees the
     * product as not loading, unavailable, not a favourite and not in the cart.
     */
    override fun isLoading(): Boolean {
        return false
    }

    override fun isAvailable(): Boolean {
        return false
    }

    override fun isFavourite(): Boolean {
        return false
    }

    override fun isInCart(): Boolean {
        return false
    }

    /**
     * Uses the same generic snackbar as a failed basket click.
     */
    override fun showError() {
        nav.showSnackbarText(resManager.getString(R.string.something_went_wrong_toast_error), false)
    }

    override fun getAnalyticsPage(): AnalyticsPage {
        return AnalyticsPage.UNDEFINED
    }

    override fun getProductViewFrom(): Analytics.ProductViewFrom? {
        return null
    }

    /**
     * The sheet shows no progress or spinner, so these callbacks do nothing.
     */
    override fun showSpinner() {
    }

    override fun showProgress() {
    }

    /**
     * Returns -1 for any product id.
     */
    override fun getProductCount(goodsId: ProductUniqueId): Int {
        return -1
    }

    override fun hideProgress() {
    }

    override fun updateCartView() {
    }

    /**
     * The delegate gets an empty product name.
     */
    override fun getProductName(): String {
        return ""
    }

    override fun showAddedToCart() {
    }

    /**
     * The delegate added the prize to the cart. productId is ignored; this records the add-reward
     * event and shows a confirmation snackbar. The reward id is the first variant's skuId, and both
     * the reward id and project fall back to empty strings.
     */
    override fun onBuyClick(productId: String) {
        // Here argument is read with safe calls, so a missing argument or null variants yields
        // empty strings before the event is built.
        val goodsId = argument?.goods?.variants?.get(0)?.skuId ?: ""
        val project = argument?.project ?: ""
        val addRewardToCartEvent = AddRewardToCartEvent(
            AddRewardToCartEvent.AddRewardToCartData().apply {
                putIfNotEmpty(goodsId, "reward_id", null)
                putIfNotEmpty(project, "project", null)
            })
        // The event is recorded before the confirmation snackbar is shown.
        promocoinsDialogAnalytics.trackEvent(addRewardToCartEvent)
        nav.showSnackbarWithSubtitle(
            text = resManager.getString(R.string.promocoins_prize_sheet_exchanged_basket_button_snack_title),
            subtitle = resManager.getString(R.string.promocoins_prize_sheet_exchanged_basket_button_snack_subtitle),
            animated = true
        )
    }

    /**
     * A tap on the promocode card or its copy icon: copies the code as issued and records the
     * copy event with the same reward id and project as the add-reward event.
     */
    private fun copyPromocode() {
        // Without an argument nothing is copied and no event is recorded.
        val argument = argument ?: return
        clipboardManager.copyToClipboard(argument.promocode, resManager.getString(R.string.copied))
        promocoinsDialogAnalytics.trackEvent(
            CopyPromoCodeEvent(
                CopyPromoCodeEvent.CopyPromoCodeData().apply {
                    // The reward id is the first variant's skuId, the same value onBuyClick sends,
                    // and an empty string when variants is null.
                    putIfNotEmpty(argument.goods.variants?.get(0)?.skuId ?: "", "reward_id", null)
                    putIfNotEmpty(argument.project, "project", null)
                })
        )
    }

    /**
     * Selection, refresh, checkout and hide requests from the delegate are ignored.
     */
    override fun onProductSelected(productId: ProductUniqueId) {
    }

    override fun onRefresh2() {
    }

    override fun onCheckoutClick() {
    }

    override fun hideDialog() {
    }

    /**
     * This view model loads no state; it always returns null.
     */
    override suspend fun loadState(): Any? {
        return null
    }

    override fun onCleared() {
        super.onCleared()
        // Releases the delegate that start() attached.
        goodsDelegate.clear()
    }
}
