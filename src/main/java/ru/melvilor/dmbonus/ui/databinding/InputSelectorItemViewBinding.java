/*
 * Binds a layout of three columns, each a LinearLayout holding a main text and a sub text, plus a
 * background view and two dividers. inflate attaches the layout's views into a required parent and
 * passes that parent to bind as the root. bind looks up all twelve children in a fixed order and
 * either builds the binding or throws, naming the first ID it could not find. Every field is final
 * and set once in the private constructor.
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

public final class InputSelectorItemViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * background and both dividers are held as plain View; bind does no cast for them, so any view
   * type with these IDs is accepted.
   */
  @NonNull
  public final View background;

  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  /**
   * first, second and third are the column containers; each pairs with its own Text and SubText
   * fields below.
   */
  @NonNull
  public final LinearLayout first;

  @NonNull
  public final DmTextView firstSubText;

  @NonNull
  public final DmTextView firstText;

  @NonNull
  public final LinearLayout second;

  @NonNull
  public final DmTextView secondSubText;

  @NonNull
  public final DmTextView secondText;

  @NonNull
  public final LinearLayout third;

  @NonNull
  public final DmTextView thirdSubText;

  @NonNull
  public final DmTextView thirdText;

  /**
   * Many parameters share a type, so the argument order in bind must match this list exactly:
   * swapping two DmTextView arguments would still compile but bind the wrong views.
   */
  private InputSelectorItemViewBinding(@NonNull View rootView, @NonNull View background,
      @NonNull View divider1, @NonNull View divider2, @NonNull LinearLayout first,
      @NonNull DmTextView firstSubText, @NonNull DmTextView firstText,
      @NonNull LinearLayout second, @NonNull DmTextView secondSubText,
      @NonNull DmTextView secondText, @NonNull LinearLayout third,
      @NonNull DmTextView thirdSubText, @NonNull DmTextView thirdText) {
    this.rootView = rootView;
    this.background = background;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.first = first;
    this.firstSubText = firstSubText;
    this.firstText = firstText;
    this.second = second;
    this.secondSubText = secondSubText;
    this.secondText = secondText;
    this.third = third;
    this.thirdSubText = thirdSubText;
    this.thirdText = thirdText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static InputSelectorItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Required, since the views are attached into parent and parent then becomes the root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the inflated views to parent; calling again on the same parent adds a second set.
    inflater.inflate(R.layout.input_selector_item_view, parent);
    return bind(parent);
  }

  @NonNull
  public static InputSelectorItemViewBinding bind(@NonNull View rootView) {
    // Set before each lookup so that after a break it still holds the ID that was not found.
    int id;
    // Lookups run in field order, background through thirdText; the first null breaks out, so with
    // both divider2 and third absent the error names divider2.
    missingId: {
      id = R.ViewIds.background;
      // No cast is applied, so this lookup can fail only by returning null.
      View background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.ViewIds.divider1;
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.ViewIds.divider2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.ViewIds.first;
      // A view with this ID that is not a LinearLayout makes the cast throw ClassCastException
      // rather than the missing-ID error.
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

      id = R.ViewIds.second;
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

      id = R.ViewIds.third;
      LinearLayout third = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (third == null) {
        break missingId;
      }

      id = R.ViewIds.third_sub_text;
      DmTextView thirdSubText = (DmTextView) ViewBindings.findChildViewById(rootView, id);
      if (thirdSubText == null) {
        break missingId;
      }

      id = R.ViewIds.third_text;
      DmTextView thirdText = (DmTextView) ViewBindings.findChildViewById(rootView, id);
      if (thirdText == null) {
        break missingId;
      }

      // Reached only when all twelve lookups returned non-null views.
      return new InputSelectorItemViewBinding(rootView, background, divider1, divider2,
          first, firstSubText, firstText, second, secondSubText, secondText, third, thirdSubText,
          thirdText);
    }
    // Turns the failing numeric ID into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
