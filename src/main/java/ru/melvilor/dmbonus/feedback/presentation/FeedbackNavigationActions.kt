package ru.melvilor.dmbonus.feedback.presentation

/** Holds the action that the support screen registers while it is started. */
class FeedbackNavigationActions {

    private var action: (() -> Unit)? = null

    fun registerNavigationActions(action: () -> Unit) {
        this.action = action
    }

    fun unregisterNavigationActions() {
        action = null
    }

    /** Runs the registered action; nothing while the screen is stopped. */
    fun runNavigationAction() {
        action?.invoke()
    }
}
