/*
 * Holds the views of the main catalog screen: a CoordinatorLayout root with an app bar, ads
 * carousel, category top view, toolbar, banner, progress or error view and a RecyclerView. It only
 * stores the views handed to its constructor and has no bind or inflate of its own, so the caller
 * must find all eight views.
 */
package ru.melvilor.dmbonus.catalog.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;

import ru.melvilor.dmbonus.catalog.ui.adscarousel.AdsCarouselView;
import ru.melvilor.dmbonus.ui.categorytop.CategoryTopView;
import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbarView;
import ru.melvilor.dmbonus.ui.progresserror.BigProgressErrorView;
import ru.melvilor.dmbonus.uikit.banner.BannerSimpleItemView;

public final class CatalogScreenBinding implements ViewBinding {
    @NonNull
    public final CoordinatorLayout rootView;

    @NonNull
    public final AdsCarouselView adsCarousel;

    @NonNull
    public final AppBarLayout appBarLayout;

    @NonNull
    public final BigProgressErrorView progressErrorView;

    @NonNull
    public final CategoryTopView categoryTopView;

    @NonNull
    public final DmToolbarView toolbarView;

    @NonNull
    public final BannerSimpleItemView bannerView;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Seven child views follow the root; each is stored unchecked, so a null passed in only shows
     * up when that field is used.
     */
    public CatalogScreenBinding(@NonNull CoordinatorLayout rootView,
                                @NonNull AdsCarouselView adsCarousel,
                                @NonNull AppBarLayout appBarLayout,
                                @NonNull BigProgressErrorView progressErrorView,
                                @NonNull CategoryTopView categoryTopView,
                                @NonNull DmToolbarView toolbarView,
                                @NonNull BannerSimpleItemView bannerView,
                                @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.adsCarousel = adsCarousel;
        this.appBarLayout = appBarLayout;
        this.progressErrorView = progressErrorView;
        this.categoryTopView = categoryTopView;
        this.toolbarView = toolbarView;
        this.bannerView = bannerView;
        this.recyclerView = recyclerView;
    }

    /**
     * Returns the CoordinatorLayout typed as a plain View, as ViewBinding requires.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
