/*
 * Binds the screen shown after a product question is sent: a toolbar, an icon, a title, a subtitle
 * and a button, all under a ConstraintLayout root. The one-argument inflate delegates to the
 * three-argument form with no parent. That form inflates a detached tree, optionally adds it to
 * the parent, and then binds the new root. The bind method looks up the five children one after
 * another, and the first one missing aborts with a NullPointerException naming its resource. The
 * root must be a ConstraintLayout, since bind casts it after every lookup succeeds.
 */
package ru.melvilor.dmbonus.newreviews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ru.melvilor.dmbonus.newreviews.R;
import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbarView;
import ru.melvilor.dmbonus.uikit.button.ButtonItemView;
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;

public final class SuccessfullySentProductQuestionFragmentBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout so getRoot can return that type and callers need no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ButtonItemView successfullySentProductQuestionButton;

  @NonNull
  public final ImageView successfullySentProductQuestionIcon;

  @NonNull
  public final DmTextView successfullySentProductQuestionSubtitle;

  @NonNull
  public final DmTextView successfullySentProductQuestionTitle;

  @NonNull
  public final DmToolbarView successfullySentProductQuestionToolbar;

  private SuccessfullySentProductQuestionFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ButtonItemView successfullySentProductQuestionButton,
      @NonNull ImageView successfullySentProductQuestionIcon,
      @NonNull DmTextView successfullySentProductQuestionSubtitle,
      @NonNull DmTextView successfullySentProductQuestionTitle,
      @NonNull DmToolbarView successfullySentProductQuestionToolbar) {
    this.rootView = rootView;
    this.successfullySentProductQuestionButton = successfullySentProductQuestionButton;
    this.successfullySentProductQuestionIcon = successfullySentProductQuestionIcon;
    this.successfullySentProductQuestionSubtitle = successfullySentProductQuestionSubtitle;
    this.successfullySentProductQuestionTitle = successfullySentProductQuestionTitle;
    this.successfullySentProductQuestionToolbar = successfullySentProductQuestionToolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SuccessfullySentProductQuestionFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to derive layout params from, and nothing
    // is attached. The caller must place the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SuccessfullySentProductQuestionFragmentBinding inflate(
      @NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Passing parent while keeping attach false lets the inflater build the root's layout params
    // from parent without adding it. Attaching is then done separately below, only if asked for.
    View root = inflater.inflate(R.layout.successfully_sent_product_question_fragment, parent, false);
    // A true attachToParent needs a non-null parent; with null, the addView call throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binds the inflated root, not parent, so getRoot returns the new view even when it was
    // attached.
    return bind(root);
  }

  @NonNull
  public static SuccessfullySentProductQuestionFragmentBinding bind(@NonNull View rootView) {
    // Looks up each child view in turn; the first missing one is reported by its resource name.
    int id;
    // After a break, id holds the last identifier tried. For example, if the button, icon and
    // subtitle are found but the title is not, id is
    // R.id.successfully_sent_product_question_title, and that name appears in the message.
    missingId: {
      id = R.id.successfully_sent_product_question_button;
      ButtonItemView successfullySentProductQuestionButton = (ButtonItemView) ViewBindings.findChildViewById(rootView, id);
      if (successfullySentProductQuestionButton == null) {
        break missingId;
      }

      id = R.id.successfully_sent_product_question_icon;
      ImageView successfullySentProductQuestionIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (successfullySentProductQuestionIcon == null) {
        break missingId;
      }

      id = R.id.successfully_sent_product_question_subtitle;
      DmTextView successfullySentProductQuestionSubtitle = (DmTextView) ViewBindings.findChildViewById(rootView, id);
      if (successfullySentProductQuestionSubtitle == null) {
        break missingId;
      }

      id = R.id.successfully_sent_product_question_title;
      DmTextView successfullySentProductQuestionTitle = (DmTextView) ViewBindings.findChildViewById(rootView, id);
      if (successfullySentProductQuestionTitle == null) {
        break missingId;
      }

      id = R.id.successfully_sent_product_question_toolbar;
      DmToolbarView successfullySentProductQuestionToolbar = (DmToolbarView) ViewBindings.findChildViewById(rootView, id);
      if (successfullySentProductQuestionToolbar == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout. Another root type throws
      // ClassCastException here, after all five children have already been found.
      return new SuccessfullySentProductQuestionFragmentBinding((ConstraintLayout) rootView,
          successfullySentProductQuestionButton, successfullySentProductQuestionIcon,
          successfullySentProductQuestionSubtitle, successfullySentProductQuestionTitle,
          successfullySentProductQuestionToolbar);
    }
    // The resource name, rather than the raw integer id, makes the thrown message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
