/*
 * Exposes a count text, an icon and two text lines found under a root view laid out by
 * cabinet_main_item_view. inflate puts the layout's views into the given parent and binds against
 * that parent, so the parent is the root and must not be null. bind checks the four ids one after
 * another and throws as soon as one is absent, naming that id. The binding is constructed only
 * when all four resolve.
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
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;

public final class CabinetMainItemViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * Count label. Like every view field here, it is fixed when the binding is created and never
   * reassigned.
   */
  @NonNull
  public final DmTextView cabinetMainItemViewCount;

  @NonNull
  public final ImageView cabinetMainItemViewIcon;

  @NonNull
  public final DmTextView cabinetMainItemViewText1;

  @NonNull
  public final DmTextView cabinetMainItemViewText2;

  private CabinetMainItemViewBinding(@NonNull View rootView,
      @NonNull DmTextView cabinetMainItemViewCount, @NonNull ImageView cabinetMainItemViewIcon,
      @NonNull DmTextView cabinetMainItemViewText1, @NonNull DmTextView cabinetMainItemViewText2) {
    this.rootView = rootView;
    this.cabinetMainItemViewCount = cabinetMainItemViewCount;
    this.cabinetMainItemViewIcon = cabinetMainItemViewIcon;
    this.cabinetMainItemViewText1 = cabinetMainItemViewText1;
    this.cabinetMainItemViewText2 = cabinetMainItemViewText2;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CabinetMainItemViewBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block replaces nested ifs. Any null lookup breaks out past the return, straight
    // to the exception code, with id still set to the failing lookup. Example: if text1 is
    // missing, count and icon succeed, id becomes cabinet_main_item_view_text1, and the error
    // names that id.
    missingId: {
      id = R.ViewIds.cabinet_main_item_view_count;
      DmTextView cabinetMainItemViewCount = (DmTextView) ViewBindings.findChildViewById(rootView, id);
      if (cabinetMainItemViewCount == null) {
        break missingId;
      }

      id = R.ViewIds.cabinet_main_item_view_icon;
      ImageView cabinetMainItemViewIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (cabinetMainItemViewIcon == null) {
        break missingId;
      }

      id = R.ViewIds.cabinet_main_item_view_text1;
      DmTextView cabinetMainItemViewText1 = (DmTextView) ViewBindings.findChildViewById(rootView, id);
      if (cabinetMainItemViewText1 == null) {
        break missingId;
      }

      id = R.ViewIds.cabinet_main_item_view_text2;
      DmTextView cabinetMainItemViewText2 = (DmTextView) ViewBindings.findChildViewById(rootView, id);
      if (cabinetMainItemViewText2 == null) {
        break missingId;
      }

      return new CabinetMainItemViewBinding(rootView, cabinetMainItemViewCount,
          cabinetMainItemViewIcon, cabinetMainItemViewText1, cabinetMainItemViewText2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static CabinetMainItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.cabinet_main_item_view, parent);
    return bind(parent);
  }
}
