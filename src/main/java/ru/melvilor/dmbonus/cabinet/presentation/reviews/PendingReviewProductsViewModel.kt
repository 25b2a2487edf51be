/*
 * Drives a paged list of products awaiting a review. loadRange, called by the adapter or by start,
 * either republishes cached rows or calls loadReviews, which fetches a page and passes it to
 * handleReviews. handleReviews appends rows to the shared items list, tracks the total and mirrors
 * it into the exchanger, and publishItems then emits an InfinityState for the adapter. A separate
 * RequestState flow carries progress, error and empty states. Each first-page load bumps a
 * generation counter so that results of older requests are dropped.
 */
package ru.melvilor.dmbonus.cabinet.presentation.reviews

import androidx.lifecycle.viewModelScope
import com.melvilor.recycli.adapters.InfinityState
import com.melvilor.recycli.adapters.RecyclerAdapter
import com.melvilor.recycli.adapters.RecyclerItem
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.D
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import java.util.concurrent.TimeUnit
import ru.melvilor.dmbonus.basepresentation.BaseViewModel
import ru.melvilor.dmbonus.basepresentation.GeneralExceptionHandlerDelegate
import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods
import ru.melvilor.dmbonus.erroranalytics.utils.ErrorAnalyticsUtils
import ru.melvilor.dmbonus.exchanger.Exchanger
import ru.melvilor.dmbonus.nav.Navigator
import ru.melvilor.dmbonus.reviews.delegates.ReviewsDelegate
import ru.melvilor.dmbonus.reviews_api.domain.ReviewsInteractor2
import ru.melvilor.dmbonus.reviews_api.model.ReviewedModel
import ru.melvilor.dmbonus.reviews_api.ui.pendingreviewproduct.PendingReviewProductItem
import ru.melvilor.dmbonus.reviews_api.ui.selectratingview.SelectRatingItem
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.utils.Dimens2
import ru.melvilor.dmbonus.utils.resources.ResourceManager
import ru.melvilor.dmbonus.zoo.R

