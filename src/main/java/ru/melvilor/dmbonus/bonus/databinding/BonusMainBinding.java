package ru.melvilor.dmbonus.bonus.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;

import ru.melvilor.dmbonus.bonus.ui.BonusCardQrCodeItemView;
import ru.melvilor.dmbonus.ui.progresserror.BigProgressErrorView;
import ru.melvilor.dmbonus.uikit.appbar.AppBarItemView;
import ru.melvilor.dmbonus.uikit.button.ButtonItemView;
import ru.melvilor.dmbonus.uikit.segmentedcontrol.SegmentedControlItemView;

/**
 * Holds fixed references for the main bonus screen: app bar, QR codes, segmented control, list,
 * refresh, motion and scroll containers.
 */
public final class BonusMainBinding implements ViewBinding {

    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final ButtonItemView button;

    /**
     * This is a nested binding, so its button and root are reached through it, separately from the
     * top-level button field.
     */
    @NonNull
    public final BonusButtonBinding buttonBar;

    @NonNull
    public final BonusCardQrCodeItemView qrCode;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    @NonNull
    public final CoordinatorLayout rootView;

    @NonNull
    public final SegmentedControlItemView segmentedControl;

    @NonNull
    public final BonusCardQrCodeItemView secondaryQrCode;

    @NonNull
    public final AppBarItemView toolbar;

    @NonNull
    public final MotionLayout motionLayout;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final BigProgressErrorView progressError;

    /**
     * This is a nested binding, so its own list is distinct from the recyclerView field here.
     */
    @NonNull
    public final BonusSimpleListBinding listContent;

    /**
     * qrCode and secondaryQrCode share a type, so swapping them compiles silently. Keep qrCode
     * second and secondaryQrCode twelfth. The other arguments have distinct types.
     */
    public BonusMainBinding(@NonNull CoordinatorLayout root, @NonNull BonusCardQrCodeItemView qrCode, @NonNull AppBarLayout appBar, @NonNull ButtonItemView button, @NonNull BonusButtonBinding buttonBar, @NonNull BigProgressErrorView progressError, @NonNull BonusSimpleListBinding listContent, @NonNull RecyclerView recyclerView, @NonNull MotionLayout motionLayout, @NonNull SegmentedControlItemView segmentedControl, @NonNull AppBarItemView toolbar, @NonNull BonusCardQrCodeItemView secondaryQrCode, @NonNull SwipeRefreshLayout refreshLayout, @NonNull NestedScrollView scrollView) {
        this.rootView = root;
        this.qrCode = qrCode;
        this.appBar = appBar;
        this.button = button;
        this.buttonBar = buttonBar;
        this.progressError = progressError;
        this.listContent = listContent;
        this.recyclerView = recyclerView;
        this.motionLayout = motionLayout;
        this.segmentedControl = segmentedControl;
        this.toolbar = toolbar;
        this.secondaryQrCode = secondaryQrCode;
        this.refreshLayout = refreshLayout;
        this.scrollView = scrollView;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
