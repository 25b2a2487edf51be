/*
 * Builds the UI item states for products that are waiting for a review and publishes them through
 * StateFlows, while a Main-thread scope runs the loading steps. loadProductsForReview launches a
 * trigger loader and a goods loader, each handed the delegate itself. updateItems turns a
 * ReviewedModel into a title plus one of two layouts, chosen by hasCriteria: per-product rating
 * rows with a skip button, or a single photo strip. itemList is the shared buffer that addTitle
 * and updateItems fill, and items only ever receives copies of it. clear resets all of this and
 * marks pending reviews inactive in the interactor.
 */
package ru.melvilor.dmbonus.mainpage.main.delegates

import androidx.compose.ui.unit.DpRect
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import ru.melvilor.core.monitoring.api.LogMessage
import ru.melvilor.core.monitoring.api.MonitoringApi
import ru.melvilor.dmbonus.authorization.domain.usecase.state.IsAuthorizedUseCaseImpl
import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.featureflags.FeatureFlagManager
import ru.melvilor.dmbonus.mainpage.ui.horizontalphotorecycler.HorizontalPhotoRecyclerItem
import ru.melvilor.dmbonus.mainpage.ui.photoitem.PhotoItem
import ru.melvilor.dmbonus.nav.AppNavigator
import ru.melvilor.dmbonus.preferences.AppPreferences
import ru.melvilor.dmbonus.product.core.domain.ProductRepositoryImpl
import ru.melvilor.dmbonus.reviews_api.domain.ReviewsInteractor
import ru.melvilor.dmbonus.reviews_api.model.ReviewedModel
import ru.melvilor.dmbonus.reviews_api.nav.ReviewsNavigator
import ru.melvilor.dmbonus.reviews_api.ui.pendingreviewproduct.PendingReviewProductItem
import ru.melvilor.dmbonus.reviews_api.ui.selectratingview.SelectRatingItem
import ru.melvilor.dmbonus.triggercommunication.api.TriggerController
import ru.melvilor.dmbonus.ui.recyclercontainer.ScrollKeeper
import ru.melvilor.dmbonus.ui.titleitem.TitleItem
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.utils.DpRectPresets
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.zoo.R

/**
 * Also serves as a ScrollKeeper.Provider, so the recycler can keep scroll positions per item id
 * while the item list is rebuilt.
 */
