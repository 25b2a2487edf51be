/*
 * Binds a two-column layout in which each column is a LinearLayout with a main text and a sub
 * text, plus a background view and a guideline. inflate attaches the layout's views into a
 * required parent and passes that parent to bind as the root. bind looks up all eight children in
 * a fixed order and either builds the binding or throws, naming the first ID it could not find.
 */
package ru.melvilor.dmbonus.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melvilor.dmbonus.ui.R;
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;

public final class InputSwitchItemViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * background and guideline are held as plain View; bind applies no cast to them, so any view
   * type with these IDs is accepted.
   */
  @NonNull
  public final View background;

  /**
   * first and second are the column containers; each pairs with its own Text and SubText fields.
   */
  @NonNull
  public final LinearLayout first;

  @NonNull
  public final DmTextView firstSubText;

  @NonNull
  public final DmTextView firstText;

  @NonNull
  public final View guideline;

  @NonNull
  public final LinearLayout second;

  @NonNull
  public final DmTextView secondSubText;

  @NonNull
  public final DmTextView secondText;

  /**
   * Several parameters are DmTextView, so the argument order in bind must follow this list:
   * swapping firstSubText and firstText would compile but bind the wrong views.
   */
  private InputSwitchItemViewBinding(@NonNull View rootView, @NonNull View background,
      @NonNull LinearLayout first, @NonNull DmTextView firstSubText,
      @NonNull DmTextView firstText, @NonNull View guideline, @NonNull LinearLayout second,
      @NonNull DmTextView secondSubText, @NonNull DmTextView secondText) {
    this.rootView = rootView;
    this.background = background;
    this.first = first;
    this.firstSubText = firstSubText;
    this.firstText = firstText;
    this.guideline = guideline;
    this.second = second;
    this.secondSubText = secondSubText;
    this.secondText = secondText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static InputSwitchItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Required because the parent receives the inflated views and is then the root that bind
    // searches.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the inflated views to parent; each call on the same parent adds another set.
    inflater.inflate(R.layout.input_switch_item_view, parent);
    return bind(parent);
  }

  @NonNull
  public static InputSwitchItemViewBinding bind(@NonNull View rootView) {
    // Updated before every lookup so that after a break it holds exactly the ID that was missing.
    int id;
    // Lookups run background, first, firstSubText, firstText, guideline, second, secondSubText,
    // secondText; if guideline and second are both absent, the error names guideline because it is
    // checked first.
    missingId: {
      id = R.ViewIds.background;
      View background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.ViewIds.first;
      LinearLayout first = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (first == null) {
        break missingId;
      }

      id = R.ViewIds.first_sub_text;
      DmTextView firstSubText = (DmTextView) ViewBindings.findChildViewById(rootView, id);
      if (firstSubText == null) {
        break missingId;
      }

      id = R.ViewIds.first_text;
      DmTextView firstText = (DmTextView) ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = R.ViewIds.guideline;
      // No cast here, so this lookup can fail only by returning null.
      View guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.ViewIds.second;
      // The cast throws ClassCastException if a view with this ID exists but is not a
      // LinearLayout.
      LinearLayout second = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (second == null) {
        break missingId;
      }

      id = R.ViewIds.second_sub_text;
      DmTextView secondSubText = (DmTextView) ViewBindings.findChildViewById(rootView, id);
      if (secondSubText == null) {
        break missingId;
      }

      id = R.ViewIds.second_text;
      DmTextView secondText = (DmTextView) ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned non-null views.
      return new InputSwitchItemViewBinding(rootView, background, first, firstSubText,
          firstText, guideline, second, secondSubText, secondText);
    }
    // The resource name makes the message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
