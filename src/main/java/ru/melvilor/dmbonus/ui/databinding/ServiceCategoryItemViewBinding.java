/*
 * Binds a service category item that shows an image, a label, a title and a subscription text.
 * inflate places the layout into a caller-supplied parent and calls bind with that parent. The
 * item's views are therefore found beneath the container, and the container is the binding root.
 * bind resolves the four views one by one and stops at the first absent ID, naming it in a
 * NullPointerException, so every public field is non-null once a binding exists.
 */
package ru.melvilor.dmbonus.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melvilor.dmbonus.ui.R;
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;

public final class ServiceCategoryItemViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatImageView serviceCategoryItemViewImage;

  @NonNull
  public final DmTextView serviceCategoryItemViewLabel;

  @NonNull
  public final TextView serviceCategoryItemViewSubscription;

  @NonNull
  public final DmTextView serviceCategoryItemViewTitle;

  private ServiceCategoryItemViewBinding(@NonNull View rootView,
      @NonNull AppCompatImageView serviceCategoryItemViewImage,
      @NonNull DmTextView serviceCategoryItemViewLabel,
      @NonNull TextView serviceCategoryItemViewSubscription,
      @NonNull DmTextView serviceCategoryItemViewTitle) {
    this.rootView = rootView;
    this.serviceCategoryItemViewImage = serviceCategoryItemViewImage;
    this.serviceCategoryItemViewLabel = serviceCategoryItemViewLabel;
    this.serviceCategoryItemViewSubscription = serviceCategoryItemViewSubscription;
    this.serviceCategoryItemViewTitle = serviceCategoryItemViewTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ServiceCategoryItemViewBinding bind(@NonNull View rootView) {
    // Tracks the ID of the current lookup; after a break, it identifies the view that was missing.
    int id;
    missingId: {
      id = R.id.service_category_item_view_image;
      // Lookups run in the order image, label, subscription, title, and this order decides which
      // ID appears in the error when several are absent.
      AppCompatImageView serviceCategoryItemViewImage = ViewBindings.findChildViewById(rootView, id);
      if (serviceCategoryItemViewImage == null) {
        break missingId;
      }

      id = R.id.service_category_item_view_label;
      DmTextView serviceCategoryItemViewLabel = ViewBindings.findChildViewById(rootView, id);
      if (serviceCategoryItemViewLabel == null) {
        break missingId;
      }

      id = R.id.service_category_item_view_subscription;
      // The subscription is typed as a plain TextView while the label and title are DmTextView.
      // The generic lookup is cast to the variable's type, so a view of an unrelated class here
      // would fail with ClassCastException.
      TextView serviceCategoryItemViewSubscription = ViewBindings.findChildViewById(rootView, id);
      if (serviceCategoryItemViewSubscription == null) {
        break missingId;
      }

      id = R.id.service_category_item_view_title;
      DmTextView serviceCategoryItemViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (serviceCategoryItemViewTitle == null) {
        break missingId;
      }

      // Only reached once all four views were found.
      return new ServiceCategoryItemViewBinding(rootView, serviceCategoryItemViewImage,
          serviceCategoryItemViewLabel, serviceCategoryItemViewSubscription,
          serviceCategoryItemViewTitle);
    }
    // Example: the image, label and subscription are found but the title is missing, so id equals
    // R.id.service_category_item_view_title here.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }

  @NonNull
  public static ServiceCategoryItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Runtime check despite the NonNull annotation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Adds the content to parent and returns parent, so bind searches from the container.
    inflater.inflate(R.layout.service_category_item_view, parent);
    return bind(parent);
  }
}
