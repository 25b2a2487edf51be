/*
 * Shows a product's rating and review count from the fragment arguments, then a paged list of its
 * reviews. onCreateView reads and checks the arguments, fills the header and configures the
 * RecyclerView. It delays creating the adapter and starting the view model until the list's first
 * global layout. After that, the view model's request state drives the progress and error view,
 * and its list state reaches the adapter through bindReviewListState. The layout listener
 * unregisters itself on its first callback.
 */
package ru.melvilor.dmbonus.presentation.productpage.reviews

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.TextView
import androidx.appcompat.widget.AppCompatRatingBar
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ru.melvilor.dmbonus.analytics.Analytics.ScreenName
import ru.melvilor.dmbonus.utils.FormatUtils
import com.melvilor.recycli.adapters.RecyclerAdapter
import com.melvilor.recycli.adapters.InfinityState
import ru.melvilor.dmbonus.ui.RecyclerPagedProgress
import ru.melvilor.dmbonus.ui.bottomloading.SimpleBottomLoading
import ru.melvilor.dmbonus.ui.progresserror.BigProgressErrorView
import ru.melvilor.dmbonus.ui.recycler.RecyclerItemDecoration
import ru.melvilor.dmbonus.zoo.R

class ReviewsFragment : Hilt_ReviewsFragment(), ReviewsContract.View {

    override fun getScreenName(): ScreenName = ScreenName.Reviews

    override val viewModel: ReviewsViewModel by viewModels()

    private lateinit var productRatingBar: AppCompatRatingBar
    private lateinit var productReviewCountText: TextView
    private lateinit var writeReviewForProductButton: View

    private lateinit var reviewList: RecyclerView
    private lateinit var reviewListAdapter: RecyclerAdapter
    private lateinit var reviewListProgressError: BigProgressErrorView

    override fun isFullHeight(): Boolean = true

    override fun isExpanded(): Boolean = true

    /**
     * The plural form is chosen from the raw count, while the placeholder gets the formatted
     * number, so both come from the same value.
     */
    private fun bindProductHeader(productReviewCount: Int, productRating: Float) {
        productReviewCountText.text = resources.getQuantityString(
            R.plurals.rate,
            productReviewCount,
            FormatUtils.formatNumber(productReviewCount),
        )
        productRatingBar.rating = productRating

        // The click is forwarded to the view model, which decides what writing a review does.
        writeReviewForProductButton.setOnClickListener { viewModel.writeReview() }
    }

    /**
     * This uses the lateinit adapter, so it must not be called before the first layout callback
     * has created it; the observer on reviewListViewState is registered only after that.
     */
    override fun bindReviewListState(reviewListState: InfinityState) {
        reviewListAdapter.bindState(reviewListState)
    }

    override fun getLayoutId(): Int? = R.layout.reviews_fragment

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return super.onCreateView(inflater, container, savedInstanceState).apply {
            productRatingBar = findViewById(R.id.reviews_product_rating_bar)
            productReviewCountText = findViewById(R.id.reviews_product_review_count_text)
            writeReviewForProductButton = findViewById(R.id.reviews_write_review_for_product_button)

            reviewList = findViewById(R.id.reviews_review_list)
            reviewListProgressError = findViewById(R.id.reviews_review_list_progress_error)

            // Clears the base layout's bottom container.
            getBottomContainer().removeAllViews()
            getTitle().text = getString(ru.melvilor.dmbonus.ui.R.string.review_title)

            val args = requireArguments()
            // A missing id or name throws IllegalStateException, so the view cannot be created
            // without them.
            val productId = args.getString("ARG_PRODUCT_ID") ?: error("Required value was null.")
            val productName = args.getString("ARG_PRODUCT_NAME") ?: error("Required value was null.")
            // Bundle.getFloat returns 0 for a missing key, so an absent rating passes the check
            // and shows as zero; only negative values fail. apply returns the value unchanged.
            val productRating = args.getFloat("ARG_PRODUCT_RATING").apply { check(this >= 0F) { "Product rating must be greater than or equal to zero" } }
            // As with the rating, a missing count reads as 0 and only negative counts throw.
            val productReviewCount = args.getInt("ARG_PRODUCT_REVIEW_COUNT").apply { check(this >= 0) { "Product review count must be greater than or equal to zero" } }
            bindProductHeader(productReviewCount, productRating)

            val llm = LinearLayoutManager(this@ReviewsFragment.context)
            reviewList.layoutManager = llm
            reviewList.itemAnimator = null
            reviewList.addItemDecoration(RecyclerItemDecoration())

            // Адаптер и загрузка создаются после первой раскладки списка, когда известна его ширина
            reviewList.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                @SuppressLint("ObsoleteSdkInt")
                override fun onGlobalLayout() {
                    // If the list is not attached, nothing is built or started, yet the listener
                    // is still removed below.
                    if (reviewList.isAttachedToWindow) {
                        reviewListAdapter = RecyclerAdapter(
                            myImageAdapterListener = viewModel,
                            loadingListener = SimpleBottomLoading(),
                        )
                        reviewList.adapter = reviewListAdapter
                        val progress = RecyclerPagedProgress(
                            recycler = reviewList,
                            progressError = reviewListProgressError,
                        )

                        // The width is in pixels and comes from the completed layout.
                        viewModel.start(productId, productName, reviewList.width)
                        // Both observers are bound to viewLifecycleOwner, so they stop when the
                        // view is destroyed.
                        viewModel.requestState.observe(viewLifecycleOwner, { progress.bindState(it) })
                        viewModel.reviewListViewState.observe(viewLifecycleOwner, { bindReviewListState(it) })
                    }
                    // Calling remove on a ViewTreeObserver that is no longer alive throws, so the
                    // removal is guarded.
                    if (reviewList.viewTreeObserver.isAlive) {
                        reviewList.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    }
                }
            })
        }
    }
}
