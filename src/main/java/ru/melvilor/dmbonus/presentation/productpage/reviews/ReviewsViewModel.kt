/*
 * Backs a paginated list of product reviews in which long reviews start collapsed. start stores
 * the product and list width, then loads the first page only if the list state has no value yet.
 * loadRange fetches the next PAGE_SIZE reviews, using the count already held as the offset, and
 * appends them. setReviews then rebuilds every item state from the accumulated list and the set of
 * expanded ids. Tapping an item toggles its id and rebuilds again.
 */
package ru.melvilor.dmbonus.presentation.productpage.reviews

import android.app.Application
import android.graphics.Paint
import android.graphics.Rect

import androidx.lifecycle.LiveData

import com.melvilor.recycli.adapters.RecyclerAdapter
import com.melvilor.recycli.adapters.InfinityState

import ru.melvilor.dmbonus.nav.Navigator

import mw.a_2

import nv.b_2

import ru.melvilor.dmbonus.model.product.Review
import ru.melvilor.dmbonus.presentation.BaseViewModel
import ru.melvilor.dmbonus.presentation.RequestMutableLiveData
import ru.melvilor.dmbonus.ui.RecyclerInfinityLiveData
import ru.melvilor.dmbonus.ui.reviewitem.ReviewItem

import repository.ReviewsRepository

import ru.melvilor.dmbonus.analytics.Analytics

import kotlin.math.ceil

/**
 * Used as the request limit, while the offset is the current number of loaded reviews, so pages
 * follow each other.
 */
private const val PAGE_SIZE = 30

class ReviewsViewModel(
    private val app: Application,
    private val nav: Navigator,
    private val reviewsRepository: ReviewsRepository,
    private val analytics: Analytics
) :
    BaseViewModel(), ReviewsContract.ViewModel, RecyclerAdapter.OperationsCallBack {

    private lateinit var productId: String
    private lateinit var productName: String
    private var total = 0
    private var currentPage = 0
    /**
     * Pixel width of the list, which is the divisor when estimating how many lines a text fills.
     */
    private var listWidth = 0
    private val _reviewListViewState = RecyclerInfinityLiveData()
    val reviewListViewState: LiveData<InfinityState>
        get() = _reviewListViewState
    val requestState = RequestMutableLiveData()
    private val reviewItems = mutableListOf<Review>()

    // Набор id развёрнутых отзывов
    private var expandedItems = mutableSetOf<String>()

    // Вспомогательные поля для нужд функции подсчета числа строк текста
    private val textBounds = Rect()
    /**
     * Uses the same text size as the review item, so measured widths match what is rendered.
     */
    private val textPaint =
        Paint().apply {
            textSize =
                app.resources.getDimensionPixelSize(ru.melvilor.dmbonus.ui.R.dimen.review_text_size)
                    .toFloat()
        }

    /**
     * The whole list is rebuilt on each toggle, so collapse flags are recomputed against the
     * updated set.
     */
    private fun expandReview(reviewState: ReviewItem.State) {
        if (expandedItems.contains(reviewState.provideId()))
            expandedItems.remove(reviewState.provideId())
        else expandedItems.add(reviewState.provideId())
        setReviews()
    }

    /**
     * Measures the text as one unbroken line and divides by the list width, rounding up. For
     * example, 900 px of text in a 300 px list gives 3 lines, and 901 px gives 4.
     */
    private fun getTextLinesCount(text: String): Int {
        textBounds.setEmpty()
        textPaint.getTextBounds(text, 0, text.length, textBounds)
        return ceil((textBounds.width().toFloat() / listWidth)).toInt().also {
            "Line count: $it"
        }
    }

    /**
     * Lines are summed over three fields, so 3+2+2=7 collapses the review, while a total of 6 does
     * not.
     */
    private fun isReviewMustBeCollapsed(review: Review) =
        getTextLinesCount(review.description) + getTextLinesCount(review.advantages) + getTextLinesCount(
            review.disadvantages
        ) > 6


    private fun setReviews() {
        if (reviewItems.isNotEmpty()) {
            // Paging ends once the loaded count reaches the server total. With a total of 45, the
            // second page brings 45 items and finishes.
            val isFinish = reviewItems.size >= total
            _reviewListViewState.toIdle(
                 reviewItems.map {
                    val isCollapsed =
                        isReviewMustBeCollapsed(it) && !expandedItems.contains(it.id)
                    ReviewItem.State(
                        it,
                        isCollapsed,
                    ) { s ->
                        expandReview(s)
                    }
                },
                isFinish,
                currentPage,
            )
            requestState.toIdle()
        } else {
            _reviewListViewState.toIdle()
            // With nothing loaded, the empty state offers a retry that requests the first page.
            requestState.toEmpty { loadInitial() }
        }
    }

    fun loadInitial() {
        loadRange(0)
    }

    override fun start(productId: String, productName: String, listWidth: Int) {
        analytics.reviewsOpened(productName)
        this.productId = productId
        this.productName = productName
        this.listWidth = listWidth
        // start may run again for the same model, so the first load happens only once, while the
        // fields and analytics update on every call.
        if (!_reviewListViewState.isInited()) {
            _reviewListViewState.value = InfinityState()
            loadInitial()
        }
    }

    override fun writeReview() {
        analytics.writeReviewClicked(productName)
        nav.openWriteReview(productId)
    }

    override fun loadRange(curPage: Int) {
        // The offset is captured before subscribing, so it reflects the items present when the
        // request was made.
        val size = reviewItems.size
        safeSubscribe(::loadDisposable) {
            reviewsRepository.loadProductReviews(
                productId,
                PAGE_SIZE,
                size
            )
                .subscribeOn(a_2.c)
                .observeOn(b_2.b())
                .doOnSubscribe {
                    _reviewListViewState.toPageLoading(curPage)
                    requestState.toLoading(_reviewListViewState.value)
                }
                .subscribe(
                    {
                        "Reviews = $it"
                        // Items are appended before total is read and setReviews runs, so the
                        // finish check sees the new count.
                        reviewItems.addAll(it.reviews)
                        currentPage = curPage
                        total = it.meta.total
                        setReviews()
                    },
                    {
                        // On failure, only this page is marked as an error, and the retry action
                        // calls loadInitial.
                        _reviewListViewState.toPageError(curPage)
                        requestState.toError(app, { loadInitial() }, _reviewListViewState.value)
                    }
                )
        }
    }
}
