/*
 * Opens a feedback poll by asking the navigation host to follow the global feedback dialog action,
 * with the poll scheme passed as arguments.
 */
package ru.melvilor.dmbonus.user.feedback.nav

import androidx.core.os.bundleOf
import ru.melvilor.dmbonus.nav.NavigationHost
import ru.melvilor.dmbonus.user.feedback.api.domain.model.scheme.UserFeedbackPollSchemeModel
import ru.melvilor.dmbonus.user.feedback.api.navigation.PollSchemeCallback
import ru.melvilor.dmbonus.zoo.R

public class UserFeedbackNavigator(
    private val navigatorDelegate: NavigationHost
) : PollSchemeCallback {

    override fun openPoll(scheme: UserFeedbackPollSchemeModel) {
        // The scheme goes under the "POLL_SCHEME" key, and the dialog side must read that same
        // key; bundleOf throws if the value's type cannot be put in a Bundle.
        val args = bundleOf(
            "POLL_SCHEME" to scheme
        )
        navigatorDelegate.navigate(
            R.id.action_global_global_user_feedback_dialog,
            args
        )
    }

}
