/*
 * Loads the data for a child's birthday screen on behalf of BirthdaySecondViewModel, writing its
 * child field and calling its navigation, error and recommendation methods. load() first fetches
 * the birthday list and checks that childId is in it. Only then does it start a background load of
 * the child and, after that succeeds, of the recommendations. Any failure is reported and shown as
 * an error, while a missing child closes the screen.
 */
package ru.melvilor.dmbonus.children.birthdaysecond

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.domain.usersapi.model.ChildBirthdayModel
import ru.melvilor.dmbonus.utils.CallerFinder

class BirthdayModelLoader(
    private val viewModel: BirthdaySecondViewModel,
    private val childId: String
) {
    suspend fun load() {
        var births: List<ChildBirthdayModel>? =
                    try {
                        viewModel.birthdaySecondInteractor.getChildBirthday2()
                    } catch (e: Throwable) {
                        viewModel.exceptionHandlerDelegate.reportError(e, CallerFinder.findCaller(), isHandled = true, traceToFile = true)
                        viewModel.showError()
                        return
                    }

        // A null list and a list with no matching entry are handled the same way; ids are compared
        // as strings, so a numeric childId of 42 matches "42".
        if (births?.firstOrNull({ it.childId.toString() == childId }) == null) {
            // Popping navigation and tracking the view touch the UI, so they are switched to the
            // main thread.
            withContext(Dispatchers.Main) {
                viewModel.nav.pop()
                viewModel.navChildren.trackView(Analytics.AccountSource.PUSH)
                cancel()
            }
            return
        }

        // load() returns once this is launched, before the child has been loaded.
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            viewModel.child =
                        try {
                            viewModel.birthdaySecondInteractor.loadChild(childId)
                        } catch (e: Throwable) {
                            viewModel.exceptionHandlerDelegate.reportError(e, CallerFinder.findCaller(), isHandled = true, traceToFile = true)
                            viewModel.showError()
                            return@launch
                        }
            // Started only after child has been assigned, so recommendations load with the child
            // already set.
            viewModel.viewModelScope.launch(Dispatchers.IO) {
                viewModel.loadRecommendations()
            }
        }

    }
}
