/*
 * Builds the checkout block that suggests extra products: a title, a horizontal row of categories
 * and, below it, the selected category's products, a loading shimmer, an error item or an empty
 * message. Categories are fetched through CategoriesSource for the pickup store, and each
 * category's products are fetched once by loadProducts and cached in productsByCategory. The
 * selected alias, the cache and productsLoadState are the shared state that buildItems reads.
 * Every change goes through rebuildItems, which stores the new list in items and asks the parent
 * checkout screen to reload, and createItems hands that list out. Product clicks are forwarded to
 * goodsDelegate, which calls back through the ProductDelegateView methods at the end of the class.
 */
package ru.melvilor.dmbonus.checkout.presentation.checkout.delegate

import ru.melvilor.dmbonus.domain.payment.basket.CheckoutModel
import android.view.Gravity

import androidx.compose.ui.unit.DpRect
import androidx.compose.ui.unit.dp

import com.melvilor.recycli.adapters.RecyclerItem

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.BiFunction

import java.util.LinkedHashMap
import java.util.LinkedHashSet
import java.util.concurrent.TimeUnit

import kotlin.coroutines.EmptyCoroutineContext

import kotlinx.coroutines.cancel
import kotlinx.coroutines.rx3.rxSingle

import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.analytics.AnalyticsPage
import ru.melvilor.dmbonus.checkout.mapper.CheckoutDataHolder
import ru.melvilor.dmbonus.checkout.presentation.checkout.CheckoutDelegateListener
import ru.melvilor.dmbonus.checkout.model.CheckoutErrorState
import ru.melvilor.dmbonus.checkout.ui.checkoutcategory.CheckoutCategoryItem
import ru.melvilor.dmbonus.domain.basket.DeliveryProvider
import ru.melvilor.dmbonus.domain.basket.RegionResolver
import ru.melvilor.dmbonus.ext.applySchedulers
import ru.melvilor.dmbonus.model.basket.BasketDelivery
import ru.melvilor.dmbonus.domain.cart.GetProductsQuantityByIdInteractor
import ru.melvilor.dmbonus.domain.cart.GoodBasketStatusCalculator
import ru.melvilor.dmbonus.domain.cart.ext.goodsUniqueId
import ru.melvilor.dmbonus.domain.checkout.CheckoutRepository
import ru.melvilor.dmbonus.domain.legacy.model.catalog.Category
import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods
import ru.melvilor.dmbonus.domain.legacy.model.goods.ProductUniqueId
import ru.melvilor.dmbonus.domain.user.PersonalPriceParamsUseCase
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.featureflags.FeatureFlagManager
import ru.melvilor.dmbonus.productdelegate.ProductDelegateImpl
import ru.melvilor.dmbonus.productdelegate.api.ProductDelegateView
import ru.melvilor.dmbonus.productdelegate.api.ProductDelegateParamsMapper as ProductDelegateMapper
import ru.melvilor.dmbonus.analytics2.reporters.recommendations.RecommendationsAccumulator
import ru.melvilor.dmbonus.analytics2api.reporters.recommendations.RecommendationsReporter
import ru.melvilor.dmbonus.ui.decoration.HorizontalGridListDecoration
import ru.melvilor.dmbonus.ui.goodscheckoutitem.GoodsCheckoutItem
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.ui.progresssimple.ProgressSimpleItem
import ru.melvilor.dmbonus.ui.recyclercontainer.RecyclerContainerItem
import ru.melvilor.dmbonus.ui.recyclercontainer.ScrollKeeper
import ru.melvilor.dmbonus.ui.titleitem.TitleItem
import ru.melvilor.dmbonus.uikit.base.ColorValue
import ru.melvilor.dmbonus.uikit.TextStyleValue
import ru.melvilor.dmbonus.uikit.dmtextitem.DmTextItem
import ru.melvilor.dmbonus.utils.DisposableManager
import ru.melvilor.dmbonus.utils.ViewModelDisposables
import ru.melvilor.dmbonus.utils.dpToPx
import ru.melvilor.dmbonus.utils.Dimens2.titlePaddings
import ru.melvilor.dmbonus.zoo.R
import ru.melvilor.dmbonus.ui.R as UiR

