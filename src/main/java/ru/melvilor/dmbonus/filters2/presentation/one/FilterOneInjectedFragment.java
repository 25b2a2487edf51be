/*
 * Adds a second Hilt injection layer on top of FiltersOneFragment. It keeps its own context
 * wrapper, flag and injected state in the fields ending in 2, and makes getContext, the layout
 * inflater and both onAttach overloads final. Injection goes through FilterOneSubcomponent and
 * casts this to FiltersOneSettings, so the runtime object must be of that type.
 */
package ru.melvilor.dmbonus.filters2.presentation.one;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.content.ContextWrapper;
import dagger.hilt.internal.Preconditions;

public abstract class FilterOneInjectedFragment extends FiltersOneFragment {

    public boolean disableContextFix2;
    public ContextWrapper contextWrapper2;
    public boolean injected2 = false;

    /**
     * super.getContext() is whatever the superclass returns, possibly already wrapped; the second
     * wrapper is built on top of it once.
     */
    public final void ensureContextWrapper2() {
        if (contextWrapper2 == null) {
            contextWrapper2 = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableContextFix2 = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Null before attach, for the same reason as in the parent: disableContextFix2 stays false
        // until a wrapper is built.
        if (super.getContext() == null && !disableContextFix2) {
            return null;
        }
        ensureContextWrapper2();
        return contextWrapper2;
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(bundle);
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper2();
        inject();
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // Rejects reattachment of this instance to a different activity than the one its wrapper
        // was built for.
        Preconditions.checkState(
                contextWrapper2 == null || FragmentComponentManager.findActivity(contextWrapper2) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        ensureContextWrapper2();
        inject();
    }

    /**
     * inject() is virtual, so any superclass code that calls inject() reaches this override
     * instead. injected2 keeps it to one run.
     */
    @Override
    public final void inject(){
        if (!injected2) {
            injected2 = true;
            ((FilterOneSubcomponent) generatedComponent()).injectFilterOneScreen((FiltersOneSettings)this);
        }
    }
}
