/*
 * Builds and sends a review when invoked as a no-argument function bound to a
 * WriteReviewViewModel. It collects the media, product and size ids, the screen state and the
 * selected criteria, and runs a start callback. It then turns these into a ReviewPostRequest and
 * launches PostReviewEnqueuer in the review delegate's scope, passing it a finish callback. Any
 * earlier send job is cancelled before the new launch, and the whole call does nothing while
 * isSending is true.
 */
package ru.melvilor.dmbonus.reviews.presentation.writereview3

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.catalog.presentation.deepdiscount.FloatUtils
import ru.melvilor.dmbonus.debugmenu.data.PreferenceResetAction
import ru.melvilor.dmbonus.debugmenu.data.ReceivingTestToggleAction
import ru.melvilor.dmbonus.reviews.delegates.PostReviewEnqueuer
import ru.melvilor.dmbonus.reviews.delegates.ReviewCriteriaViewModel
import ru.melvilor.dmbonus.reviews.presentation.writereview3.state.WriteReviewScreenState
import ru.melvilor.dmbonus.reviews_api.model.ReviewMediaRequest
import ru.melvilor.dmbonus.reviews_api.model.ReviewVideoRequest
import ru.melvilor.dmbonus.reviews_api.model.criteria.CriteriaModel
import ru.melvilor.dmbonus.reviews_api.model.criteria.ReviewsSelectedCriteria
import ru.melvilor.dmbonus.reviews_api.model.dto.ReviewData
import ru.melvilor.dmbonus.reviews_api.model.dto.ReviewPostRequest

class SubmitReviewAction(arity: Int, receiver: Any?, owner: Class<*>?, name: String?, signature: String?, flags: Int) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), Function0<Unit> {
    override fun invoke() {
        val viewModel = this.receiver as WriteReviewViewModel
        val criteriaViewModel = viewModel.criteriaViewModel
        // While a send is in progress, a repeated invoke returns without building or launching
        // anything.
        if (!viewModel.isSending) {
            val reviewViewModel = viewModel.reviewViewModel
            val run: Function0<Unit> = PreferenceResetAction(viewModel, 1) // on send start

            val run2: Function0<Unit> = ReceivingTestToggleAction(viewModel, 1) // on send finished

            val items = viewModel.media.items.toList()
            val productId: String = viewModel.criteriaFlagSupplier.owner.productId
            // With no size chosen, the last offered size option is used; if there are no options,
            // sizeProductId ends up null.
            val selectedSizeOption: ReviewCriteriaViewModel.SizeOption? =
                    criteriaViewModel.selectedSizeOption ?: criteriaViewModel.sizeOptions.lastOrNull()
            val sizeProductId = selectedSizeOption?.productId
            val currentState: WriteReviewScreenState = viewModel.screenState
            val isAnonymous: Boolean = currentState.isAnonymous
            val rating: Float? = currentState.rating
            val generalImpression: String = currentState.generalImpression
            val strengths: String = currentState.strengths
            val weaknesses: String = currentState.weaknesses
            val selectedSizes = criteriaViewModel.selectedSizes
            var selectedCriteria: ReviewsSelectedCriteria? = criteriaViewModel.selectedCriteria
            // When criteria are disabled, the request carries null criteria even if some were
            // selected.
            if (!viewModel.criteriaEnabled.value) {
                selectedCriteria = null
            }
            // The start callback runs before the request is built and before any job is cancelled;
            // the finish callback is only handed to the enqueuer.
            run.invoke()
            // Items without a video upload are photos; video items keep their preview image id
            val imageUploadIds: List<String> = items.filter { it.videoUploadId == null }.mapNotNull { it.imageUploadId }
            val videosRequestList: List<ReviewVideoRequest> = items.filter { it.videoUploadId != null }.map {
                // The filter guarantees a video id here; a video item with no preview image id
                // gets an empty image id instead of being dropped.
                ReviewVideoRequest(it.videoUploadId ?: "", it.imageUploadId ?: "")
            }
            val orZero: Float = FloatUtils.orZero(rating)
            // Only an exactly empty text becomes null; text made only of spaces is sent as is.
            val strengthsOrNull: String? = if (strengths.length == 0) null else strengths
            val weaknessesOrNull: String? = if (weaknesses.length == 0) null else weaknesses
            val reviewMediaRequest = ReviewMediaRequest(imageUploadIds, videosRequestList)
            val criteria: List<CriteriaModel>? = if (selectedCriteria?.criteria != null) {
                // Each criterion entry becomes one CriteriaModel that carries the key's id, name
                // and type and a list of its selected values.
                selectedCriteria.criteria.toList().map { (model, values) ->
                    CriteriaModel(
                            model.id,
                            model.name,
                            model.type,
                            values.toList()
                    )
                }
            } else null
            val postRequest = ReviewPostRequest(
                    productId,
                    sizeProductId,
                    isAnonymous,
                    ReviewData(orZero, selectedSizes, generalImpression, strengthsOrNull, weaknessesOrNull,
                            reviewMediaRequest, criteria)
            )
            // The previous send job is cancelled so that a new submit replaces it rather than
            // running beside it.
            reviewViewModel.sendJob?.cancel(null)
            reviewViewModel.sendJob = reviewViewModel.getDelegateScope().launch(
                    block = PostReviewEnqueuer(
                            postRequest,
                            reviewViewModel,
                            productId,
                            run2,
                            null
                    )
            )
        }
    }
}
