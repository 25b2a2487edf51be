/*
 * Copies the first picked image into a new temp file made by the view model's file helper, then
 * passes it to onPhotoSelected. The copy runs on Dispatchers.IO. Any failure, including an empty
 * URI list, is reported and shown as a photo error whose action is onClickPhotoAction.
 */
package ru.melvilor.dmbonus.petprofile.impl.presentation.screen.editor

import android.net.Uri
import java.io.File
import ru.melvilor.dmbonus.utils.domain.MediaFileManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.melvilor.dmbonus.feature.mediachooser.api.model.ChosenMedia
import ru.melvilor.dmbonus.utils.CallerFinder
import ru.melvilor.dmbonus.zoo.R

class ChoosePhotoLambda(private val viewModel: PetEditorViewModel, private val uris: List<@JvmSuppressWildcards Uri>) {

    suspend operator fun invoke() {
        val media = try {
            val uri = uris.firstOrNull()
            val file = viewModel.fileHelper.createTempImageFile(false)
            val fileUri = viewModel.fileHelper.getUriForFile(file)
            // An empty list or a missing file URI is turned into an exception, so it takes the
            // same error path as a failed copy.
            if (uri == null || fileUri == null) throw Exception()
            withContext(Dispatchers.IO) {
                copyUriToFile(viewModel.fileHelper, uri, file)
            }
            // The media pairs the picked URI with the local copy.
            ChosenMedia(uri, file)
        } catch (e: Throwable) {
            viewModel.generalExceptionHandler.reportError(e, CallerFinder.findCaller(), false, true)
            viewModel.showPhotoError(
                viewModel.resManager.getString(R.string.pets_editor_photo_choose_media_error),
                null,
                action = viewModel::onClickPhotoAction
            )
            // Returning here means onPhotoSelected is never called after a failure.
            return
        }
        viewModel.onPhotoSelected(media)
    }
}

/** Copies the picked picture ([uri]) into the app's own [file]. */
internal fun copyUriToFile(fileHelper: MediaFileManager, uri: Uri, file: File) {
    // The !! throws when the resolver gives no stream, and both streams are closed by use even if
    // copying fails.
    fileHelper.app.contentResolver.openInputStream(uri)!!.use { input -> file.outputStream().use { input.copyTo(it) } }
}
