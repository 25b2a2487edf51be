package ru.melvilor.dmbonus.promocodes.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import ru.melvilor.dmbonus.ui.progresserror.BigProgressErrorView;

/**
 * Holds direct references to the views of the promo codes screen, so callers skip repeated view
 * lookups.
 */
public final class PromoCodesBinding implements ViewBinding {

    @NonNull
    public final CoordinatorLayout rootView;

    @NonNull
    public final FrameLayout container;

    @NonNull
    public final ImageView image;

    @NonNull
    public final BigProgressErrorView progressError;

    @NonNull
    public final RecyclerView list;

    public PromoCodesBinding(@NonNull CoordinatorLayout rootView, @NonNull FrameLayout container,
                             @NonNull ImageView image, @NonNull BigProgressErrorView progressError, @NonNull RecyclerView list) {
        this.rootView = rootView;
        this.container = container;
        this.image = image;
        this.progressError = progressError;
        this.list = list;
    }

    /**
     * The coordinator layout is the outermost view, and this is what the host attaches when the
     * screen is shown.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
