/*
 * Loads one store by id with its optional delivery additional info and passes the pair to
 * onSuccess. The info request starts only after the store request finishes, and it runs on the
 * given scope. Both results are awaited into one Result. On success the presenter's another-store
 * hint is refreshed when that hint is enabled. A non-cancellation failure may show an error toast
 * and then reaches onError.
 */
package ru.melvilor.dmbonus.basemaps.store

import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import ru.melvilor.dmbonus.basemaps.isTooManyRequests
import ru.melvilor.dmbonus.domain.legacy.model.store.Store
import ru.melvilor.dmbonus.model.cart.DeliveryAdditionalInfo
import ru.melvilor.dmbonus.utils.CallerFinder
import ru.melvilor.dmbonus.zoo.R

internal class DeliveryInfoLoader(
    private val host: StoresMapPresenter,
    private val storeId: String,
    private val forceReload: Boolean,
    private val onSuccess: (Pair<Store, DeliveryAdditionalInfo?>) -> Unit,
    private val onError: ((error: Throwable) -> Unit)?,
) {
    suspend fun load(scope: CoroutineScope) {
        val exceptionHandler = host.exceptionHandler
        val result: Result<Pair<Store, DeliveryAdditionalInfo?>> = try {
            // The store is loaded completely before the additional info request is started
            val storeDeferred = coroutineScope {
                async {
                    host.loadStoreByIdInteractor.loadStore(storeId)
                }
            }
            val additionalInfoDeferred = scope.async {
                // Without forceReload no info request is made, so the pair carries null and the
                // hint is mapped from null.
                if (forceReload) {
                    host.storesAdditionalInfoDelegate.loadAdditionalInfo(storeId)
                } else {
                    null
                }
            }
            Result.success(storeDeferred.await() to additionalInfoDeferred.await())
        } catch (e: Throwable) {
            // Any throwable from either request, cancellation included, is reported here and
            // turned into a failed result.
            exceptionHandler.reportError(e, CallerFinder.find(), false, true)
            Result.failure(e)
        }

        result
            .onSuccess { (store, deliveryAdditionalInfo) ->
                val delegate = host.storesAdditionalInfoDelegate
                val anotherStoreHint = deliveryAdditionalInfo?.anotherStoreHint
                if (delegate.isHintAboveSheetEnabled) {
                    delegate.anotherStoreHintState.value = StoresMapPresenter.AnotherStoreHintState(
                        delegate.mapper.mapAnotherStoreHintAboveSheet(anotherStoreHint, delegate::onAnotherStoreClick),
                        false
                    )
                }
                onSuccess(store to deliveryAdditionalInfo)
            }
        val throwable = result.exceptionOrNull()
        if (throwable !is CancellationException && throwable != null) {
            // The toast is skipped while the map isn't loaded, or when the store list is empty and
            // the error is too-many-requests. onError still runs in both cases.
            if (!(host.isStoreListEmpty && throwable.isTooManyRequests()) && host.isMapLoaded)
                host.navigator.showMessage(
                    text = host.resourceManager.getString(R.string.general_toast_error),
                    isAttention = true
                )
            onError?.invoke(throwable)
        }
    }
}
