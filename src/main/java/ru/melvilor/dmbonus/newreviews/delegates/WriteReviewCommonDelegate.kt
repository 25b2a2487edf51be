/*
 * Shared logic for the write-review screens: it decides whether leaving the form needs a
 * confirmation, clears files kept for compression, and builds and sends a review. postReview
 * splits the media items into image ids and video requests, wraps them with the text, rating, size
 * and criteria into a ReviewPostRequest, and posts it in delegateScope. Callers get onSendStart
 * before the request and onSendFinished after it succeeds or fails, while dialogs, snackbars and
 * screen changes go through the injected Navigator.
 */
package ru.melvilor.dmbonus.newreviews.delegates

import com.google.android.gms.internal.ads.gn
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.basepresentation.BaseDelegate
import ru.melvilor.dmbonus.basepresentation.GeneralExceptionHandlerDelegate
import ru.melvilor.dmbonus.reviews_api.domain.ReviewsInteractor as ReviewInteractor
import ru.melvilor.dmbonus.erroranalytics.utils.ErrorAnalyticsUtils
import ru.melvilor.dmbonus.exchanger.Exchanger
import ru.melvilor.dmbonus.model.newreviews.dto.ReviewPostRequest
import ru.melvilor.dmbonus.model.newreviews.model.NewReviewSizes
import ru.melvilor.dmbonus.model.newreviews.model.ReviewData
import ru.melvilor.dmbonus.model.newreviews.model.ReviewMediaRequest
import ru.melvilor.dmbonus.model.newreviews.model.ReviewVideoRequest
import ru.melvilor.dmbonus.model.reviews3.criteria.CriteriaModel
import ru.melvilor.dmbonus.model.reviews3.criteria.ReviewsSelectedCriteria
import ru.melvilor.dmbonus.nav.Navigator
import ru.melvilor.dmbonus.newreviews.ui.newreviewaddmedia.media.ReviewMediaItem
import ru.melvilor.dmbonus.utils.resources.ResourceManager
import ru.melvilor.dmbonus.zoo.R

class WriteReviewCommonDelegate(
    private val nav: Navigator,
    private val analytics: Analytics,
    private val resManager: ResourceManager,
    private val exchanger: Exchanger,
    private val generalExceptionHandlerDelegate: GeneralExceptionHandlerDelegate,
    private val reviewInteractor: ReviewInteractor
) : BaseDelegate() {

    private fun showErrorSnack(messageResId: Int) {
        nav.showSnackbar(resManager.getString(messageResId), isError = true)
    }

    /**
     * Removes every file held by the interactor's fileCompressor.
     */
    fun deleteAllFilesForCompression() {
        reviewInteractor.fileCompressor.deleteAllFiles()
    }

    fun handleBackPressed(
        generalImpression: String,
        strengths: String,
        weaknesses: String,
        firstName: String?,
        lastName: String?,
        productId: String,
        hideKeyboardAction: () -> Unit
    ) {
        // The screen closes without asking only when all five fields are blank, with null names
        // counting as blank; a strengths value of "x" alone is enough to show the dialog.
        if (generalImpression.isEmpty() && strengths.isEmpty() && weaknesses.isEmpty() && firstName.isNullOrEmpty() && lastName.isNullOrEmpty()) {
            analytics.trackWriteReviewExit(productId)
            nav.pop()
        } else {
            // Only the positive answer gets a listener here; it hides the keyboard before tracking
            // the exit and popping the screen.
            nav.showDialog(
                message = resManager.getString(R.string.review_out_from_write_review_dialog),
                positiveAnswer = resManager.getString(R.string.review_out_from_write_review_dialog_positive),
                negativeAnswer = resManager.getString(R.string.review_out_from_write_review_dialog_negative),
                positiveListener = {
                    hideKeyboardAction.invoke()
                    analytics.trackWriteReviewExit(productId)
                    nav.pop()
                },
                colorActionResId = R.color.focus
            )
        }
    }

    fun postReview(
        onSendStart: () -> Unit,
        onSendFinished: () -> Unit,
        media: List<ReviewMediaItem.State>,
        productId: String,
        selectedProductId: String?,
        isAnonymous: Boolean,
        rating: Float?,
        generalImpression: String,
        strengths: String,
        weaknesses: String,
        from: String,
        selectedConformity: NewReviewSizes?,
        criterias: ReviewsSelectedCriteria? = null
    ) {
        onSendStart.invoke()
        // An item with a video id always goes to videos, and its image id becomes the preview id;
        // for example, items [image A] and [video V, image P] give images [A] and videos [(V, P)],
        // while an item with neither id is dropped.
        val images: List<String> = media.filter { it.videoUploadId == null }.mapNotNull { it.imageUploadId }
        val videos: List<ReviewVideoRequest> = media.filter { it.videoUploadId != null }.map {
            ReviewVideoRequest(
                videoId = it.videoUploadId ?: "",
                previewId = it.imageUploadId ?: ""
            )
        }
        // Blank strengths and weaknesses are sent as null, but the general impression is passed as
        // given; criteria is null when no criterias were supplied, otherwise each selected entry
        // becomes a CriteriaModel with its values as a list.
        val reviewData =
            ReviewData(
                rating = gn.h(rating),
                size = selectedConformity,
                comment = generalImpression,
                strengths = strengths.takeIf { it.isNotEmpty() },
                weak = weaknesses.takeIf { it.isNotEmpty() },
                mediaIds = ReviewMediaRequest(images = images, videos = videos),
                criteria = criterias?.criteria?.toList()?.map { (model, values) ->
                    CriteriaModel(model.id, model.name, model.type, values.toList())
                }
            )
        val postReviewRequest = ReviewPostRequest(
            productId = productId,
            selectedProductId = selectedProductId,
            isAnonymous = isAnonymous,
            reviewData = reviewData
        )
        // onSendStart has already run synchronously; the network call itself runs inside
        // delegateScope.
        delegateScope.launch {
            runCatching {
                reviewInteractor.postReview(postReviewRequest)
            }.onFailure {
                // On failure this handler runs first and reports the error with its place, and the
                // later onFailure then also runs for the same exception.
                generalExceptionHandlerDelegate.run { handleException(it, ErrorAnalyticsUtils.getErrorPlace(), false, true) }
            }.onSuccess {
                onSendFinished.invoke()
                // The product id is stored in the exchanger before the screen closes.
                exchanger.put("WRITE_REVIEW_PRODUCT_ID_KEY", productId)
                // Analytics and navigation switch to the main dispatcher; photosCount counts only
                // images, so videos are not included in it.
                withContext(Dispatchers.Main) {
                    analytics.trackReviewSent(
                        rating = gn.h(rating).toInt(),
                        photosCount = images.size,
                        reviewId = it.reviewId,
                        productId = productId,
                        source = from
                    )
                    // The write screen is popped before the sent screen is shown, so it is no
                    // longer on the back stack.
                    nav.pop()
                    nav.showReviewSentScreen()
                }
            }.onFailure {
                // onSendFinished runs on failure too, so callers can end their sending state, and
                // the user sees an error snackbar.
                onSendFinished.invoke()
                showErrorSnack(R.string.found_best_price_request_best_price_error)
            }
        }
    }
}
