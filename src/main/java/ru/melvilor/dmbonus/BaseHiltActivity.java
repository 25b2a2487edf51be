/*
 * Builds a Hilt activity component on demand and uses it to inject the activity as soon as a
 * context is available. The constructor registers a ComponentInjectListener, and that listener
 * reaches the component through generatedComponent() and componentManager(), which creates one
 * ActivityComponentManager per activity. onCreate fetches the SavedStateHandleHolder only when the
 * application is a Hilt GeneratedComponentManager, and onDestroy clears it.
 * getDefaultViewModelProviderFactory wraps the superclass factory with Hilt's activity factory, so
 * view models get their dependencies injected.
 */
package ru.melvilor.dmbonus;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import ru.melvilor.dmbonus.basepresentation.FragmentHostActivity;

public abstract class BaseHiltActivity extends FragmentHostActivity implements dagger.hilt.internal.GeneratedComponentManagerHolder {
    /**
     * Set only in onCreate, and only for a Hilt application; otherwise it stays null, which is why
     * onDestroy checks it first.
     */
    public dagger.hilt.android.internal.managers.SavedStateHandleHolder viewModelHolder;
    /**
     * volatile so that the unlocked first read in componentManager sees a fully built manager.
     */
    public volatile dagger.hilt.android.internal.managers.ActivityComponentManager cachedComponentManager;
    public final Object componentLock = new Object();
    /**
     * Read and set by ComponentInjectListener so that injection runs once per activity instance.
     */
    public boolean injected = false;

    public BaseHiltActivity() {
        // ComponentActivity sends context-available callbacks at the start of its onCreate, so
        // injection is done before the body of onCreate here runs.
        addOnContextAvailableListener(new ComponentInjectListener(this));
    }

    @Override // dagger.hilt.internal.GeneratedComponentManagerHolder
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override // androidx.activity.ComponentActivity, androidx.lifecycle.HasDefaultViewModelProviderFactory
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override // androidx.appcompat.app.AppCompatActivity, android.app.Activity
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (getApplication() instanceof dagger.hilt.internal.GeneratedComponentManager) {
            // Obtain the retained holder and give it the creation extras if it has none yet
            this.viewModelHolder = componentManager().getSavedStateHandleHolder();
            if (this.viewModelHolder.isInvalid()) {
                this.viewModelHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override // androidx.fragment.app.FragmentActivity, androidx.activity.ComponentActivity, androidx.core.app.ComponentActivity, android.app.Activity
    public void onDestroy() {
        super.onDestroy();
        dagger.hilt.android.internal.managers.SavedStateHandleHolder viewModelHolder = this.viewModelHolder;
        if (viewModelHolder != null) {
            viewModelHolder.clear();
        }
    }

    @Override // dagger.hilt.internal.GeneratedComponentManagerHolder
    public final dagger.hilt.android.internal.managers.ActivityComponentManager componentManager() {
        // Double-checked locking: the outer check avoids taking the lock on every call, and the
        // inner check stops two threads from each creating a manager.
        if (this.cachedComponentManager == null) {
            synchronized (this.componentLock) {
                if (this.cachedComponentManager == null) {
                    this.cachedComponentManager = new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
                }
            }
        }
        return this.cachedComponentManager;
    }
}
