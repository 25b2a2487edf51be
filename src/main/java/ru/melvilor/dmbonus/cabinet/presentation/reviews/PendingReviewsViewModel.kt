/*
 * Drives a paged list of products that still await a review. It fetches pages of ten from the
 * reviews interactor and turns each product into a list item with a rating selector. It then
 * publishes the list through two state flows: one for whole-screen request state and one for the
 * infinite-scroll adapter. The adapter calls loadRange, which either reposts the cached list or
 * starts loadPendingReviews. reviewItems, loadedPage, isLoaded and totalCount are shared state
 * that the helper action classes also read and reset.
 */
package ru.melvilor.dmbonus.cabinet.presentation.reviews

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.melvilor.recycli.adapters.InfinityState
import com.melvilor.recycli.adapters.RecyclerAdapter
import com.melvilor.recycli.adapters.RecyclerItem
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.basepresentation.DelegatingViewModel
import ru.melvilor.dmbonus.cabinet.api.CabinetNavigator
import ru.melvilor.dmbonus.catalog.api.nav.CatalogNavigator
import ru.melvilor.dmbonus.reviews.delegates.ReviewActionsDelegate
import ru.melvilor.dmbonus.reviews_api.nav.ReviewsNavigator
import ru.melvilor.dmbonus.reviews_api.ui.pendingreviewproduct.PendingReviewProductItem
import ru.melvilor.dmbonus.reviews_api.ui.selectratingview.SelectRatingItem
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.ErrorReporter
import ru.melvilor.dmbonus.exchanger.DataMediator
import ru.melvilor.dmbonus.reviews_api.domain.ReviewsInteractor
import ru.melvilor.dmbonus.utils.CallerFinder
import ru.melvilor.dmbonus.utils.DpRectPresets
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.ext.orZeroInt
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.zoo.R

