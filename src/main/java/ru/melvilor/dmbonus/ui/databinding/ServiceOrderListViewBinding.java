/*
 * Binds the service order list view, which exposes one counter text view. inflate attaches the
 * layout to a caller's parent, and bind finds the counter beneath it and keeps the parent as root.
 */
package ru.melvilor.dmbonus.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melvilor.dmbonus.ui.R;
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;

public final class ServiceOrderListViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final DmTextView serviceOredersViewCounter;

  private ServiceOrderListViewBinding(@NonNull View rootView,
      @NonNull DmTextView serviceOredersViewCounter) {
    this.rootView = rootView;
    this.serviceOredersViewCounter = serviceOredersViewCounter;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ServiceOrderListViewBinding bind(@NonNull View rootView) {
    // The single lookup needs no labeled block; its own check throws with the counter's resource
    // name if the view is absent.
    DmTextView serviceOredersViewCounter = ViewBindings.findChildViewById(rootView, R.id.service_oreders_view_counter);
    if (serviceOredersViewCounter == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.service_oreders_view_counter)));
    }
    return new ServiceOrderListViewBinding(rootView, serviceOredersViewCounter);
  }

  @NonNull
  public static ServiceOrderListViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Guard kept at runtime because the NonNull annotation is not enforced.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // After this call parent holds the content, so bind(parent) can find the counter under it.
    inflater.inflate(R.layout.service_order_list_view, parent);
    return bind(parent);
  }
}
