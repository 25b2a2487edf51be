/*
 * View binding for the golden feature screen. It holds a coordinator layout root and the toolbar,
 * icon button, progress/error view, pull-to-refresh container and list found inside it. The
 * constructor only stores the views it is given. getRoot returns the coordinator layout so callers
 * can set it as the screen's content.
 */
package ru.melvilor.dmbonus.goldenfeature.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbarView;
import ru.melvilor.dmbonus.ui.progresserror.BigProgressErrorView;
import ru.melvilor.dmbonus.uikit.buttonIcon.ButtonIconItemView;

public final class GoldenFeatureBinding implements ViewBinding {

    @NonNull
    public final ButtonIconItemView buttonIcon;

    @NonNull
    public final CoordinatorLayout rootView;

    @NonNull
    public final BigProgressErrorView progressError;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SwipeRefreshLayout swipeRefresh;

    @NonNull
    public final DmToolbarView toolbar;

    /**
     * Takes views already looked up in the inflated layout; it does no lookup or checks of its
     * own.
     */
    public GoldenFeatureBinding(@NonNull CoordinatorLayout rootView, @NonNull ButtonIconItemView buttonIcon, @NonNull BigProgressErrorView progressError, @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout swipeRefresh, @NonNull DmToolbarView toolbar) {
        this.rootView = rootView;
        this.buttonIcon = buttonIcon;
        this.progressError = progressError;
        this.recyclerView = recyclerView;
        this.swipeRefresh = swipeRefresh;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
