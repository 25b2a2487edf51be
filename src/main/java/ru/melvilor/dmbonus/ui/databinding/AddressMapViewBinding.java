/*
 * Binds the address map layout's two children, a touch-interceptor View and a MapView, to typed
 * fields. inflate requires a parent, inflates the layout into it, and then treats that parent as
 * the binding's root. bind looks up each child by ID in order and throws, naming the missing ID,
 * at the first one it cannot find.
 */
package ru.melvilor.dmbonus.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import com.yandex.mapkit.mapview.MapView;

import ru.melvilor.dmbonus.ui.R;

@SuppressWarnings("ALL")
public final class AddressMapViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View addressMapTouchInterceptor;

  @NonNull
  public final MapView addressMapView;

  private AddressMapViewBinding(@NonNull View rootView,
      @NonNull View addressMapTouchInterceptor, @NonNull MapView addressMapView) {
    this.rootView = rootView;
    this.addressMapTouchInterceptor = addressMapTouchInterceptor;
    this.addressMapView = addressMapView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AddressMapViewBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labelled block to one shared error path. Because id
    // always holds the ID tried last, the message names the first missing view.
    missingId: {
      id = R.id.address_map_touch_interceptor;
      View addressMapTouchInterceptor = ViewBindings.findChildViewById(rootView, id);
      if (addressMapTouchInterceptor == null) {
        break missingId;
      }

      id = R.id.address_map_view;
      MapView addressMapView = (MapView) ViewBindings.findChildViewById(rootView, id);
      if (addressMapView == null) {
        break missingId;
      }

      return new AddressMapViewBinding((View) rootView, addressMapTouchInterceptor, addressMapView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static AddressMapViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent becomes the root, so it is checked explicitly despite the @NonNull annotation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the layout to parent, so the following bind(parent) can
    // find both children beneath it.
    inflater.inflate(R.layout.address_map_view, parent);
    return bind(parent);
  }
}
