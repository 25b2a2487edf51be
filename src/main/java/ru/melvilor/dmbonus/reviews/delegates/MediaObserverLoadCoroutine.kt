package ru.melvilor.dmbonus.reviews.delegates

import android.net.Uri
import androidx.lifecycle.Observer
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.reviews.delegates.state.MediaObserverState

/**
 * After the process was recreated while the camera was open: waits again for the camera's result
 * and, on success, takes the photo at the saved uri as a picked image.
 */
internal class MediaObserverLoadCoroutine(
    private val owner: ReviewMediaDelegate,
    private val uri: Uri,
    private val state: MediaObserverState
) {
    operator fun invoke() {
        owner.exchanger.observeKey(state.observerKey, Observer<Any?> {
            if (owner.exchanger.consumeValue<Boolean>(state.observerKey) == true) {
                owner.scope.launch { SaveImageWithTempFile(owner, uri)() }
            }
        })
    }
}
