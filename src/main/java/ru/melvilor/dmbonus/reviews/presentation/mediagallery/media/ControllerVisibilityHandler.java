/*
 * Forwards every show or hide event of the video player's controller to the host, which refreshes
 * its indicators; the visibility value itself is ignored.
 */
package ru.melvilor.dmbonus.reviews.presentation.mediagallery.media;

import androidx.media3.ui.PlayerView;

public final class ControllerVisibilityHandler implements PlayerView.ControllerVisibilityListener {

    public final ReviewVideoMedia host;

    public ControllerVisibilityHandler(ReviewVideoMedia reviewMedia) {
        this.host = reviewMedia;
    }

    @Override
    public final void onVisibilityChanged(int visible) {
        this.host.updateIndicators();
    }
}
