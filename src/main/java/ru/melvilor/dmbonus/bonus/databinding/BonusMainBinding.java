/*
 * View-binding holder for the bonus card screen, with a CoordinatorLayout root. bind builds it
 * from an inflated view: it first assembles the two nested bindings, the button bar and the list
 * content. It then looks up every remaining view by id and passes them all to the constructor.
 * Each lookup goes through find, so the first absent id aborts binding with an exception naming
 * that resource.
 */
package ru.melvilor.dmbonus.bonus.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import ru.melvilor.dmbonus.bonus.ui.BonusCardQrCodeItemView;
import ru.melvilor.dmbonus.ui.progresserror.BigProgressErrorView;
import ru.melvilor.dmbonus.uikit.appbar.AppBarItemView;
import ru.melvilor.dmbonus.uikit.button.ButtonItemView;
import ru.melvilor.dmbonus.uikit.segmentedcontrol.SegmentedControlItemView;
import ru.melvilor.dmbonus.zoo.R;

public final class BonusMainBinding implements ViewBinding {

    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final ButtonItemView button;

    /**
     * Nested binding whose root and button are found by bind in the same view tree, not inflated
     * separately.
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
     * Nested list binding whose RecyclerView is found by id bonus_card_list_recycler inside the
     * list root, separately from the recyclerView field.
     */
    @NonNull
    public final BonusSimpleListBinding listContent;

    /**
     * Only stores references; bind is the path that throws if any of them was not found.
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

    /** Binds fragment_bonus_card_information_view. */
    @NonNull
    public static BonusMainBinding bind(@NonNull View rootView) {
        // The bar's button is passed first and its root second, matching BonusButtonBinding's
        // constructor order.
        BonusButtonBinding buttonBar = new BonusButtonBinding(
                find(rootView, R.id.bonus_card_bar_button), find(rootView, R.id.bonus_card_button_bar));
        // The list's RecyclerView is searched only under listRoot, so a view with the same id
        // elsewhere on the screen is not picked up.
        LinearLayout listRoot = find(rootView, R.id.bonus_card_list_content);
        BonusSimpleListBinding listContent = new BonusSimpleListBinding(
                listRoot, find(listRoot, R.id.bonus_card_list_recycler));
        // The cast requires rootView itself to be a CoordinatorLayout; otherwise a
        // ClassCastException is thrown before the remaining lookups run.
        return new BonusMainBinding((CoordinatorLayout) rootView,
                find(rootView, R.id.bonus_card_qr_code),
                find(rootView, R.id.app_bar),
                find(rootView, R.id.button),
                buttonBar,
                find(rootView, R.id.progress_error),
                listContent,
                find(rootView, R.id.recycler_view),
                find(rootView, R.id.bonus_card_motion_layout),
                find(rootView, R.id.segmented_control),
                find(rootView, R.id.toolbar),
                find(rootView, R.id.bonus_card_secondary_qr_code),
                find(rootView, R.id.swipe_refresh),
                find(rootView, R.id.scroll_view));
    }

    /**
     * Looks up a descendant by id. T is inferred from the call site, so a view of another class
     * throws ClassCastException where the result is used. A missing id throws NullPointerException
     * with the resource name in the message.
     */
    private static <T extends View> T find(View rootView, int id) {
        T view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }
}
