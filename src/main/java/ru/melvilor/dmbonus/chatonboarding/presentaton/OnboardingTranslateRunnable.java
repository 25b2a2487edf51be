/*
 * Plays an entrance for one text view. It shifts the view by the fragment's shared
 * animationOffset, then fades alpha to 1 while moving back by that amount over 300 ms.
 */
package ru.melvilor.dmbonus.chatonboarding.presentaton;

import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;

public final class OnboardingTranslateRunnable implements Runnable {

    public final OnboardingChatFragment fragment;
    public final DmTextView view;

    public OnboardingTranslateRunnable(OnboardingChatFragment onboardingChatFragment, DmTextView dmTextView) {
        this.fragment = onboardingChatFragment;
        this.view = dmTextView;
    }

    @Override // java.lang.Runnable
    public final void run() {
        float offset = OnboardingChatFragment.animationOffset;
        OnboardingChatFragment onboardingChatFragment = this.fragment;
        DmTextView view = this.view;
        onboardingChatFragment.getClass();
        // Adding to the current translation keeps the end position unchanged. For example, from 0
        // with an offset of 20, the view jumps to 20 and slides back to 0.
        view.setTranslationY(view.getTranslationY() + OnboardingChatFragment.animationOffset);
        view.animate().alpha(1.0f).translationYBy(-OnboardingChatFragment.animationOffset).setDuration(300L).start();
    }
}
