/*
 * Fetches a product's reviews in two independent steps: first the top reviews for the review list,
 * then the reviews for the media carousel. Each step runs on Dispatchers.IO and rethrows
 * cancellation. Any other failure is reported and wrapped in a Result, so a failed first step does
 * not stop the second. After each step the delegate's state is updated and the parent listener is
 * notified on success. The outcome then goes to the matching report method, with a null throwable
 * on success and the error on failure.
 */
package ru.melvilor.dmbonus.product.presentation.productpage.delegates

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.melvilor.dmbonus.reviews_api.model.Reviews
import ru.melvilor.dmbonus.utils.AppLogger
import ru.melvilor.dmbonus.utils.CallerFinder

class ProductReviewsLoader(
    private val delegate: ProductReviewsDelegate,
) {

    private class TopReviewsFetcher(
        private val delegate: ProductReviewsDelegate,
        private val productId: String?,
        ) {
        /**
         * Requests page 0 with a page size of 3 under the "top" sort, so only the first three top
         * reviews are asked for.
         */
        suspend fun fetch() = delegate.reviewsInteractor.getReviews(
            productId = productId,
            pageSize = 3,
            page = 0,
            sort = "top",
            arrOption = true,
        )
    }

    private class ReviewsFallbackLoader(
        private val delegate: ProductReviewsDelegate,
        ) {
        /**
         * A null result from the carousel delegate becomes Reviews.EMPTY, so this step succeeds
         * with an empty value instead of failing.
         */
        suspend fun load(): Reviews = delegate.reviewsMediaCarouselDelegate.loadReviews() ?: Reviews.EMPTY
    }

    suspend fun load() {
        val productId = delegate.productProvider?.productId
        val errorHandler = delegate.exceptionHandlerDelegate

        // The first request runs on the IO dispatcher. Any failure other than cancellation is reported and wrapped in a
        // Result, so the second request below still runs.
        val topReviewsResult: Result<Reviews> = try {
            Result.success(
                withContext(Dispatchers.IO) {
                    TopReviewsFetcher(delegate, productId).fetch()
                }
            )
        } catch (throwable: Throwable) {
            if (throwable is CancellationException) throw throwable
            errorHandler.reportError(throwable, CallerFinder.findCaller(), false, true)
            Result.failure(throwable)
        }

        if (topReviewsResult.isSuccess) {
            delegate.reviews = topReviewsResult.getOrNull()
            delegate.parentListener?.onSuccess()
            // A null throwable marks the list load as successful; a missing product id is passed
            // as an empty string.
            delegate.reportReviewsListError(productId ?: "", null)
        }
        topReviewsResult.exceptionOrNull()?.let {
            delegate.reportReviewsListError(productId ?: "", it)
            AppLogger.logException(it)
        }

        // Второй запрос выполняется независимо от результата первого
        val fallbackResult: Result<Reviews> = try {
            Result.success(
                withContext(Dispatchers.IO) {
                    ReviewsFallbackLoader(delegate).load()
                }
            )
        } catch (throwable: Throwable) {
            if (throwable is CancellationException) throw throwable
            errorHandler.reportError(throwable, CallerFinder.findCaller(), false, true)
            Result.failure(throwable)
        }

        fallbackResult.onSuccess { reviews ->
            val carousel = delegate.reviewsMediaCarouselDelegate
            // Reviews are applied only while the carousel is still on its first page. On any later
            // page they are dropped, but the listener is still notified and success is still
            // reported.
            if (carousel.page == 0) {
                carousel.applyReviews(reviews, 0)
            }
            delegate.parentListener?.onSuccess()
            delegate.reportReviewsMediaError(productId, null)
        }
        fallbackResult.exceptionOrNull()?.let {
            delegate.reportReviewsMediaError(productId, it)
            AppLogger.logException(it)
        }
    }
}
