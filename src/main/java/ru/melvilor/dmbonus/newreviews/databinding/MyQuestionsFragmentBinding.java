/*
 * Gives typed access to the my_questions_fragment layout: a CoordinatorLayout root and four child
 * views. Both inflate overloads hand the inflated root to bind. bind resolves the children by id
 * in a fixed order and either returns a binding with every field set or throws naming the first id
 * it could not find.
 */
package ru.melvilor.dmbonus.newreviews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import ru.melvilor.dmbonus.newreviews.R;
import ru.melvilor.dmbonus.ui.progresserror.BigProgressErrorView;
import ru.melvilor.dmbonus.ui.progressfull.ProgressFullView;

public final class MyQuestionsFragmentBinding implements ViewBinding {
  /**
   * Typed CoordinatorLayout because bind casts the root to that class; getRoot returns it
   * unchanged.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ProgressFullView myQuestionsActionsProgress;

  @NonNull
  public final BigProgressErrorView myQuestionsProgress;

  @NonNull
  public final RecyclerView myQuestionsRecycler;

  @NonNull
  public final SwipeRefreshLayout myQuestionsSwipeToRefresh;

  private MyQuestionsFragmentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ProgressFullView myQuestionsActionsProgress,
      @NonNull BigProgressErrorView myQuestionsProgress, @NonNull RecyclerView myQuestionsRecycler,
      @NonNull SwipeRefreshLayout myQuestionsSwipeToRefresh) {
    this.rootView = rootView;
    this.myQuestionsActionsProgress = myQuestionsActionsProgress;
    this.myQuestionsProgress = myQuestionsProgress;
    this.myQuestionsRecycler = myQuestionsRecycler;
    this.myQuestionsSwipeToRefresh = myQuestionsSwipeToRefresh;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyQuestionsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attachment, so the root gets no layout params from a parent until a
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyQuestionsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by the addView below rather than by inflate, so attachToParent true needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.my_questions_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyQuestionsFragmentBinding bind(@NonNull View rootView) {
    int id;
    // A missing view breaks out to the throw below, skipping the constructor. id keeps the last id
    // tried, so with the recycler absent the message names my_questions_recycler and the swipe
    // layout is never looked up.
    missingId: {
      id = R.id.my_questions_actions_progress;
      ProgressFullView myQuestionsActionsProgress = (ProgressFullView) ViewBindings.findChildViewById(rootView, id);
      if (myQuestionsActionsProgress == null) {
        break missingId;
      }

      id = R.id.my_questions_progress;
      BigProgressErrorView myQuestionsProgress = (BigProgressErrorView) ViewBindings.findChildViewById(rootView, id);
      if (myQuestionsProgress == null) {
        break missingId;
      }

      id = R.id.my_questions_recycler;
      RecyclerView myQuestionsRecycler = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (myQuestionsRecycler == null) {
        break missingId;
      }

      id = R.id.my_questions_swipe_to_refresh;
      SwipeRefreshLayout myQuestionsSwipeToRefresh = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (myQuestionsSwipeToRefresh == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a CoordinatorLayout, even if all
      // four children were found.
      return new MyQuestionsFragmentBinding((CoordinatorLayout) rootView,
          myQuestionsActionsProgress, myQuestionsProgress, myQuestionsRecycler,
          myQuestionsSwipeToRefresh);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
