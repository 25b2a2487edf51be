/*
 * Holds the chooser commands and a mutable editor reference, and gives out one observer that
 * dispatches options to those commands.
 */
package ru.melvilor.dmbonus.feature.mediachooser.delegate

import ru.melvilor.dmbonus.exchanger.DataMediator
import ru.melvilor.dmbonus.feature.mediachooser.api.MediaChooserPresenter
import ru.melvilor.dmbonus.petprofile.impl.presentation.screen.editor.PetEditorViewModel

class MediaChooserDelegate(commands: Set<MediaChooserPresenter>, private val exchanger: DataMediator) {

    val commands: Set<MediaChooserPresenter> = commands

    /**
     * Read when each option arrives, so the editor assigned at that moment is what the command
     * receives.
     */
    var editor: PetEditorViewModel? = null

    /**
     * Lazy, so every caller gets the same observer instance.
     */
    val observer by lazy { ChooseOptionObserver(this) }
}
