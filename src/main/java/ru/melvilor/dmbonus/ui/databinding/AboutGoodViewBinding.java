/*
 * Inflates the about_good_view layout and collects its views into a holder with final typed
 * fields: an HtmlTextView, two FrameLayout buttons and their DmTextView titles. Both inflate
 * overloads pass the inflated root to bind, which resolves every child by id and either returns a
 * complete binding or throws. Because the private constructor is reached only from bind, no field
 * is ever null. The root is cast to LinearLayout, and aboutGoodRoot refers to that same root
 * object.
 */
package ru.melvilor.dmbonus.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.sufficientlysecure.htmltextview.HtmlTextView;

import ru.melvilor.dmbonus.ui.R;
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;

public final class AboutGoodViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final HtmlTextView aboutGoodDescriptionText;

  @NonNull
  public final LinearLayout aboutGoodRoot;

  @NonNull
  public final FrameLayout aboutGoodShowLessButton;

  @NonNull
  public final DmTextView aboutGoodShowLessButtonTitle;

  @NonNull
  public final FrameLayout aboutGoodShowMoreButton;

  @NonNull
  public final DmTextView aboutGoodShowMoreButtonTitle;

  private AboutGoodViewBinding(@NonNull LinearLayout rootView,
      @NonNull HtmlTextView aboutGoodDescriptionText, @NonNull LinearLayout aboutGoodRoot,
      @NonNull FrameLayout aboutGoodShowLessButton,
      @NonNull DmTextView aboutGoodShowLessButtonTitle,
      @NonNull FrameLayout aboutGoodShowMoreButton,
      @NonNull DmTextView aboutGoodShowMoreButtonTitle) {
    this.rootView = rootView;
    this.aboutGoodDescriptionText = aboutGoodDescriptionText;
    this.aboutGoodRoot = aboutGoodRoot;
    this.aboutGoodShowLessButton = aboutGoodShowLessButton;
    this.aboutGoodShowLessButtonTitle = aboutGoodShowLessButtonTitle;
    this.aboutGoodShowMoreButton = aboutGoodShowMoreButton;
    this.aboutGoodShowMoreButtonTitle = aboutGoodShowMoreButtonTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AboutGoodViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's layout_* attributes are not resolved against any parent and
    // the view comes back detached for the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AboutGoodViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so parent only supplies layout params and bind receives the
    // inflated root rather than parent. Attaching is done by hand below, and when attachToParent
    // is true parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.about_good_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AboutGoodViewBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block on the first missing view and reports its id below.
    int id;
    missingId: {
      id = R.id.about_good_description_text;
      // findChildViewById searches the root's children and their subtrees but skips the root
      // itself, returning the first match in child order. If a view of another class sits under
      // this id, the assignment fails with ClassCastException instead of taking the missing-id
      // path.
      HtmlTextView aboutGoodDescriptionText = ViewBindings.findChildViewById(rootView, id);
      if (aboutGoodDescriptionText == null) {
        break missingId;
      }

      // The root is taken by cast rather than by lookup because the child search skips the root,
      // so aboutGoodRoot and getRoot() return the same LinearLayout.
      LinearLayout aboutGoodRoot = (LinearLayout) rootView;

      id = R.id.about_good_show_less_button;
      FrameLayout aboutGoodShowLessButton = ViewBindings.findChildViewById(rootView, id);
      if (aboutGoodShowLessButton == null) {
        break missingId;
      }

      id = R.id.about_good_show_less_button_title;
      DmTextView aboutGoodShowLessButtonTitle = ViewBindings.findChildViewById(rootView, id);
      if (aboutGoodShowLessButtonTitle == null) {
        break missingId;
      }

      id = R.id.about_good_show_more_button;
      FrameLayout aboutGoodShowMoreButton = ViewBindings.findChildViewById(rootView, id);
      if (aboutGoodShowMoreButton == null) {
        break missingId;
      }

      id = R.id.about_good_show_more_button_title;
      DmTextView aboutGoodShowMoreButtonTitle = ViewBindings.findChildViewById(rootView, id);
      if (aboutGoodShowMoreButtonTitle == null) {
        break missingId;
      }

      return new AboutGoodViewBinding((LinearLayout) rootView, aboutGoodDescriptionText,
          aboutGoodRoot, aboutGoodShowLessButton, aboutGoodShowLessButtonTitle,
          aboutGoodShowMoreButton, aboutGoodShowMoreButtonTitle);
    }
    // Example: if about_good_show_less_button is absent, id still holds that constant, so the
    // message ends with a resource name such as package:id/about_good_show_less_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
