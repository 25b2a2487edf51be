/*
 * Turns taps on goods cards into basket, postpone and favorites changes, and routes the results of
 * the size, count and box selection screens back into the same actions. Tap handlers either act at
 * once or open a selection screen with a result code. The result comes back through the Exchanger
 * observers registered in startObservers, and the matching handle method decodes it. Basket
 * changes run as Rx requests and then share one success path: analytics, hiding the keyboard, perk
 * snackbars and a Provider callback. provider must be assigned before startObservers or any
 * handler runs, because every Exchanger id is derived from provider.baseViewModel.
 */
package ru.melvilor.dmbonus.presentation

import a0.FavoriteAction
import a9.RemoveFavoriteAction
import android.app.Application
import androidx.lifecycle.Observer
import gy.AuthStateInteractor
import gy.RemoveFavoriteCompletion
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.schedulers.Schedulers
import iy.AddFavoriteCompletion
import java.math.BigDecimal
import java.util.concurrent.TimeUnit
import my.BasketRepository
import ru.melvilor.dmbonus.mapper.goods.PerkMapper
import ru.melvilor.dmbonus.model.basket.GoodBasketStatus
import ru.melvilor.dmbonus.model.catalog.Category
import ru.melvilor.dmbonus.model.delivery.Delivery
import ru.melvilor.dmbonus.model.goods.Goods
import ru.melvilor.dmbonus.model.goods.RealVariants
import ru.melvilor.dmbonus.presentation.boxselection.BoxSelection
import ru.melvilor.dmbonus.presentation.boxselection.BoxSelectionFragment
import ru.melvilor.dmbonus.presentation.countselection.CountSelection
import ru.melvilor.dmbonus.presentation.countselection.CountSelectionViewModel
import ru.melvilor.dmbonus.presentation.sizeselection.SizeSelection
import ru.melvilor.dmbonus.presentation.sizeselection.SizeSelectionFragment
import ru.melvilor.dmbonus.ui.R
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.ui.snackbar.DmSnackbar
import v4.SavedQrCodeListener
import ru.melvilor.dmbonus.utils.DisposableHost
import ru.melvilor.dmbonus.utils.DisposableDelegate
import ru.melvilor.dmbonus.utils.ViewUtils
import yd.applyCompletableSchedulers
import yd.applyMaybeSchedulers
import yd.applySingleSchedulers
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.analytics.Analytics.DeepLinkSource.*
import ru.melvilor.dmbonus.nav.Navigator
import ru.melvilor.dmbonus.deeplink.DeepLinkHandler
import d10.FavoritesInteractor
import ru.melvilor.dmbonus.preferences.AppPreferences
import ru.melvilor.dmbonus.exchanger.Exchanger
import n10.DeliveryPerksInteractor
import a00.RocketAnalyticsRepository
import p00.AddFavoriteEvent
import p00.DeleteFavoriteEvent

/**
 * Each host screen creates its own delegate and sets provider. The DisposableHost delegation
 * supplies the safeSubscribe helpers used by the observers and the basket actions.
 */
