/*
 * Lottie result listener that casts the delivered error to Throwable and passes it to
 * LottieItemView.onLoadError; a non-Throwable result throws ClassCastException.
 */
package ru.melvilor.dmbonus.pageconstructor.common.ui.lottieitem;

import com.airbnb.lottie.LottieListener;

public final class LottieErrorListener implements LottieListener {
    @Override
    public final void onResult(Object error) {
        LottieItemView.onLoadError((Throwable) error);
    }
}
