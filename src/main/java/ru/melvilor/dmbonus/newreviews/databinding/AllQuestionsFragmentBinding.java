/*
 * View binding for the all_questions_fragment layout. It inflates the layout, looks up five
 * required children by ID, and exposes them as final fields, with the root held twice. bind()
 * checks the children in declaration order and throws on the first one that is absent, so a
 * returned binding holds no null fields. getRoot() and flRoot return the same ConstraintLayout.
 */
package ru.melvilor.dmbonus.newreviews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.DmSafeRecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;

import ru.melvilor.dmbonus.newreviews.R;
import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbarView;
import ru.melvilor.dmbonus.ui.progresserror.BigProgressErrorView;

public final class AllQuestionsFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout allQuestionAppbarLayout;

  @NonNull
  public final BigProgressErrorView allQuestionBigError;

  @NonNull
  public final DmSafeRecyclerView allQuestionRecycler;

  @NonNull
  public final DmToolbarView allQuestionToolbar;

  /**
   * Typed as plain View, so any view with this ID is accepted without a cast.
   */
  @NonNull
  public final View draggerDelimetr;

  /**
   * Not found by ID: bind() assigns the root itself here, so this field and getRoot() refer to one
   * object.
   */
  @NonNull
  public final ConstraintLayout flRoot;

  private AllQuestionsFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout allQuestionAppbarLayout,
      @NonNull BigProgressErrorView allQuestionBigError,
      @NonNull DmSafeRecyclerView allQuestionRecycler, @NonNull DmToolbarView allQuestionToolbar,
      @NonNull View draggerDelimetr, @NonNull ConstraintLayout flRoot) {
    this.rootView = rootView;
    this.allQuestionAppbarLayout = allQuestionAppbarLayout;
    this.allQuestionBigError = allQuestionBigError;
    this.allQuestionRecycler = allQuestionRecycler;
    this.allQuestionToolbar = allQuestionToolbar;
    this.draggerDelimetr = draggerDelimetr;
    this.flRoot = flRoot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AllQuestionsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AllQuestionsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so the returned view is the layout root; when attachToParent is
    // true, parent must not be null for the addView call.
    View root = inflater.inflate(R.layout.all_questions_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AllQuestionsFragmentBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so a break leaves it naming the first missing child. For
    // example, a layout lacking all_question_recycler stops there, and the toolbar and
    // dragger_delimetr lookups never run.
    missingId: {
      id = R.id.all_question_appbar_layout;
      AppBarLayout allQuestionAppbarLayout = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (allQuestionAppbarLayout == null) {
        break missingId;
      }

      id = R.id.all_question_big_error;
      BigProgressErrorView allQuestionBigError = (BigProgressErrorView) ViewBindings.findChildViewById(rootView, id);
      if (allQuestionBigError == null) {
        break missingId;
      }

      id = R.id.all_question_recycler;
      DmSafeRecyclerView allQuestionRecycler = (DmSafeRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (allQuestionRecycler == null) {
        break missingId;
      }

      id = R.id.all_question_toolbar;
      DmToolbarView allQuestionToolbar = (DmToolbarView) ViewBindings.findChildViewById(rootView, id);
      if (allQuestionToolbar == null) {
        break missingId;
      }

      id = R.id.dragger_delimetr;
      View draggerDelimetr = ViewBindings.findChildViewById(rootView, id);
      if (draggerDelimetr == null) {
        break missingId;
      }

      // The root doubles as flRoot; if the root is not a ConstraintLayout, this cast throws
      // ClassCastException before the binding is built.
      ConstraintLayout flRoot = (ConstraintLayout) rootView;

      return new AllQuestionsFragmentBinding((ConstraintLayout) rootView, allQuestionAppbarLayout,
          allQuestionBigError, allQuestionRecycler, allQuestionToolbar, draggerDelimetr, flRoot);
    }
    // Reached only through a break above; the message carries the full resource name of the
    // missing ID rather than its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
