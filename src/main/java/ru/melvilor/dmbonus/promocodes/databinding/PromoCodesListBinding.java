/*
 * Gathers the views of a promo code list screen: a coordinator root, an AppBarLayout with its
 * AppbarV2ItemView, a title DmTextView, a RecyclerView, and two separate views for loading and
 * error states. All seven references arrive through the constructor and stay fixed in final
 * fields. getRoot exposes only the coordinator as the top of the hierarchy.
 */
package ru.melvilor.dmbonus.promocodes.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;

import ru.melvilor.dmbonus.ui.progresserror.BigProgressErrorView;
import ru.melvilor.dmbonus.uikit.appbaruikit.AppbarV2ItemView;
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;
import ru.melvilor.dmbonus.uikit.loading.error.LoadingErrorItemView;

public final class PromoCodesListBinding implements ViewBinding {

    @NonNull
    public final CoordinatorLayout rootView;

    @NonNull
    public final AppbarV2ItemView appbar;

    @NonNull
    public final AppBarLayout appBarLayout;

    /**
     * This field and progressError are distinct views of different types, LoadingErrorItemView and
     * BigProgressErrorView. Code that shows a loading or error state must choose which of the two
     * it drives.
     */
    @NonNull
    public final LoadingErrorItemView loadingError;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final BigProgressErrorView progressError;

    @NonNull
    public final DmTextView title;

    public PromoCodesListBinding(@NonNull CoordinatorLayout rootView, @NonNull AppbarV2ItemView appbar,
                                 @NonNull AppBarLayout appBarLayout, @NonNull LoadingErrorItemView loadingError,
                                 @NonNull RecyclerView recyclerView, @NonNull BigProgressErrorView progressError,
                                 @NonNull DmTextView title) {
        this.rootView = rootView;
        this.appbar = appbar;
        this.appBarLayout = appBarLayout;
        this.loadingError = loadingError;
        this.recyclerView = recyclerView;
        this.progressError = progressError;
        this.title = title;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