class CheckoutProductsDelegate(
    feature: FeatureFlagManager,
    private val deliveryInteractor: DeliveryProvider,
    private val mapper: CheckoutDataHolder,
    internal val goodsDelegate: ProductDelegateImpl,
    internal val checkoutGoodsRepository: CheckoutRepository,
    internal val recommendationsAnalytics: RecommendationsReporter,
    private val getPersonalPriceParamsInteractor: PersonalPriceParamsUseCase,
    private val getBasketStatusInteractor: GoodBasketStatusCalculator,
    internal val productDelegateParamsMapper: ProductDelegateMapper,
    private val getProductsQuantityById: GetProductsQuantityByIdInteractor,
    internal val basketRegionInteractor: RegionResolver,
    internal val viewRecommendationListSnowplowAction: RecommendationsAccumulator
) : ViewModelDisposables by DisposableManager(), ScrollKeeper.Provider by ScrollKeeper.SimpleProvider(),
    ProductDelegateView, CheckoutParentAware {

    companion object {
        /**
         * When the selected category reports at most this many products, the loading shimmer shows
         * one placeholder per product; above it, or with no count, listPlaceHolderCount
         * placeholders are shown.
         */
        private const val maxDisplayedProductsCount = 7
        private const val listPlaceHolderCount = 3
        private const val emptyListItemId = "products_load_empty_state"
        private const val errorItemId = "products_load_error_progress"

        /**
         * Chooses a row background so that consecutive rows form one rounded card. For count 1,
         * row 0 is rounded on all sides. For count 3, row 0 gets the rounded top, row 1 a plain
         * background and row 2 the rounded bottom.
         */
        private val nextDrawableIdByPosition: (position: Int, count: Int) -> Int = { position, count ->
            when {
                position == 0 && count == 1 -> UiR.drawable.background_white_rounded_16
                position == 0 -> UiR.drawable.background_rounded_corner_white_16_top
                position == count - 1 -> UiR.drawable.background_rounded_corner_white_16_bottom
                else -> UiR.drawable.background_white
            }
        }

        /**
         * Used both as the item id and as the key passed to scrollKeeperFor, so the category row
         * keeps one scroll keeper across rebuilds.
         */
        const val categoriesRecyclerId = "checkout_product_categories_container"
    }

    /**
     * The parent screen, set in onCheckoutAttached. Until it is set, rebuilds and error actions
     * still run but nobody is notified, because every call goes through a safe call.
     */
    var isAttached: Boolean = false
    var parentView: CheckoutDelegateListener? = null
    var selectedCategoryAlias: String? = null
    var categories: List<Category>? = null
    var pendingDisposable: Disposable? = null
    var productsDisposable: Disposable? = null
    var currentProductId: String? = null

    var items = listOf<RecyclerItem>()

    /**
     * Read once at construction, so later flag changes have no effect on this instance.
     */
    val checkoutProductsEnabled: Boolean = feature.isEnabled(FeatureFlag.CheckoutProducts)
    /**
     * Products keyed by category alias. An alias that has an entry, even an empty list, is served
     * from here by loadProducts without a new request.
     */
    internal val productsByCategory = LinkedHashMap<String, List<Goods>>()
    /**
     * Load state of the selected category's products, and it picks what buildItems adds under the
     * category row. Idle with no cached list shows no product rows.
     */
    var productsLoadState: RequestState = RequestState.Idle

    /**
     * Both sets are passed into every goods item state. showWarning and onActionClick add product
     * ids to them before rebuilding.
     */
    private val addedProductsIds = LinkedHashSet<String>()
    private val deletedProductsIds = LinkedHashSet<String>()

    init {
        // Registers this delegate with goodsDelegate through attachProvider, so the product
        // delegate's callbacks arrive at the overrides below.
        goodsDelegate.attachProvider(this)
    }

    override fun onCheckoutAttached(view: CheckoutDelegateListener) {
        parentView = view
    }

    /**
     * The checkout categories of the order's pickup store: the screen subscribes on start (the
     * list goes to the callback, DelegateCallback kind 0) and unsubscribes on stop.
     */
    val source = CategoriesSource()

    inner class CategoriesSource {
        fun subscribe(callback: (Any) -> Unit) {
            // The store code is taken only for pickup delivery; any other delivery kind passes
            // null.
            val storeId = (deliveryInteractor.getDelivery() as? BasketDelivery.Pickup)?.store?.storeCode
            // A null result from ApplyRegionCoroutine becomes an empty list. The error handler
            // does nothing, so on failure the callback is never invoked.
            pendingDisposable = rxSingle(EmptyCoroutineContext) { ApplyRegionCoroutine(this@CheckoutProductsDelegate, storeId).invoke() ?: emptyList<Category>() }
                .applySchedulers().subscribe({ callback(it) }, {})
        }

        fun unsubscribe() {
            // Only the disposable from the latest subscribe is held here.
            pendingDisposable?.dispose()
        }
    }

    override suspend fun loadState(): Any? {
        return null
    }

    fun loadProducts(alias: String?) {
        // With no alias the state resets to Idle, and buildItems then finds no cached products and
        // shows no product rows.
        if (alias == null) {
            productsLoadState = RequestState.Idle
            return
        }
        // Cache hit: the state is set from the stored list and no request or rebuild happens here;
        // onCategoryClick does the rebuild.
        productsByCategory[alias]?.let {
            productsLoadState = if (it.isNotEmpty()) {
                RequestState.Idle
            } else {
                RequestState.Empty()
            }
            return
        }
        // The result is delivered no earlier than 600 ms after subscription
        val single = Single.zip(
            Single.timer(600L, TimeUnit.MILLISECONDS),
            rxSingle(EmptyCoroutineContext) {
                checkoutGoodsRepository.getCategoryProducts(alias)
            },
            BiFunction { _: Long, products: List<Goods> -> products }
        )
        // The subscription is handed to safeSubscribe through the productsDisposable property.
        // doOnSubscribe switches to Progress and rebuilds before the request runs, so the shimmer
        // appears at once. Success caches the list, empty lists included, so returning to that
        // category skips the request. Errors are not cached, so selecting the category again makes
        // a new request.
        safeSubscribe(this::productsDisposable) {
            single
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe {
                    productsLoadState = RequestState.Progress()
                    rebuildItems()
                }
                .subscribe({ products ->
                    productsByCategory[alias] = products
                    productsLoadState = if (products.isNotEmpty()) {
                        RequestState.Idle
                    } else {
                        RequestState.Empty()
                    }
                    rebuildItems()
                }, {
                    productsLoadState = RequestState.Error()
                    rebuildItems()
                })
        }
    }

    /**
     * The extra rebuildItems covers the cache-hit path, where loadProducts changes the state but
     * does not rebuild itself.
     */
    private fun onCategoryClick(alias: String) {
        selectedCategoryAlias = alias
        loadProducts(alias)
        rebuildItems()
    }

    /**
     * The three counter callbacks map the Goods to product delegate params and forward them to
     * goodsDelegate, which owns the cart logic.
     */
    private fun countClicked(goods: Goods) {
        goodsDelegate.onAddClick(productDelegateParamsMapper.map(goods))
    }

    private fun plusClicked(goods: Goods) {
        goodsDelegate.onPlusClick(productDelegateParamsMapper.map(goods))
    }

    private fun minusClicked(goods: Goods) {
        goodsDelegate.onMinusClick(productDelegateParamsMapper.map(goods))
    }

    private fun onView() {
        // Marks the recommendations accumulator as coming from the checkout products page whenever
        // the category row reports it was viewed.
        viewRecommendationListSnowplowAction.source = AnalyticsPage.CHECKOUT_PRODUCTS.value
    }

    private fun onViewRecommendationProduct(productId: String, itemListName: String) {
        // Registers the viewed product id under the GoodsFromCheckout list id.
        viewRecommendationListSnowplowAction.setBlock(Analytics.AnalyticsEventType.GoodsFromCheckout.itemListId, productId, false)
    }

    override fun onCleared() {
        // Releases the product delegate first and then the two load subscriptions. After that it
        // cancels the view tracker's coroutine scope and empties its collections.
        goodsDelegate.selectSize()
        goodsDelegate.clear()
        pendingDisposable?.dispose()
        productsDisposable?.dispose()
        val viewTracker = viewRecommendationListSnowplowAction.viewTracker
        viewTracker.scope.cancel()
        viewTracker.pending.clear()
        viewTracker.sent.clear()
        viewTracker.jobs.clear()
        viewTracker.channels.clear()
    }

    fun rebuildItems() {
        // Without categories, or with an empty list, the whole block is empty, not just the title.
        items = categories?.let {
            if (it.isNotEmpty()) {
                buildItems(it)
            } else {
                emptyList()
            }
        } ?: emptyList()
        // Every rebuild notifies the parent, which pulls the new list through createItems.
        parentView?.reloadViewModel()
    }

    /**
     * The checkout-products block of the checkout list (DeliveryDelegate): the items last built,
     * while the feature is on and the order has goods.
     */
    fun createItems(checkoutModel: CheckoutModel): List<RecyclerItem> =
        if (checkoutProductsEnabled && checkoutModel.items.isNotEmpty()) items else emptyList()

    private fun buildItems(categories: List<Category>): List<RecyclerItem> {
        // These fields are copied into locals so that the whole build uses one consistent
        // selection, state and product list.
        val selectedCategoryAlias = selectedCategoryAlias
        val productsLoadState = productsLoadState
        val products = selectedCategoryAlias?.let { productsByCategory[it] }

        return buildList {
            add(
                TitleItem.State(
                    id = "checkout_products_title",
                    title = mapper.resManager.getString(R.string.checkout_products_title),
                    dmPadding = titlePaddings,
                    titleStyle = R.style.Bold_150B_BaseDark,
                )
            )
            // A category chip is selected when its alias equals the selected alias. Clicking a
            // category whose alias is null does nothing.
            add(
                RecyclerContainerItem.State(
                    id = categoriesRecyclerId,
                    scrollKeeper = scrollKeeperFor(categoriesRecyclerId),
                    layoutType = RecyclerContainerItem.LayoutType.Linear(),
                    recyclerState = categories.map { category ->
                        CheckoutCategoryItem.State(
                            category.id,
                            category.pictures?.firstOrNull(),
                            category.name.orEmpty(),
                            selectedCategoryAlias == category.alias,
                            { category.alias?.let { onCategoryClick(it) } }
                        )
                    },
                    dmPadding = DpRect(24.dp, 0.dp, 8.dp, 16.dp),
                    recyclerItemDecorations = listOf(
                        HorizontalGridListDecoration(dpToPx(8.dp), 1)
                    ),
                    onView = this@CheckoutProductsDelegate::onView,
                )
            )
            when (productsLoadState) {
                RequestState.Idle -> {
                    // Idle with nothing cached for the selection ends the block after the title
                    // and category row.
                    products ?: return@buildList
                    // This sets customItemListName on the cached Goods objects themselves, so the
                    // analytics list name stays on them in productsByCategory.
                    val gItems = products.map { it.also { it.customItemListName = Analytics.AnalyticsEventType.GoodsFromCheckout.itemListName } }

                    addAll(
                        gItems.mapIndexed { index, product ->
                            val goodsProductId = "checkout_goods_$index"
                            // Personal price params count as applied when the basket status
                            // reports quantityCorrected equal to 1.
                            val appliedPersonalPriceParams = mapper.getBasketStatusInteractor.fromGoods(product).quantityCorrected == 1
                            val goodsPreview = mapper.goodsPreviewMapper.fromCheckoutGoods(product)
                            val basketStatus = mapper.getBasketStatusInteractor.fromGoods(product)
                            GoodsCheckoutItem.State.Goods(
                                goodsProductId,
                                product,
                                appliedPersonalPriceParams,
                                goodsPreview,
                                basketStatus,
                                this@CheckoutProductsDelegate::countClicked,
                                this@CheckoutProductsDelegate::plusClicked,
                                this@CheckoutProductsDelegate::minusClicked,
                                { goods -> onViewRecommendationProduct(goods.id, goods.customItemListName.orEmpty()) },
                                addedProductsIds,
                                deletedProductsIds,
                                nextDrawableIdByPosition(index, products.size),
                            )
                        }
                    )
                }
                is RequestState.Error -> {
                    // The error item receives the Error state itself and uses fixed vertical
                    // padding and a fully rounded white background.
                    add(
                        ProgressSimpleItem.State(
                            errorItemId,
                            DpRect(0.dp, 77.dp, 0.dp, 77.dp),
                            ProgressSimpleItem.Background(
                                drawable = UiR.drawable.background_white_rounded_16,
                            ),
                            productsLoadState,
                        )
                    )
                }
                is RequestState.Empty -> {
                    // Shown when a category loaded successfully but returned no products.
                    add(
                        DmTextItem.State(
                            id = emptyListItemId,
                            text = mapper.resManager.getString(R.string.checkout_category_empty),
                            textColor = ColorValue.Res(R.color.base_normal),
                            textStyle = TextStyleValue.Res(UiR.style.SimpleText16Gray),
                            backgroundRes = UiR.drawable.background_rounded_white_16,
                            gravity = Gravity.CENTER,
                            padding = DpRect(0.dp, 22.dp, 0.dp, 22.dp),
                        )
                    )
                }
                is RequestState.Progress -> {
                    // The placeholder count comes from the selected category's productsCount. For
                    // example, 5 gives five shimmers, while 12 or a missing count gives 3. A count
                    // of 0 gives an empty range, so no shimmer is shown.
                    val productsCount = categories.firstOrNull { it.alias == selectedCategoryAlias }?.productsCount?.toInt()
                        .let { productsCount ->
                            if (productsCount == null || productsCount > maxDisplayedProductsCount) {
                                listPlaceHolderCount
                            } else {
                                productsCount
                            }
                        }
                    addAll(
                        (0 until productsCount).map { position ->
                            val shape = when {
                                // Uses the same shape rules as nextDrawableIdByPosition, applied
                                // to the placeholder count.
                                position == 0 && productsCount == 1 ->  UiR.drawable.background_white_rounded_16
                                position == 0 -> UiR.drawable.background_rounded_corner_white_16_top
                                position == productsCount - 1 -> UiR.drawable.background_rounded_corner_white_16_bottom
                                else -> UiR.drawable.background_white
                            }

                            // Shimmer ids follow the same "checkout_goods_<index>" pattern as the
                            // real goods rows built in the Idle branch.
                            GoodsCheckoutItem.State.Shimmer(
                                "checkout_goods_$position",
                                shape,
                            )
                        }
                    )
                }
            }
        }
    }

    /**
     * These overrides give the product delegate fixed answers for this screen: favourite is true,
     * and loading, available and in-cart are false.
     */
    override fun isFavourite(): Boolean = true

    override fun getAnalyticsPage(): AnalyticsPage = AnalyticsPage.CHECKOUT_PRODUCTS

    /**
     * Empty until currentProductId is assigned.
     */
    override fun getProductId2(): String = currentProductId.orEmpty()

    override fun onProductSelected(productId: ProductUniqueId) {

    }

    override fun isLoading(): Boolean {
        return false
    }

    override fun showToast(productId: String) {
        // Product delegate toasts are turned into a TimeoutError action on the parent screen.
        parentView?.handleAction(CheckoutErrorState.TimeoutError)
    }

    override fun updateCartView() {

    }

    override fun isAvailable(): Boolean {
        return false
    }

    override fun getProductCount(goodsId: ProductUniqueId):  Int {
        // Looks through the cached categories in insertion order and returns the product's
        // position within the first list that contains it, or -1 when no list does. For example, a
        // product at index 2 of the first matching category gives 2.
        return productsByCategory.values.firstOrNull { products ->
            products.find { it.goodsUniqueId == goodsId } != null
        }?.indexOfFirst { it.goodsUniqueId == goodsId } ?: -1
    }

    override fun showWarning(productId: String) {
        // Acts only on a product found in the selected category's cached list. An unknown id or a
        // missing selection does nothing.
        selectedCategoryAlias?.let { productsByCategory[it] }?.find { it.id == productId }?.let { product ->
            val status = getBasketStatusInteractor.fromGoods(product)
            // The id is recorded in addedProductsIds only when the basket status reports
            // quantityCorrected equal to 1. The rebuild and the parent action run either way.
            if (status.quantityCorrected == 1) {
                addedProductsIds.add(productId)
            }
            rebuildItems()
            parentView?.handleAction(CheckoutErrorState.TimeoutError)
        }
    }

    override fun hideDialog() {

    }

    override fun onActionClick(productId: String) {
        // The id is kept in deletedProductsIds, which every later rebuild passes to the goods
        // rows, and then the parent receives a TimeoutError action.
        deletedProductsIds.add(productId)
        rebuildItems()
        parentView?.handleAction(CheckoutErrorState.TimeoutError)
    }

    override fun isInCart(): Boolean {
        return false
    }

    override fun onRefresh2() {

    }

    override fun hideProgress() {

    }

    fun navigateTo(productId: String) {
        // The product id is not used; navigation requests are reported to the parent as a
        // TimeoutError action.
        parentView?.handleAction(CheckoutErrorState.TimeoutError)
    }

    override fun showSpinner() {

    }

    override fun showProgress() {

    }

    override fun getGoodsViewFrom(): Analytics.GoodsViewFrom {
        // Product views from this block are attributed to checkout, with 0 as the CHECKOUT value.
        return Analytics.GoodsViewFrom.CHECKOUT(0)
    }

    /**
     * The checkout model carries no uuid: always empty.
     */
    fun getCheckoutUuid(): String {
        return ""
    }

    override fun showAddedToCart() {

    }

    override fun showError() {

    }

    override fun getProductName(): String {
        // The product delegate always receives an empty name from here.
        return ""
    }

    override fun getProductViewFrom(): Analytics.ProductViewFrom? {
        // No product view source is reported for this block.
        return null
    }
}
