/*
 * Builds a callable that loads the basket status and product variants together and returns the
 * subscription. At each stage it sets the view model's variantsRequest, then refreshes the toolbar
 * and the state. The screen can then show progress, a retryable error or the saved result.
 */
package ru.melvilor.dmbonus.presentation.cart.basketconfirmation

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import ru.melvilor.dmbonus.model.basket.BasketStatus
import ru.melvilor.dmbonus.model.basket.VariantsData
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.ext.applySchedulers

internal class ReloadBasketChangedProducts(
    private val fullSingle: Single<BasketStatus>,
    private val variantsSingle: Single<VariantsData>,
    private val model: BasketConfirmationViewModel,
    private val updateReason: BasketConfirmationViewModel.UpdateReason,
) : () -> Disposable {
    /**
     * zip emits only after both singles succeed. If either one fails, the error branch runs once.
     */
    override fun invoke() =
        Single.zip(
            fullSingle,
            variantsSingle
        ) { a, b -> a to b }
            .applySchedulers()
            .doOnSubscribe {
                // Progress is set at subscribe time, before either request has emitted.
                model.variantsRequest = RequestState.Progress()
                model.updateToolbar()
                model.updateState()
            }
            .doOnError {
                // The retry is built from the same model and update reason, so retrying repeats
                // this reload.
                model.variantsRequest = RequestState.Error(
                    retryConstructor = RetryReloadBasketChangedProducts(
                        model,
                        updateReason
                    )
                )
                model.updateToolbar()
                model.updateState()
            }
            .doOnSuccess { (basketStatus, productVariants) ->
                model.basketRepository.saveBasketStatus(basketStatus)
                // Both results are saved before variantsRequest becomes Idle and before the
                // toolbar and state are refreshed.
                model.basketRepository.saveVariantsData(productVariants)
                model.variantsRequest = RequestState.Idle
                model.updateToolbar()
                model.updateState()
            }
            .subscribe({ }, { })
}