class PendingReviewsViewModel(
    val navCatalog: CatalogNavigator,
    val navCabinet: CabinetNavigator,
    val navReview: ReviewsNavigator,
    val reviewsInteractor: ReviewsInteractor,
    val reviewsDelegate: ReviewActionsDelegate,
    val exchanger: DataMediator,
    val resManager: ResourceProvider,
    val exceptionHandlerDelegate: ErrorReporter,
    savedStateHandle: SavedStateHandle
) : DelegatingViewModel(savedStateHandle), RecyclerAdapter.OperationsCallBack {

    /**
     * Whole-screen state: Progress on the first load, Empty, Error with a reload action, or Idle
     * once a response arrives.
     */
    private val _requestStateFlow: MutableStateFlow<RequestState> = MutableStateFlow(RequestState.Idle)
    val requestState = _requestStateFlow.asStateFlow()

    /**
     * Null until the first load begins; it then carries the items, page and loading status for the
     * recycler adapter.
     */
    private val _infinityStateFlow: MutableStateFlow<InfinityState?> = MutableStateFlow(null)
    val infinityState = _infinityStateFlow.asStateFlow()

    /**
     * Items of every loaded page in order; each page appends here, and only a page-0 response
     * while isLoaded clears it.
     */
    internal val reviewItems = arrayListOf<RecyclerItem>()
    /**
     * isLoaded turns true once a page has been posted; loadedPage is the last page that got a
     * response.
     */
    var isLoaded: Boolean = false
    var loadedPage: Int = 0
    /**
     * Set from the response meta total on page 0 only, and used by postItems to decide whether the
     * last page is reached.
     */
    internal var totalCount: Int = 0

    /**
     * Kept as a field so the same observer instance is registered with the mediator on each start.
     */
    private val writeReviewListener = PendingReviewRemovalObserver(this)

    override fun start() {
        super.start()
        exchanger.observeKey("WRITE_REVIEW_PRODUCT_ID_KEY", writeReviewListener)
        // When already loaded, asking for loadedPage makes loadRange repost the cached items
        // instead of fetching again.
        loadRange(if (isLoaded) loadedPage else 0)
    }

    override fun onCleared() {
        super.onCleared()
        // Removes the key observed in start, so the mediator stops calling into this cleared
        // model.
        exchanger.removeKey("WRITE_REVIEW_PRODUCT_ID_KEY")
    }

    fun showEmptyState() {
        _requestStateFlow.value =
            RequestState.Empty(
                emptyText = resManager.getString(R.string.new_reviews_eamty_pending),
                image = ru.melvilor.dmbonus.uikit.R.drawable.ic_art_rating,
                customButton = ButtonItem.State(
                    id = ("go_to_catalog_btn_id"),
                    size = ButtonItem.Size.Medium(),
                    kind = ButtonItem.Kind.MAIN,
                    fill = ButtonItem.Fill.PRIMARY,
                    text = resManager.getString(R.string.basket_goto_catalog),
                    onClick = EmptyStateClickAction(this),
                    width = ViewDimension.MatchParent,
                ),
            )
    }

    fun loadPendingReviews(page: Int) {
        viewModelScope.launch {
            // Page n maps to offset n * 10, so page 2 requests items 20 to 29; any
            // non-cancellation failure is reported and yields a null response.
            val response = try {
                // Snapshot of the current items, so a page-0 refresh still shows the old items
                // while loading.
                val cachedItems = ArrayList(reviewItems)

                _infinityStateFlow.value = InfinityState(items = cachedItems, page = page, status = InfinityState.Status.LOADING)

                // 10 items per page
                reviewsInteractor.getReviewedModel(limit = 10, offset = page * 10)
            } catch (e: CancellationException) {
                // Cancellation is rethrown so the coroutine stops, instead of being reported and
                // shown as an error.
                throw e
            } catch (e: Throwable) {
                exceptionHandlerDelegate.reportError(e, CallerFinder.getCaller(), true, true)
                null
            }
            if (response != null) {
                _requestStateFlow.value = RequestState.Idle
                // Only page 0 updates the total, and only when it changed; the new value is then
                // published to the mediator under the count key.
                if (page == 0 && totalCount != (response.meta?.total).orZeroInt()) {
                    totalCount = (response.meta?.total).orZeroInt()
                    exchanger.setValueForKey(totalCount, "PENDING_REVIEW_PRODUCTS_COUNT_KEY")
                }

                // A page-0 response while already loaded replaces the list; without the clear, the
                // fresh page-0 items would be appended after the old ones.
                if (page == 0 && isLoaded) {
                    reviewItems.clear()
                }
                loadedPage = page
                // A null products list leaves nothing posted; an empty first page shows the empty
                // state, while an empty later page still posts the current items.
                response.products?.let { products ->
                    if (products.isEmpty() && loadedPage == 0) {
                        showEmptyState()
                    } else {
                        // Each product gets a rating selector with id select_rating_<id>, which
                        // keeps ids unique across the list, and a GotoWriteReviewAction that
                        // points back to this model.
                        products.forEach { product ->
                            reviewItems.add(
                                PendingReviewProductItem.State(
                                    product.id,
                                    product.id,
                                    product.pictures?.firstOrNull()?.thumbnail,
                                    product.title,
                                    reviewsInteractor.shouldShowTradeMark(product),
                                    product.isOwnTradeMark == true,
                                    DpRectPresets.presetRect100,
                                    ru.melvilor.dmbonus.ui.R.drawable.background_rounded_white_16,
                                    GotoWriteReviewAction(this@PendingReviewsViewModel),
                                    SelectRatingItem.State(
                                        "select_rating_${product.id}",
                                        null,
                                        SelectRatingItem.State.ImageType.None
                                    ),
                                    product
                                )
                            )
                        }

                        isLoaded = true
                        postItems(reviewItems)
                    }
                }
            } else {
                // On failure the adapter keeps the current items with ERROR status, and the screen
                // shows an error whose reload action restarts from page 0.
                _infinityStateFlow.value = InfinityState(items = reviewItems, page = page, status = InfinityState.Status.ERROR)
                _requestStateFlow.value =
                    RequestState.Error(
                        message = resManager.getString(R.string.general_error),
                        total = totalCount,
                        page = page,
                        reloadClicked = ReloadPendingReviewsAction(this@PendingReviewsViewModel),
                    )
            }
        }
    }

    class EmptyStateClickAction(private val receiver: PendingReviewsViewModel) : (ButtonItem.State) -> Unit {
        override fun invoke(buttonState: ButtonItem.State) {
            receiver.onClickEmptyState(buttonState)
        }
    }

    /**
     * Opens the phone-change screen, then after 100 ms shows catalog search on the main thread.
     */
    private fun onClickEmptyState(data: ButtonItem.State) {
        navCabinet.openPhoneChange()

        Single.timer(100, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSuccess(NavigateToCatalogConsumer(this))
            .subscribe()
    }

    /**
     * Marks the last page once the list holds at least totalCount items, for example totalCount 23
     * with 23 items after pages 0 to 2.
     */
    internal fun postItems(items: ArrayList<RecyclerItem>) {
        val isLastPage = items.size >= totalCount
        _infinityStateFlow.value = InfinityState(items = items, page = loadedPage, isLastPage = isLastPage, status = InfinityState.Status.IDLE)
    }

    /**
     * A repeated request for the loaded page reposts the cached items without a network call; only
     * the first page-0 load shows full-screen progress.
     */
    override fun loadRange(page: Int) {
        if (isLoaded && loadedPage == page) {
            postItems(reviewItems)
            return
        }

        if (page == 0 && !isLoaded) {
            _requestStateFlow.value = RequestState.Progress()
            loadPendingReviews(0)
        } else {
            loadPendingReviews(page)
        }
    }
}
