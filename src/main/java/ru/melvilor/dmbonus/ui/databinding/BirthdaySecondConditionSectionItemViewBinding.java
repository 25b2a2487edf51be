/*
 * Binds a condition section of the second-style birthday screen, a LinearLayout root holding a
 * title and a nested LinearLayout for the section's items. Both inflate overloads create the
 * section unattached, add it to parent when asked, and call bind. bind finds the items container
 * and then the title, and throws a NullPointerException naming the first one missing. The items
 * container is a descendant distinct from the root.
 */
package ru.melvilor.dmbonus.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melvilor.dmbonus.ui.R;
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;

public final class BirthdaySecondConditionSectionItemViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llConditionSectionItemsConstainer;

  @NonNull
  public final DmTextView tvTitle;

  private BirthdaySecondConditionSectionItemViewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llConditionSectionItemsConstainer, @NonNull DmTextView tvTitle) {
    this.rootView = rootView;
    this.llConditionSectionItemsConstainer = llConditionSectionItemsConstainer;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BirthdaySecondConditionSectionItemViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BirthdaySecondConditionSectionItemViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that root is the section itself and not parent, which bind's
    // LinearLayout cast depends on.
    View root = inflater.inflate(R.layout.birthday_second_condition_section_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BirthdaySecondConditionSectionItemViewBinding bind(@NonNull View rootView) {
    // Holds the ID of the current lookup so that, after a break, the throw names the failed view.
    int id;
    missingId: {
      // Checked before the title, so when both are missing the message names the container.
      id = R.ViewIds.llConditionSectionItemsConstainer;
      LinearLayout llConditionSectionItemsConstainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llConditionSectionItemsConstainer == null) {
        break missingId;
      }

      id = R.ViewIds.tvTitle;
      DmTextView tvTitle = (DmTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if bind receives a view that is not a
      // LinearLayout.
      return new BirthdaySecondConditionSectionItemViewBinding((LinearLayout) rootView,
          llConditionSectionItemsConstainer, tvTitle);
    }
    // Only a break reaches here, so this line runs only when a required view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
