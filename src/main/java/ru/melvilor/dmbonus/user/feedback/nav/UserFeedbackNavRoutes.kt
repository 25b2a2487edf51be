/*
 * Registers the user feedback dialog as a global navigation destination, so the host can reach it
 * by action id.
 */
package ru.melvilor.dmbonus.user.feedback.nav

import ru.melvilor.dmbonus.nav.common.DmNavDestination
import ru.melvilor.dmbonus.nav.common.NavDestinationSource
import ru.melvilor.dmbonus.user.feedback.presentation.dialog.UserFeedbackDialog
import ru.melvilor.dmbonus.zoo.R

public class UserFeedbackNavRoutes : NavDestinationSource {

    override fun getDestinations(): List<DmNavDestination> {
        // Holds one destination, linking the global action id to the dialog destination id, which
        // shows UserFeedbackDialog with no transition animation.
        return listOf(
            DmNavDestination(
                actionId = R.id.action_global_global_user_feedback_dialog,
                destinationId = R.id.global_user_feedback_dialog,
                type = DmNavDestination.Type.DialogType(UserFeedbackDialog::class),
                animation = DmNavDestination.Animation.None
            )
        )
    }
}
