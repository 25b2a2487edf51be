/*
 * Base for FavoritesGoodsListFragment that connects it to Hilt. On attach it wraps the host
 * context and then runs field injection once, through the component of a FragmentComponentManager
 * that is created lazily. getContext and the layout inflater hand out that wrapped context, so
 * lookups and inflated views see the component-aware context. It also routes the default ViewModel
 * factory through Hilt's ViewModelFactories and exposes the goods-list view model as the base view
 * model.
 */
package ru.melvilor.dmbonus.presentation.goodslist.favorites;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;

import components.ComponentManagerHolder;

import viewmodel.ViewModelFactories;

import dagger.hilt.internal.Preconditions;

import ru.melvilor.dmbonus.presentation.BaseViewModel;
import ru.melvilor.dmbonus.presentation.goodslist.BaseGoodsListFragment;

public abstract class Hilt_FavoritesGoodsListFragment extends BaseGoodsListFragment implements ComponentManagerHolder {
  private ContextWrapper componentContext;

  private boolean disableGetContextFix;

  /**
   * Volatile together with the lock below for double-checked lazy creation, so threads that race
   * in fragmentComponentManager see a single, fully built manager.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Lets only the first call to inject() do the work, since both onAttach overloads call it and
   * may both run for one attach.
   */
  private boolean injected = false;

  @Override
  public final Object generatedComponent() {
    return fragmentComponentManager().generatedComponent();
  }

  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  public final FragmentComponentManager fragmentComponentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  private void initializeComponentContext() {
    if (componentContext == null) {
      Context context = super.getContext();
      componentContext = FragmentComponentManager.createContextWrapper(context, this);
      // Runs only while componentContext is still null, so the wrapper and this flag are both set
      // once and from the same unwrapped context.
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // A detached fragment reports no context unless the fix is disabled.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  public ComponentManagerHolder componentManager() {
    return fragmentComponentManager();
  }

  @Override
  public BaseViewModel getViewModel() {
    // Answers with the goods-list view model held by the base fragment.
    return super.getGoodsListViewModel();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Keeps the platform's default factory and passes it to ViewModelFactories, which builds the
    // factory the fragment actually uses.
    return ViewModelFactories.createFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public void inject() {
    if (!injected) {
      // The flag is set before the injector runs, so a second call that happens during injection
      // finds it already true and does nothing.
      injected = true;
      ((FavoritesGoodsListFragment_GeneratedInjector) generatedComponent()).injectFavoritesGoodsListFragment(((FavoritesGoodsListFragment) this));
    }
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper componentContext = this.componentContext;
    // initializeComponentContext never rebuilds the wrapper, so attaching to a different activity
    // would leave it wrapping the old one; this check throws IllegalStateException in that case
    // and allows a first attach or a reattach to the same activity.
    Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Wraps the inflater so that views inflated for this fragment get the component-aware context.
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
