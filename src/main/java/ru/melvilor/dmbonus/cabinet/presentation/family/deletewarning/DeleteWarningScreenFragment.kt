/*
 * Hosts the delete warning in a dialog base class, reports it under its own analytics screen name
 * and supplies DeleteWarningScreen as its content.
 */
package ru.melvilor.dmbonus.cabinet.presentation.family.deletewarning

import androidx.compose.runtime.Composable
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.basepresentation.ViewMarker

class DeleteWarningScreenFragment : HiltDeleteWarningDialog(), ViewMarker {
    override val screenName = Analytics.ScreenName.DeleteWarningFamilyProfileFragment

    override fun getScreenContent(): @Composable () -> Unit =
        { DeleteWarningScreen() }
}
