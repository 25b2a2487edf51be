/*
 * Wraps a LiveData of RequestState with shortcut setters that switch a screen between idle, empty,
 * error and loading states. Overloads that take a ready state assign it as is. The others build a
 * state through RequestStateHelper and assign the result. Every change goes through the LiveData
 * value setter, so callers must be on the main thread.
 */
package ru.melvilor.dmbonus.presentation

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.melvilor.recycli.adapters.RecyclerItem
import com.melvilor.recycli.adapters.InfinityState
import ru.melvilor.dmbonus.ui.progresserror.RequestState

class RequestMutableLiveData(requestState: RequestState? = null) : MutableLiveData<RequestState>(requestState) {

    /**
     * False only while no state has been set, for example after constructing with the default
     * null.
     */
    val isInited get() = value != null

    fun toIdle(requestState: RequestState.Idle) {
        value = requestState
    }

    fun toEmpty(
            requestState: RequestState.Empty
    ) {
        value = requestState
    }

    fun toError(
            requestState: RequestState.Error
    ) {
        value = requestState
    }

    /**
     * A call with no arguments resolves here rather than to toLoading(page, total), because Kotlin
     * prefers the overload that needs no default arguments; the same holds for toEmpty() and for
     * toError(context, reloadClicked).
     */
    fun toIdle() {
        value = RequestState.Idle
    }

    fun toEmpty(reloadClicked: (() -> Unit)? = null) {
        value = RequestStateHelper.getDefaultEmpty(reloadClicked)
    }

    fun toError(context: Context, reloadClicked: () -> Unit) {
        value = RequestStateHelper.getDefaultError(context, reloadClicked)
    }

    fun toError(context: Context, reloadClicked: () -> Unit, stateInfinity: InfinityState?) {
        value = RequestStateHelper.getDefaultError(context, reloadClicked, stateInfinity)
    }

    fun toError(context: Context, reloadClicked: () -> Unit, page: Int = 0, total: Int = 0) {
        value = RequestStateHelper.getDefaultError(context, reloadClicked, page, total)
    }

    fun toLoading(requestState: RequestState.Progress) {
        value = requestState
    }

    /**
     * A null list gives total null here, while the InfinityState overload falls back to 0.
     */
    fun toLoading(stateRegular: List<RecyclerItem>?, delayedDisplayMs: Long = 0L) {
        value = RequestStateHelper.getDefaultProgress(stateRegular, delayedDisplayMs)
    }

    fun toLoading(stateInfinity: InfinityState?, delayedDisplayMs: Long = 0L) {
        value = RequestStateHelper.getDefaultProgress(stateInfinity, delayedDisplayMs)
    }

    fun toLoading(page: Int = 0, total: Int = 0) {
        value = RequestStateHelper.getDefaultProgress(page, total)
    }

    fun toLoading() {
        value = RequestState.Progress()
    }
}
