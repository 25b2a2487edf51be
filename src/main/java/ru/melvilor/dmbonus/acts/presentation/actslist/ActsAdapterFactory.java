/*
 * Builds a fresh RecyclerAdapter on each invoke, with the fragment's view model as its infinity
 * callbacks and a SimpleBottomLoading footer.
 */
package ru.melvilor.dmbonus.acts.presentation.actslist;

import com.melvilor.recycli.adapters.RecyclerAdapter;

import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.ui.bottomloading.SimpleBottomLoading;

public final class ActsAdapterFactory implements Function0<RecyclerAdapter> {
  public final ActsListFragment fragment;

  public ActsAdapterFactory(final ActsListFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final RecyclerAdapter invoke() {
    RecyclerAdapter adapter = new RecyclerAdapter();
    // The view model is read at invoke time, so invoke only once the fragment's view model is
    // available.
    adapter.setInfinityCallbacks(fragment.getViewModel());
    adapter.setBottomLoading(new SimpleBottomLoading());
    return adapter;
  }
}
