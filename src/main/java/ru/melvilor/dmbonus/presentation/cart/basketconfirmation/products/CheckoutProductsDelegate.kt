/*
 * Feeds the checkout screen's product block. It turns the store's categories, the goods cached per
 * category and the current load state into recycler items through the mapper, and publishes them
 * as LiveData. Goods actions come back from the goods delegate through the Provider overrides, and
 * each change of shared state is followed by updateState, which rebuilds the whole list. Basket
 * changes are not applied here; they are announced on refreshBasket so the screen can reload the
 * basket. start must run first, since baseViewModel reads the lateinit viewModel.
 */
package ru.melvilor.dmbonus.presentation.cart.basketconfirmation.products

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.melvilor.recycli.adapters.RecyclerItem

import ru.melvilor.dmbonus.preferences.AppPreferences

import java.util.Objects
import java.util.concurrent.TimeUnit

import basket.BasketRepository

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.subjects.PublishSubject

import ru.melvilor.dmbonus.utils.DisposableDelegate
import ru.melvilor.dmbonus.utils.DisposableHost

import checkout.CheckoutGoodsRepository

import rx.subscribeIoObserveMain

import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.mapper.cart.CheckoutProductsMapper
import ru.melvilor.dmbonus.model.catalog.Category
import ru.melvilor.dmbonus.model.goods.Goods
import ru.melvilor.dmbonus.model.order.DeliveryGlobalType
import ru.melvilor.dmbonus.presentation.BaseViewModel
import ru.melvilor.dmbonus.presentation.GoodsDelegate
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.ui.recyclercontainer.ScrollKeeper