class GoodsDelegate(private val basketRepository: BasketRepository,
                    private val app: Application,
                    private val nav: Navigator,
                    private val favoritesInteractor: FavoritesInteractor,
                    private val analytics: Analytics,
                    private val exchanger: Exchanger,
                    private val authStateInteractor: AuthStateInteractor,
                    private val perkMapper: PerkMapper,
                    private val deliveryPerksInteractor: DeliveryPerksInteractor,
                    private val deepLink: DeepLinkHandler,
                    private val rocketAnalyticsRepository: RocketAnalyticsRepository,
                    private val dmPreferences: AppPreferences,
                    private val sendAddGoodToFavoriteEvent: AddFavoriteEvent,
                    private val sendDeleteGoodFromFavoriteEvent: DeleteFavoriteEvent

) : DisposableHost by DisposableDelegate() {
    /**
     * Per-screen hooks and context for the delegate; baseViewModel is the only member without a
     * default, so it is all an implementer must supply.
     */
    interface Provider {
        fun onDelete(goods: Goods) {}
        fun onPlus(goods: Goods) {}
        fun onMinus(goods: Goods) {}
        fun onPostponedAll(postponed: Boolean) {}
        fun onPostponed(goods: Goods) {}
        fun onBuy(goods: Goods) {}
        fun onAddedFavorite(goods: Goods) {}
        fun onRemovedFavorite(goods: Goods) {}
        /**
         * Key for every Exchanger id this delegate uses, so results from selection screens reach
         * only the screen that opened them.
         */
        val baseViewModel: BaseViewModel

        /**
         * When true, add-to-cart analytics report goods.availableQuantity as the quantity after
         * the action instead of 1.
         */
        val needTakeAvailableQuantityAfterFinalActionForAddProductToCart: Boolean
            get() = false
        val viewFrom: Analytics.DeepLinkSource
            get() = Analytics.DeepLinkSource.UNDEFINED_DEEPLINK

        /**
         * Expected as a zero-based list index; toPurchaseItem turns it into a one-based position
         * and keeps -1 as "unknown".
         */
        fun getGoodsPosition(goodsId: String): Int = -1
        fun getBreadCrumbs(): List<Category>? = null
        fun getListingName(): String? = ""
        fun isProductPage(): Boolean = false

        /**
         * A non-null hook takes over every size-selection result, bypassing the built-in buy,
         * plus, count and minus handling.
         */
        fun sizeSelectionHook(): ((SizeSelectionFragment.Result) -> Unit)? = null
    }

    /**
     * Holds the delayed count-selection opening started by size result code 3.
     */
    private var pauseDisposable: Disposable? = null
    var perkDisposable: Disposable? = null

    /**
     * lateinit: reading it before assignment throws UninitializedPropertyAccessException, so
     * startObservers, stopObservers and all handlers need it set first.
     */
    lateinit var provider: Provider

    /**
     * updateList runs on the main thread after each favorites or basket emission. The three
     * Exchanger registrations connect the selection screens' results to the handle methods below.
     */
    fun startObservers(updateList: () -> Unit) {
        safeSubscribe {
            favoritesInteractor.observeFavorites()
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext {
                        updateList()
                    }
                    .subscribe()
        }
        safeSubscribe {
            basketRepository.observeBasket()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe {
                        updateList()
                    }
        }
        // The ids come from the same getIdFor calls that the tap handlers pass to nav, so a screen
        // opened here answers this delegate.
        exchanger.observe(CountSelection.getIdFor(provider.baseViewModel), countObserver)
        exchanger.observe(SizeSelection.getIdFor(provider.baseViewModel), sizeObserver)
        exchanger.observe(BoxSelection.getIdFor(provider.baseViewModel), boxObserver)
    }

    /**
     * Recomputes the ids exactly as startObservers does; stopObserving only matches if
     * provider.baseViewModel is still the same object.
     */
    fun stopObservers() {
        val countUid = CountSelection.getIdFor(provider.baseViewModel)
        val sizeUid = SizeSelection.getIdFor(provider.baseViewModel)
        val boxUid = BoxSelection.getIdFor(provider.baseViewModel)
        exchanger.stopObserving(countUid)
        exchanger.stopObserving(sizeUid)
        exchanger.stopObserving(boxUid)
    }


    /**
     * One in-flight plus, minus or delete request per goods id. A new request for the same id
     * disposes the previous one first, so only the latest count change delivers its callbacks.
     */
    private val plusMinusDisposables: MutableMap<String, Disposable> = mutableMapOf()

    /**
     * Initialised at construction, before startObservers passes them to the Exchanger.
     */
    private var boxObserver = Observer<BoxSelectionFragment.Result> { handleBoxResult(it) }

    private var countObserver = Observer<CountSelectionViewModel.Result> { handleCountResult(it) }

    private var sizeObserver = Observer<SizeSelectionFragment.Result> { handleSizeResult(it) }

    /**
     * laterCode carries the intent of the tap that opened size selection: buyClicked and
     * buyClickedProduct pass 1, plusClicked 2, countClicked 3 and minusClicked 4. A result without
     * sizeGoods or productId is ignored.
     */
    private fun handleSizeResult(result: SizeSelectionFragment.Result) {
        result.run {
            if (provider.sizeSelectionHook() != null) {
                provider.sizeSelectionHook()?.invoke(result)
                return
            }
            val sizeGoods = sizeGoods ?: return
            val productId = sizeGoods.productId ?: return
            // Works on a Goods built only from the chosen size's productId, so basket calls hit
            // the size variant, not the parent card.
            val goodsWithId = Goods(productId)
            when (laterCode) {
                1 -> {
                    buy(goodsWithId, 1, null)
                }
                // Plus on a size: if that size is already in the basket with 2, it is set to 3;
                // otherwise it is bought with quantity 1.
                2 -> {
                    if (basketRepository.isInBasket(productId)) {
                        plus(goodsWithId, basketRepository.getCount(productId) + 1, null)
                    } else {
                        buy(goodsWithId, 1, null)
                    }
                }
                // Opens count selection for the chosen size 100 ms after the result arrives, on
                // the main thread; pauseDisposable holds the timer.
                3 -> {
                    safeSubscribe(::pauseDisposable) {
                        Observable
                                .timer(100, TimeUnit.MILLISECONDS)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe {
                                    count(goodsWithId, false)
                                }
                    }
                }
                4 -> {
                    minusDecision(goodsWithId)
                }
            }
        }
    }

    /**
     * Maps the count picked on the count screen to a basket change against the current count. In
     * basket with 3: 0 deletes, 5 calls plus, 2 calls minus, 3 does nothing. A goods item not in
     * the basket is bought with quantity 1 whatever count was picked.
     */
    private fun handleCountResult(result: CountSelectionViewModel.Result) {
        val isInBasket = basketRepository.isInBasket(result.goods.id)
        val currentCount = basketRepository.getCount(result.goods.id)
        if (isInBasket) {
            if (result.count == 0) {
                delete(result.goods, true)
            } else {
                if (currentCount < result.count) {
                    plus(result.goods, result.count, null)
                } else if (currentCount > result.count) {
                    minus(result.goods, result.count)
                }
            }
        } else {
            buy(result.goods, 1, null)
        }
    }

    /**
     * A result without a box is ignored. Code 1, sent by buyClicked, puts box.count items, or 1 if
     * it is null.
     */
    private fun handleBoxResult(result: BoxSelectionFragment.Result) {
        result.run {
            val selectedBox = box ?: return
            when (laterCode) {
                1 -> {
                    buy(goods, selectedBox.count ?: 1, null)
                }
                // Code 2 adds the box size to the count stored under the box's gid: 2 in basket
                // plus a box of 6 calls plus with 8; a null box count adds 0.
                2 -> {
                    val currentCount = basketRepository.getCount(selectedBox.gid)
                    val total = currentCount + (selectedBox.count ?: 0)
                    plus(goods, total, null)
                }
            }
        }
    }

    /**
     * The checks run in this order and the first match wins, so a full basket opens the basket
     * even for goods that are out of stock or perishable.
     */
    fun buyClicked(goods: Goods, recommendationBlock: Analytics.RecommendationsAnalyticsSource? = null) {
        val isInBasketOnce: Boolean = basketRepository.isInBasketOnce(goods)
        if (basketRepository.isFull(goods)) {
            nav.openBasket()
        } else if (!goods.realVariants.get(RealVariants.Type.SIZE).hasVariants && !goods.availableAny) {
            nav.showMessage(app.getString(ru.melvilor.dmbonus.zoo.R.string.goods_item_zero_count))
        } else if (goods.perishableOnlyOffline) {
            nav.showMessage(app.getString(R.string.perishable_goods_note))
        } else if (goods.realVariants.hasBoxes && isInBasketOnce) {
            // Box selection is offered only when isInBasketOnce is true; its result comes back
            // with code 1.
            nav.openBoxSelection(
                BoxSelection.getIdFor(provider.baseViewModel),
                goods.realVariants.boxes,
                1,
                goods
            )
        } else if (goods.realVariants.get(RealVariants.Type.SIZE).hasVariants) {
            nav.openSizeSelection(SizeSelection.getIdFor(provider.baseViewModel), goods.realVariants.get(RealVariants.Type.SIZE).availableVariants, goods, 1)
        } else {
            // Plain goods without sizes or boxes go straight into the basket with quantity 1.
            buy(goods, 1, recommendationBlock)
        }
    }

    /**
     * Does nothing when the goods have no box. With the goods in basket once, the box count (1 if
     * null) is added to the current count and sent through buy. Otherwise a max-quantity snackbar
     * with realMaxQuantity is shown.
     */
    fun buyClickedBox(goods: Goods) {
        goods.realVariants.box?.let { box ->
            val isInBasketOnce: Boolean = basketRepository.isInBasketOnce(goods)
            if (isInBasketOnce) {
                val currentCount = basketRepository.getCount(goods.id)
                // Example: 4 in the basket and a box of 10 gives 14.
                val total = currentCount + (box.count ?: 1)
                buy(goods, total, null)
            } else {
                nav.showSnackbar(app.getString(R.string.goods_max_promo, goods.realMaxQuantity.toString()), true)
            }
        }
    }

    /**
     * From a price tap, a full basket leads to the product page instead of the basket that
     * buyClicked would open.
     */
    fun buyClickedPrice(goods: Goods) {
        if (basketRepository.isFull(goods)) {
            gotoProduct(goods)
        } else {
            buyClicked(goods)
        }
    }

    /**
     * Product-page variant of buyClicked: selectedProductId is the size or goods the page
     * currently shows, and a size chosen while delivery is still null only gets a wait message.
     */
    fun buyClickedProduct(goods: Goods, selectedGoods: Goods? = null, delivery: Delivery? = null, selectedProductId: String) {
        if (!goods.realVariants.get(RealVariants.Type.SIZE).hasVariants && !goods.availableAny) {
            nav.showMessage(app.getString(ru.melvilor.dmbonus.zoo.R.string.goods_item_zero_count))
        } else if (goods.realVariants.get(RealVariants.Type.SIZE).hasVariants && selectedGoods != null && delivery == null) {
            nav.showMessage(app.getString(R.string.goods_wait_for_delivery))
        } else if(goods.perishableOnlyOffline){
            nav.showMessage(app.getString(R.string.perishable_goods_note))
        } else if (basketRepository.isInBasket(selectedProductId)) {
            // An already-added selection opens the basket rather than adding it again.
            nav.openBasket()
        } else if (goods.realVariants.get(RealVariants.Type.SIZE).hasVariants && selectedGoods == null) {
            nav.openSizeSelection(
                    SizeSelection.getIdFor(provider.baseViewModel),
                    goods.realVariants.get(RealVariants.Type.SIZE).availableVariants, goods, 1
            )
        } else {
            buy(goods, 1, null)
        }
    }

    /**
     * Picks the lookup by what is known: a size Goods first, then a size id, otherwise the parent
     * goods. The loading flag is true only while deliveryLoadState is Progress, and for parent
     * goods only if they have size variants.
     */
    fun getGoodBasketState(goods: Goods, sizeGoods: Goods? = null, sizeGoodsId: String? = null,
                           delivery: Delivery? = null, deliveryLoadState: RequestState = RequestState.Idle) =
            if (sizeGoods != null) {
                basketRepository.getGoodBasketStateBySize(sizeGoods, null, delivery, deliveryLoadState is RequestState.Progress)
            } else if (sizeGoodsId != null) {
                basketRepository.getGoodBasketStateBySize(null, sizeGoodsId, delivery, deliveryLoadState is RequestState.Progress)
            } else {
                val isLoadingSize =
                        if (goods.realVariants.get(RealVariants.Type.SIZE).hasVariants) {
                            deliveryLoadState is RequestState.Progress
                        } else false
                basketRepository.getGoodBasketStateByGoods(goods, isLoadingSize)
            }

    /**
     * Plain overload that always opens count selection with useProvidedGoods set to false.
     */
    fun countClicked(goods: Goods) {
        countClicked(goods, false)
    }

    /**
     * Postponed goods are first toggled through postpone, and this method runs again from its
     * success callback. A status marked schrodinger leads to the product page instead of a count
     * dialog.
     */
    fun countClicked(goods: Goods, useProvidedGoods: Boolean) {
        val basketGoods = basketRepository.getGoodBasketState(goods)
        val shouldDeferCountAction: Boolean = basketRepository.isPostponed(goods)
        if (shouldDeferCountAction) {
            postpone(goods) {
                countClicked(goods, useProvidedGoods)
            }
        } else if (basketGoods.schrodinger) {
            gotoProduct(goods)
        } else if (goods.realVariants.get(RealVariants.Type.SIZE).hasVariants) {
            // Only sizes already in the basket are offered. With two or more, size selection opens
            // with code 3. With exactly one, its count dialog opens directly. With none, nothing
            // happens.
            val allVariantsInBasket =
                    goods.realVariants.get(RealVariants.Type.SIZE).variants.filter { size -> basketRepository.isInBasket(size.productId) }
            if (allVariantsInBasket.size > 1) {
                //show size selection if more than 1 possible variant in basket
                nav.openSizeSelection(SizeSelection.getIdFor(provider.baseViewModel), allVariantsInBasket, goods, 3)
            } else {
                //just open Count selection if only one selected
                val id = allVariantsInBasket.firstOrNull()?.productId
                // Both id arguments of Goods get the size's productId.
                if (id != null) count(Goods(id, id), useProvidedGoods)
            }
        } else {
            count(goods, useProvidedGoods)
        }
    }

    /**
     * The 0 is forwarded unchanged to nav.openCountSelection. The result returns through
     * countObserver to handleCountResult.
     */
    private fun count(goods: Goods, useProvidedGoods: Boolean) {
        nav.openCountSelection(
            CountSelection.getIdFor(provider.baseViewModel),
            0,
            app.getString(R.string.quantity_select),
            goods,
            useProvidedGoods
        )
    }

    /**
     * Returns null when goods or their realVariants are null, when there are no boxes, or when the
     * basket status is schrodinger; otherwise perkMapper builds the box snackbar from the current
     * status.
     */
    fun createBoxPerk(goods: Goods?): DmSnackbar.State? {
        val realVariants = goods?.realVariants
        return if (goods != null && realVariants != null && realVariants.hasBoxes) {
            val status = basketRepository.getGoodBasketState(goods)
            if (!status.schrodinger) {
                perkMapper.getBoxSnack(goods.id, status)
            } else null
        } else null
    }

    fun getGoodBasketState(goods: Goods): GoodBasketStatus = basketRepository.getGoodBasketState(goods)

    /**
     * Opens the product screen with the id, code and parent id, tagged with provider.viewFrom for
     * deep-link and analytics context.
     */
    fun gotoProduct(goods: Goods, isExpress: Boolean = false) {
        nav.openProduct(
            goods.id,
            goods.code,
            goods.parentId,
            goods,
            isExpress,
            provider.viewFrom
        )
    }

    /**
     * Favorites are keyed by parentId when present, so every size of a product shares one favorite
     * flag.
     */
    fun isFavorite(goods: Goods): Boolean {
        val wid = goods.parentId ?: goods.id
        return favoritesInteractor.isFavorite(wid)
    }

    /**
     * Adds or removes the favorite for parentId, or id when parentId is null, through the user
     * returned by getUserSelf. The snackbar and analytics lambdas run only after the change
     * completes.
     */
    fun favoriteClicked(goods: Goods, showGotoFavoriteSnack: Boolean, chosenSizeSapId: String? = null) {
        val parentId = goods.parentId ?: goods.id
        // On add, the optional snackbar leads signed-in users to favorites and anonymous users to
        // the card screen. Analytics get a sapId chosen from chosenSizeSapId, then the first size
        // variant's sapId, then goods.sapId, and the price, or 0.0 when it is null.
        val onAdded = {
            if (showGotoFavoriteSnack) {
                if (authStateInteractor.isAuthorized()) {
                    nav.showSnackbar(DmSnackbar.getFavoritesState(
                            app.getString(R.string.goto_favorites),
                            nav::gotoFavorites
                    ))
                } else {
                    nav.showSnackbar(DmSnackbar.getFavoritesStateAnon(
                            app.getString(R.string.goto_favorites_anon),
                            nav::gotoCard
                    ))
                }
            }
            provider.onAddedFavorite(goods)
            val sapId = chosenSizeSapId
                    ?: goods.getFirstRealVariantSapIdBy(RealVariants.Type.SIZE)
                    ?: goods.sapId
            sendAddGoodToFavoriteEvent.galvenorAnalytics.addToFavorites(
                    sendAddGoodToFavoriteEvent.idProvider.getId(),
                    sapId,
                    goods.goodsPrice?.toDouble() ?: 0.0
            )
        }
        // Removal reports the same sapId fallback chain and price as onAdded, without a snackbar.
        val onRemoved = {
            provider.onRemovedFavorite(goods)
            val sapId = chosenSizeSapId
                    ?: goods.getFirstRealVariantSapIdBy(RealVariants.Type.SIZE)
                    ?: goods.sapId
            sendDeleteGoodFromFavoriteEvent.galvenorAnalytics.removeFromFavorites(
                    sendDeleteGoodFromFavoriteEvent.idProvider.getId(),
                    sapId,
                    goods.goodsPrice?.toDouble() ?: 0.0
            )
        }
        // The error snackbar is shown from doOnError; the empty error consumer in subscribe keeps
        // the failure from reaching RxJava's global handler.
        val onError = {
            nav.showSnackbar(app.getString(R.string.general_toast_error),  true)
        }
        // An item already in favorites is removed, otherwise it is added
        val isFavorite = favoritesInteractor.isFavorite(parentId)
        // isFavorite is read once, before the request, and the same value later decides between
        // onRemoved and onAdded.
        val favoriteChange = if (isFavorite) {
            favoritesInteractor.userRepository.getUserSelf()
                    .flatMapCompletable(RemoveFavoriteAction(favoritesInteractor, parentId))
                    .doOnComplete(RemoveFavoriteCompletion(favoritesInteractor))
        } else {
            favoritesInteractor.userRepository.getUserSelf()
                    .flatMapCompletable(FavoriteAction(favoritesInteractor, parentId))
                    .doOnComplete(AddFavoriteCompletion(favoritesInteractor))
        }
        // The change runs once and nothing keeps its Disposable, so it is not cancelled when
        // observers stop.
        favoriteChange.applyCompletableSchedulers()
                .doOnError { onError() }
                .doOnComplete { if (isFavorite) onRemoved() else onAdded() }
                .subscribe({ }, { })
    }

    /**
     * Like countClicked: a postponed item is toggled back first and this method retries from the
     * postpone callback.
     */
    fun minusClicked(goods: Goods) {
        if (basketRepository.isPostponed(goods)) {
            postpone(goods) {
                minusClicked(goods)
            }
        } else {
            if (goods.realVariants.get(RealVariants.Type.SIZE).hasVariants) {
                // The lambda parameter shadows the outer goods; it is each size variant being
                // tested for basket presence.
                val allVariantsInBasket =
                        goods.realVariants.get(RealVariants.Type.SIZE).variants.filter { goods ->
                            basketRepository.isInBasket(goods.productId)
                        }
                // Two or more sizes in the basket open size selection with code 4. Exactly one
                // goes to minusDecision on that size id. None does nothing.
                if (allVariantsInBasket.size > 1) {
                    //show size selection if more than 1 possible variant in basket
                    nav.openSizeSelection(SizeSelection.getIdFor(provider.baseViewModel), allVariantsInBasket, goods, 4)
                } else {
                    //just minus if only one selected
                    val chosenProductId = allVariantsInBasket.firstOrNull()?.productId
                    if (chosenProductId != null) {
                        minusDecision(Goods(chosenProductId))
                    }
                }
            } else {
                minusDecision(goods)
            }
        }
    }

    /**
     * Lowers the count by one, or removes the line when it would reach zero: 3 becomes 2, but 1
     * (or 0) calls delete with fromMinus true.
     */
    private fun minusDecision(goods: Goods) {
        val currentCount = basketRepository.getCount(goods.id)
        if (currentCount > 1) {
            minus(goods, currentCount - 1)
        } else {
            delete(goods, true)
        }
    }

    /**
     * Sized goods always go through size selection with code 2 and their available variants. Goods
     * at max quantity only log the AntiOpt click and show the limit. Otherwise the count goes from
     * the current value to that value plus 1.
     */
    fun plusClicked(goods: Goods, recommendationBlock: Analytics.RecommendationsAnalyticsSource? = null) {
        if (basketRepository.isPostponed(goods)) {
            postpone(goods) {
                plusClicked(goods, recommendationBlock)
            }
        } else {
            if (goods.realVariants.get(RealVariants.Type.SIZE).hasVariants) {
                nav.openSizeSelection(SizeSelection.getIdFor(provider.baseViewModel), goods.realVariants.get(RealVariants.Type.SIZE).availableVariants, goods, 2)
            } else if (basketRepository.isMaxQuantity(goods)) {
                analytics.sendEvent(Analytics.ClickType.AntiOpt)
                nav.showMessage(app.getString(R.string.goods_max_promo, goods.realMaxQuantity.toString()))
            } else plus(goods, (basketRepository.getCount(goods.id) + 1), recommendationBlock)
        }
    }

    /**
     * Sets an absolute count, not a delta. initialCount is read before the request so the result
     * can show whether the basket really changed.
     */
    private fun plus(goods: Goods, count: Int, recommendationBlock: Analytics.RecommendationsAnalyticsSource?) {
        val initialCount = basketRepository.getCount(goods.id)
        // Cancels any pending change for this id so that a late answer from an older tap cannot
        // fire callbacks.
        plusMinusDisposables[goods.id]?.dispose()
        plusMinusDisposables[goods.id] = basketRepository.setCount(goods.id, count)
                .applySingleSchedulers()
                .subscribe({
                    val newCount=basketRepository.getCount(goods.id)
                    // Success only if the count moved and landed exactly on the request. Example:
                    // 2 in basket and 5 requested but the repository stores 3 gives the "only 3
                    // left" plural message; a count left at 2 shows the same message with 2.
                    if(newCount != initialCount && newCount==count){
                        sendAddProductToCartAnalyticsEvent(goods, recommendationBlock = recommendationBlock)
                        ViewUtils.hideKeyboard(app)
                        showPerks(goods, false)
                        provider.onPlus(goods)
                    } else {
                        nav.showMessage(
                            app.resources.getQuantityString(
                                R.plurals.only_goods_left,
                                newCount,
                                newCount
                            )
                        )
                    }
                }, {
                    // Request failures get a general error message; the clamped-count branch above
                    // is a separate path.
                    nav.showMessage(app.getString(R.string.general_toast_error))
                })
    }

    /**
     * fromMinus is passed to deleteItem unchanged; minusDecision and a count result of 0 both pass
     * true.
     */
    private fun delete(goods: Goods, fromMinus: Boolean) {
        plusMinusDisposables[goods.id]?.dispose()
        plusMinusDisposables[goods.id] = basketRepository.deleteItem(goods.id, fromMinus)
                .applySingleSchedulers()
                .doOnSuccess {
                    // On success, showPerks gets isDelete true, so no box snackbar is shown for a
                    // removed item.
                    sendRemoveProductFromCartAnalyticsEvent(goods)
                    ViewUtils.hideKeyboard(app)
                    showPerks(goods, true)
                    provider.onDelete(goods)
                }.doOnError {
                    nav.showMessage(app.getString(R.string.general_toast_error))
                }
                .subscribe({ }, { })
    }

    /**
     * Same cancellation rule as plus, but the success path runs without comparing the stored count
     * with the requested one and reports it as a removal to analytics.
     */
    private fun minus(goods: Goods, count: Int) {
        plusMinusDisposables[goods.id]?.dispose()
        plusMinusDisposables[goods.id] = basketRepository.setCount(goods.id, count)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSuccess {
                    sendRemoveProductFromCartAnalyticsEvent(goods)
                    ViewUtils.hideKeyboard(app)
                    showPerks(goods, false)
                    provider.onMinus(goods)
                }.doOnError {
                    nav.showMessage(app.getString(R.string.general_toast_error))
                }
                .subscribe({ }, { })
    }

    /**
     * Puts the goods id with the given quantity. The success chain matches plus, except that it
     * ends in provider.onBuy and runs without a count check.
     */
    private fun buy(goods: Goods, quantity: Int, recommendationBlock: Analytics.RecommendationsAnalyticsSource?) {
        safeSubscribe {
            basketRepository.putItem(goods.id, quantity)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnError {
                        nav.showMessage(app.getString(R.string.general_toast_error))
                    }
                    .doOnSuccess {
                        sendAddProductToCartAnalyticsEvent(goods, recommendationBlock)
                        ViewUtils.hideKeyboard(app)
                        showPerks(goods, false)
                        provider.onBuy(goods)
                    }
                    .subscribe({ }, { })
        }
    }

    fun postponeClicked(goods: Goods) {
        postpone(goods)
    }

    /**
     * The new postponed flag is the negation of goods.postponed, with null read as false. andLater
     * runs after the provider callback and only on success, which lets the click handlers retry
     * once the toggle has gone through.
     */
    private fun postpone(goods: Goods, andLater: (() -> Unit)? = null) {
        safeSubscribe {
            basketRepository.togglePostponed(goods.id, !(goods.postponed ?: false))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        // The toggle is reported to analytics as an add to cart with no
                        // recommendation block.
                        sendAddProductToCartAnalyticsEvent(goods, null)
                        ViewUtils.hideKeyboard(app)
                        showPerks(goods, false)
                        provider.onPostponed(goods)
                        andLater?.invoke()
                    }, {
                        nav.showMessage(app.getString(R.string.general_toast_error))
                    })
        }
    }

    fun postponeAllClicked(postponed: Boolean) {
        postponeAll(postponed)
    }

    /**
     * Applies one postponed flag to the whole basket; no analytics or perks are sent, only the
     * keyboard hide and the provider callback.
     */
    private fun postponeAll(postponed: Boolean) {
        safeSubscribe {
            basketRepository.postponeAll(postponed)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        ViewUtils.hideKeyboard(app)
                        provider.onPostponedAll(postponed)
                    }, {
                        nav.showMessage(app.getString(R.string.general_toast_error))
                    })

        }
    }

    /**
     * Null goods send nothing. The reported quantity after the action is availableQuantity when
     * the provider asks for it, else 1.
     */
    private fun sendAddProductToCartAnalyticsEvent(goods: Goods?, recommendationBlock: Analytics.RecommendationsAnalyticsSource?) {
        goods?.let {
            analytics.addToCart(recommendationBlock, goods.toPurchaseItem(if (provider.needTakeAvailableQuantityAfterFinalActionForAddProductToCart) goods.availableQuantity else 1))
        }
    }

    /**
     * Uses the same purchase item as add-to-cart, but reports a click on a recommendation item.
     */
    fun sendClickRecommendationItemInList(recommendationBlock: Analytics.RecommendationsAnalyticsSource, goods: Goods?) {
        goods?.let {
            analytics.clickRecommendationItem(recommendationBlock, goods.toPurchaseItem(if (provider.needTakeAvailableQuantityAfterFinalActionForAddProductToCart) goods.availableQuantity else 1))
        }
    }

    /**
     * Removals always report 0 as the quantity after the action; quantityInCart still comes from
     * the basket.
     */
    private fun sendRemoveProductFromCartAnalyticsEvent(goods: Goods?) {
        goods?.let {
            analytics.removeFromCart(goods.toPurchaseItem(0))
        }
    }


    private fun sendRocketAnalytics(items: List<Goods>) {
        items.first().let { fg ->
            rocketAnalyticsRepository.send(fg.id.toBigDecimal()).applyCompletableSchedulers().subscribe()
        }
    }

    /**
     * Takes the first basket emission and passes it to flatMapMaybe with SavedQrCodeListener.
     * Errors turn into plain completion, so a failure falls back to the no-perk path. isDelete
     * suppresses the box snackbar in both branches.
     */
    private fun showPerks(goods: Goods, isDelete: Boolean) {
        safeSubscribe(::perkDisposable) {
            deliveryPerksInteractor.basketRepository.getBasket()
                    .firstOrError()
                    .flatMapMaybe(SavedQrCodeListener(deliveryPerksInteractor))
                    .onErrorComplete()
                    .applyMaybeSchedulers()
                    .subscribeBy(onComplete = {
                        if (!isDelete) {
                            val boxSnack = createBoxPerk(goods)
                            if (boxSnack != null) {
                                nav.showPerkSnack(boxSnack, true)
                            }
                        }
                    }, onSuccess = { perk ->
                        val deliverySnack = perkMapper.getDeliverySnack(perk)
                        val boxSnack = createBoxPerk(goods)
                        if (perk.show) {
                            nav.showPerkSnack(deliverySnack, true)
                        }

                        if (!isDelete && boxSnack != null) {
                            nav.showPerkSnack(boxSnack, true)
                        }
                    })
        }
    }

    /**
     * Builds the analytics item from this goods' fields, the basket count and the provider's list
     * context. A position of 0 becomes 1, 4 becomes 5, and any negative value becomes -1. Category
     * level 1 falls back to the listing name and then to an empty string when there are no bread
     * crumbs.
     */
    private fun Goods.toPurchaseItem(quantityAfterFinalAction: Int): Analytics.PurchaseItem {
        val positionInList = (provider.getGoodsPosition(goodsId)).let { if (it < 0) -1 else it + 1 }
        val breadCrumbs = provider.getBreadCrumbs()
        return Analytics.PurchaseItem(
                goodsId = goodsId,
                quantityInCart = basketRepository.getCount(goodsId),
                goodsName = goodsName,
                goodsRating = goodsRating,
                goodsReviewCount = goodsReviewCount,
                goodsCurrency = goodsCurrency,
                goodsPriceWithDiscount = goodsPriceWithDiscount,
                goodsPriceWithoutDiscount = prices?.discountTotal?.price ?: BigDecimal.ZERO,
                goodLabels = goodLabels,
                goodPromoActions = goodPromoActions,
                addFrom = ((customItemListName ?: getAddFrom().value)),
                brandName = goodsBrandName,
                addFromCategoryLevel1 = breadCrumbs?.getOrNull(0)?.name ?: provider.getListingName() ?: "",
                addFromCategoryLevel2 = breadCrumbs?.getOrNull(1)?.name ?: "",
                addFromCategoryLevel3 = breadCrumbs?.getOrNull(2)?.name ?: "",
                positionInList = positionInList
        )
    }

    /**
     * Maps the screen's deep-link source to the analytics add-from value. Unlisted sources fall
     * through to else, where isProductPage decides between product page and goods list.
     */
    private fun getAddFrom() =
            when (provider.viewFrom) {
                // Undefined and deferred deep links both count as search.
                UNDEFINED_DEEPLINK, DEFERRED_DEEPLINK -> Analytics.AddFrom.SEARCH
                COLLECTION_PAGE, FRONT_PROMOTION_PAGE -> Analytics.AddFrom.ACTION

                PREVIOUS_ORDERS -> Analytics.AddFrom.PREVIOUS_ORDERS
                FAVORITE_PAGE -> Analytics.AddFrom.FAVORITES
                FAVORITES_OF_MAIN -> Analytics.AddFrom.FAVORITES_ON_MAIN
                FOR_YOU_OF_MAIN -> Analytics.AddFrom.MAIN
                BASKET_PAGE, DELIVERY_PAGE -> Analytics.AddFrom.BASKET
                MY_ORDER_PAGE -> Analytics.AddFrom.CABINET
                BARCODE_SCANNER_MAIN -> Analytics.AddFrom.BARCODE_SCANNER
                CHAT -> Analytics.AddFrom.CHAT

                // listings and catalog screens
                else -> if (provider.isProductPage()) Analytics.AddFrom.PRODUCT_PAGE else Analytics.AddFrom.GOOD_LIST
            }

    /**
     * Forwards the tag value to the deep-link handler together with this screen's source.
     */
    fun tagClicked(tagUrlValue: String) {
        deepLink.handle(tagUrlValue, provider.viewFrom)
    }
}
