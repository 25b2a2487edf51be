/*
 * LiveData holding a screen's RequestState, with helpers that switch it to idle, progress or a
 * general error; each helper assigns value, so it must run on the main thread.
 */
package ru.melvilor.dmbonus.basepresentation

import androidx.lifecycle.MutableLiveData
import com.melvilor.recycli.adapters.InfinityState
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.utils.resources.ResourceManager
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.zoo.R

class RequestStateLiveData(initialValue: RequestState? = null) : MutableLiveData<RequestState>(initialValue) {

    /**
     * Produces an error without page data; showState instead carries page and total through the
     * factory.
     */
    fun showError(
        resManager: ResourceProvider,
        reloadClicked: () -> Unit
    ) {
        value = RequestState.Error(
            message = resManager.getString(R.string.general_error),
            image = ru.melvilor.dmbonus.ui.R.drawable.ic_something_wrong,
            reloadClicked = reloadClicked
        )
    }

    fun showState(
        resManager: ResourceManager,
        reloadClicked: () -> Unit,
        it: InfinityState?
    ) {
        value = RequestStateFactory.createErrorState(resManager, reloadClicked, it)
    }

    fun setIdle() {
        value = RequestState.Idle
    }

    fun showProgress() {
        value = RequestState.Progress()
    }
}

/**
 * Progress for the given page with zero delay and showRefresh true.
 */
fun RequestStateLiveData.toProgress(value: InfinityState?) {
    setValue(RequestStateFactory.createProgressState(value, 0L))
}
