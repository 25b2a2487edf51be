/*
 * Handles GALLERY_VIDEO with the same flow and the same key as GalleryPhotoCommand. The difference
 * is that it checks the navigator's isEnabled and subscribes a DelegateResultObserver built with
 * this command and 1.
 */
package ru.melvilor.dmbonus.feature.mediachooser.command

import ru.melvilor.dmbonus.authorization.presentation.entrypoint.social.delegate.DelegateResultObserver
import ru.melvilor.dmbonus.exchanger.DataMediator
import ru.melvilor.dmbonus.feature.mediachooser.api.MediaChooserPresenter
import ru.melvilor.dmbonus.feature.mediachooser.api.nav.model.MediaChooserOption
import ru.melvilor.dmbonus.navigation.common.api.AppNavigator
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.zoo.R

class GalleryVideoCommand(
    val exchanger: DataMediator,
    val navExternal: AppNavigator,
    val resManager: ResourceProvider
) : MediaChooserPresenter() {

    /**
     * Lazy, so a single observer instance is created on the first start and reused by later calls.
     */
    val chosenFilesObserver by lazy { DelegateResultObserver(this, 1) }

    override fun start() {
        if (navExternal.isEnabled()) {
            exchanger.observeKey("CHOSEN_FILES_URI_KEY", chosenFilesObserver)
        } else {
            screen?.showPhotoChooseError(resManager.getString2(R.string.no_app_for_intent_open_message))
        }
    }

    override fun canHandle(option: MediaChooserOption): Boolean {
        return option == MediaChooserOption.GALLERY_VIDEO
    }

    /**
     * Uses the same key string as GalleryPhotoCommand. Call it when the screen goes away so the
     * observer is dropped together with the key.
     */
    override fun detach() {
        screen = null
        exchanger.removeKey("CHOSEN_FILES_URI_KEY")
    }
}
