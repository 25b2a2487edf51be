/*
 * Takes the list of chosen file Uris from the exchanger and saves each one through a temporary
 * file.
 */
package ru.melvilor.dmbonus.reviews.delegates

import android.net.Uri
import androidx.lifecycle.Observer
import kotlinx.coroutines.launch

class ChosenFilesObserver2(
    private val viewModel: ReviewMediaDelegate
) : Observer<Any> {

    override fun onChanged(it: Any) {
        val newPhotos = viewModel.exchanger.consumeValue<List<Uri>>("CHOSEN_FILES_URI_KEY")

        // A null or empty list does nothing.
        if (!newPhotos.isNullOrEmpty()) {
            // Each Uri gets its own coroutine in the delegate's scope.
            newPhotos.forEach { uri ->
                viewModel.scope.launch { SaveImageWithTempFile(viewModel, uri)() }
            }
        }
    }
}
