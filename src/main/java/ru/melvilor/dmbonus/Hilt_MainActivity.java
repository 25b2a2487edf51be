package ru.melvilor.dmbonus;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.SavedStateViewModelFactory;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Base for MainActivity that creates its activity component on first use and sets up its default
 * ViewModel factory.
 */
public abstract class Hilt_MainActivity extends AppCompatActivity implements dagger.hilt.internal.GeneratedComponentManagerHolder {
    public volatile ActivityComponentManager activityComponentManager;
    public final Object lock = new Object();
    public boolean injected = false;

    /**
     * Registered in the constructor so the listener is in place before onCreate reports that the
     * context is available.
     */
    public Hilt_MainActivity() {
        addOnContextAvailableListener(new MainActivityContextListener(this));
    }

    @Override
    public final GeneratedComponentManager componentManager() {
        // Double-checked locking: the volatile field lets later calls skip the lock, and the
        // second check stops two threads from each creating a manager.
        if (activityComponentManager == null) {
            synchronized (lock) {
                if (activityComponentManager == null) {
                    activityComponentManager = new ActivityComponentManager(this);
                }
            }
        }

        return activityComponentManager;
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Give precedence to any explicitly defined factories on the activity itself...
        ViewModelProvider.Factory defaultFactory = super.getDefaultViewModelProviderFactory();

        dagger.hilt.android.internal.lifecycle.a_2.a_3 entryPoint =
                (dagger.hilt.android.internal.lifecycle.a_2.a_3) com.google.android.play.core.appupdate.d_2.j(
                        dagger.hilt.android.internal.lifecycle.a_2.a_3.class, this);
        dagger.hilt.android.internal.lifecycle.a_2.c_2 delegateDefaults =
                entryPoint.a();

        // Fails at once with NullPointerException if the entry point returned no defaults.
        delegateDefaults.getClass();

        // With no intent the saved-state factory gets no default arguments.
        Bundle bundle =
                getIntent() != null ? getIntent().getExtras() : null;
        // A factory from the superclass wins; the saved-state factory is only the fallback.
        ViewModelProvider.Factory defaultFactoryNonNull = defaultFactory != null ?
                defaultFactory : new SavedStateViewModelFactory(delegateDefaults.a, this, bundle);

        return new dagger.hilt.android.internal.lifecycle.b_2(
                this,
                bundle,
                delegateDefaults.b,
                defaultFactoryNonNull,
                delegateDefaults.c);
    }
}
