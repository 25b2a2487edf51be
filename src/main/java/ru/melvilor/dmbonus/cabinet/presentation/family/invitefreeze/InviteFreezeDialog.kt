/*
 * Subclasses InviteFreezeBaseFragment to report the invite-freeze analytics screen name and to
 * supply InviteFreezeScreen as the Compose content of the dialog.
 */
package ru.melvilor.dmbonus.cabinet.presentation.family.invitefreeze

import androidx.compose.runtime.Composable
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.basepresentation.ViewMarker

class InviteFreezeDialog : InviteFreezeBaseFragment(),
    ViewMarker {

    override val screenName: Analytics.ScreenName = Analytics.ScreenName.InviteFreezeFamilyProfileFragment

    override fun getScreenContent(): @Composable () -> Unit =
        { InviteFreezeScreen() }
}
