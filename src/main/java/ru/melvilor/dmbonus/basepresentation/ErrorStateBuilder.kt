package ru.melvilor.dmbonus.basepresentation

import com.melvilor.recycli.adapters.InfinityState
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.utils.resources.ResourceManager
import ru.melvilor.dmbonus.zoo.R

/**
 * The error state of a paged list that failed to load: the error text, the list's page and size,
 * and the retry that its button runs.
 */
object ErrorStateBuilder {
    fun build(resManager: ResourceManager, retry: () -> Unit, state: InfinityState?): RequestState.Error =
        RequestState.Error(
            message = resManager.getString(R.string.load_error),
            page = state?.page,
            total = state?.items?.size,
            reloadClicked = retry
        )
}