class PendingReviewsDelegate(
    val nav: AppNavigator,
    val navReview: ReviewsNavigator,
    val reviewsInteractor: ReviewsInteractor,
    val dmPreferences: AppPreferences,
    val resManager: ResourceProvider,
    private val feature: FeatureFlagManager,
    private val apm: MonitoringApi,
    private val isAuthorizedUseCase: IsAuthorizedUseCaseImpl,
    val productCardInteractor: ProductRepositoryImpl
) : ScrollKeeper.Provider {

    companion object {
        /**
         * The companion can reach the private apm field. Both branches log under the same key at
         * CRITICAL importance; the Throwable is attached only when one is given.
         */
        @JvmStatic
        fun reportPendingReviewError(delegate: PendingReviewsDelegate, error: Throwable?) {
            delegate.apm.sendMessage(
                if (error != null) {
                    LogMessage.ErrorMessage("load_products_pending_review", importance = LogMessage.MessageImportance.CRITICAL, error = error)
                } else {
                    LogMessage.NormalMessage("load_products_pending_review", importance = LogMessage.MessageImportance.CRITICAL)
                }
            )
        }
    }

    var triggerCommunication: TriggerController? = null
    var ratingsEnabled = false
    /**
     * Looked up by each product's parentId in updateItems to pick the Goods attached to an item.
     */
    var parentGoods: List<Goods>? = null
    /**
     * Chooses the layout in updateItems: true gives rating rows and a skip button, false gives one
     * horizontal photo strip.
     */
    var hasCriteria: Boolean = false
    var isShown: Boolean = false

    /**
     * Keeps scroll state per id; scrollKeeperFor only forwards to it.
     */
    private val scrollKeeperProvider = ScrollKeeper.SimpleProvider()

    /**
     * SupervisorJob keeps one failed child from cancelling the scope. The empty handler silently
     * swallows uncaught exceptions from launched coroutines.
     */
    val scope = CoroutineScope(Dispatchers.Main + SupervisorJob() + CoroutineExceptionHandler { _, _ -> })
    /**
     * Null means there is nothing to show. It is set back to null by clear and by an update with
     * no products, rather than to an empty list.
     */
    val itemsState = MutableStateFlow<List<Any>?>(null)

    var model: ReviewedModel = ReviewedModel.EMPTY

    /**
     * Appends to itemList rather than replacing it, so callers must clear the list first;
     * updateItems does this before every build.
     */
    fun addTitle() {
        itemList.add(
            TitleItem.State(
                id = "bottom_sheet_title",
                title = resManager.getString(R.string.review_bottom_sheet),
                dmPadding = DpRect(
                    left = 24.dp,
                    top = 24.dp,
                    right = 0.dp,
                    bottom = 16.dp,
                ),
                titleStyle = R.style.Bold_150B_BaseDark,
            )
        )
    }

    val items = itemsState.asStateFlow()

    private val itemList = mutableListOf<Any>()

    /**
     * Resets the buffer, model and both flows, then tells the interactor that pending reviews are
     * no longer active.
     */
    fun clear() {
        itemList.clear()
        model = ReviewedModel.EMPTY
        itemsState.value = null
        loadingState.value = false
        reviewsInteractor.setPendingReviewsActive(false)
    }

    /**
     * The layout depends on hasCriteria. For example, 3 products with hasCriteria true give 5
     * items (title, 3 rows, button), while with it false they give 2 items (title and one strip
     * holding 3 photos).
     */
    fun updateItems(newModel: ReviewedModel) {
        // Clearing first keeps stale items from an earlier model out of the new list, even on the
        // early return below.
        itemList.clear()

        val products = newModel.products
        if (products.isNullOrEmpty()) {
            itemsState.value = null
            loadingState.value = false
            return
        }
        // Both branches start with the same title item, so the title is always first whenever
        // products exist.
        if (hasCriteria) {
            addTitle()
            newModel.products?.let { products ->
                itemList.addAll(
                    products.map { product ->
                        PendingReviewProductItem.State(
                            id = product.id,
                            productId = product.parentId ?: product.id,
                            logoUrl = product.pictures?.firstOrNull()?.thumbnail ?: "",
                            productName = product.title,
                            isProductOio = reviewsInteractor.shouldShowTradeMark(product),
                            isOwnTrade = product.isOwnTradeMark == true,
                            dpPadding = DpRectPresets.presetRect100,
                            background = ru.melvilor.dmbonus.ui.R.drawable.background_rounded_corner_white_16_gray_border,
                            onClick = NotificationSheetAction(this),
                            selectRatingState = SelectRatingItem.State(
                                id = "select_rating_${product.id}",
                                imageType = SelectRatingItem.State.ImageType.None,
                            ),
                            // falls back to the product itself when its parent is not among parentGoods
                            goods = parentGoods?.find { it.id == product.parentId } ?: product,
                        )
                    }
                )
            }
            // The skip button comes after every product row, so it sits last in the list.
            itemList.add(
                ButtonItem.State(
                    id = "do_not_estimate",
                    size = ButtonItem.Size.Medium(),
                    kind = ButtonItem.Kind.NORMAL,
                    fill = ButtonItem.Fill.SPECIAL,
                    width = ViewDimension.MatchParent,
                    text = resManager.getString(R.string.review_dont_estimate_products),
                    dmPadding = DpRect(8.dp, 8.dp, 8.dp, 0.dp),
                    onClick = ButtonStateHandler(this)::invoke,
                )
            )
        } else {
            addTitle()
            // Products map to photos in the same order. Each photo uses the same parentId-then-id
            // rule and the same goods fallback as the rating rows.
            newModel.products?.let { products ->
                itemList.add(
                    HorizontalPhotoRecyclerItem.State(
                        id = "pending_review_products_horizontal_photos_main_page",
                        photos = products.map { product ->
                            PhotoItem.State(
                                productId = product.parentId ?: product.id,
                                imageUrl = product.pictures?.firstOrNull()?.thumbnail ?: "",
                                onClick = ::photoClicked,
                                productName = product.title,
                                isProductOio = reviewsInteractor.shouldShowTradeMark(product),
                                isOwnTrade = product.isOwnTradeMark == true,
                                goods = parentGoods?.find { it.id == product.parentId } ?: product,
                            )
                        }
                    )
                )
            }
        }
        // The copy means later clear and add calls on itemList cannot alter a list that has
        // already been published.
        itemsState.value = itemList.toList() // snapshot copy of the item list
    }

    /**
     * Reset to false whenever updateItems finds no products and on clear.
     */
    val loadingState = MutableStateFlow(false)
    val loading = loadingState.asStateFlow()

    /** Whether closing the review sheet is reported to the trigger controller. */
    val scrollKeepersLazy = lazy(LazyThreadSafetyMode.NONE) { feature.isEnabled(FeatureFlag.TriggerCommunicationFeature) }
    var isBusy = false

    /** A photo of the strip opens the review sheet for its product with no rating chosen. */
    private fun photoClicked(state: PhotoItem.State) =
        NotificationSheetAction(this)(state.productId, state.productId, state.productName, state.isProductOio == true, 0f, false, state.goods)

    /**
     * Read once when the delegate is constructed, so later changes to the flag are not seen.
     */
    val reviews3Criterias = feature.isEnabled(FeatureFlag.Reviews3Criterias)

    /**
     * Ids map to keepers kept by the shared SimpleProvider, so the same id resolves through one
     * provider across rebuilds.
     */
    override fun scrollKeeperFor(id: String): ScrollKeeper = scrollKeeperProvider.scrollKeeperFor(id)

    /**
     * Asks the trigger controller for the sheet slot (marking pending reviews when it is granted),
     * then loads the reviewed goods.
     */
    fun loadProductsForReview() {
        // Both steps run in order inside one coroutine on the Main dispatcher. The goods loader
        // starts only after the trigger step returns, and any exception is swallowed by the
        // scope's empty handler.
        scope.launch {
            TriggerCommunicationLoader(this@PendingReviewsDelegate)()
            ReviewedGoodsLoader(this@PendingReviewsDelegate)()
        }
    }
}
