/*
 * Binds the shops_map_view layout, which is inflated straight into a caller-supplied parent, to
 * its map view and two location views. There is no detached inflate: inflate adds the layout to
 * the parent and then binds against the parent itself, so the parent serves as the root. bind
 * throws NullPointerException naming the first child ID it cannot find.
 */
package ru.melvilor.dmbonus.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yandex.mapkit.mapview.MapView;

import ru.melvilor.dmbonus.ui.R;

public final class ShopsMapViewBinding implements ViewBinding {
  /**
   * Plain View because the root is whatever parent the layout was inflated into, not a view
   * declared by the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final FrameLayout mapUserLocation;

  @NonNull
  public final ImageView mapUserLocationImage;

  @NonNull
  public final MapView shopsMap;

  private ShopsMapViewBinding(@NonNull View rootView, @NonNull FrameLayout mapUserLocation,
      @NonNull ImageView mapUserLocationImage, @NonNull MapView shopsMap) {
    this.rootView = rootView;
    this.mapUserLocation = mapUserLocation;
    this.mapUserLocationImage = mapUserLocationImage;
    this.shopsMap = shopsMap;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ShopsMapViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is not enforced at runtime, so this check fails early with the argument's name.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to the non-null parent. bind therefore searches the
    // parent, which must be the same view passed here.
    inflater.inflate(R.layout.shops_map_view, parent);
    return bind(parent);
  }

  @NonNull
  public static ShopsMapViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.ViewIds.map_user_location;
      FrameLayout mapUserLocation = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (mapUserLocation == null) {
        break missingId;
      }

      id = R.ViewIds.map_user_location_image;
      ImageView mapUserLocationImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (mapUserLocationImage == null) {
        break missingId;
      }

      id = R.ViewIds.shops_map;
      MapView shopsMap = (MapView) ViewBindings.findChildViewById(rootView, id);
      if (shopsMap == null) {
        break missingId;
      }

      // rootView is kept uncast, so any View type can serve as the root.
      return new ShopsMapViewBinding(rootView, mapUserLocation, mapUserLocationImage, shopsMap);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
