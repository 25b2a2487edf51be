/*
 * Reacts to display variant changes for a video page. It stores the variant on the host, where
 * PlayerEventListener reads it when playback ends to choose between rewinding and switching
 * videos. It then reconfigures the PlayerView controller for that variant.
 */
package ru.melvilor.dmbonus.reviews.presentation.mediagallery.media

import androidx.lifecycle.Observer
import androidx.media3.ui.PlayerView
import ru.melvilor.dmbonus.reviews.presentation.mediagallery.ReviewsMediaFragment.DisplayVariant

class VideoDisplayObserver(
    val host: ReviewVideoMedia
) : Observer<DisplayVariant> {

    override fun onChanged(videoDisplayVariant: DisplayVariant) {
        host.displayVariant = videoDisplayVariant

        host.videoBinding.apply {
            // Both vertical modes keep the controller always shown: timeout 0, no visibility
            // listener, and the pending hide job cancelled. Only horizontal fullscreen restores
            // the listener and schedules a hide.
            when(videoDisplayVariant) {
                DisplayVariant.VERTICAL_USUAL -> {
                    player.apply {
                        // Casting null to the listener type selects the
                        // setControllerVisibilityListener overload for
                        // PlayerView.ControllerVisibilityListener, since a bare null would be
                        // ambiguous between overloads.
                        setControllerVisibilityListener(null as PlayerView.ControllerVisibilityListener?)
                        setControllerShowTimeoutMs(0)
                        host.controllerHideJob?.cancel()
                        showController()
                    }
                }
                DisplayVariant.VERTICAL_FULLSCREEN -> {
                    player.apply {
                        setControllerVisibilityListener(null as PlayerView.ControllerVisibilityListener?)
                        setControllerShowTimeoutMs(0)
                        host.controllerHideJob?.cancel()
                        showController()
                    }
                }
                DisplayVariant.HORIZONTAL_FULLSCREEN -> {
                    player.apply {
                        // playClickListener.value must also implement
                        // PlayerView.ControllerVisibilityListener, or this cast throws
                        // ClassCastException.
                        setControllerVisibilityListener(host.playClickListener.value as PlayerView.ControllerVisibilityListener)
                        host.scheduleControllerHide()
                    }
                }
            }
        }
    }

}
