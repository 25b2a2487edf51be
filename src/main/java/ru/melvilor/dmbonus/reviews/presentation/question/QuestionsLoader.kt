/*
 * Loads the product and, for an authorized user, the subscriptions in parallel within the caller's
 * coroutine scope, and stores them on the shared AllQuestionsViewModel. Both async jobs are
 * awaited before loadRange is called, so goods and subscriptions are settled by then. A failed
 * product load reports the error and sets an error request state whose retry calls start().
 */
package ru.melvilor.dmbonus.reviews.presentation.question

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.rx3.await
import kotlinx.coroutines.withContext
import ru.melvilor.dmbonus.nav.model.newreview.ProductQuestionArgs
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.utils.CallerFinder

internal class QuestionsLoader(
    private val viewModel : AllQuestionsViewModel,
    private val args: ProductQuestionArgs,
) {

    /**
     * This is an extension on CoroutineScope, so the async children join the caller's scope and
     * must be launched from one, e.g. inside coroutineScope.
     */
    suspend fun CoroutineScope.load() {
        val jobs = mutableListOf<Deferred<*>>(
            async {
                val result = try {
                    Result.success(viewModel.productCardInteractor.loadProduct(productId = args.productId,
                        forceReload = false))
                } catch (e: Throwable) {
                    viewModel.exceptionHandler.reportError(e, CallerFinder.findCaller(), false, true)
                    Result.failure(e)
                }
                result.onSuccess {
                    viewModel.goods = it.item
                    AllQuestionsViewModel.reportError(viewModel, null)
                }.onFailure {
                    AllQuestionsViewModel.reportError(viewModel, it)
                    viewModel.requestState.value = RequestState.Error(
                        reloadClicked = { viewModel.start() }
                    )
                }
            }
        )
        // Without authorization no subscription request is made, and subscriptions is reset to
        // null rather than kept from an earlier load.
        if(viewModel.isAuthorizedUseCase.execute()) {
            jobs.add(
                async {
                    // The Rx subscription source is awaited on the IO dispatcher. Any thrown error
                    // is reported and leaves subscriptions null.
                    val result = try {
                        Result.success(
                            withContext(Dispatchers.IO) { viewModel.subscriptionsInteractor.getSubscriptions().await() }
                        )
                    } catch (e: Throwable) {
                        viewModel.exceptionHandler.reportError(e, CallerFinder.findCaller(), false, true)
                        Result.failure(e)
                    }
                    result.onSuccess {
                        viewModel.subscriptions = it
                    }.onFailure {
                        viewModel.subscriptions = null
                    }
                }
            )
        } else viewModel.subscriptions = null
        // Each async catches its own errors, so this normally waits for both to finish rather than
        // failing fast.
        jobs.awaitAll()

        // Resumes from loadedPage when data was already loaded, otherwise starts at page 0.
        viewModel.loadRange(if(viewModel.isLoaded) viewModel.loadedPage else 0)
    }
}
