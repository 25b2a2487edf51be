/*
 * Routes the option picked in the media chooser. The camera option launches directly when the
 * permission is granted. The two gallery options attach a typed observer to the shared
 * chosen-files key, so picked URIs come back through the exchanger. Any other option is ignored.
 * Every member is read from the delegate through apply, so observerState is written on the
 * delegate itself.
 */
package ru.melvilor.dmbonus.reviews.delegates

import android.Manifest
import androidx.lifecycle.Observer
import ru.melvilor.dmbonus.feature.mediachooser.api.nav.model.MediaChooserOption
import ru.melvilor.dmbonus.reviews.delegates.state.MediaObserverState
import ru.melvilor.dmbonus.zoo.R

internal class MediaChooserObserver(
    private val viewModel: ReviewMediaDelegate
) : Observer<MediaChooserOption> {

    override fun onChanged(state: MediaChooserOption) {
        viewModel.apply {
            when (state) {

                MediaChooserOption.CAMERA -> {
                    if (permissionsManager.isGranted(Manifest.permission.CAMERA)) {
                        launchCamera()
                    } else {
                        // Without the camera permission, the lazily built observer is attached to
                        // the permissions key instead of launching, and navExternal's cache is
                        // cleared.
                        exchanger.observeKey("CAMERA_PERMISSIONS_KEY", unusedLazy.value)
                        navExternal.clearCache()
                    }
                }

                MediaChooserOption.GALLERY_PHOTO -> {
                    if (navExternal.isLoggedIn()) {
                        observerState = MediaObserverState(
                            key = "CHOSEN_FILES_URI_KEY",
                            observer = null,
                            type = MediaObserverState.ObserverType.Image
                        )

                        // Removes whatever is stored under the key before the image observer is
                        // attached; the video branch does the same with its own observer.
                        exchanger.removeKey("CHOSEN_FILES_URI_KEY")
                        exchanger.observeKey("CHOSEN_FILES_URI_KEY", imageObserver.value)
                    } else {
                        navigator.showSnackbarText(resManager.getString(R.string.no_app_for_intent_open_message), true)
                    }
                }

                MediaChooserOption.GALLERY_VIDEO -> {
                    // The video branch is gated on isEnabled, whereas the photo branch checks
                    // isLoggedIn; both show the same snackbar when their check fails.
                    if (navExternal.isEnabled()) {
                        observerState = MediaObserverState(
                            key = "CHOSEN_FILES_URI_KEY",
                            observer = null,
                            type = MediaObserverState.ObserverType.Video
                        )
                        exchanger.removeKey("CHOSEN_FILES_URI_KEY")
                        exchanger.observeKey("CHOSEN_FILES_URI_KEY", videoObserver.value)
                    } else {
                        navigator.showSnackbarText(resManager.getString(R.string.no_app_for_intent_open_message), true)
                    }
                }

                else -> Unit
            }
        }
    }
}
