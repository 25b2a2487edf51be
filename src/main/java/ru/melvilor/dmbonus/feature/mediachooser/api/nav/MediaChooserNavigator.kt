/*
 * Declares one entry point that opens the chooser with the given arguments.
 */
package ru.melvilor.dmbonus.feature.mediachooser.api.nav

import ru.melvilor.dmbonus.feature.mediachooser.api.nav.model.MediaChooserArguments

interface MediaChooserNavigator {
    fun open(arguments: MediaChooserArguments)
}