class CheckoutProductsDelegate(
    private val basketRepository: BasketRepository,
    private val mapper: CheckoutProductsMapper,
    private val dmPreferences: AppPreferences,
    private val goodsDelegate: GoodsDelegate,
    private val checkoutGoodsRepository: CheckoutGoodsRepository,
    private val analytics: Analytics
) : DisposableHost by DisposableDelegate(), ScrollKeeper.Provider by ScrollKeeper.SimpleProvider(), GoodsDelegate.Provider {

    /**
     * Holds null while categories are unknown, because updateState maps items only when categories
     * are set.
     */
    private val _checkoutProducts = MutableLiveData<List<RecyclerItem>>()
    val checkoutProducts: LiveData<List<RecyclerItem>>
        get() = _checkoutProducts

    /**
     * A PublishSubject, so only subscribers present at the time of an event receive it; each
     * basket-changing action emits one Unit here.
     */
    private val _refreshBasketSubject = PublishSubject.create<Unit>()
    val refreshBasket: Observable<Unit>
        get() = _refreshBasketSubject

    /**
     * Ids handed to the mapper as marks on items: goods counted as added by onPlus and goods
     * removed by onDelete; this class only adds to these sets.
     */
    private val addedGoodsIds = mutableSetOf<String>()
    private val deletedGoodsIds = mutableSetOf<String>()

    private var categoriesDisposable: Disposable? = null
    private var productsDisposable: Disposable? = null

    private var categories: List<Category>? = null
    /**
     * Goods per category alias, filled by successful loads; a category is requested only while it
     * has no entry, so an empty list also counts as loaded.
     */
    private var products = mutableMapOf<String, List<Goods>>()
    private var selectedCategoryAlias: String? = null
    private var productsLoadRequestState: RequestState = RequestState.Idle

    lateinit var viewModel: BaseViewModel

    override val baseViewModel: BaseViewModel
        get() = viewModel

    /**
     * Registers this object with the goods delegate so its callbacks, such as onPlus and onDelete,
     * land here.
     */
    init {
        goodsDelegate.provider = this
    }

    fun start(vm: BaseViewModel) {
        viewModel = vm
        // updateState is handed over so changes seen by the goods delegate's observers redraw the
        // block.
        goodsDelegate.startObservers(::updateState)
        updateCategories()
    }

    fun variantSelected() {
        updateCategories()
    }

    fun onCleared() {
        // Without start nothing was observed or subscribed, so there is nothing to stop.
        if (!this::viewModel.isInitialized) return

        goodsDelegate.stopObservers()
        goodsDelegate.onCleared()
        categoriesDisposable?.dispose()
        productsDisposable?.dispose()
    }

    override val viewFrom: Analytics.DeepLinkSource
        get() = Analytics.DeepLinkSource.CHECKOUT

    override fun onBuy(goods: Goods) {
        reloadBasket()
    }

    override fun onPlus(goods: Goods) {
        val addToBasketResult = basketRepository.addToBasket(goods)
        // Only a result whose quantityCorrected equals 1 marks the goods as added; any other value
        // leaves the set unchanged.
        if (addToBasketResult.quantityCorrected == 1) addedGoodsIds.add(goods.id)

        updateState()
        reloadBasket()
    }

    override fun onMinus(goods: Goods) {
        reloadBasket()
    }

    override fun onDelete(goods: Goods) {
        deletedGoodsIds.add(goods.id)

        updateState()
        reloadBasket()
    }

    override fun getGoodsPosition(goodsId: String): Int {
        // Searches the cached lists in map order and returns the index inside the first list
        // holding the id; with {"a": [x, y], "b": [z]}, y gives 1 and an unknown id gives -1.
        val categoryItems = products.values.firstOrNull { it.any { goods -> goods.id == goodsId } }
        return categoryItems?.indexOfFirst { it.id == goodsId } ?: -1
    }

    // region categories
    private fun updateCategories() {
        val variant = basketRepository.getDelivery().selectedVariant
        if (variant?.deliveryGlobalType == DeliveryGlobalType.INSTORE) {
            Objects.requireNonNull(dmPreferences)
        }
        // Dropping categories makes updateState publish null and hide the block; the selection is
        // reset with them, while the per-category goods cache is kept.
        categories = null
        selectedCategoryAlias = null
        updateState()
    }

    private fun loadCategories() {
        val selectedStoreId = basketRepository.getDelivery().selectedShopId
            ?: basketRepository.getDelivery().selectedPosId
            ?: return
        safeSubscribe(::categoriesDisposable) {
            checkoutGoodsRepository.getCategories(selectedStoreId)
                .subscribeIoObserveMain()
                .subscribeBy(
                    onError = {
                        categories = null
                        selectedCategoryAlias = null
                        updateState()
                    },
                    onSuccess = {
                        categories = it
                        updateState()
                    }
                )
        }
    }

    private fun loadProductsIfNecessary(categoryAlias: String?) {
        // No selected category means nothing to show, so the load state returns to Idle.
        if (categoryAlias == null) {
            productsLoadRequestState = RequestState.Idle
            return
        }

        if (products[categoryAlias] == null) {
            // getLoadProductsRequest returns null when neither a shop id nor a point id is
            // selected; then no load starts and the state stays as it was.
            getLoadProductsRequest(categoryAlias)?.let { loadProductsRequest ->
                safeSubscribe(::productsDisposable) {
                    // On failure nothing is cached, and the Error state carries a retry that
                    // reruns this method for the same alias; on success the list is cached, and an
                    // empty list is shown as Empty.
                    loadProductsRequest.subscribeIoObserveMain()
                        .doOnSubscribe {
                            productsLoadRequestState = RequestState.Progress()
                            updateState()
                        }
                        .doOnDispose {
                            // Runs when the subscription is disposed, for example when the
                            // selected category is tapped again, so a cancelled load does not
                            // leave the progress shown.
                            productsLoadRequestState = RequestState.Idle
                            updateState()
                        }
                        .subscribeBy(
                            onError = {
                                productsLoadRequestState = RequestState.Error(onButtonClick = { loadProductsIfNecessary(categoryAlias) })
                                updateState()
                            },
                            onSuccess = { goodsList ->
                                productsLoadRequestState = when {
                                    goodsList.isNotEmpty() -> RequestState.Idle
                                    else -> RequestState.Empty()
                                }
                                products[categoryAlias] = goodsList
                                updateState()
                            }
                        )
                }
            }
        } else {
            // For a cached category the state comes from the stored list without a request.
            products[categoryAlias]?.let {
                productsLoadRequestState = when {
                    it.isNotEmpty() -> RequestState.Idle
                    else -> RequestState.Empty()
                }
            }
        }
    }

    private fun getLoadProductsRequest(categoryAlias: String): Single<List<Goods>>? {
        // The shop id is preferred over the point id.
        val storeId = basketRepository.getDelivery().selectedShopId
            ?: basketRepository.getDelivery().selectedPosId ?: return null

        // With the 600 ms timer, a response after 200 ms is emitted at about 600 ms and one after
        // 900 ms at about 900 ms; an error from the goods request fails the zipped Single.
        val minTimeSingle = Single.timer(GOODS_LOAD_MIN_TIME_MILLIS, TimeUnit.MILLISECONDS)
        val loadProductsRequest = checkoutGoodsRepository.getGoods(categoryAlias, storeId)
        // the request completes no sooner than the minimum loading time
        return Single.zip(minTimeSingle, loadProductsRequest) { _, products -> return@zip products }
    }

    private fun onCategoryClick(categoryAlias: String) {
        // Tapping another category selects it. Tapping the selected one collapses it and cancels
        // any load still held in productsDisposable.
        selectedCategoryAlias = if (categoryAlias != selectedCategoryAlias) {
            categoryAlias
        } else {
            productsDisposable?.dispose()
            productsLoadRequestState = RequestState.Idle
            null
        }

        // Loading runs before updateState, so a cached category's state is already set when the
        // list is rebuilt.
        loadProductsIfNecessary(selectedCategoryAlias)
        updateState()
    }

    private fun reloadBasket() {
        _refreshBasketSubject.onNext(Unit)
    }

    private fun sendGoodsFromCheckoutRecommendationBlockAnalyticsEvent() {
        analytics.trackRecommendationBlock(Analytics.AnalyticsEventType.GoodsFromCheckout)
    }

    private fun updateState() {
        // Without categories the LiveData gets null. Goods are passed only for the selected
        // category, category taps route back here, and count, plus and minus taps go to the goods
        // delegate.
        _checkoutProducts.value = categories?.let {
            mapper.getCheckoutProductsState(
                categories = it,
                selectedCategoryAlias = selectedCategoryAlias,
                visibleGoods = selectedCategoryAlias?.let { products[it] },
                addedGoodsIds = addedGoodsIds,
                deletedGoodsIds = deletedGoodsIds,
                loadRequestState = productsLoadRequestState,
                provider = this,
                categoryClickAction = ::onCategoryClick,
                countClickAction = goodsDelegate::countClicked,
                plusClickAction = goodsDelegate::plusClicked,
                minusClickAction = goodsDelegate::minusClicked,
                recommendationsAnalyticsSource = ::sendGoodsFromCheckoutRecommendationBlockAnalyticsEvent
            )
        }
    }
    // endregion

    companion object {
        /**
         * Minimum time the products progress stays visible, applied by getLoadProductsRequest.
         */
        private const val GOODS_LOAD_MIN_TIME_MILLIS = 600L
        const val MAX_CHECKOUT_PRODUCTS_COUNT = 7
    }
}
