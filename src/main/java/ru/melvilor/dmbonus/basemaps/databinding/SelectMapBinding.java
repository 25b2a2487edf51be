package ru.melvilor.dmbonus.basemaps.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.facebook.shimmer.ShimmerFrameLayout;

import ru.melvilor.dmbonus.basemaps.ui.BaseSelectMapFooterItemView;
import ru.melvilor.dmbonus.ui.mapstoreinfo.MapStoreInfoView;
import ru.melvilor.dmbonus.ui.progresserror.BigProgressErrorView;
import ru.melvilor.dmbonus.uikit.button.ButtonItemView;
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;
import ru.melvilor.dmbonus.uikit.notification.NotificationItemView;
import ru.melvilor.dmbonus.uikit.textfield.TextFieldItemView;

/**
 * View holder for the store selection map screen. All fields are final and assigned only in the
 * constructor.
 */
public final class SelectMapBinding implements ViewBinding {
    @NonNull
    public final LinearLayout actionButtons;

    @NonNull
    public final ButtonItemView closeButton;

    @NonNull
    public final LinearLayout containerTitle;

    @NonNull
    public final NotificationItemView deliveryInfo;

    @NonNull
    public final Space inlineContainerStub;

    @NonNull
    public final MapStoreInfoView paySystemInfo;

    @NonNull
    public final ButtonItemView searchButton;

    @NonNull
    public final TextFieldItemView searchField;

    @NonNull
    public final RecyclerView searchList;

    @NonNull
    public final BigProgressErrorView searchProgressError;

    @NonNull
    public final FrameLayout searchSugguestDivider;

    @NonNull
    public final ShimmerFrameLayout shimmer;

    @NonNull
    public final DmTextView shopCount;

    /**
     * A second CoordinatorLayout, distinct from root.
     */
    @NonNull
    public final CoordinatorLayout shopMapInfoContainer;

    /**
     * Typed as a plain View, so callers needing a specific subtype must cast.
     */
    @NonNull
    public final View shopMapViewParent;

    @NonNull
    public final BaseSelectMapFooterItemView submitButton;

    @NonNull
    public final RecyclerView suggestList;

    @NonNull
    public final FragmentContainerView supportMapFooter;

    @NonNull
    public final LinearLayout titleList;

    @NonNull
    public final CoordinatorLayout root;

    @NonNull
    public final LinearLayout footerContainer;

    @NonNull
    public final LinearLayout headerContainer;

    @NonNull
    public final LinearLayout searchContainer;

    @NonNull
    public final ImageView userLocationIcon;

    /**
     * Positional arguments with repeated types: two CoordinatorLayouts (root first), six
     * LinearLayouts, two RecyclerViews (searchList then suggestList) and two ButtonItemViews
     * (searchButton then closeButton). A mismatched order compiles but binds the wrong views.
     */
    public SelectMapBinding(@NonNull CoordinatorLayout coordinatorLayout, @NonNull ShimmerFrameLayout shimmerFrameLayout, @NonNull NotificationItemView notificationItemView, @NonNull CoordinatorLayout coordinatorLayout2, @NonNull View view, @NonNull LinearLayout linearLayout, @NonNull LinearLayout linearLayout2, @NonNull BaseSelectMapFooterItemView baseSelectMapFooterItemView, @NonNull LinearLayout linearLayout3, @NonNull LinearLayout linearLayout4, @NonNull BigProgressErrorView bigProgressErrorView, @NonNull RecyclerView recyclerView, @NonNull RecyclerView recyclerView2, @NonNull TextFieldItemView textFieldItemView, @NonNull MapStoreInfoView mapStoreInfoView, @NonNull ButtonItemView buttonItemView, @NonNull ButtonItemView buttonItemView2, @NonNull DmTextView dmTextView, @NonNull LinearLayout linearLayout5, @NonNull LinearLayout linearLayout6, @NonNull ImageView imageView, @NonNull FrameLayout frameLayout, @NonNull FragmentContainerView fragmentContainerView, @NonNull Space space) {
        this.root = coordinatorLayout;
        this.shimmer = shimmerFrameLayout;
        this.deliveryInfo = notificationItemView;
        this.shopMapInfoContainer = coordinatorLayout2;
        this.shopMapViewParent = view;
        this.actionButtons = linearLayout;
        this.footerContainer = linearLayout2;
        this.submitButton = baseSelectMapFooterItemView;
        this.headerContainer = linearLayout3;
        this.containerTitle = linearLayout4;
        this.searchProgressError = bigProgressErrorView;
        this.searchList = recyclerView;
        this.suggestList = recyclerView2;
        this.searchField = textFieldItemView;
        this.paySystemInfo = mapStoreInfoView;
        this.searchButton = buttonItemView;
        this.closeButton = buttonItemView2;
        this.shopCount = dmTextView;
        this.titleList = linearLayout5;
        this.searchContainer = linearLayout6;
        this.userLocationIcon = imageView;
        // The Sugguest spelling is the field name as used.
        this.searchSugguestDivider = frameLayout;
        this.supportMapFooter = fragmentContainerView;
        this.inlineContainerStub = space;
    }

    /**
     * Returns the first CoordinatorLayout, not shopMapInfoContainer.
     */
    @Override
    @NonNull
    public View getRoot() {
        return this.root;
    }
}
