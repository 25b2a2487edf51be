/*
 * Holds typed references to the chat onboarding views: a constraint-layout root with a hint text,
 * a Lottie animation, a title and a subtitle. bind looks up each child by id in a root that is
 * already inflated. It builds the binding only when all four are found, and getRoot hands the root
 * back to the view-binding framework.
 */
package ru.melvilor.dmbonus.chatonboarding.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;
import ru.melvilor.dmbonus.zoo.R;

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

    public ChatOnboardingLayoutBinding(@NonNull ConstraintLayout rootLayout, @NonNull DmTextView hintText, @NonNull LottieAnimationView animationView, @NonNull DmTextView titleText, @NonNull DmTextView subtitleText) {
        this.rootLayout = rootLayout;
        this.hintText = hintText;
        this.animationView = animationView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    /** Finds the hint, the animation, the title and the subtitle in fragment_chat_onboarding. */
    @NonNull
    public static ChatOnboardingLayoutBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup, so when a lookup returns null the throw at the end
        // names the view that failed. For example, if the title is absent, id still holds
        // R.id.title_text.
        int id = R.id.hint_text;
        DmTextView hintText = ViewBindings.findChildViewById(rootView, id);
        if (hintText != null) {
            id = R.id.animation_view;
            LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
            if (animationView != null) {
                id = R.id.title_text;
                DmTextView titleText = ViewBindings.findChildViewById(rootView, id);
                if (titleText != null) {
                    id = R.id.subtitle_text;
                    DmTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
                    if (subtitleText != null) {
                        // The cast expects rootView itself to be the ConstraintLayout root. Any
                        // other root type fails here with ClassCastException, not with the
                        // missing-view error.
                        return new ChatOnboardingLayoutBinding((ConstraintLayout) rootView, hintText, animationView, titleText, subtitleText);
                    }
                }
            }
        }
        // This is reached only after a failed lookup. getResourceName turns the int id into its
        // resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public final View getRoot() {
        return this.rootLayout;
    }
}
