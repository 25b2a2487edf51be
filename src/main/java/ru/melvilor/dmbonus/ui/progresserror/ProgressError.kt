package ru.melvilor.dmbonus.ui.progresserror

import android.view.ViewGroup

/**
 * This stores interfaces for implementing different types of progress/error page views.
 */
class ProgressError {

    /**
     * asView gives the root to add to the layout; bindState switches what it displays.
     */
    interface View {
        fun asView(): ViewGroup
        fun bindState(state: RequestState)
    }
}
