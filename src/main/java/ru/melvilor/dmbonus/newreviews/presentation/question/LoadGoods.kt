/*
 * Loads the product for args.productId and stores its item in goods on success. On failure, it
 * reports the error and switches the screen to an error state with a retry action.
 */
package ru.melvilor.dmbonus.newreviews.presentation.question

import ru.melvilor.dmbonus.erroranalytics.utils.ErrorAnalyticsUtils
import ru.melvilor.dmbonus.model.product.Product
import ru.melvilor.dmbonus.nav.model.newreview.ProductQuestionArgs
import ru.melvilor.dmbonus.ui.progresserror.RequestState

internal suspend fun QuestionViewModel.loadGoods(args: ProductQuestionArgs): Result<Product> {
    val result = runCatching {
        productCardInteractor.loadProduct(args.productId)
    }

    result.onSuccess { product ->
        goods = product.item
    }

    result.onFailure {
        generalExceptionHandlerDelegate.handleException(
            it,
            ErrorAnalyticsUtils.getErrorPlace(),
            false,
            true
        )

        // The retry listener runs viewModel.start(), so a retry re-runs the whole start flow.
        _requestState.setValue(
            RequestState.Error(
                errorListener = RetryStartGoods(this),
            )
        )
    }

    // The Result is returned as is, so the caller can still branch on success after goods or the
    // error state has been set.
    return result
}
