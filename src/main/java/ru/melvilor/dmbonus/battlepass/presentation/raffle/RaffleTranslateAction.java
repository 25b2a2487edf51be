/*
 * Runnable that copies the fragment's imageTranslationY onto the image view.
 */
package ru.melvilor.dmbonus.battlepass.presentation.raffle;

import android.widget.ImageView;

public final class RaffleTranslateAction implements Runnable {

    public RaffleTranslateAction(ImageView imageView, RaffleFragment fragment) {
        this.imageView = imageView;
        this.fragment = fragment;
    }

    public final RaffleFragment fragment;
    public final ImageView imageView;

    @Override
    public final void run() {
        // The value is read when run, so it reflects the fragment's state at that moment.
        float translationY = fragment.imageTranslationY;
        imageView.setTranslationY(translationY);
    }
}
