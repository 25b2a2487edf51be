/*
 * Reacts to any change by reading the URI list stored under the chosen-files key through
 * consumeValue, then launching one attach coroutine in the delegate scope for each non-null URI.
 */
package ru.melvilor.dmbonus.reviews.delegates

import android.net.Uri
import androidx.lifecycle.Observer
import kotlinx.coroutines.launch

class ChosenFilesObserver(
    private val viewModel: ReviewMediaDelegate
) : Observer<Any> {
    override fun onChanged(it: Any) {
        val list = viewModel.exchanger.consumeValue<List<Uri?>>("CHOSEN_FILES_URI_KEY")

        if (list?.isNotEmpty() == true) {
            list.forEach { uri -> if (uri != null) viewModel.scope.launch { AttachMediaCoroutine(viewModel, uri).invoke() } }
        }
    }
}
