package ru.melvilor.dmbonus;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import java.util.Objects;

import ru.melvilor.dmbonus.basepresentation.FragmentHostActivity;

/**
 * Holds the lazily built component manager and the retained holder that gets the view-model
 * creation extras.
 */
public abstract class BaseHiltActivity extends FragmentHostActivity implements dagger.hilt.internal.GeneratedComponentManagerHolder {
    public dagger.hilt.android.internal.managers.f viewModelHolder;
    public volatile dagger.hilt.android.internal.managers.a cachedComponentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public BaseHiltActivity() {
        // Registered in the constructor so the listener is in place before onCreate reports the
        // context as available.
        addOnContextAvailableListener(new ComponentInjectListener(this));
    }

    @Override // dagger.hilt.internal.GeneratedComponentManagerHolder
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override // androidx.activity.ComponentActivity, androidx.lifecycle.HasDefaultViewModelProviderFactory
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory defaultViewModelProviderFactory = super.getDefaultViewModelProviderFactory();
        dagger.hilt.android.internal.lifecycle.a.c factories = ((dagger.hilt.android.internal.lifecycle.a.a_2) dagger.hilt.a.a(dagger.hilt.android.internal.lifecycle.a.a_2.class, this)).a();
        // Fails fast if the framework returns no default factory; the wrapper always wraps that
        // factory.
        Objects.requireNonNull(defaultViewModelProviderFactory);
        return new dagger.hilt.android.internal.lifecycle.b(factories.a, defaultViewModelProviderFactory, factories.b);
    }

    @Override // androidx.appcompat.app.AppCompatActivity, android.app.Activity
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The holder is set up only when the application passes this check; otherwise
        // viewModelHolder stays null.
        if (getApplication() instanceof dagger.hilt.internal.b) {
            // Obtain the retained holder and give it the creation extras if it has none yet
            dagger.hilt.android.internal.managers.c retainedManager = componentManager().d;
            BaseHiltActivity owner = retainedManager.a_5;
            BaseHiltActivity factoryActivity = retainedManager.b;
            dagger.hilt.android.internal.managers.f viewModelLifecycle = new ViewModelProvider(owner,
                    new dagger.hilt.android.internal.managers.b(factoryActivity))
                    .get(dagger.hilt.android.internal.managers.c.b.class).b;
            this.viewModelHolder = viewModelLifecycle;
            // Filled only when empty; onDestroy empties it again, so the next activity instance
            // stores its own extras.
            if (viewModelLifecycle.a == null) {
                viewModelLifecycle.a = getDefaultViewModelCreationExtras();
            }
        }
    }

    @Override // androidx.fragment.app.FragmentActivity, androidx.activity.ComponentActivity, androidx.core.app.ComponentActivity, android.app.Activity
    public void onDestroy() {
        super.onDestroy();
        dagger.hilt.android.internal.managers.f viewModelHolder = this.viewModelHolder;
        // Null when onCreate skipped the setup branch.
        if (viewModelHolder != null) {
            viewModelHolder.a = null;
        }
    }

    @Override // dagger.hilt.internal.GeneratedComponentManagerHolder
    public final dagger.hilt.android.internal.managers.a componentManager() {
        // Double-checked locking: the volatile field publishes the manager to other threads, and
        // the lock ensures it is built only once.
        if (this.cachedComponentManager == null) {
            synchronized (this.componentLock) {
                if (this.cachedComponentManager == null) {
                    this.cachedComponentManager = new dagger.hilt.android.internal.managers.a(this);
                }
            }
        }
        return this.cachedComponentManager;
    }
}
