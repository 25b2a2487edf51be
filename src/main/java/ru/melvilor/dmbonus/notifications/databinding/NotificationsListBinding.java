/*
 * Holds final references to the notifications list screen's views: the root CoordinatorLayout, the
 * app bar, the tab list, the RecyclerView, the progress and error view, the title and the app bar
 * item. The constructor sets all seven once, and none is reassigned afterwards. Callers reach the
 * views through these fields instead of looking each one up by id, and getRoot hands back the
 * CoordinatorLayout for attaching to the screen.
 */
package ru.melvilor.dmbonus.notifications.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;

import ru.melvilor.dmbonus.notifications.ui.NotificationTabListView;
import ru.melvilor.dmbonus.ui.progresserror.BigProgressErrorView;
import ru.melvilor.dmbonus.uikit.appbar.AppBarItemView;
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;

public final class NotificationsListBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final NotificationTabListView notificationTabList;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final BigProgressErrorView progressError;

  @NonNull
  public final DmTextView titleView;

  @NonNull
  public final AppBarItemView appBarItem;

  public NotificationsListBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull NotificationTabListView notificationTabList,
      @NonNull RecyclerView recyclerView, @NonNull BigProgressErrorView progressError,
      @NonNull DmTextView titleView, @NonNull AppBarItemView appBarItem) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.notificationTabList = notificationTabList;
    this.recyclerView = recyclerView;
    this.progressError = progressError;
    this.titleView = titleView;
    this.appBarItem = appBarItem;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // The root returned here is the same CoordinatorLayout that was given to the constructor.
    return rootView;
  }
}
