/*
 * Drives an optional pull-to-refresh layout, list and progress/error view from a RequestState,
 * touching each only through safe calls so any of them may be absent. The public helpers turn list
 * events into RequestState values and pass them to bindState. bindState resets the list to visible
 * and the error view to gone, then picks a layout by page and total: both zero gives the
 * full-screen progress, error or empty view bound with the state, while a nonzero total keeps the
 * list on screen.
 */
package ru.melvilor.dmbonus.ui

import android.view.View
import android.widget.Toast
import androidx.compose.ui.unit.DpRect
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import ru.melvilor.dmbonus.ext.orZeroInt
import ru.melvilor.dmbonus.ext.setMarginRect
import ru.melvilor.dmbonus.ui.progresserror.BigProgressErrorView
import ru.melvilor.dmbonus.ui.progresserror.ProgressError
import ru.melvilor.dmbonus.ui.progresserror.RequestState

class RecyclerPagedProgress(
    val swipeRefreshLayout: SwipeRefreshLayout? = null,
    val recyclerView: RecyclerView? = null,
    val progressError: ProgressError.View? = null,
    val margins: DpRect? = null,
) {
    /** The form the cabinet's bonus delete screen builds it in. */
    constructor(refresher: SwipeRefreshLayout?, recycler: RecyclerView?, errorView: BigProgressErrorView?) :
        this(swipeRefreshLayout = refresher, recyclerView = recycler, progressError = errorView)

    /** The pull-to-refresh spinner over the list, for a load of the whole list. */
    fun showTopProgress(show: Boolean) {
        swipeRefreshLayout?.isRefreshing = show
    }

    /**
     * A failed load of the whole list: the error view with its retry button (the loader variant
     * when useNewError) in place of the list; a null error hides it.
     */
    fun showTopError(error: Throwable?, errorAction: () -> Unit, useNewError: Boolean) {
        if (error == null) {
            // Hides only the error view, leaving the refresh layout and the list as they are,
            // unlike bindState.
            progressError?.asView()?.visibility = View.GONE
        } else {
            // Page and total are left to RequestState.Error's defaults, so which bindState branch
            // runs depends on them.
            bindState(RequestState.Error(loaderErrorView = useNewError, reloadClicked = errorAction))
        }
    }

    /** Loaded items: the indicators go, and the list shows when it has any. */
    fun handleContent(count: Int) {
        // bindState(Idle) sets the list visible, so the count check must come after it; with count
        // 0 the list becomes INVISIBLE and keeps its layout space.
        bindState(RequestState.Idle)
        recyclerView?.visibility = if (count > 0) View.VISIBLE else View.INVISIBLE
    }

    /** A later page is loading: the list stays, with no full-screen progress. */
    fun showBottomProgress() = bindState(RequestState.Progress(page = 1, total = 1))

    /** A later page failed: the list stays and pull-to-refresh can retry. */
    fun showBottomError() = bindState(RequestState.Error(page = 1, total = 1))

    /** No state yet: neither spinner nor error view. */
    fun hide() {
        // Leaves the list and the refresh layout's enabled flag unchanged.
        swipeRefreshLayout?.isRefreshing = false
        progressError?.asView()?.visibility = View.GONE
    }

    /**
     * Each call starts from list visible and error view gone, so a null state, or one that no
     * branch matches, leaves just that layout.
     */
    fun bindState(state: RequestState?) {
        recyclerView?.visibility = View.VISIBLE
        progressError?.asView()?.visibility = View.GONE

        when (state) {

            is RequestState.Progress -> {
                // A nonzero page with total 0 matches none of the branches below, leaving the
                // reset layout.
                val page = state.page.orZeroInt()
                val pages = state.total.orZeroInt()

                // Nothing loaded yet: the full-screen progress replaces the list, with the swipe
                // spinner off so only one indicator shows.
                if (page == 0 && pages == 0) {
                    swipeRefreshLayout?.isRefreshing = false
                    recyclerView?.visibility = View.INVISIBLE
                    progressError?.let {
                        it.asView().visibility = View.VISIBLE
                        it.bindState(state)
                    }
                } else if (page == 0 && pages > 0) {
                    // Reloading a list already shown: the list stays and the swipe spinner follows
                    // showRefresh.
                    swipeRefreshLayout?.isRefreshing = state.showRefresh
                    recyclerView?.visibility = View.VISIBLE
                    progressError?.asView()?.visibility = View.INVISIBLE
                } else if (page > 0 && pages > 0) {
                    swipeRefreshLayout?.isRefreshing = false
                    recyclerView?.visibility = View.VISIBLE
                    progressError?.asView()?.visibility = View.INVISIBLE
                }
            }

            is RequestState.Error -> {
                // The spinner stops for every error, before a branch is picked.
                swipeRefreshLayout?.isRefreshing = false
                val pageError = state.page.orZeroInt()
                val pagesError = state.total.orZeroInt()
                if (pageError == 0 && pagesError == 0) {
                    // Pull-to-refresh is disabled while the full-screen error shows, so the swipe
                    // gesture can't start a reload behind it.
                    swipeRefreshLayout?.isEnabled = false
                    recyclerView?.visibility = View.INVISIBLE
                    progressError?.let {
                        it.asView().visibility = View.VISIBLE
                        it.bindState(state)
                    }
                } else if (pageError == 0 && pagesError > 0) {
                    // A failed refresh of an existing list: the list stays, pull-to-refresh stays
                    // usable and a short toast reports the failure.
                    swipeRefreshLayout?.isEnabled = true
                    recyclerView?.visibility = View.VISIBLE
                    progressError?.asView()?.visibility = View.INVISIBLE
                    Toast.makeText(recyclerView?.context, "Ошибка обновления", Toast.LENGTH_SHORT).show()
                } else if (pageError > 0 && pagesError > 0) {
                    swipeRefreshLayout?.isEnabled = true
                    recyclerView?.visibility = View.VISIBLE
                    progressError?.asView()?.visibility = View.INVISIBLE
                }
            }

            is RequestState.Idle -> {
                // Re-enables pull-to-refresh, which the full-screen error and empty states
                // disable.
                swipeRefreshLayout?.isEnabled = true
                swipeRefreshLayout?.isRefreshing = false
                recyclerView?.visibility = View.VISIBLE
                progressError?.asView()?.visibility = View.INVISIBLE
            }

            is RequestState.Empty -> {
                swipeRefreshLayout?.isEnabled = false
                swipeRefreshLayout?.isRefreshing = false
                // GONE, unlike the INVISIBLE used elsewhere, frees the list's space for the empty
                // view.
                recyclerView?.run { if (state.isShowRecycler) visibility = View.VISIBLE else visibility = View.GONE }
                progressError?.let {
                    it.asView().visibility = View.VISIBLE
                    it.bindState(state)
                    // Margins are set only here and only when given, so other states keep whatever
                    // margins the view already has.
                    margins?.let { margin ->
                        it.asView().setMarginRect(margin)
                    }
                }
            }
            else -> Unit
        }
    }
}
