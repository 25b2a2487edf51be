package ru.melvilor.dmbonus.zoo.petprofile.impl.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.appbar.AppBarLayout;

import ru.melvilor.dmbonus.ui.progresserror.BigProgressErrorView;
import ru.melvilor.dmbonus.uikit.appbar.AppBarItemView;
import ru.melvilor.dmbonus.uikit.button.ButtonItemView;
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;

/**
 * Binding for the pet profile screen. rootView and coordinatorLayout are separate fields of the
 * same type.
 */
public final class PetProfileScreenBinding implements ViewBinding {
    @NonNull
    public final CoordinatorLayout rootView;
    @NonNull
    public final AppBarLayout appBar;
    @NonNull
    public final LinearLayout contentContainer;
    @NonNull
    public final CoordinatorLayout coordinatorLayout;
    @NonNull
    public final BigProgressErrorView errorView;
    @NonNull
    public final LottieAnimationView loadingAnimation;
    @NonNull
    public final ButtonItemView primaryButton;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final ButtonItemView secondaryButton;
    @NonNull
    public final DmTextView titleText;
    @NonNull
    public final AppBarItemView toolbar;

    /**
     * Argument order is not field order: primaryButton, loadingAnimation and secondaryButton come
     * before coordinatorLayout, and titleText comes last. With two ButtonItemViews and two
     * CoordinatorLayouts, a swap still compiles.
     */
    public PetProfileScreenBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBar, @NonNull LinearLayout contentContainer,
        @NonNull ButtonItemView primaryButton, @NonNull LottieAnimationView loadingAnimation, @NonNull ButtonItemView secondaryButton,
        @NonNull CoordinatorLayout coordinatorLayout, @NonNull BigProgressErrorView errorView, @NonNull RecyclerView recyclerView, @NonNull AppBarItemView toolbar,
        @NonNull DmTextView titleText) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.contentContainer = contentContainer;
        this.coordinatorLayout = coordinatorLayout;
        this.errorView = errorView;
        this.loadingAnimation = loadingAnimation;
        this.primaryButton = primaryButton;
        this.recyclerView = recyclerView;
        this.secondaryButton = secondaryButton;
        this.titleText = titleText;
        this.toolbar = toolbar;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return this.rootView;
    }

}
