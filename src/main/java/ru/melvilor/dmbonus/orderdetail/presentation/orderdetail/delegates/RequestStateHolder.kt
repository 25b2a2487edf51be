/*
 * Holds a LiveData request state that starts as Idle and switches between Idle and a fresh
 * Progress instance. The setters assign value, so they must be called on the main thread.
 */
package ru.melvilor.dmbonus.orderdetail.presentation.orderdetail.delegates

import androidx.lifecycle.MutableLiveData
import ru.melvilor.dmbonus.ui.progresserror.RequestState

class RequestStateHolder {

    val requestState = MutableLiveData<RequestState>(RequestState.Idle)

    fun setIdle() {
        requestState.value = RequestState.Idle
    }

    fun setProgress() {
        requestState.value = RequestState.Progress()
    }
}
