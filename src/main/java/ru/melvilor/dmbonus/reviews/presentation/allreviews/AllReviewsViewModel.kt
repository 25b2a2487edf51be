/*
 * Holds the state of the review actions sheet: whether deletion is offered and which review and
 * product it concerns. The sheet's arguments fill this state in start, the sheet reads deleteFlow,
 * and DeleteReviewFunction reads reviewId, sets reviewDeleted and uses the exchanger and
 * navigator.
 */
package ru.melvilor.dmbonus.reviews.presentation.allreviews

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import ru.melvilor.dmbonus.basepresentation.DelegatingViewModel
import ru.melvilor.dmbonus.exchanger.DataMediator
import ru.melvilor.dmbonus.nav.AppNavigator
import ru.melvilor.dmbonus.navigation.common.api.DialogNavigator
import ru.melvilor.dmbonus.navigation.common.api.TextNavigator
import ru.melvilor.dmbonus.reviews_api.nav.ReviewsNavigator
import ru.melvilor.dmbonus.utils.resources.ResourceProvider

internal class AllReviewsViewModel(
    val nav: AppNavigator,
    val navShare: TextNavigator,
    val navDialog: DialogNavigator,
    val navReview: ReviewsNavigator,
    val exchanger: DataMediator,
    val resManager: ResourceProvider,
    savedStateHandle: SavedStateHandle
) : DelegatingViewModel(savedStateHandle) {

    /**
     * Starts at false, so the report option shows until start reads the arguments.
     */
    val deleteFlowState = MutableStateFlow(false)
    val deleteFlow: StateFlow<Boolean> = deleteFlowState.asStateFlow()

    /**
     * Both ids stay null until start runs and remain null when their argument keys are absent.
     */
    var reviewId: String? = null
    var productId: String? = null
    var reviewDeleted = false

    override fun start(arguments: Bundle, savedInstanceState: Bundle?) {
        super.start(arguments, savedInstanceState)

        // The cast throws if the key is missing or holds a non-Boolean, so callers must always put
        // this flag in the arguments.
        val needShowDelete = arguments.get("ALL_REVIWS_BOTTOM_SHEET_NEED_SHOW_DELETE") as Boolean
        val newFlowState = needShowDelete

        deleteFlowState.value = newFlowState

        reviewId = arguments.get("ALL_REVIWS_BOTTOM_SHEET_REVIEW_ID") as String?
        productId = arguments.get("ALL_REVIWS_BOTTOM_SHEET_PRODUCT_ID") as String?
    }
}
