/*
 * Builds progress and error RequestState values from an optional InfinityState, mapping a null
 * state, page or item list to 0.
 */
package ru.melvilor.dmbonus.basepresentation

import com.melvilor.recycli.adapters.InfinityState
import ru.melvilor.dmbonus.ext.orZeroInt
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.utils.resources.ResourceManager
import ru.melvilor.dmbonus.zoo.R

object RequestStateFactory {

    /**
     * showProgress becomes showRefresh and delayShow becomes delayedDisplayMs. Example: page 2
     * holding 40 items gives page 2, total 40.
     */
    fun createProgressState(value: InfinityState?, delayShow: Long = 0L, showProgress:Boolean=true) = RequestState.Progress(
        page = value?.page.orZeroInt(),
        total = value?.items?.size.orZeroInt(),
        showRefresh = showProgress,
        delayedDisplayMs = delayShow
    )

    fun createErrorState(resManager: ResourceManager, reloadClicked: () -> Unit, it: InfinityState?) =
        RequestState.Error(
            message = resManager.getString(R.string.general_error),
            image = ru.melvilor.dmbonus.ui.R.drawable.ic_something_wrong,
            total = it?.items?.size.orZeroInt(),
            page = it?.page.orZeroInt(),
            reloadClicked = reloadClicked
        )
}
