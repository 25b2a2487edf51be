/*
 * Handles DELETE_PHOTO by rendering the screen's current pet again as a copy with its image
 * cleared. When there is no current pet, renderPet receives null.
 */
package ru.melvilor.dmbonus.feature.mediachooser.command

import ru.melvilor.dmbonus.feature.mediachooser.api.MediaChooserPresenter
import ru.melvilor.dmbonus.feature.mediachooser.api.nav.model.MediaChooserOption

class DeletePhotoCommand() : MediaChooserPresenter() {
    override fun start() {
        screen?.renderPet(screen?.currentPet?.copy(image = null))
    }

    override fun canHandle(option: MediaChooserOption): Boolean {
        return option == MediaChooserOption.DELETE_PHOTO
    }
}
