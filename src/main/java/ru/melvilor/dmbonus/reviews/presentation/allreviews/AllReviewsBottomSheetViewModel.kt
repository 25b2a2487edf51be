/*
 * Backs a bottom sheet of actions on one review. start reads the review id, product id and
 * delete-visibility flag from the arguments Bundle, and the view observes that flag through state.
 * Each press handler forwards the stored ids to the Navigator, so start must run before any press.
 */
package ru.melvilor.dmbonus.reviews.presentation.allreviews

import android.os.Bundle
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.basepresentation.BaseViewModel
import ru.melvilor.dmbonus.exchanger.Exchanger
import ru.melvilor.dmbonus.nav.Navigator
import ru.melvilor.dmbonus.utils.resources.ResourceManager

class AllReviewsBottomSheetViewModel(
    private val analytics: Analytics,
    private val exchanger: Exchanger,
    private val nav: Navigator,
    private val resManager: ResourceManager
) : BaseViewModel() {

    private var reviewId: String? = null
    private var productId: String? = null
    private var needShowDelete = false

    /**
     * Holds false until start copies the delete flag in.
     */
    private val stateFlow = MutableStateFlow(false)

    val state = stateFlow.asStateFlow()

    override fun start(arguments: Bundle, lastCustomState: Bundle?) {
        super.start(arguments, lastCustomState)

        // The cast to non-null Boolean throws if this key is absent or holds another type, so
        // callers must always supply it.
        stateFlow.value = arguments.get("ALL_REVIWS_BOTTOM_SHEET_NEED_SHOW_DELETE") as Boolean
        reviewId = arguments.get("ALL_REVIWS_BOTTOM_SHEET_REVIEW_ID") as String?
        productId = arguments.get("ALL_REVIWS_BOTTOM_SHEET_PRODUCT_ID") as String?
    }

    /**
     * A missing id is passed on as an empty string rather than null.
     */
    fun onOpenChooserPressed() {
        nav.openReviewChooser(reviewId.orEmpty(), productId.orEmpty())
    }

    fun onReportPressed() {
        nav.toReportReviewScreen(reviewId.orEmpty(), productId.orEmpty())
    }

    /**
     * Only the review id is forwarded here, unlike the other two actions.
     */
    fun onDeletePressed() {
        nav.openDeleteReviewDialog(reviewId.orEmpty())
    }
}
