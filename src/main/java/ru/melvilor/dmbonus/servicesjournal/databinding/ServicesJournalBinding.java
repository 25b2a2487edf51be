/*
 * View binding for the services journal screen. It holds one final reference to each of its views:
 * the coordinator root, the app bar, a constraint container, four recycler lists, a progress/error
 * view and a custom toolbar. The constructor only stores what it is given, and getRoot hands back
 * the coordinator, so whatever fills in these fields decides which views they point at. The
 * @NonNull marks document intent for tools and are not checked at runtime.
 */
package ru.melvilor.dmbonus.servicesjournal.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;

import ru.melvilor.dmbonus.servicesjournal.ui.toolbar.ServicesToolbarView;
import ru.melvilor.dmbonus.ui.progresserror.BigProgressErrorView;

public final class ServicesJournalBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final RecyclerView recyclerServices;

  @NonNull
  public final RecyclerView recyclerPrices;

  @NonNull
  public final RecyclerView recyclerTags;

  @NonNull
  public final BigProgressErrorView progressError;

  @NonNull
  public final RecyclerView recyclerList;

  @NonNull
  public final ServicesToolbarView toolbar;

  public ServicesJournalBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull ConstraintLayout container, @NonNull RecyclerView recyclerServices,
      @NonNull RecyclerView recyclerPrices, @NonNull RecyclerView recyclerTags,
      @NonNull BigProgressErrorView progressError, @NonNull RecyclerView recyclerList,
      @NonNull ServicesToolbarView toolbar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.container = container;
    this.recyclerServices = recyclerServices;
    this.recyclerPrices = recyclerPrices;
    this.recyclerTags = recyclerTags;
    this.progressError = progressError;
    this.recyclerList = recyclerList;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