class PendingReviewProductsViewModel(
    private val nav: Navigator,
    private val reviewsInteractor: ReviewsInteractor2,
    private val reviewsDelegate: ReviewsDelegate,
    private val exchanger: Exchanger,
    private val resManager: ResourceManager,
    private val exceptionHandlerDelegate: GeneralExceptionHandlerDelegate
) : BaseViewModel(), RecyclerAdapter.OperationsCallBack {

    /**
     * Last page whose result was handled; loadRange compares it with the requested position to
     * decide whether to reuse cached rows.
     */
    private var currentPage = DEFAULT_PAGE

    /**
     * Server-reported total, or 0 when meta is missing; publishItems uses it to decide that the
     * end of the list is reached.
     */
    private var totalCount: Int = 0

    /**
     * Becomes true only after a page of products has been appended, so an empty or null first page
     * leaves it false.
     */
    private var hasLoaded: Boolean = false

    /**
     * Incremented by every first-page load; a load whose captured value no longer matches is
     * discarded. Loads of later pages do not bump it, so they can all apply within one generation.
     */
    private var loadGeneration: Int = 0

    /**
     * Accumulated rows across all pages, cleared only when a reload of the first page succeeds.
     */
    private val items: ArrayList<RecyclerItem> = arrayListOf()

    /**
     * Any value posted under the write-review key is ignored, and the list reloads from the first
     * page.
     */
    private val writeReviewListener = { _: Any? -> loadReviews(DEFAULT_PAGE) }

    private val _requestState = MutableStateFlow<RequestState>(RequestState.Idle)

    val requestStateFlow = _requestState.asStateFlow()


    private val _infinityStateFlow = MutableStateFlow<InfinityState?>(null)

    val infinityStateFlowReadOnly = _infinityStateFlow.asStateFlow()


    fun loadReviews(page: Int) {
        // Example: page 2 is in flight with generation 3, then a refresh sets it to 4; when page 2
        // returns, 3 != 4, so it is dropped.
        if (page == DEFAULT_PAGE) loadGeneration++
        val generation = loadGeneration
        viewModelScope.launch {
            val result = kotlin.runCatching {
                // A copy is published with the LOADING status, so later edits to items do not
                // alter the state already emitted.
                val oldItems = arrayListOf<RecyclerItem>().apply { addAll(items) }
                _infinityStateFlow.value = InfinityState(
                    oldItems,
                    page,
                    false,
                    InfinityState.Status.LOADING
                )
                // 10 products per page
                reviewsInteractor.getPendingReviews(page * 10, false)
            }
            if (generation != loadGeneration) return@launch
            result.fold(
                onSuccess = {
                    if (page == DEFAULT_PAGE && hasLoaded)
                        items.clear()
                    handleReviews(it, page)
                },
                onFailure = {
                    exceptionHandlerDelegate.handle(it, ErrorAnalyticsUtils.getErrorPlace(), true, true)

                    _infinityStateFlow.value = InfinityState(
                        items,
                        page,
                        false,
                        InfinityState.Status.ERROR
                    )

                    _requestState.value = RequestState.Error(
                        errorMessage = resManager.getString(ru.melvilor.dmbonus.model.R.string.general_error),
                        currentPage = page,
                        totalCount = totalCount,
                        onClick = {
                            loadReviews(DEFAULT_PAGE)
                        }
                    )
                }
            )
        }
    }

    private fun handleReviews(model: ReviewedModel, page: Int) {
        _requestState.value = RequestState.Idle
        if (page == DEFAULT_PAGE) {
            totalCount = model.meta?.total ?: 0
            // The first page always refreshes the shared count; later pages write it only when the
            // server total has changed.
            exchanger.put("PENDING_REVIEW_PRODUCTS_COUNT_KEY", totalCount)
        } else {
            if (totalCount != (model.meta?.total ?: 0)) {
                totalCount = model.meta?.total ?: 0
                exchanger.put("PENDING_REVIEW_PRODUCTS_COUNT_KEY", totalCount)
            }
        }
        // This is set before the product check, so a null product list still moves currentPage
        // without publishing anything.
        currentPage = page
        model.products?.let {
            // An empty later page falls through and republishes the unchanged rows.
            if (it.isEmpty() && currentPage == DEFAULT_PAGE) {
                showEmptyState()
                return
            }
            it.forEach { product ->
                items.add(
                    PendingReviewProductItem.State(
                        id = product.id,
                        title = product.title,
                        url = product.productId ?: product.id,
                        canWriteReview = reviewsInteractor.canWriteReview(product),
                        selectRatingState = SelectRatingItem.State("select_rating_${product.id}", null, selectedStates = SelectRatingItem.State.ImageType.None),
                        imageUrl = product.pictures?.firstOrNull()?.thumbnail,
                        isOwnTradeMark = product.isOwnTradeMark == true,
                        margin = Dimens2.Q0,
                        background = ru.melvilor.dmbonus.ui.R.drawable.background_rounded_white_16,
                        onMarkClick = this::gotoNewWriteReview,
                        data = product
                    )
                )
            }
            hasLoaded = true
            publishItems(items)
        }
    }

    private fun gotoNewWriteReview(
        id: String?,
        productId: String?,
        imageUrl: String?,
        title: String?,
        canWriteReview: Boolean,
        rating: Float,
        isOwnTradeMark: Boolean,
        goods: Goods
    ) {
        reviewsDelegate.openNewWriteReview(id, productId, imageUrl, title, canWriteReview, rating, isOwnTradeMark, goods)
    }

    private fun showEmptyState() {
        _requestState.value = RequestState.Empty(
            title = resManager.getString(R.string.new_reviews_eamty_pending),
            imageRes = ru.melvilor.dmbonus.uikit.R.drawable.ic_art_rating,
            button = ButtonItem.State(
                id = "go_to_catalog_btn_id",
                type = ButtonItem.Type.MAIN_BIG,
                fill = ButtonItem.Fill.PRIMARY,
                text = resManager.getString(R.string.basket_goto_catalog),
                width = ViewDimension.MatchParent,
                onClick = this::onClickEmptyState
            )
        )
    }

    private fun onClickEmptyState(state: ButtonItem.State) {
        nav.openCatalog()
        D.q(100L, TimeUnit.MILLISECONDS)
            .k(AndroidSchedulers.mainThread())
            .e { loadReviews(DEFAULT_PAGE) }
            .m()
    }

    /**
     * Marks the end once the row count reaches the total. For example, with a total of 25 the end
     * is reached after pages 0 to 2 give 25 rows. A total of 0 marks the end at once.
     */
    private fun publishItems(newItems: List<RecyclerItem>) {
        _infinityStateFlow.value = InfinityState(
            newItems,
            currentPage,
            newItems.size >= totalCount,
            InfinityState.Status.IDLE
        )
    }

    override fun loadRange(position: Int) {
        // The requested page is already handled, so cached rows are re-emitted without a network
        // call.
        if (hasLoaded && currentPage == position) {
            publishItems(items)
        } else if (position == DEFAULT_PAGE && !hasLoaded) {
            // Only the first load of an empty screen shows the full-screen progress.
            _requestState.value = RequestState.Progress()
            loadReviews(DEFAULT_PAGE)
        } else {
            loadReviews(position)
        }
    }

    override fun onCleared() {
        super.onCleared()
        exchanger.remove("WRITE_REVIEW_PRODUCT_ID_KEY")
    }

    override fun start() {
        super.start()
        exchanger.subscribe("WRITE_REVIEW_PRODUCT_ID_KEY", writeReviewListener)
        // On a repeated start, the last handled page is requested, which usually hits the cached
        // branch of loadRange.
        loadRange(if (hasLoaded) currentPage else DEFAULT_PAGE)
    }

    companion object {
        private const val DEFAULT_PAGE = 0
    }

}
