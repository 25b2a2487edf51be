/*
 * Groups the views of a promo code screen under a CoordinatorLayout root: a FrameLayout box, a
 * dismiss ImageView, a BigProgressErrorView and a RecyclerView. The constructor stores each
 * reference once in a final field. getRoot returns the coordinator, so the caller adds the whole
 * hierarchy through that one view.
 */
package ru.melvilor.dmbonus.promocodes.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import ru.melvilor.dmbonus.ui.progresserror.BigProgressErrorView;

public final class PromoCodesBinding implements ViewBinding {

    @NonNull
    public final CoordinatorLayout rootView;

    @NonNull
    public final FrameLayout promocodeInfoBox;

    @NonNull
    public final ImageView promocodeInfoIvDismiss;

    @NonNull
    public final BigProgressErrorView promocodeInfoLoading;

    @NonNull
    public final RecyclerView promocodeInfoRv;

    public PromoCodesBinding(@NonNull CoordinatorLayout rootView, @NonNull FrameLayout promocodeInfoBox,
                             @NonNull ImageView promocodeInfoIvDismiss, @NonNull BigProgressErrorView promocodeInfoLoading, @NonNull RecyclerView promocodeInfoRv) {
        this.rootView = rootView;
        this.promocodeInfoBox = promocodeInfoBox;
        this.promocodeInfoIvDismiss = promocodeInfoIvDismiss;
        this.promocodeInfoLoading = promocodeInfoLoading;
        this.promocodeInfoRv = promocodeInfoRv;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
