/*
 * Builds the stock RequestState values for empty, error and progress screens, each with a fixed
 * image and, for errors, a localized message read from the passed Context. The overloads differ in
 * where the paging numbers come from: explicit page and total, an InfinityState (its page and
 * loaded item count), or a plain list (item count only). Empty states get their click handler
 * wrapped in a RequestStateButton, while error states carry the reload callback directly.
 */
package ru.melvilor.dmbonus.presentation

import android.content.Context
import com.melvilor.recycli.adapters.RecyclerItem
import com.melvilor.recycli.adapters.InfinityState
import ru.melvilor.dmbonus.ui.R
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.ui.progresserror.RequestStateButton

object RequestStateHelper {

    fun getDefaultIdle(): RequestState.Idle {
        // Idle is referenced without a constructor call, so every caller gets the same instance.
        return  RequestState.Idle
    }

    fun getDefaultEmpty(reloadClicked: (() -> Unit)? = null): RequestState.Empty {
        return RequestState.Empty(
            button = reloadClicked?.let { RequestStateButton(onClick = it) },
            image = R.drawable.ic_empty_search
        )
    }

    fun getDefaultError(context: Context, reloadClicked: () -> Unit): RequestState.Error {
        return RequestState.Error(
                message = context.getString(R.string.general_error),
                image = ru.melvilor.dmbonus.zoo.R.drawable.ic_something_wrong,
                reloadClicked = reloadClicked
        )
    }

    /**
     * page comes from the recycler state, but total is its loaded item count, so 40 items give
     * total 40. A null state or null items give 0.
     */
    fun getDefaultError(context: Context, reloadClicked: () -> Unit, stateInfinity: InfinityState?): RequestState.Error {
        return RequestState.Error(
                message = context.getString(R.string.general_error),
                image = ru.melvilor.dmbonus.zoo.R.drawable.ic_something_wrong,
                page = stateInfinity?.page ?: 0,
                total = stateInfinity?.items?.size ?: 0,
                reloadClicked = reloadClicked
        )
    }

    /**
     * Error state for making requests to the entity, infinity paging case.
     */
    fun getDefaultError(context: Context, reloadClicked: () -> Unit, page: Int = 0, total: Int = 0): RequestState.Error {
        // Callers that don't track paging get 0 for both values; a call with only context and
        // callback picks the overload without paging instead.
        return RequestState.Error(
                message = context.getString(R.string.general_error),
                image = ru.melvilor.dmbonus.zoo.R.drawable.ic_something_wrong,
                page = page,
                total = total,
                reloadClicked = reloadClicked
        )
    }

    /**
     * Only total is set, taken from the list size, so 12 items give total 12 and a null list
     * leaves total null.
     */
    fun getDefaultProgress(stateRegular: List<RecyclerItem>?, delayedDisplayMs: Long = 0L): RequestState.Progress {
        return RequestState.Progress(
            total = stateRegular?.size,
            delayedDisplayMs = delayedDisplayMs
        )
    }

    fun getDefaultProgress(stateInfinity: InfinityState?, delayedDisplayMs: Long = 0L): RequestState.Progress {
        // An InfinityState on page 3 holding 40 items gives page 3 and total 40; a null state
        // gives 0 and 0.
        return RequestState.Progress(
                page = stateInfinity?.page ?: 0,
                total = stateInfinity?.items?.size ?: 0,
            delayedDisplayMs = delayedDisplayMs
        )
    }

    /**
     * Progress state for making requests to the entity, infinity paging case.
     */
    fun getDefaultProgress(page: Int = 0, total: Int = 0, delayedDisplayMs: Long = 0L): RequestState.Progress {
            return RequestState.Progress(
            page = page,
            total = total,
            delayedDisplayMs = delayedDisplayMs
        )
    }

    fun getNewDefaultEmpty(
            messageRes: Int? = null,
            textMessage: String? = null,
            context: Context,
            emptyClicked: (() -> Unit)? = null,
            page: Int? = null,
            total: Int? = null
    ): RequestState.Empty {
        // The resource id wins over the plain text, so passing both shows the resource string;
        // with neither, the default_empty string is used.
        val message = when {
            messageRes != null -> context.getString(messageRes)
            textMessage != null -> textMessage
            else -> context.getString(R.string.default_empty)
        }
        // page and total stay null unless given, unlike the error builders, which default them
        // to 0.
        return RequestState.Empty(
            emptyText = message,
            image = R.drawable.ic_path_bullet_attention,
            page = page,
            total = total,
            button = emptyClicked?.let { RequestStateButton(onClick = it) }
        )
    }

    fun getNewDefaultError(context: Context, reloadClicked: () -> Unit, page: Int = 0, total: Int = 0): RequestState.Error {
        // Same fields as the paged getDefaultError, but it uses the attention image from this
        // module instead of the zoo image.
        return RequestState.Error(
                message = context.getString(R.string.general_error),
                image = R.drawable.ic_path_bullet_attention,
                page = page,
                total = total,
                reloadClicked = reloadClicked
        )
    }

    fun getNoImageNoTitleError(reloadClicked: () -> Unit): RequestState.Error {
        // Sets message and image to null explicitly, leaving only the reload callback for the
        // view.
        return RequestState.Error(
                message = null,
                image = null,
                reloadClicked = reloadClicked
        )
    }

    fun getGoodsEmpty(): RequestState.Empty {
        // Has no button and no text of its own, only the filter-result image.
        return RequestState.Empty(
            image = R.drawable.ic_empty_filter_result
        )
    }
}
