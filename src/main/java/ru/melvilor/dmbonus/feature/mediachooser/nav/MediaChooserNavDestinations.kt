/*
 * Registers the media chooser as a single navigation destination. It pairs the global action id
 * with its destination id, shows the chooser fragment as a dialog and uses the default animation.
 */
package ru.melvilor.dmbonus.feature.mediachooser.nav

import ru.melvilor.dmbonus.feature.mediachooser.presentation.MediaChooserFragment
import ru.melvilor.dmbonus.nav.common.DmNavDestination
import ru.melvilor.dmbonus.nav.common.NavDestinationSource
import ru.melvilor.dmbonus.zoo.R

class MediaChooserNavDestinations : NavDestinationSource {
    override fun getDestinations(): List<DmNavDestination> = listOf(
        DmNavDestination(
            actionId = R.id.action_global_media_chooser_dialog,
            destinationId = R.id.global_media_chooser_dialog,
            type = DmNavDestination.Type.DialogType(MediaChooserFragment::class),
            animation = DmNavDestination.Animation.Default
        )
    )
}
