/*
 * Keeps the views of the raffle dialog layout: a header, title and subtitle texts, an animation
 * and a button container, all inside a LinearLayout root that getRoot returns. The constructor
 * sets every field once, and the fields are final.
 */
package ru.melvilor.dmbonus.raffle.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;

import ru.melvilor.dmbonus.uikit.dmtextitem.DmTextItemView;
import ru.melvilor.dmbonus.uikit.headerfordialog.HeaderForDialogItemView;
import ru.melvilor.dmbonus.uikit.mainbuttoncontainer.MainButtonContainerView;

public final class RaffleDialogBinding implements ViewBinding {

    @NonNull
    public final MainButtonContainerView buttonContainer;

    @NonNull
    public final LottieAnimationView animation;

    @NonNull
    public final HeaderForDialogItemView header;

    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final DmTextItemView subtitle;

    @NonNull
    public final DmTextItemView title;

    /**
     * title and subtitle share the type DmTextItemView, so only position tells them apart: title
     * is the third argument and subtitle the last.
     */
    public RaffleDialogBinding(@NonNull LinearLayout rootView, @NonNull MainButtonContainerView buttonContainer, @NonNull DmTextItemView title, @NonNull HeaderForDialogItemView header, @NonNull LottieAnimationView animation, @NonNull DmTextItemView subtitle) {
        this.rootView = rootView;
        this.buttonContainer = buttonContainer;
        this.title = title;
        this.header = header;
        this.animation = animation;
        this.subtitle = subtitle;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
