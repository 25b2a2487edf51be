/*
 * Abstract base for a presenter that handles media chooser options. It holds a nullable pet editor
 * view model reference that detach clears.
 */
package ru.melvilor.dmbonus.feature.mediachooser.api

import ru.melvilor.dmbonus.feature.mediachooser.api.nav.model.MediaChooserOption
import ru.melvilor.dmbonus.petprofile.impl.presentation.screen.editor.PetEditorViewModel

abstract class MediaChooserPresenter() {

    var screen: PetEditorViewModel? = null

    abstract fun start()

    /**
     * An override that does not call super leaves the screen reference set.
     */
    open fun detach() {
        screen = null
    }

    abstract fun canHandle(option: MediaChooserOption): Boolean
}
