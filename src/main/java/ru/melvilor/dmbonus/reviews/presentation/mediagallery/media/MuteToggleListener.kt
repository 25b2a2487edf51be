/*
 * Toggles a review video's sound on click: flips the player volume between 0 and 1, saves the new
 * mute flag, swaps the button icon, then restarts the controller hide timer.
 */
package ru.melvilor.dmbonus.reviews.presentation.mediagallery.media

import android.view.View
import android.widget.ImageView
import ru.melvilor.dmbonus.uikit.R

class MuteToggleListener(
    val host: ReviewVideoMedia
) : View.OnClickListener {

    override fun onClick(v: View) {
        host.apply {
            val muteButton = soundButton.value
            val prefs = dmPreferences

            // The saved flag defaults to true, so with nothing stored the first click unmutes;
            // with no player only the flag and icon change.
            if (prefs.sharedPreferences.getBoolean("IS_REVIEWS_VIDEO_PLAYER_MUTED", true)) {
                player?.volume = 1f
                prefs.setReviewsVideoPlayerMuted(false)
                (muteButton as ImageView).setImageResource(R.drawable.ic_24_sound_on)
            } else {
                player?.volume = 0f
                prefs.setReviewsVideoPlayerMuted(true)
                (muteButton as ImageView).setImageResource(R.drawable.ic_24_sound_off)
            }
        }
        host.scheduleControllerHide()
    }

}
