/*
 * Hilt base for GoodsAvailabilityFragment. It creates a FragmentComponentManager lazily, wraps the
 * fragment's context with the component, and injects the fragment once when it is attached.
 * onAttach sets up the wrapped context before it calls inject(). getContext, onGetLayoutInflater
 * and getDefaultViewModelProviderFactory then route through that component.
 */
package ru.melvilor.dmbonus.product.presentation.goodsavailability;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;
import dagger.hilt.internal.Preconditions;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

import org.jetbrains.annotations.NotNull;

import ru.melvilor.dmbonus.basemaps.old.ShopListFragment;
import ru.melvilor.dmbonus.basepresentation.DelegatingViewModel;

public abstract class Hilt_GoodsAvailabilityFragment extends ShopListFragment implements GeneratedComponentManagerHolder {
  private ContextWrapper componentContext;

  private boolean disableGetContextFix;

  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Guards inject() so the fragment's members are injected at most once, even if onAttach runs
   * again.
   */
  private boolean injected = false;

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  /**
   * Builds the wrapper and reads the flag only on the first successful call; later calls,
   * including those after a reattach, keep the first values.
   */
  private void initializeComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // Before attachment the wrapped context is only returned when the getContext fix is disabled
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = componentContext;
    // A fragment reattached to a different activity would keep a wrapper bound to the old
    // activity, so this check throws rather than continue.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  @Override
  public final FragmentComponentManager componentManager() {
    // Double-checked locking on the volatile field means only one manager is created, even when
    // threads race on the first call.
    if (componentManager == null) {
      synchronized(componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  public void inject() {
    if (!injected) {
      // The flag is set before injection, so a reentrant call made during injection does nothing.
      injected = true;
      ((GoodsAvailabilityFragment_GeneratedInjector) generatedComponent()).injectGoodsAvailabilityFragment((GoodsAvailabilityFragment) this);
    }
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle bundle) {
    LayoutInflater localInflater = super.onGetLayoutInflater(bundle);
    // The cloned inflater carries a context tied to this fragment's component, so the views it
    // inflates see that context.
    return localInflater.cloneInContext(FragmentComponentManager.createContextWrapper(localInflater, this));
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the superclass factory so that Hilt view models are created through the component,
    // while other view models fall back to the superclass factory.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @NotNull
  @Override
  public DelegatingViewModel getViewModel() {
    return super.getViewModel();
  }
}
