/*
 * Supplies the chooser screen with four fixed clickable entries. Each entry opens the same data
 * fragment through DebugNavigator with a different SigmaDataContent value. The list is built once
 * at construction and published through a state flow.
 */
package ru.melvilor.dmbonus.debugmenu.presentation.sigmadata.chooser

import kotlinx.coroutines.flow.MutableStateFlow
import ru.melvilor.dmbonus.basepresentation.BaseViewModel
import ru.melvilor.dmbonus.debugmenu.ui.settingsitem.SettingsItem
import ru.melvilor.dmbonus.nav.DebugNavigator
import ru.melvilor.dmbonus.nav.Navigator

class SigmaUnleashDataViewModel(
    private val navDebug: DebugNavigator,
    private val nav: Navigator,
) : BaseViewModel() {

    /**
     * Starts empty and is replaced during init, so any collector attaching after construction
     * reads the four entries at once.
     */
    val items = MutableStateFlow(emptyList<SettingsItem.Clickable>())

    init {
        // Each entry takes two string identifiers, a title string, null and a click lambda, in
        // that positional order.
        items.value = listOf(
            SettingsItem.Clickable(
                "sigma_ff_id",
                "sigma_ff_item_key",
                "Sigma Feature Flags",
                null,
                {
                    // The lambdas run only when an entry is clicked, not while the list is being
                    // built.
                    navDebug.toSigmaDataFragment(SigmaDataContent.FEATURE_FLAGS)
                }
            ),
            SettingsItem.Clickable(
                "sigma_exp_id",
                "sigma_exp_item_key",
                "Sigma Experiments",
                null,
                {
                    navDebug.toSigmaDataFragment(SigmaDataContent.EXPERIMENTS)
                }
            ),
            SettingsItem.Clickable(
                "unleash_ff_id",
                "unleash_ff_item_key",
                "Unleash Feature Flags",
                null,
                {
                    navDebug.toSigmaDataFragment(SigmaDataContent.UNLEASH)
                }
            ),
            SettingsItem.Clickable(
                "sigma_unleash_merged_ff_id",
                "sigma_unleash_ff_item_key",
                "Merged Sigma Unleash Flags",
                null,
                {
                    navDebug.toSigmaDataFragment(SigmaDataContent.SIGMA_AND_UNLEASH_MERGED)
                }
            )
        )
    }

}
