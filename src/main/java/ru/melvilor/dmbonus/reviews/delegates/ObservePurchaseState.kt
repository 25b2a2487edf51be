/*
 * Checks whether the current user bought the product and sends them to the matching screen. One
 * invocation collects the interactor's purchase-check flow and reads the navigators, resources and
 * interactor from the host delegate. A true result opens the write-review screen with the
 * constructor values passed through. A false result shows a "not purchased" snackbar, and an error
 * shows a long generic error snackbar.
 */
package ru.melvilor.dmbonus.reviews.delegates

import kotlinx.coroutines.flow.collect
import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods
import ru.melvilor.dmbonus.utils.domain.GeneralExceptionHandlerParams
import ru.melvilor.dmbonus.utils.domain.Result2
import ru.melvilor.dmbonus.zoo.R

internal class ObservePurchaseState(
    private val host: ReviewActionsDelegate,
    private val productId: String,
    private val goods: Goods?,
    private val purchased: Boolean,
    private val editMode: Boolean,
    private val source: String
) {
    /**
     * Suspends until the flow completes and handles each emission in order, so a flow that emits
     * several successes would open the review screen more than once.
     */
    suspend operator fun invoke() {
        host.purchasedProductInteractor.execute(productId, GeneralExceptionHandlerParams.DEFAULT)
            .collect { result ->
                when (result) {
                    is Result2.Success -> {
                        if (result.data) {
                            // The photo is the first picture's thumbnail. It is null when goods is
                            // null or has no pictures. The rating always starts at 0f.
                            host.reviewNavigator.openWriteReview(
                                productId = productId,
                                photoUrl = goods?.pictures?.firstOrNull()?.thumbnail,
                                productName = goods?.title,
                                isVisible = purchased,
                                rating = 0f,
                                isEditMode = editMode,
                                autoSubmitGoods = goods,
                                source = source
                            )
                        } else {
                            host.appNavigator.showSnackbar(
                                host.resManager.getString(R.string.reviews_product_not_purchased),
                                null
                            )
                        }
                    }
                    is Result2.Error -> {
                        host.appNavigator.showSnackbarText(
                            text = host.resManager.getString(R.string.general_toast_error),
                            longDuration = true
                        )
                    }
                    else -> Unit
                }
            }
    }
}
