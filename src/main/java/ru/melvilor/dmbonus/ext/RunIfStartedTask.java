/*
 * Wraps an onboarding callback so that it runs only while the fragment still has a view whose
 * lifecycle is at least STARTED; otherwise a run does nothing.
 */
package ru.melvilor.dmbonus.ext;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;

import ru.melvilor.dmbonus.chatonboarding.presentaton.OnboardingChatFragment;
import ru.melvilor.dmbonus.chatonboarding.presentaton.OnboardingTranslateRunnable;

public final class RunIfStartedTask implements Runnable {

    public final OnboardingTranslateRunnable callback;

    public final OnboardingChatFragment fragment;

    public RunIfStartedTask(OnboardingChatFragment fragment, OnboardingTranslateRunnable runnable) {
        this.fragment = fragment;
        this.callback = runnable;
    }

    @Override
    public final void run() {
        Fragment fragment = this.fragment;
        // getView is checked first because getViewLifecycleOwner throws when the fragment has no
        // view, for example after onDestroyView.
        if (fragment.getView() != null
                && fragment.getViewLifecycleOwner().getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
            this.callback.run();
        }
    }
}
