/*
 * Holds typed references to the four child views of the deep_discount_hour_class_view layout: an
 * image, a title, a subtitle and a CountdownTimerView. bind is the only way to build an instance,
 * and it fails fast if any of the four ids cannot be found under the given root. inflate inflates
 * the layout straight into the caller's parent and then binds that parent. In that case the parent
 * itself becomes the root that getRoot returns.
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
import ru.melvilor.dmbonus.ui.countdowntimer.CountdownTimerView;
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;

public final class DeepDiscountHourClassViewBinding implements ViewBinding {
  /**
   * Whatever view bind received. After inflate this is the caller's parent ViewGroup, not a view
   * created for this layout, so it can hold children that do not belong to this layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView deepDiscountHourGlassImageView;

  @NonNull
  public final DmTextView deepDiscountHourGlassSubTitle;

  @NonNull
  public final CountdownTimerView deepDiscountHourGlassTimer;

  @NonNull
  public final DmTextView deepDiscountHourGlassTitle;

  private DeepDiscountHourClassViewBinding(@NonNull View rootView,
      @NonNull ImageView deepDiscountHourGlassImageView,
      @NonNull DmTextView deepDiscountHourGlassSubTitle,
      @NonNull CountdownTimerView deepDiscountHourGlassTimer,
      @NonNull DmTextView deepDiscountHourGlassTitle) {
    this.rootView = rootView;
    this.deepDiscountHourGlassImageView = deepDiscountHourGlassImageView;
    this.deepDiscountHourGlassSubTitle = deepDiscountHourGlassSubTitle;
    this.deepDiscountHourGlassTimer = deepDiscountHourGlassTimer;
    this.deepDiscountHourGlassTitle = deepDiscountHourGlassTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DeepDiscountHourClassViewBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so that, after a break, it still holds the id of the
    // lookup that failed, which the exception message then reports.
    int id;
    missingId: {
      // Lookups run in a fixed order and stop at the first miss, so if several views are absent
      // only the first one in this order is reported.
      id = R.id.deep_discount_hour_glass_image_view;
      ImageView deepDiscountHourGlassImageView = ViewBindings.findChildViewById(rootView, id);
      if (deepDiscountHourGlassImageView == null) {
        break missingId;
      }

      id = R.id.deep_discount_hour_glass_sub_title;
      DmTextView deepDiscountHourGlassSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (deepDiscountHourGlassSubTitle == null) {
        break missingId;
      }

      id = R.id.deep_discount_hour_glass_timer;
      CountdownTimerView deepDiscountHourGlassTimer = ViewBindings.findChildViewById(rootView, id);
      if (deepDiscountHourGlassTimer == null) {
        break missingId;
      }

      id = R.id.deep_discount_hour_glass_title;
      DmTextView deepDiscountHourGlassTitle = ViewBindings.findChildViewById(rootView, id);
      if (deepDiscountHourGlassTitle == null) {
        break missingId;
      }

      return new DeepDiscountHourClassViewBinding(rootView, deepDiscountHourGlassImageView,
          deepDiscountHourGlassSubTitle, deepDiscountHourGlassTimer, deepDiscountHourGlassTitle);
    }
    // Example: if the image view is found but the subtitle is not, id still equals
    // deep_discount_hour_glass_sub_title, and the message reads "Missing required view with ID: "
    // followed by the package:id/deep_discount_hour_glass_sub_title form that getResourceName
    // returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static DeepDiscountHourClassViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Runs despite the @NonNull annotation, so a Java caller passing null gets a
    // NullPointerException naming "parent" instead of a later failure inside the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent, so the children land
    // directly in parent and are then found by binding parent itself.
    inflater.inflate(R.layout.deep_discount_hour_class_view, parent);
    return DeepDiscountHourClassViewBinding.bind(parent);
  }
}
