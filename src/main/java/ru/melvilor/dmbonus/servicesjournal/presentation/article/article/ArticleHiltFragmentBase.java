/*
 * Base for the article fragment that ties it to Hilt. On attach it wraps the host context once and
 * builds a single FragmentComponentManager on first use. It then casts the component to
 * ServicesJournalArticleComponent and injects the fragment a single time. getContext and the
 * layout inflater hand out the wrapped context, so lookups and inflated views see this fragment's
 * component. The cast in onAttach means only ServicesJournalArticleFragment can extend this class;
 * any other subclass throws ClassCastException when attached.
 */
package ru.melvilor.dmbonus.servicesjournal.presentation.article.article;

import android.content.ContextWrapper;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;

import ru.melvilor.dmbonus.basepresentation.BaseScreenFragment;

public abstract class ArticleHiltFragmentBase extends BaseScreenFragment implements GeneratedComponentManagerHolder {
  /**
   * Null until contextInitializedAccess first runs; after that it is reused and never rebuilt.
   */
  public android.content.ContextWrapper contextWrapper;

  public boolean hiltFlagEnabled;

  /**
   * Volatile so the double-checked creation in componentManager() publishes a fully built manager
   * to every thread.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentLock = new Object();

  /**
   * Set before injecting, so a later onAttach through either overload skips injection.
   */
  public boolean injected = false;

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public final Context getContext() {
    // With no host context and the flag unset, this reports no context rather than wrapping a null
    // one; with the flag set, it returns the cached wrapper even after detach.
    if (super.getContext() == null && !hiltFlagEnabled) {
      return null;
    }
    contextInitializedAccess();
    return contextWrapper;
  }

  @Override
  public final FragmentComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager;
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the default factory so view models requested here can be built by Hilt.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  /**
   * Only the first call builds the wrapper and reads the flag; later calls leave both unchanged
   * even if the host context has changed.
   */
  public final void contextInitializedAccess() {
    if (contextWrapper == null) {
      contextWrapper = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
      hiltFlagEnabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    contextInitializedAccess();
    if (!injected) {
      injected = true;
      ServicesJournalArticleComponent injector = ((ServicesJournalArticleComponent) generatedComponent());
      ServicesJournalArticleFragment UnsafeCasted = (ServicesJournalArticleFragment) this;
      injector.inject(UnsafeCasted);
    }
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    android.content.ContextWrapper contextWrapper = this.contextWrapper;
    // Attaching again to a different activity fails this state check with the given message.
    Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    contextInitializedAccess();
    if (!injected) {
      injected = true;
      ServicesJournalArticleComponent injector = ((ServicesJournalArticleComponent) generatedComponent());
      ServicesJournalArticleFragment UnsafeCasted = (ServicesJournalArticleFragment) this;
      injector.inject(UnsafeCasted);
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Clones the inflater with a component-aware wrapper so views inflated for this fragment
    // resolve against its component.
    return inflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
