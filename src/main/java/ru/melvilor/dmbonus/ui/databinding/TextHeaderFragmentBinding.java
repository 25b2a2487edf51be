/*
 * Turns the text_header_fragment layout into a holder of three typed DmTextView references under a
 * ConstraintLayout root. The inflate methods build the tree and defer to bind, which finds the
 * header, show-more and text views by id in that order. bind returns a binding only when all three
 * exist; otherwise it throws a NullPointerException naming the first one missing.
 */
package ru.melvilor.dmbonus.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melvilor.dmbonus.ui.R;
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;

public final class TextHeaderFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DmTextView textHeaderHeader;

  @NonNull
  public final DmTextView textHeaderShowMore;

  @NonNull
  public final DmTextView textHeaderText;

  private TextHeaderFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull DmTextView textHeaderHeader, @NonNull DmTextView textHeaderShowMore,
      @NonNull DmTextView textHeaderText) {
    this.rootView = rootView;
    this.textHeaderHeader = textHeaderHeader;
    this.textHeaderShowMore = textHeaderShowMore;
    this.textHeaderText = textHeaderText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TextHeaderFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against parent for its layout params without attaching, then adds the root itself
   * when attachToParent is true, which requires parent to be non-null.
   */
  @NonNull
  public static TextHeaderFragmentBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.text_header_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Expects a ConstraintLayout root; any other root type throws ClassCastException when the
   * binding is built, after all three lookups pass.
   */
  @NonNull
  public static TextHeaderFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      id = R.ViewIds.text_header_header;
      DmTextView textHeaderHeader = (DmTextView) ViewBindings.findChildViewById(rootView, id);
      if (textHeaderHeader == null) {
        break missingId;
      }

      id = R.ViewIds.text_header_show_more;
      DmTextView textHeaderShowMore = (DmTextView) ViewBindings.findChildViewById(rootView, id);
      if (textHeaderShowMore == null) {
        break missingId;
      }

      id = R.ViewIds.text_header_text;
      DmTextView textHeaderText = (DmTextView) ViewBindings.findChildViewById(rootView, id);
      if (textHeaderText == null) {
        break missingId;
      }

      return new TextHeaderFragmentBinding((ConstraintLayout) rootView, textHeaderHeader,
          textHeaderShowMore, textHeaderText);
    }
    // For example, with the header present and text_header_show_more absent, id still holds the
    // show-more id and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
