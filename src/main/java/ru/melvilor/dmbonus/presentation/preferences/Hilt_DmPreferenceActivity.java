/*
 * Base activity that injects DmPreferenceActivity through its Hilt activity component as soon as
 * the activity's Context becomes available. Both constructors register a context-available
 * listener that calls inject. The injected flag limits injectDmPreferenceActivity to one run per
 * instance. The component comes from an ActivityComponentManager that is created lazily on first
 * use. ViewModels get Hilt's activity factory layered over the default one.
 */
package ru.melvilor.dmbonus.presentation.preferences;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

public abstract class Hilt_DmPreferenceActivity extends AppCompatActivity implements GeneratedComponentManagerHolder {
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  public Hilt_DmPreferenceActivity() {
    _initHiltInternal();
  }

  public Hilt_DmPreferenceActivity(int contentLayoutId) {
    super(contentLayoutId);
    _initHiltInternal();
  }

  /**
   * The listener is registered from the constructor so that it is in place before the Context is
   * made available. Fields are then set as soon as a Context exists.
   */
  private void _initHiltInternal() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Layers Hilt's factory over the default factory so that Hilt ViewModels can receive injected
    // dependencies.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  // Lazily creates the component manager with double-checked locking.
  @Override
  public final ActivityComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  public ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  /**
   * The flag is set before the component call, so a re-entrant or repeated call does nothing. The
   * cast assumes this object is a DmPreferenceActivity.
   */
  public void inject() {
    if (!injected) {
      injected = true;
      ((DmPreferenceActivity_GeneratedInjector) this.generatedComponent()).injectDmPreferenceActivity((DmPreferenceActivity) this);
    }
  }
}
