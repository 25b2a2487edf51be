/*
 * Holds typed references to the views of the question_fragment layout, whose root must be a
 * ConstraintLayout. The one-argument inflate delegates to the three-argument form with no parent.
 * That form inflates without attaching, adds the root to parent if asked, and passes the root to
 * bind. bind looks up seven children by id in order, reuses the root itself as flRoot, and throws
 * on the first missing id.
 */
package ru.melvilor.dmbonus.newreviews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.DmSafeRecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;

import ru.melvilor.dmbonus.newreviews.R;
import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbarView;
import ru.melvilor.dmbonus.ui.progresserror.BigProgressErrorView;

public final class QuestionFragmentBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout so getRoot can return it without a cast; bind casts the incoming
   * view, and a root of any other class ends in ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View draggerDelimetr;

  /**
   * Not a child: bind assigns the root itself here, so flRoot and getRoot() are the same object.
   */
  @NonNull
  public final ConstraintLayout flRoot;

  @NonNull
  public final AppBarLayout questionAppbarLayout;

  @NonNull
  public final BigProgressErrorView questionBigError;

  /**
   * A second BigProgressErrorView next to questionBigError; the two are told apart only by id, and
   * bind needs both to succeed.
   */
  @NonNull
  public final BigProgressErrorView questionBigErrorEmpty;

  @NonNull
  public final ProgressBar questionPregressBar;

  @NonNull
  public final DmSafeRecyclerView questionRecycler;

  @NonNull
  public final DmToolbarView questionToolbar;

  private QuestionFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull View draggerDelimetr, @NonNull ConstraintLayout flRoot,
      @NonNull AppBarLayout questionAppbarLayout, @NonNull BigProgressErrorView questionBigError,
      @NonNull BigProgressErrorView questionBigErrorEmpty, @NonNull ProgressBar questionPregressBar,
      @NonNull DmSafeRecyclerView questionRecycler, @NonNull DmToolbarView questionToolbar) {
    this.rootView = rootView;
    this.draggerDelimetr = draggerDelimetr;
    this.flRoot = flRoot;
    this.questionAppbarLayout = questionAppbarLayout;
    this.questionBigError = questionBigError;
    this.questionBigErrorEmpty = questionBigErrorEmpty;
    this.questionPregressBar = questionPregressBar;
    this.questionRecycler = questionRecycler;
    this.questionToolbar = questionToolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form with no parent and no attaching, so the root's layout params are not resolved
   * against any parent.
   */
  @NonNull
  public static QuestionFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuestionFragmentBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that parent, when given, only supplies layout params and
    // attaching is done by the explicit addView below; passing attachToParent true with a null
    // parent ends in a NullPointerException from addView.
    View root = inflater.inflate(R.layout.question_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Uses the same labeled-block pattern: id holds the id being checked, each null result breaks
   * out with id still set, and the code after the block reports that id.
   */
  @NonNull
  public static QuestionFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.dragger_delimetr;
      View draggerDelimetr = ViewBindings.findChildViewById(rootView, id);
      if (draggerDelimetr == null) {
        break missingId;
      }

      // The root serves as flRoot without a lookup, so there is no missing case for it; the cast
      // fails with ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout flRoot = (ConstraintLayout) rootView;

      id = R.id.question_appbar_layout;
      AppBarLayout questionAppbarLayout = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (questionAppbarLayout == null) {
        break missingId;
      }

      id = R.id.question_big_error;
      BigProgressErrorView questionBigError = (BigProgressErrorView) ViewBindings.findChildViewById(rootView, id);
      if (questionBigError == null) {
        break missingId;
      }

      id = R.id.question_big_error_empty;
      BigProgressErrorView questionBigErrorEmpty = (BigProgressErrorView) ViewBindings.findChildViewById(rootView, id);
      if (questionBigErrorEmpty == null) {
        break missingId;
      }

      id = R.id.question_pregress_bar;
      ProgressBar questionPregressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (questionPregressBar == null) {
        break missingId;
      }

      id = R.id.question_recycler;
      DmSafeRecyclerView questionRecycler = (DmSafeRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (questionRecycler == null) {
        break missingId;
      }

      id = R.id.question_toolbar;
      DmToolbarView questionToolbar = (DmToolbarView) ViewBindings.findChildViewById(rootView, id);
      if (questionToolbar == null) {
        break missingId;
      }

      // rootView is cast again for the constructor; it is the same object already held in flRoot.
      return new QuestionFragmentBinding((ConstraintLayout) rootView, draggerDelimetr, flRoot,
          questionAppbarLayout, questionBigError, questionBigErrorEmpty, questionPregressBar,
          questionRecycler, questionToolbar);
    }
    // Example: a layout without question_toolbar passes six lookups, leaves id as
    // R.id.question_toolbar, and the message gives that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
