/*
 * Holds an icon and a title text under a LinearLayout root.
 */
package ru.melvilor.dmbonus.reviews_api.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;

public final class ReviewsApiIconTextBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final DmTextView title;

  /**
   * The parameter order is title then icon, the reverse of the field order; keep it when building
   * the binding.
   */
  public ReviewsApiIconTextBinding(@NonNull LinearLayout rootView, @NonNull DmTextView title,
      @NonNull ImageView icon) {
    this.rootView = rootView;
    this.icon = icon;
    this.title = title;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
