package ru.melvilor.dmbonus.mainpage.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import ru.melvilor.dmbonus.mainpage.ui.button_pets.ButtonIconsPetItemView;
import ru.melvilor.dmbonus.ui.DmSwipeRefreshLayout;
import ru.melvilor.dmbonus.uikit.button.ButtonItemView;
import ru.melvilor.dmbonus.uikit.buttonIcon.ButtonIconItemView;
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;
import ru.melvilor.dmbonus.uikit.notification.NotificationItemView;
import ru.melvilor.dmbonus.uikit.receivingcontrol.ReceivingControlItemV2View;
import ru.melvilor.dmbonus.uikit.textfield.TextFieldItemView;

/**
 * Views of the main page: a collapsing app bar header, a category strip, the receiving control, a
 * swipe-to-refresh list, and a toolbar with favourite, pet and cart buttons.
 */
public final class MainPageContentBinding implements ViewBinding {

    @NonNull
    public final CoordinatorLayout rootView;

    @NonNull
    public final NotificationItemView notification;

    @NonNull
    public final ButtonItemView button;

    @NonNull
    public final CollapsingToolbarLayout collapsingToolbar;

    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final TextFieldItemView textField;

    @NonNull
    public final ConstraintLayout headerContainer;

    @NonNull
    public final ImageView image;

    @NonNull
    public final View divider;

    @NonNull
    public final RecyclerView categoriesList;

    @NonNull
    public final View bottomDivider;

    @NonNull
    public final ReceivingControlItemV2View receivingControl;

    @NonNull
    public final RecyclerView list;

    @NonNull
    public final DmSwipeRefreshLayout swipeRefresh;

    @NonNull
    public final ConstraintLayout toolbarContainer;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final ButtonIconItemView favoriteButton;

    @NonNull
    public final ButtonIconsPetItemView petButton;

    @NonNull
    public final FrameLayout petButtonContainer;

    @NonNull
    public final LinearLayout infoContainer;

    @NonNull
    public final ButtonIconItemView cartButton;

    @NonNull
    public final LinearLayoutCompat titleContainer;

    @NonNull
    public final DmTextView titleText;

    /**
     * Several arguments share a type: two ConstraintLayouts, two RecyclerViews, two
     * ButtonIconItemViews, two plain Views and two DmTextViews. A swap among them compiles yet
     * binds the wrong view, so each position must stay as it is.
     */
    public MainPageContentBinding(@NonNull CoordinatorLayout coordinatorLayout, @NonNull NotificationItemView notificationItemView, @NonNull ButtonItemView buttonItemView, @NonNull CollapsingToolbarLayout collapsingToolbarLayout, @NonNull AppBarLayout appBarLayout, @NonNull TextFieldItemView textFieldItemView, @NonNull ConstraintLayout constraintLayout, @NonNull ImageView imageView, @NonNull View view, @NonNull RecyclerView recyclerView, @NonNull View view2, @NonNull ReceivingControlItemV2View receivingControlItemV2View, @NonNull RecyclerView recyclerView2, @NonNull DmSwipeRefreshLayout dmSwipeRefreshLayout, @NonNull ConstraintLayout constraintLayout2, @NonNull Toolbar toolbar, @NonNull ButtonIconItemView buttonIconItemView, @NonNull ButtonIconsPetItemView buttonIconsPetItemView, @NonNull FrameLayout frameLayout, @NonNull LinearLayout linearLayout, @NonNull ButtonIconItemView buttonIconItemView2, @NonNull LinearLayoutCompat linearLayoutCompat, @NonNull DmTextView dmTextView, @NonNull DmTextView dmTextView2) {
        this.rootView = coordinatorLayout;
        this.notification = notificationItemView;
        this.button = buttonItemView;
        this.collapsingToolbar = collapsingToolbarLayout;
        this.appBar = appBarLayout;
        this.textField = textFieldItemView;
        // The first ConstraintLayout is the header, and the second becomes toolbarContainer.
        this.headerContainer = constraintLayout;
        this.image = imageView;
        this.divider = view;
        // The first RecyclerView is the category strip, and recyclerView2 is the main list.
        this.categoriesList = recyclerView;
        this.bottomDivider = view2;
        this.receivingControl = receivingControlItemV2View;
        this.list = recyclerView2;
        this.swipeRefresh = dmSwipeRefreshLayout;
        this.toolbarContainer = constraintLayout2;
        this.toolbar = toolbar;
        // The first ButtonIconItemView is favourites, and buttonIconItemView2 is the cart.
        this.favoriteButton = buttonIconItemView;
        this.petButton = buttonIconsPetItemView;
        this.petButtonContainer = frameLayout;
        this.infoContainer = linearLayout;
        this.cartButton = buttonIconItemView2;
        this.titleContainer = linearLayoutCompat;
        this.titleText = dmTextView;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
