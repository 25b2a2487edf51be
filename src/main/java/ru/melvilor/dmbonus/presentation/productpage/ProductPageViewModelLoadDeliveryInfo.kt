/*
 * Starts one subscription that loads delivery info together with the view model's favorite
 * deliveries and filters, then writes the outcome into the view model. The loading runs on the io
 * scheduler, and the success and error handlers run on the Android main thread. Each state change
 * is followed by goodsToRecycler, so the list shows the progress, result or error.
 */
package ru.melvilor.dmbonus.presentation.productpage

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import ru.melvilor.dmbonus.model.delivery.Delivery
import ru.melvilor.dmbonus.model.domain.filters.DeliveriesAndFilters
import ru.melvilor.dmbonus.presentation.RequestStateHelper
import ru.melvilor.dmbonus.ui.progresserror.RequestState

internal class ProductPageViewModelLoadDeliveryInfo(private val deliveryInfoSingle: Single<Delivery>, private val model: ProductPageViewModel) : Function0<Disposable> {
    override fun invoke(): Disposable {
        // zip waits for both Singles; if either fails, the error branch runs and no pair is
        // delivered.
        val disposable = Single
            .zip<Delivery, DeliveriesAndFilters, Pair<Delivery, DeliveriesAndFilters>>(deliveryInfoSingle, model.favoriteDeliverySingle) { delivery, favoriteDelivery -> delivery to favoriteDelivery }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                model.deliveryLoadState = RequestState.Progress()
                model.goodsToRecycler()
            }
            .doOnDispose {
                model.goodsToRecycler(false)
            }
            .subscribe({ (delivery, favoriteDeliveryAndFilters) ->
                model.delivery = delivery
                model.favoriteDelivery = favoriteDeliveryAndFilters
                model.deliveryLoadState = RequestState.Idle
                model.goodsToRecycler()
            }, {
                model.delivery = null
                model.favoriteDelivery = DeliveriesAndFilters.EMPTY
                // The error's retry action calls loadDeliveryInfo again, starting a fresh load.
                model.deliveryLoadState = RequestStateHelper.getNoImageNoTitleError { model.loadDeliveryInfo() }
                model.goodsToRecycler()
            })

        return disposable
    }
}
