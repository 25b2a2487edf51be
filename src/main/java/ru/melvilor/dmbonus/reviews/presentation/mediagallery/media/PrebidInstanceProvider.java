/*
 * Supplies a controller visibility listener for the host video. Each call creates a new
 * ControllerVisibilityHandler, so every listener refreshes that same host's indicators.
 */
package ru.melvilor.dmbonus.reviews.presentation.mediagallery.media;

import androidx.media3.ui.PlayerView;

import kotlin.jvm.functions.Function0;

public final class PrebidInstanceProvider implements Function0<PlayerView.ControllerVisibilityListener> {

    public final ReviewVideoMedia host;

    public PrebidInstanceProvider(ReviewVideoMedia reviewMedia) {
        this.host = reviewMedia;
    }

    @Override
    public final PlayerView.ControllerVisibilityListener invoke() {
        return new ControllerVisibilityHandler(this.host);
    }
}
