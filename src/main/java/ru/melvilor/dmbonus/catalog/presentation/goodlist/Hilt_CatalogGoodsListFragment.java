/*
 * Adds Hilt wiring to BaseGoodsListFragment. It lazily creates one FragmentComponentManager per
 * fragment, wraps the host context so lookups reach the fragment's component, and injects the
 * fragment's members once on attach. Both onAttach overloads call initializeComponentContext
 * before inject, so the wrapped context exists before generatedComponent() is cast to
 * CatalogGoodsListFragment_GeneratedInjector. getContext and onGetLayoutInflater hand out the
 * wrapped context, and the default view-model factory is routed through DefaultViewModelFactories.
 */
package ru.melvilor.dmbonus.catalog.presentation.goodlist;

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

import ru.melvilor.dmbonus.basepresentation.BaseViewModel;

public abstract class Hilt_CatalogGoodsListFragment extends BaseGoodsListFragment implements GeneratedComponentManagerHolder {
  /**
   * This wrapper is built on first use from the fragment's base context and never replaced, so
   * later attaches keep the first one.
   */
  private ContextWrapper componentContext;

  /**
   * The field is volatile so the double-checked creation in componentManager publishes a fully
   * built manager to other threads.
   */
  private volatile FragmentComponentManager componentManager;

  /**
   * When true, getContext skips the null check on the base context and returns the wrapper
   * instead.
   */
  private boolean disableGetContextFix;

  private final Object componentManagerLock = new Object();

  /**
   * Guards inject so that a second call, for example when both onAttach overloads run, does not
   * inject again.
   */
  private boolean injected = false;

  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  private void initializeComponentContext() {
    if (this.componentContext == null) {
      // Both values are computed only while componentContext is null, so they reflect the context
      // present at the first call.
      this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // Returns null when the base context is null, as for an unattached fragment, unless the fix
    // has been disabled.
    if (super.getContext() == null && !this.disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  public void inject() {
    if (!injected) {
      // The flag is set before the injector call, so re-entering inject during injection does not
      // inject twice.
      injected = true;
      ((CatalogGoodsListFragment_GeneratedInjector) this.generatedComponent()).injectCatalogGoodsListFragment(((CatalogGoodsListFragment) this));
    }
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedActivity = componentContext;
    // Fails fast if a later attach brings a different activity from the one the stored wrapper was
    // built around, since componentContext is never rebuilt.
    Preconditions.checkState(wrappedActivity == null || FragmentComponentManager.findActivity(wrappedActivity) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Clones the inflater onto a component-aware wrapper, so views inflated for this fragment see
    // the fragment's wrapped context.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final FragmentComponentManager componentManager() {
    // Double-checked locking: the unsynchronized read skips the lock once the manager exists. The
    // second check inside the lock stops two threads from each creating a manager.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }
}
