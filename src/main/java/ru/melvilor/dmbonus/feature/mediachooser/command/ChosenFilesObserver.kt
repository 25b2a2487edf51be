/*
 * Takes the list of Uris chosen for GalleryPhotoCommand from the files key. A null or empty list
 * is ignored. Otherwise ChoosePhotoLambda runs on that list in a coroutine on the attached
 * screen's viewModelScope.
 */
package ru.melvilor.dmbonus.feature.mediachooser.command

import android.net.Uri
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.petprofile.impl.presentation.screen.editor.ChoosePhotoLambda

class ChosenFilesObserver(
    private val command: GalleryPhotoCommand
) : Observer<Any> {
    override fun onChanged(it: Any) {
        val uri = command.exchanger.consumeValue<List<Uri>?>("CHOSEN_FILES_URI_KEY")
        if (!uri.isNullOrEmpty()) {
            command.screen?.let { screen ->
                screen.viewModelScope.launch { ChoosePhotoLambda(screen, uri)() }
            }
        }
    }
}
