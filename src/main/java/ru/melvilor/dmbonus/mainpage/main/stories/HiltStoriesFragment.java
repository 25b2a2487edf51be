/*
 * Gives a stories fragment a Hilt-wrapped context and one-time injection. On either onAttach
 * overload it builds a ContextWrapper around the host context once, then injects through the
 * generated component cast to StoriesInjector. getContext and the layout inflater both hand out
 * this wrapper instead of the raw context.
 */
package ru.melvilor.dmbonus.mainpage.main.stories;

import android.content.ContextWrapper;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import ru.melvilor.dmbonus.stories.presentation.StoriesFragment;

public abstract class HiltStoriesFragment extends StoriesFragment {
    public android.content.ContextWrapper componentContext2;
    /**
     * Set from FragmentGetContextFix when the wrapper is built; when true, getContext keeps
     * returning the wrapper even after the host context has become null.
     */
    public boolean hiltFlagEnabled;
    /**
     * Guards inject so the fragment is injected only once across repeated attaches.
     */
    public boolean injected3 = false;

    @Override
    public final Context getContext() {
        if (super.getContext() == null && !this.hiltFlagEnabled) {
            return null;
        }
        ensureComponentContext();
        return this.componentContext2;
    }

    public final void ensureComponentContext() {
        if (this.componentContext2 == null) {
            this.componentContext2 = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.hiltFlagEnabled = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        android.content.ContextWrapper componentContext = this.componentContext2;
        boolean sameActivity = true;
        // A wrapper kept from an earlier attach must belong to this same activity; otherwise
        // checkState fails with the message below.
        if (componentContext != null && dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(componentContext) != activity) {
            sameActivity = false;
        }
        dagger.hilt.internal.Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentContext();
        inject();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentContext();
        inject();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        return inflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final void inject() {
        if (this.injected3) {
            return;
        }
        // The flag is set before the inject call, so any later call returns early.
        this.injected3 = true;
        ((StoriesInjector) generatedComponent()).injectStories((MainPageStoriesFragment) this);
    }
}
