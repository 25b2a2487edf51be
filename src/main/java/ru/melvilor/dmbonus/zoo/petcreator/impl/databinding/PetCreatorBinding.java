/*
 * View-binding holder for the pet creator screen. It keeps a CoordinatorLayout root together with
 * an AppBarLayout, a progress/error view, a RecyclerView, a button, an app bar item and a title
 * text view. All of them are final fields set once by the constructor. getRoot returns the root so
 * it can serve as the screen's view.
 */
package ru.melvilor.dmbonus.zoo.petcreator.impl.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;

import ru.melvilor.dmbonus.ui.progresserror.BigProgressErrorView;
import ru.melvilor.dmbonus.uikit.appbar.AppBarItemView;
import ru.melvilor.dmbonus.uikit.button.ButtonItemView;
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;

public final class PetCreatorBinding implements ViewBinding {

    @NonNull
    public final CoordinatorLayout rootView;
    @NonNull
    public final AppBarLayout appBarLayout;
    @NonNull
    public final BigProgressErrorView progressErrorView;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final ButtonItemView button;
    @NonNull
    public final AppBarItemView appBar;
    @NonNull
    public final DmTextView titleView;

    /**
     * Callers must supply all seven views already found; each is marked non-null and is stored as
     * given, without lookup or validation.
     */
    public PetCreatorBinding(
            @NonNull CoordinatorLayout rootView,
            @NonNull AppBarLayout appBarLayout,
            @NonNull BigProgressErrorView progressErrorView,
            @NonNull RecyclerView recyclerView,
            @NonNull ButtonItemView button,
            @NonNull AppBarItemView appBar,
            @NonNull DmTextView titleView
    ) {
        this.rootView = rootView;
        this.appBarLayout = appBarLayout;
        this.progressErrorView = progressErrorView;
        this.recyclerView = recyclerView;
        this.button = button;
        this.appBar = appBar;
        this.titleView = titleView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
