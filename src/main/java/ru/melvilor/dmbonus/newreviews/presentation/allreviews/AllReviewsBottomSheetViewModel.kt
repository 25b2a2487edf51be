/*
 * View model for a bottom sheet of actions on one review: start reads the review id, product id
 * and a delete-button flag from its arguments, and the click handlers then use them. Delete asks
 * for confirmation through a navigator dialog; on confirm it posts the review id to the exchanger
 * under a key and closes the sheet. Share builds a review URL and logs analytics before sharing
 * it. Start must run before any click handler, since they rely on the fields it sets.
 */
package ru.melvilor.dmbonus.newreviews.presentation.allreviews

import android.os.Bundle
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.basepresentation.BaseViewModel
import ru.melvilor.dmbonus.exchanger.Exchanger
import ru.melvilor.dmbonus.nav.Navigator
import ru.melvilor.dmbonus.nav.model.newreview.ReviewReportArgs
import ru.melvilor.dmbonus.utils.Sites
import ru.melvilor.dmbonus.utils.resources.ResourceManager
import ru.melvilor.dmbonus.zoo.R

class AllReviewsBottomSheetViewModel(
    private val nav: Navigator,
    private val exchanger: Exchanger,
    private val analytics: Analytics,
    private val resManager: ResourceManager
) : BaseViewModel() {

    private val _showDeleteButton = MutableStateFlow(false)
    val showDeleteButton: StateFlow<Boolean> = _showDeleteButton.asStateFlow()

    private var productId: String? = null
    private var reviewId: String? = null

    override fun start(arguments: Bundle, savedInstanceState: Bundle?) {
        super.start(arguments, savedInstanceState)
        // A missing or non-Boolean flag makes this cast throw, so the caller must always supply
        // it.
        _showDeleteButton.value = arguments.get("ALL_REVIWS_BOTTOM_SHEET_NEED_SHOW_DELETE") as Boolean
        reviewId = arguments.get("ALL_REVIWS_BOTTOM_SHEET_REVIEW_ID") as String?
        productId = arguments.get("ALL_REVIWS_BOTTOM_SHEET_PRODUCT_ID") as String?
    }

    /**
     * Set once a confirmed delete has begun, so later delete clicks show no second dialog.
     */
    private var wasReviewTryToDelete = false

    fun deleteClicked() {
        val title = resManager.getString(R.string.all_review_bottom_sheet_delete_review_alert_dialog_title)
        val confirmButtonTitle = resManager.getString(R.string.delete)
        val cancelButtonTitle = resManager.getString(R.string.cancel)

        if (!wasReviewTryToDelete) {
            nav.showDialog(
                title = title,
                positiveAnswer = confirmButtonTitle,
                negativeAnswer = cancelButtonTitle,
                positiveListener = {
                    deleteReview()
                }
            )
        }
    }

    fun shareClicked() {
        // Sharing is skipped without a word if either id is missing.
        val review = reviewId ?: return
        val product = productId ?: return
        // With product "42" and review "7" this gives baseUrl +
        // "/product/index/id/42/reviews/?review=7".
        val shareUrl = StringBuilder().apply {
            append(Sites.baseUrl)
            append("/product/index/id/")
            append(product)
            append("/reviews/?review=")
            append(review)
        }.toString()

        analytics.onReviewShared(review, product)
        nav.shareText(text = shareUrl)
    }

    private fun deleteReview() {
        wasReviewTryToDelete = true

        reviewId?.let { review ->
            exchanger.send(
                "ALL_PUBLISHED_REVIEWS_NOTIFY_ABOUT_DELETING_REVIEW_KEY",
                review
            )
        }

        // The sheet closes even when reviewId is null and nothing was sent.
        nav.pop()
    }

    fun reportClicked() {
        // Without a review id, report does nothing.
        reviewId?.let { review ->
            nav.openReviewReport(ReviewReportArgs.ByReview(review))
        }
    }
}
