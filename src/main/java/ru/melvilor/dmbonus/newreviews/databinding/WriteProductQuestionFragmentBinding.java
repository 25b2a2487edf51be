/*
 * Binds the question-writing screen: a RecyclerView for content, a send button and a toolbar,
 * under a ConstraintLayout root. The single-argument inflate forwards to the three-argument
 * version with no parent. That version inflates detached, adds the root to the parent only when
 * asked, and binds the inflated root. The bind method fetches the three children in order and
 * throws a NullPointerException with the resource name of the first one missing.
 */
package ru.melvilor.dmbonus.newreviews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import ru.melvilor.dmbonus.newreviews.R;
import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbarView;
import ru.melvilor.dmbonus.uikit.button.ButtonItemView;

public final class WriteProductQuestionFragmentBinding implements ViewBinding {
  /**
   * Declared as ConstraintLayout so getRoot returns that type without a cast at call sites.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView writeQuestionContent;

  @NonNull
  public final ButtonItemView writeQuestionSendButton;

  @NonNull
  public final DmToolbarView writeQuestionToolbar;

  private WriteProductQuestionFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView writeQuestionContent,
      @NonNull ButtonItemView writeQuestionSendButton,
      @NonNull DmToolbarView writeQuestionToolbar) {
    this.rootView = rootView;
    this.writeQuestionContent = writeQuestionContent;
    this.writeQuestionSendButton = writeQuestionSendButton;
    this.writeQuestionToolbar = writeQuestionToolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WriteProductQuestionFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces an unattached tree with no parent layout params; the caller is responsible for
    // adding the root somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WriteProductQuestionFragmentBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only, since attach is passed as false; attachment is
    // decided separately below.
    View root = inflater.inflate(R.layout.write_product_question_fragment, parent, false);
    // When true, parent must not be null, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WriteProductQuestionFragmentBinding bind(@NonNull View rootView) {
    // Looks up each child view in turn; the first missing one is reported by its resource name.
    int id;
    // Each lookup stores its identifier in id before searching. If the content list is found but
    // the send button is not, id is R.id.write_question_send_button when control leaves the block,
    // and the toolbar is not searched.
    missingId: {
      id = R.id.write_question_content;
      RecyclerView writeQuestionContent = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (writeQuestionContent == null) {
        break missingId;
      }

      id = R.id.write_question_send_button;
      ButtonItemView writeQuestionSendButton = (ButtonItemView) ViewBindings.findChildViewById(rootView, id);
      if (writeQuestionSendButton == null) {
        break missingId;
      }

      id = R.id.write_question_toolbar;
      DmToolbarView writeQuestionToolbar = (DmToolbarView) ViewBindings.findChildViewById(rootView, id);
      if (writeQuestionToolbar == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; a different type fails this cast with
      // ClassCastException even though every child was found.
      return new WriteProductQuestionFragmentBinding((ConstraintLayout) rootView,
          writeQuestionContent, writeQuestionSendButton, writeQuestionToolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
