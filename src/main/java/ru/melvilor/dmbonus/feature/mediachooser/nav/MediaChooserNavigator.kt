/*
 * Opens the chooser dialog through the navigation host and packs the caller's arguments into a
 * bundle.
 */
package ru.melvilor.dmbonus.feature.mediachooser.nav

import androidx.core.os.bundleOf
import ru.melvilor.dmbonus.feature.mediachooser.api.nav.MediaChooserNavigator as MediaChooserNavigation
import ru.melvilor.dmbonus.feature.mediachooser.api.nav.model.MediaChooserArguments
import ru.melvilor.dmbonus.nav.NavigationHost
import ru.melvilor.dmbonus.zoo.R

class MediaChooserNavigator(private val navigatorDelegate: NavigationHost) : MediaChooserNavigation {
    override fun open(arguments: MediaChooserArguments) {
        // Passes the global action id registered in the destination list, and the bundle key must
        // match the key the chooser view model reads from saved state.
        navigatorDelegate.navigate(
            destinationId = R.id.action_global_media_chooser_dialog,
            args = bundleOf("ARG_OPTIONS" to arguments)
        )
    }
}
