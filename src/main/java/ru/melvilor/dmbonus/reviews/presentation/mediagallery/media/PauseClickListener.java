/*
 * Pauses the player attached to the host's player view when clicked; when no player is attached,
 * the click is ignored.
 */
package ru.melvilor.dmbonus.reviews.presentation.mediagallery.media;

import android.view.View;

import androidx.media3.common.Player;

public final class PauseClickListener implements View.OnClickListener {

    public final ReviewVideoMedia host;

    public PauseClickListener(ReviewVideoMedia reviewMedia) {
        this.host = reviewMedia;
    }

    @Override
    public final void onClick(View v) {
        Player player = this.host.videoBinding.player.getPlayer();
        if (player != null) {
            player.pause();
        }
    }
}
