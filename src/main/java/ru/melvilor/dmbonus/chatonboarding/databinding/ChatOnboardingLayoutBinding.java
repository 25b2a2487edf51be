package ru.melvilor.dmbonus.chatonboarding.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;

import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;

/**
 * View binding for the chat onboarding layout. All five views are non-null and fixed for the life
 * of the binding.
 */
public final class ChatOnboardingLayoutBinding implements ViewBinding {

    @NonNull
    public final LottieAnimationView animationView;

    @NonNull
    public final DmTextView hintText;

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final DmTextView subtitleText;

    @NonNull
    public final DmTextView titleText;

    /**
     * The parameter order differs from the field order, and three parameters share the DmTextView
     * type. Swapping arguments would still compile but bind the hint, title and subtitle to the
     * wrong views.
     */
    public ChatOnboardingLayoutBinding(@NonNull ConstraintLayout constraintLayout, @NonNull DmTextView dmTextView, @NonNull LottieAnimationView lottieAnimationView, @NonNull DmTextView dmTextView2, @NonNull DmTextView dmTextView3) {
        this.rootLayout = constraintLayout;
        this.hintText = dmTextView;
        this.animationView = lottieAnimationView;
        this.titleText = dmTextView2;
        this.subtitleText = dmTextView3;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public final View getRoot() {
        return this.rootLayout;
    }
}
