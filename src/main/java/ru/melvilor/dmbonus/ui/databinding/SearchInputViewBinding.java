/*
 * Holds typed references to the six child views of the search_input_view layout, plus the view
 * they were found under. inflate adds the layout's views into a parent that the caller supplies,
 * then hands that parent to bind. bind looks up each child by id in a fixed order and either
 * builds the binding or throws, naming the first id it could not find. The fields are assigned
 * once in the private constructor and never change.
 */
package ru.melvilor.dmbonus.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melvilor.dmbonus.ui.R;
import ru.melvilor.dmbonus.ui.scannerbadge.ScannerBadge;
import ru.melvilor.dmbonus.ui.smallbutt.SmallButtItemView;
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextInputEditText;

public final class SearchInputViewBinding implements ViewBinding {
  /**
   * The view that bind was given; when the binding comes from inflate, this is the caller's parent
   * group rather than a view created from the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView searchInputViewClear;

  @NonNull
  public final ScannerBadge searchInputViewClearBadge;

  @NonNull
  public final ImageView searchInputViewIcon;

  @NonNull
  public final DmTextInputEditText searchInputViewInput;

  @NonNull
  public final SmallButtItemView searchInputViewRightButton;

  @NonNull
  public final ScannerBadge searchInputViewRightButtonBadge;

  private SearchInputViewBinding(@NonNull View rootView, @NonNull ImageView searchInputViewClear,
      @NonNull ScannerBadge searchInputViewClearBadge, @NonNull ImageView searchInputViewIcon,
      @NonNull DmTextInputEditText searchInputViewInput,
      @NonNull SmallButtItemView searchInputViewRightButton,
      @NonNull ScannerBadge searchInputViewRightButtonBadge) {
    this.rootView = rootView;
    this.searchInputViewClear = searchInputViewClear;
    this.searchInputViewClearBadge = searchInputViewClearBadge;
    this.searchInputViewIcon = searchInputViewIcon;
    this.searchInputViewInput = searchInputViewInput;
    this.searchInputViewRightButton = searchInputViewRightButton;
    this.searchInputViewRightButtonBadge = searchInputViewRightButtonBadge;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Every one of the six ids must resolve below rootView. The lookups run in the order clear,
   * clear badge, icon, input, right button, right-button badge, so if both the icon and the input
   * are absent the exception names the icon's id.
   */
  @NonNull
  public static SearchInputViewBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with the id of the missing view.
    int id;
    missingId: {
      id = R.id.search_input_view_clear;
      ImageView searchInputViewClear = ViewBindings.findChildViewById(rootView, id);
      if (searchInputViewClear == null) {
        break missingId;
      }

      id = R.id.search_input_view_clear_badge;
      ScannerBadge searchInputViewClearBadge = ViewBindings.findChildViewById(rootView, id);
      if (searchInputViewClearBadge == null) {
        break missingId;
      }

      id = R.id.search_input_view_icon;
      ImageView searchInputViewIcon = ViewBindings.findChildViewById(rootView, id);
      if (searchInputViewIcon == null) {
        break missingId;
      }

      id = R.id.search_input_view_input;
      DmTextInputEditText searchInputViewInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInputViewInput == null) {
        break missingId;
      }

      id = R.id.search_input_view_right_button;
      SmallButtItemView searchInputViewRightButton = ViewBindings.findChildViewById(rootView, id);
      if (searchInputViewRightButton == null) {
        break missingId;
      }

      id = R.id.search_input_view_right_button_badge;
      ScannerBadge searchInputViewRightButtonBadge = ViewBindings.findChildViewById(rootView, id);
      if (searchInputViewRightButtonBadge == null) {
        break missingId;
      }

      // Reached only when all six lookups returned non-null views.
      return new SearchInputViewBinding(rootView, searchInputViewClear, searchInputViewClearBadge,
          searchInputViewIcon, searchInputViewInput, searchInputViewRightButton,
          searchInputViewRightButtonBadge);
    }
    // Converts the failing numeric id into its full resource name, so the exception message
    // identifies which view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * The two-argument LayoutInflater.inflate attaches the layout's views to parent, and parent
   * itself is then bound. So getRoot returns parent, and the id lookups search parent's children.
   */
  @NonNull
  public static SearchInputViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails here with the message "parent" before any inflation happens, since there
    // would be nothing to attach the views to or to bind against.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.search_input_view, parent);
    return bind(parent);
  }
}
