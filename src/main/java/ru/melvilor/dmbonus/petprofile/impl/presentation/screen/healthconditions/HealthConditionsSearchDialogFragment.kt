/*
 * A bottom-sheet search fragment that binds HealthConditionsSearchDialog as its view model and
 * reports a fixed analytics screen name.
 */
package ru.melvilor.dmbonus.petprofile.impl.presentation.screen.healthconditions

import androidx.fragment.app.viewModels
import ru.melvilor.dmbonus.analytics.Analytics

internal class HealthConditionsSearchDialogFragment : HealthConditionsHiltFragment() {

    /**
     * viewModels() scopes the instance to this fragment and creates it lazily on first access.
     */
    override val viewModel: HealthConditionsSearchDialog by viewModels()

    override val screenName = Analytics.ScreenName.PetHealthConditionsSearchDialogBottomSheetFragment
}
