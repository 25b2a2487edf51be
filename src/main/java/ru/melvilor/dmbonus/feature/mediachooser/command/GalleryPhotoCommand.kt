/*
 * Handles GALLERY_PHOTO. When the navigator's isLoggedIn check passes, it subscribes
 * ChosenFilesObserver to the chosen files key, and otherwise it shows the no-app error message.
 * The chosen files arrive later through DataMediator, not as a return value.
 */
package ru.melvilor.dmbonus.feature.mediachooser.command

import ru.melvilor.dmbonus.exchanger.DataMediator
import ru.melvilor.dmbonus.feature.mediachooser.api.MediaChooserPresenter
import ru.melvilor.dmbonus.feature.mediachooser.api.nav.model.MediaChooserOption
import ru.melvilor.dmbonus.navigation.common.api.AppNavigator
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.zoo.R

class GalleryPhotoCommand(
    val exchanger: DataMediator,
    val navExternal: AppNavigator,
    val resManager: ResourceProvider
) : MediaChooserPresenter() {

    private val chosenFilesObserver by lazy { ChosenFilesObserver(this) }

    override fun start() {
        if (navExternal.isLoggedIn()) {
            exchanger.observeKey("CHOSEN_FILES_URI_KEY", chosenFilesObserver)
        } else {
            screen?.showPhotoChooseError(resManager.getString2(R.string.no_app_for_intent_open_message))
        }
    }

    override fun canHandle(option: MediaChooserOption): Boolean {
        return option == MediaChooserOption.GALLERY_PHOTO
    }

    /**
     * Clearing the screen first means an observer call still in progress finds no screen, and
     * removing the key then ends further deliveries of the list.
     */
    override fun detach() {
        screen = null
        exchanger.removeKey("CHOSEN_FILES_URI_KEY")
    }
}
