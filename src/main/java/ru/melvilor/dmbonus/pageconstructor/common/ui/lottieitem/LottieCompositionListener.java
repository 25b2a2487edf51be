/*
 * Implements o0 by handing each composition received in a straight to the static
 * LottieItemView.onCompositionLoaded.
 */
package ru.melvilor.dmbonus.pageconstructor.common.ui.lottieitem;

import com.airbnb.lottie.i;
import com.airbnb.lottie.o0;

public final class LottieCompositionListener implements o0 {
    @Override
    public final void a(i composition) {
        LottieItemView.onCompositionLoaded(composition);
    }
}
