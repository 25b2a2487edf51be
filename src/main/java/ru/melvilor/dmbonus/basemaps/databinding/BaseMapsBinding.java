/*
 * Holds direct references to the views of one map-and-list layout whose root is a
 * CoordinatorLayout, so callers reach each view through a field instead of looking it up. The
 * constructor only stores what it is given, and getRoot hands back the coordinator root as the
 * binding's root view.
 */
package ru.melvilor.dmbonus.basemaps.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbarView;
import ru.melvilor.dmbonus.ui.progresserror.BigProgressErrorView;
import ru.melvilor.dmbonus.ui.storesmap.DmMapView;
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;

public final class BaseMapsBinding implements androidx.viewbinding.ViewBinding {

    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final BigProgressErrorView listErrorView;

    @NonNull
    public final RecyclerView listView;

    @NonNull
    public final LinearLayout leftContainer;

    @NonNull
    public final BigProgressErrorView mapErrorView;

    @NonNull
    public final DmMapView mapView;

    @NonNull
    public final LinearLayout rightContainer;

    @NonNull
    public final RecyclerView secondListView;

    @NonNull
    public final DmTextView titleText;

    @NonNull
    public final DmToolbarView toolbar;

    @NonNull
    public final CoordinatorLayout coordinatorRoot;

    /**
     * Arguments go in this order, not the field order above; listView and secondListView,
     * listErrorView and mapErrorView, and the two LinearLayouts share types, so swapping a pair
     * still compiles but wires the wrong view into the field.
     */
    public BaseMapsBinding(
            @NonNull CoordinatorLayout coordinatorRoot,
            @NonNull RecyclerView listView,
            @NonNull AppBarLayout appBar,
            @NonNull LinearLayout leftContainer,
            @NonNull LinearLayout rightContainer,
            @NonNull BigProgressErrorView listErrorView,
            @NonNull RecyclerView secondListView,
            @NonNull DmMapView mapView,
            @NonNull BigProgressErrorView mapErrorView,
            @NonNull DmTextView titleText,
            @NonNull DmToolbarView toolbar) {
        this.coordinatorRoot = coordinatorRoot;
        this.listView = listView;
        this.appBar = appBar;
        this.leftContainer = leftContainer;
        this.rightContainer = rightContainer;
        this.listErrorView = listErrorView;
        this.secondListView = secondListView;
        this.mapView = mapView;
        this.mapErrorView = mapErrorView;
        this.titleText = titleText;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public final View getRoot() {
        // Returns the coordinator passed to the constructor, the outermost view of this binding.
        return coordinatorRoot;
    }
}
