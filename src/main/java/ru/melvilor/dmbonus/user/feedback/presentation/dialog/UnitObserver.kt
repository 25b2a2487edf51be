/*
 * LiveData observer that forwards every Unit change to the navigation delegate's events stream
 * through a non-suspending tryEmit.
 */
package ru.melvilor.dmbonus.user.feedback.presentation.dialog

import androidx.lifecycle.Observer

class UnitObserver(
    private val viewModel: UserFeedbackPollViewModel
) : Observer<Unit> {
    override fun onChanged(unused: Unit) {
        viewModel.navDelegate.mutableEvents.tryEmit(Unit)
    }
}
