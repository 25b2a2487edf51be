/*
 * Loads favorite products through the shared IO-to-main Single transformer and returns the
 * subscription's Disposable to the caller.
 */
package ru.melvilor.dmbonus

import io.reactivex.rxjava3.disposables.Disposable
import ru.melvilor.dmbonus.ext.applyIoToMainSingle

class SubscriptionInvoker(private val viewModel: MainViewModel) : () -> Disposable {
    override fun invoke(): Disposable {
        return viewModel.favoritesProductsInteractor.loadFavorites().applyIoToMainSingle().subscribe()
    }
}
