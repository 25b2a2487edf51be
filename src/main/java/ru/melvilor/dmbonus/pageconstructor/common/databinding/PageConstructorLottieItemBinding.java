/*
 * Holds a LottieItemView root together with its AdsLabelItemView and RoundedLottieView children.
 * Unlike the other page-constructor bindings here, it has no inflate or bind method, so the caller
 * passes in all three views. getRoot returns the LottieItemView.
 */
package ru.melvilor.dmbonus.pageconstructor.common.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import ru.melvilor.dmbonus.pageconstructor.common.ui.lottieitem.LottieItemView;
import ru.melvilor.dmbonus.pageconstructor.common.ui.lottieitem.RoundedLottieView;
import ru.melvilor.dmbonus.uikit.adslabel.AdsLabelItemView;

public final class PageConstructorLottieItemBinding implements ViewBinding {

    @NonNull
    public final AdsLabelItemView adsLabel;

    @NonNull
    public final RoundedLottieView lottieView;

    @NonNull
    public final LottieItemView rootView;

    public PageConstructorLottieItemBinding(@NonNull LottieItemView rootView, @NonNull AdsLabelItemView adsLabel, @NonNull RoundedLottieView lottieView) {
        this.rootView = rootView;
        this.adsLabel = adsLabel;
        this.lottieView = lottieView;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
