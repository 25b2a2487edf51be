/*
 * Binds the children list screen to a CoordinatorLayout root. The app bar, scrolling list,
 * progress/error state and bottom button area are held as final view fields that the constructor
 * fills once.
 */
package ru.melvilor.dmbonus.children.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;

import ru.melvilor.dmbonus.ui.progresserror.BigProgressErrorView;
import ru.melvilor.dmbonus.uikit.appbar.AppBarItemView;
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;
import ru.melvilor.dmbonus.uikit.mainbuttoncontainer.MainButtonContainerView;

public final class ChildrenListBinding implements ViewBinding {
    @NonNull
    public final AppBarItemView appBar;
    /**
     * The Material AppBarLayout container, a separate view from the appBar item view.
     */
    @NonNull
    public final AppBarLayout appBarLayout;
    @NonNull
    public final BigProgressErrorView progressError;
    @NonNull
    public final MainButtonContainerView mainButtonContainer;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final CoordinatorLayout rootView;
    @NonNull
    public final DmTextView title;

    public ChildrenListBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarItemView appBar, @NonNull AppBarLayout appBarLayout, @NonNull BigProgressErrorView progressError, @NonNull MainButtonContainerView mainButtonContainer, @NonNull RecyclerView recyclerView, @NonNull DmTextView title) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.appBarLayout = appBarLayout;
        this.progressError = progressError;
        this.mainButtonContainer = mainButtonContainer;
        this.recyclerView = recyclerView;
        this.title = title;
    }

    /**
     * Returns the CoordinatorLayout given to the constructor.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
