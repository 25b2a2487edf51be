/*
 * Binds a placeholder made of three shimmer containers, one for an image and two for lines of
 * text. inflate attaches the layout to a caller's parent, and bind then resolves the three
 * ShimmerFrameLayout views under that parent in a fixed order. If one is absent, bind throws with
 * the resource name of the first one not found. Callers reach the shimmer views through the public
 * fields.
 */
package ru.melvilor.dmbonus.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;

import ru.melvilor.dmbonus.ui.R;

public final class ServiceCatalogPlaceholderViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ShimmerFrameLayout serviceCatalogImageShimmer;

  @NonNull
  public final ShimmerFrameLayout serviceCatalogTextShimmerFirstLine;

  @NonNull
  public final ShimmerFrameLayout serviceCatalogTextShimmerSecondLine;

  private ServiceCatalogPlaceholderViewBinding(@NonNull View rootView,
      @NonNull ShimmerFrameLayout serviceCatalogImageShimmer,
      @NonNull ShimmerFrameLayout serviceCatalogTextShimmerFirstLine,
      @NonNull ShimmerFrameLayout serviceCatalogTextShimmerSecondLine) {
    this.rootView = rootView;
    this.serviceCatalogImageShimmer = serviceCatalogImageShimmer;
    this.serviceCatalogTextShimmerFirstLine = serviceCatalogTextShimmerFirstLine;
    this.serviceCatalogTextShimmerSecondLine = serviceCatalogTextShimmerSecondLine;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ServiceCatalogPlaceholderViewBinding bind(@NonNull View rootView) {
    // Updated before each lookup so that the throw after the labeled block reports the ID that
    // failed.
    int id;
    missingId: {
      id = R.id.service_catalog_image_shimmer;
      // The image shimmer comes first: if it is missing, the text lines are never looked up and
      // the message names the image ID.
      ShimmerFrameLayout serviceCatalogImageShimmer = ViewBindings.findChildViewById(rootView, id);
      if (serviceCatalogImageShimmer == null) {
        break missingId;
      }

      id = R.id.service_catalog_text_shimmer_first_line;
      ShimmerFrameLayout serviceCatalogTextShimmerFirstLine = ViewBindings.findChildViewById(rootView, id);
      if (serviceCatalogTextShimmerFirstLine == null) {
        break missingId;
      }

      id = R.id.service_catalog_text_shimmer_second_line;
      // Example: the image and first line are found but the second line is absent, so control
      // breaks out with id set to the second-line ID.
      ShimmerFrameLayout serviceCatalogTextShimmerSecondLine = ViewBindings.findChildViewById(rootView, id);
      if (serviceCatalogTextShimmerSecondLine == null) {
        break missingId;
      }

      // Reached only when all three lookups returned non-null views.
      return new ServiceCatalogPlaceholderViewBinding(rootView, serviceCatalogImageShimmer,
          serviceCatalogTextShimmerFirstLine, serviceCatalogTextShimmerSecondLine);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }

  @NonNull
  public static ServiceCatalogPlaceholderViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Enforced at runtime because NonNull is only an annotation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaching to parent means bind(parent) below finds the new views, and the binding's root is
    // the caller's container.
    inflater.inflate(R.layout.service_catalog_placeholder_view, parent);
    return bind(parent);
  }
}
