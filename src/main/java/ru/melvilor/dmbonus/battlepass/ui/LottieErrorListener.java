/*
 * Lottie listener that casts each result to Throwable and forwards it to
 * BattlePassLottieCardItemView.onLottieLoadFailed; it keeps no state.
 */
package ru.melvilor.dmbonus.battlepass.ui;

import com.airbnb.lottie.LottieListener;

public final class LottieErrorListener implements LottieListener {
    @Override // com.airbnb.lottie.LottieListener
    public final void onResult(Object obj) {
        BattlePassLottieCardItemView.onLottieLoadFailed((Throwable) obj);
    }
}
