/*
 * Binds the two children of metro_station_item_view, a View and a DmTextView, to the view that
 * contains them. Unlike the message bindings, inflate adds the layout's contents straight into the
 * given parent and then binds that parent, so the binding's root is the container passed in rather
 * than a view created by inflation.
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

public final class MetroStationItemViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View metroDot;

  @NonNull
  public final DmTextView metroTitle;

  private MetroStationItemViewBinding(@NonNull View rootView, @NonNull View metroDot,
      @NonNull DmTextView metroTitle) {
    this.rootView = rootView;
    this.metroDot = metroDot;
    this.metroTitle = metroTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MetroStationItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A parent is required because the layout is inflated into it. A null parent throws a
    // NullPointerException with the message parent before any inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent, so they become its
    // descendants. Its return value is not needed.
    inflater.inflate(R.layout.metro_station_item_view, parent);
    // Binds parent rather than an inflated root. If parent already held other views with these
    // ids, the lookups would return the first ones found.
    return bind(parent);
  }

  @NonNull
  public static MetroStationItemViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.ViewIds.metroDot;
      View metroDot = ViewBindings.findChildViewById(rootView, id);
      if (metroDot == null) {
        break missingId;
      }

      id = R.ViewIds.metroTitle;
      DmTextView metroTitle = ViewBindings.findChildViewById(rootView, id);
      if (metroTitle == null) {
        break missingId;
      }

      // There is no cast here, so any View whose descendants include both ids is accepted as the
      // root.
      return new MetroStationItemViewBinding(rootView, metroDot, metroTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
