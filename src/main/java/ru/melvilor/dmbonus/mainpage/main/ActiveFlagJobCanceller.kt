/*
 * If active is true, run marks a reload as pending and cancels the view model's auth state job.
 */
package ru.melvilor.dmbonus.mainpage.main

internal class ActiveFlagJobCanceller(
    private val active: Boolean,
    private val presenter: MainPageViewModel,
) {
    fun run() {
        if (active) {
            presenter.isReloadPending = true
            presenter.authStateJob?.cancel(null)
        }
    }
}
