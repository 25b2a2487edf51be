/*
 * View-binding holder for the pet birthday screen. It keeps a CoordinatorLayout root plus a
 * button, a Lottie animation view, a progress/error view, a RecyclerView and an app bar, all set
 * once through the constructor. getRoot returns that root so it can serve as the screen's view.
 */
package ru.melvilor.dmbonus.zoo.petbirthday.impl.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;

import ru.melvilor.dmbonus.ui.progresserror.BigProgressErrorView;
import ru.melvilor.dmbonus.uikit.appbar.AppBarItemView;
import ru.melvilor.dmbonus.uikit.button.ButtonItemView;

public final class PetBirthdayBinding implements ViewBinding {
    @NonNull
    public final CoordinatorLayout rootView;
    @NonNull
    public final ButtonItemView button;
    @NonNull
    public final LottieAnimationView animationView;
    @NonNull
    public final BigProgressErrorView progressErrorView;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final AppBarItemView appBar;

    /**
     * The constructor is the only way to build this class, so callers must pass views they have
     * already looked up. All six arguments are marked non-null and are stored without checks.
     */
    public PetBirthdayBinding(
            @NonNull CoordinatorLayout rootView,
            @NonNull ButtonItemView button,
            @NonNull LottieAnimationView animationView,
            @NonNull BigProgressErrorView progressErrorView,
            @NonNull RecyclerView recyclerView,
            @NonNull AppBarItemView appBar
    ) {
        this.rootView = rootView;
        this.button = button;
        this.animationView = animationView;
        this.progressErrorView = progressErrorView;
        this.recyclerView = recyclerView;
        this.appBar = appBar;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
