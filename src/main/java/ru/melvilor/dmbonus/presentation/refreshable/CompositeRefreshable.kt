/*
 * Combines several Rx refresh sources into one Refreshable that reports a single RequestState
 * through LiveData. refresh() merges each source's Completable, sets Progress on subscribe and
 * sets Idle in the callback passed to f. The subscription goes through the DisposableHost
 * delegate, and onCleared releases it.
 */
package ru.melvilor.dmbonus.presentation.refreshable

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import ru.melvilor.dmbonus.utils.DisposableDelegate
import ru.melvilor.dmbonus.utils.DisposableHost
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.kotlin.subscribeBy
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import rxutils.toV3

class CompositeRefreshable(vararg rxRefreshables: RxRefreshable) : Refreshable, DisposableHost by DisposableDelegate() {

    /**
     * Starts as Idle, so observers get a value before the first refresh.
     */
    private val _refreshState = MutableLiveData<RequestState>(RequestState.Idle)
    override val refreshState: LiveData<RequestState>
        get() = _refreshState
    private val refreshables = rxRefreshables.toList()


    /**
     * Handle for the running refresh, passed by property reference so that safeSubscribe can store
     * it.
     */
    private var refreshDisposable: Disposable? = null

    override fun refresh() {
        safeSubscribe(::refreshDisposable) {
            // Runs every source together; progress lasts until all of them have finished
            Completable.mergeDelayError(
                refreshables.map { rxRefreshable ->
                    rxRefreshable.refresh().t(mw.a_2.c)
                }
            ).toV3()
                .doOnSubscribe {
                    // Set on subscribe, so observers see Progress as soon as a refresh starts.
                    _refreshState.value = RequestState.Progress()
                }
                .f {
                    _refreshState.value = RequestState.Idle
                }.subscribeBy(onError = {})

        }
    }

    /**
     * The owner must call this when it is finished, so that the refresh subscription held by the
     * delegate is disposed.
     */
    fun onCleared() {
        disposeAll()
    }

}
