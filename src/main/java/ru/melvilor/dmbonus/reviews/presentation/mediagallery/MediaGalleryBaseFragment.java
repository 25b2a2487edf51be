/*
 * Hooks a screen fragment into Hilt: on attach it builds a wrapped context, creates the fragment
 * component manager on demand and injects the ReviewsMediaFragment subclass once. getContext, the
 * layout inflater and the default view-model factory all go through that wrapper or component, so
 * views and view models see fragment-scoped bindings. The wrapper and the injected flag persist
 * across later attaches, and onAttach(Activity) rejects a reattach to a different activity.
 */
package ru.melvilor.dmbonus.reviews.presentation.mediagallery;

import android.content.ContextWrapper;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import ru.melvilor.dmbonus.basepresentation.BaseScreenFragment;

public abstract class MediaGalleryBaseFragment extends BaseScreenFragment implements dagger.hilt.internal.GeneratedComponentManagerHolder {
    /**
     * Built once by ensureHiltContext and never cleared here, so later getContext calls return
     * this same wrapper.
     */
    public android.content.ContextWrapper hiltContext;
    /**
     * When true, getContext keeps returning the wrapper even after the host context has gone null.
     */
    public boolean hiltContextFlag;
    /**
     * Set before injecting, so the two onAttach overloads inject only one time between them.
     */
    public boolean injected;
    public final Object componentManagerLock = new Object();
    /**
     * Volatile so the unlocked null check in componentManager sees a fully built manager.
     */
    public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManagerCache;

    public MediaGalleryBaseFragment() {
        super();
        injected = false;
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final Context getContext() {
        // Example: when detached, a false flag gives null, while a true flag returns the old
        // wrapper, because hiltContext is already set and ensureHiltContext does nothing.
        if (super.getContext() == null && !hiltContextFlag) {
            return null;
        }
        ensureHiltContext();
        return hiltContext;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureHiltContext();
        // Both onAttach overloads can run for one attach, and the flag keeps injection to a single
        // pass; the cast needs this instance to be a ReviewsMediaFragment or it throws
        // ClassCastException.
        if (! injected) {
            injected = true;
            ((MediaGalleryComponent)generatedComponent()).inject((ReviewsMediaFragment)this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater baseLayoutInflater = super.onGetLayoutInflater(bundle);
        // Cloning the inflater with the wrapper lets views inflated by this fragment resolve
        // bindings through its component.
        return baseLayoutInflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(baseLayoutInflater, this));
    }

    // Lazily wraps the host context so Hilt can resolve fragment-scoped bindings.
    public final void ensureHiltContext() {
        if (hiltContext == null) {
            hiltContext = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Reads the flag from the same host context that the wrapper was built from.
            hiltContextFlag = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final dagger.hilt.android.internal.managers.FragmentComponentManager componentManager() {
        if (componentManagerCache == null) {
            // Double-checked locking: only the first caller that finds the cache empty builds the
            // manager, and racing callers reuse it.
            synchronized (componentManagerLock) {
                if (componentManagerCache == null) {
                    componentManagerCache = new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
                }
            }
        }
        return componentManagerCache;
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        android.content.ContextWrapper hiltContext = this.hiltContext;
        // A wrapper from an earlier attach must belong to this same activity; a first attach has
        // none and passes, while a different activity makes checkState throw
        // IllegalStateException.
        dagger.hilt.internal.Preconditions.checkState(hiltContext == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(hiltContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureHiltContext();
        if (! injected) {
            injected = true;
            ((MediaGalleryComponent)generatedComponent()).inject((ReviewsMediaFragment)this);
        }
    }
}
