/*
 * Uploads a pet photo chosen in the editor. It first sets the photo loading flag and renders the
 * local uri at once. It then uploads the file on the IO dispatcher. On success it keeps the
 * returned upload id together with the uri; on failure it reports the error, shows a message and
 * restores the saved pet's photo. All state is read from and written back through the view model's
 * progressState, currentPet and renderPet.
 */
package ru.melvilor.dmbonus.petprofile.impl.presentation.screen.editor

import android.net.Uri
import java.io.File
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.melvilor.dmbonus.domain.media.uploadMediaJob
import ru.melvilor.dmbonus.model.media.PostMediaImages
import ru.melvilor.dmbonus.petprofile.api.domain.model.photo.PetPhotoModel
import ru.melvilor.dmbonus.petprofile.impl.presentation.mapper.PetEditorStateMapper
import ru.melvilor.dmbonus.utils.CallerFinder
import ru.melvilor.dmbonus.zoo.R

/*
    Загрузка фотографии питомца
 */
class PhotoUploadAction2(
    private val viewModel: PetEditorViewModel,
    private val uri: Uri,
    private val file: File
) {
    suspend operator fun invoke() {
        viewModel.progressState = viewModel.progressState.copy(isLoadingPhoto = true)
        val currentPet = viewModel.currentPet

        // The local uri is rendered before the upload finishes, so the photo has no id yet; a null
        // currentPet renders null.
        viewModel.renderPet(
            currentPet?.copy(image = PetPhotoModel(uri = uri))
        )

        val exceptionHandler = viewModel.generalExceptionHandler
        // ошибка загрузки передаётся общему обработчику и возвращается как неуспешный результат
        val uploadResult: Result<PostMediaImages> = try {
            Result.success(
                withContext(Dispatchers.IO) {
                    uploadMediaJob(viewModel.mediaInteractor, file, LongIgnoringAction() as (Long) -> Unit) as PostMediaImages
                }
            )
        } catch (e: Throwable) {
            // Cancellation is rethrown so the coroutine stops instead of the cancel being reported
            // and handled as an upload failure.
            if (e is CancellationException) throw e
            exceptionHandler.reportError(e, CallerFinder.findCaller(), false, true)
            Result.failure(e)
        }

        uploadResult.onSuccess { result ->
            viewModel.progressState = PetEditorStateMapper.Loading(false, false, false)
            // currentPet is read again here rather than reused from before the upload, so any
            // change made to it during the upload is kept.
            val pet = viewModel.currentPet
            viewModel.renderPet(
                pet?.copy(image = PetPhotoModel(id = result.uploadId, uri = uri))
            )
        }.onFailure {
            // при ошибке показываем сообщение с повтором и возвращаем фото сохранённого питомца
            viewModel.progressState = PetEditorStateMapper.Loading(false, false, false)
            // The photo falls back to the last saved pet's image, which is null when there is no
            // saved pet.
            val savedPet = viewModel.savedPet
            val photo = savedPet?.image
            // The error message is shown with a PhotoUploadAction built from the same uri and
            // file.
            viewModel.showPhotoError(
                viewModel.resManager.getString(R.string.pets_editor_photo_error),
                null,
                PhotoUploadAction(viewModel, uri, file)
            )
            val current = viewModel.currentPet
            viewModel.renderPet(
                current?.copy(image = photo)
            )
        }
    }
}
