/*
 * Applies a BrowserPageState to the fragment's progress view, title and WebView.
 */
package ru.melvilor.dmbonus.browserpage

import android.view.View

internal fun BrowserPageFragment.bind(state: BrowserPageState?) {
    // A null state leaves the views exactly as they were.
    if (state == null) return
    when (state) {
        is BrowserPageState.IdleState -> {
            // Even with the progress view hidden, its state is still bound.
            progressView?.visibility = View.GONE
            progressView?.bindState(state.progressState)
            titleView?.text = state.title
        }
        is BrowserPageState.LoadingState -> {
            progressView?.visibility = View.VISIBLE
            progressView?.bindState(state.progressState)
            titleView?.text = state.title
        }
        is BrowserPageState.ErrorState -> {
            progressView?.visibility = View.VISIBLE
            progressView?.bindState(state.progressState)
            titleView?.text = state.title
        }
        is BrowserPageState.LoadedState -> {
            progressView?.visibility = View.GONE
            // Only the loaded state makes the WebView visible, and no branch hides it again.
            webView?.visibility = View.VISIBLE
            progressView?.bindState(state.progressState)
            titleView?.text = state.title
        }
    }
}
