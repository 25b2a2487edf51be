/*
 * Contract for a source that reloads on demand and exposes its RequestState.
 */
package ru.melvilor.dmbonus.presentation.refreshable

import androidx.lifecycle.LiveData
import ru.melvilor.dmbonus.ui.progresserror.RequestState

interface Refreshable {

    fun refresh()

    val refreshState: LiveData<RequestState>

}
