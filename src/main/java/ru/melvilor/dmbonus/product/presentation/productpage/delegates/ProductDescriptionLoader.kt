/*
 * Loads the product's SEO category name on the SEO repository's own dispatcher and stores it as
 * the presenter's description. If loading fails, a fixed default text is stored instead. Either
 * way the parent listener gets onSuccess, so it sees no difference between the two outcomes.
 */
package ru.melvilor.dmbonus.product.presentation.productpage.delegates

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.withContext
import ru.melvilor.dmbonus.product.data.SeoCategoryNameLoader
import ru.melvilor.dmbonus.utils.CallerFinder

class ProductDescriptionLoader(
    private val presenter: ProductBrandHost,
    private val productId: String,
    private val defaultDescription: String
) {
    suspend fun load() {
        // The fold adds error reporting and lets cancellation propagate. The Result keeps the same value or throwable.
        val result = kotlin.runCatching {
            with(presenter) {
                withContext(seoCategoryRepository.dispatcher) {
                    SeoCategoryNameLoader(
                        seoCategoryRepository,
                        productId
                    ).load()
                }
            }
        }.fold(
            onSuccess = {
                Result.success(it)
            },
            onFailure = {
                if (it is CancellationException) throw it
                presenter.exceptionHandler.reportError(it, CallerFinder.findCaller(), false, true)
                Result.failure(it)
            }
        )

        if (result.isSuccess) {
            presenter.description = result.getOrNull()
            presenter.parentListener?.onSuccess()
        }

        // Success and failure exclude each other, so exactly one of these two blocks runs;
        // cancellation never gets here because it is rethrown above.
        if (result.isFailure) {
            presenter.description = defaultDescription
            presenter.parentListener?.onSuccess()
        }
    }
}
