/*
 * Observer that passes each request state, null included, to the paged progress view. The bottom
 * button is shown only for states that are neither Error nor Progress, so a null state makes it
 * visible.
 */
package ru.melvilor.dmbonus.shops.presentation.favoriteposes

import androidx.core.view.isVisible
import ru.melvilor.dmbonus.ui.RecyclerPagedProgress
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.uikit.button.ButtonItemView

class PagedProgressBinder(
    private val progress: RecyclerPagedProgress,
    private val buttonView: ButtonItemView,
) : (RequestState?) -> Unit {

    override fun invoke(data: RequestState?) {
        progress.bindState(data)
        // The button is hidden while loading or after an error
        buttonView.isVisible = data !is RequestState.Error && data !is RequestState.Progress
    }
}
