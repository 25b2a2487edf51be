/*
 * Models the browser page's four UI states. Each one carries a title, an optional URL or HTML, and
 * a RequestState whose subtype is fixed by the state. Idle and Loaded both hold RequestState.Idle,
 * so the binder tells them apart only by class.
 */
package ru.melvilor.dmbonus.browserpage

import ru.melvilor.dmbonus.ui.progresserror.RequestState

sealed class BrowserPageState {
    data class IdleState(
        val title: String,
        val url: String?,
        val html: String?,
        val progressState: RequestState.Idle
    ) : BrowserPageState() {
        /**
         * Replaces the data-class name with a short label, so IdleState prints as Idle(...).
         */
        override fun toString(): String =
            "Idle(title=$title, url=$url, html=$html, progressState=$progressState)"
    }

    data class LoadingState(
        val title: String,
        val url: String?,
        val html: String?,
        val progressState: RequestState.Progress
    ) : BrowserPageState() {
        override fun toString(): String =
            "Loading(title=$title, url=$url, html=$html, progressState=$progressState)"
    }

    data class ErrorState(
        val title: String,
        val url: String?,
        val html: String?,
        val progressState: RequestState.Error
    ) : BrowserPageState() {
        override fun toString(): String =
            "Error(title=$title, url=$url, html=$html, progressState=$progressState)"
    }

    data class LoadedState(
        val title: String,
        val url: String?,
        val html: String?,
        val progressState: RequestState.Idle
    ) : BrowserPageState() {
        override fun toString(): String =
            "Loaded(title=$title, url=$url, html=$html, progressState=$progressState)"
    }
}
