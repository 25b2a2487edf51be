/*
 * Gives typed access to the main page's views: every field is final and set once by the
 * constructor, and getRoot returns the CoordinatorLayout.
 */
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
 * Views of the main page (fields named after their ids): a collapsing app bar with the search field,
 * the receiving control and the downtime notification, a swipe-to-refresh list, a toolbar with the
 * notification centre, pet and support buttons, and a bottom sheet with its own list.
 */
public final class MainPageContentBinding implements ViewBinding {

    /**
     * The only view getRoot returns; callers add or inspect the whole layout through it.
     */
    @NonNull
    public final CoordinatorLayout rootView;

    @NonNull
    public final NotificationItemView downtimeNotificationItemView;

    /**
     * A ButtonItemView, not a ButtonIconItemView like the two toolbar buttons, so it exposes that
     * widget's API.
     */
    @NonNull
    public final ButtonItemView mainPageAppbarCatalogButton;

    @NonNull
    public final CollapsingToolbarLayout mainPageAppbarCollapsing;

    @NonNull
    public final AppBarLayout mainPageAppbarLayout;

    @NonNull
    public final TextFieldItemView mainPageAppbarSearchItem;

    /**
     * One of two ConstraintLayout fields, along with mainPageSupportToolbarContainer; the compiler
     * cannot tell them apart, so each must be passed in its own constructor slot.
     */
    @NonNull
    public final ConstraintLayout mainPageFragmentBottomsheet;

    @NonNull
    public final ImageView mainPageFragmentBottomsheetClose;

    /**
     * Held as plain View, so anything beyond View methods needs a cast; the same holds for
     * mainPageImageViewCollapsing.
     */
    @NonNull
    public final View mainPageFragmentBottomsheetDragger;

    /**
     * A second RecyclerView, separate from mainPageRecycler; each needs its own adapter and layout
     * manager.
     */
    @NonNull
    public final RecyclerView mainPageFragmentBottomsheetRecycler;

    @NonNull
    public final View mainPageImageViewCollapsing;

    @NonNull
    public final ReceivingControlItemV2View mainPageReceivingControlView;

    @NonNull
    public final RecyclerView mainPageRecycler;

    @NonNull
    public final DmSwipeRefreshLayout mainPageRefresh;

    @NonNull
    public final ConstraintLayout mainPageSupportToolbarContainer;

    @NonNull
    public final Toolbar mainPageToolbar;

    /**
     * One of two ButtonIconItemView fields, along with mainPageToolbarSupportCenterBtn; listeners
     * set on one do not reach the other.
     */
    @NonNull
    public final ButtonIconItemView mainPageToolbarNotificationCenterBtn;

    /**
     * The same view type that roots ButtonPetsBinding, so that binding's layout can back this
     * toolbar button.
     */
    @NonNull
    public final ButtonIconsPetItemView mainPageToolbarPetIconItemBtn;

    @NonNull
    public final FrameLayout mainPageToolbarPetIconItemBtnContainer;

    @NonNull
    public final LinearLayout mainPageToolbarPin;

    @NonNull
    public final ButtonIconItemView mainPageToolbarSupportCenterBtn;

    @NonNull
    public final LinearLayoutCompat mainPageToolbarSupportCenterLayout;

    /**
     * One of two DmTextView fields, along with serviceInfoTextView; their constructor slots are
     * far apart but share a type.
     */
    @NonNull
    public final DmTextView mainPageToolbarSupportCenterTitle;

    @NonNull
    public final DmTextView serviceInfoTextView;

    /**
     * Takes all 24 views by position in field declaration order. Several types repeat: two each of
     * RecyclerView, ConstraintLayout, ButtonIconItemView and DmTextView. The two plain View
     * parameters accept any view at all. A swap among these compiles and binds the wrong view.
     */
    public MainPageContentBinding(@NonNull CoordinatorLayout rootView, @NonNull NotificationItemView downtimeNotificationItemView, @NonNull ButtonItemView mainPageAppbarCatalogButton, @NonNull CollapsingToolbarLayout mainPageAppbarCollapsing, @NonNull AppBarLayout mainPageAppbarLayout, @NonNull TextFieldItemView mainPageAppbarSearchItem, @NonNull ConstraintLayout mainPageFragmentBottomsheet, @NonNull ImageView mainPageFragmentBottomsheetClose, @NonNull View mainPageFragmentBottomsheetDragger, @NonNull RecyclerView mainPageFragmentBottomsheetRecycler, @NonNull View mainPageImageViewCollapsing, @NonNull ReceivingControlItemV2View mainPageReceivingControlView, @NonNull RecyclerView mainPageRecycler, @NonNull DmSwipeRefreshLayout mainPageRefresh, @NonNull ConstraintLayout mainPageSupportToolbarContainer, @NonNull Toolbar mainPageToolbar, @NonNull ButtonIconItemView mainPageToolbarNotificationCenterBtn, @NonNull ButtonIconsPetItemView mainPageToolbarPetIconItemBtn, @NonNull FrameLayout mainPageToolbarPetIconItemBtnContainer, @NonNull LinearLayout mainPageToolbarPin, @NonNull ButtonIconItemView mainPageToolbarSupportCenterBtn, @NonNull LinearLayoutCompat mainPageToolbarSupportCenterLayout, @NonNull DmTextView mainPageToolbarSupportCenterTitle, @NonNull DmTextView serviceInfoTextView) {
        this.rootView = rootView;
        this.downtimeNotificationItemView = downtimeNotificationItemView;
        this.mainPageAppbarCatalogButton = mainPageAppbarCatalogButton;
        this.mainPageAppbarCollapsing = mainPageAppbarCollapsing;
        this.mainPageAppbarLayout = mainPageAppbarLayout;
        this.mainPageAppbarSearchItem = mainPageAppbarSearchItem;
        this.mainPageFragmentBottomsheet = mainPageFragmentBottomsheet;
        this.mainPageFragmentBottomsheetClose = mainPageFragmentBottomsheetClose;
        this.mainPageFragmentBottomsheetDragger = mainPageFragmentBottomsheetDragger;
        this.mainPageFragmentBottomsheetRecycler = mainPageFragmentBottomsheetRecycler;
        this.mainPageImageViewCollapsing = mainPageImageViewCollapsing;
        this.mainPageReceivingControlView = mainPageReceivingControlView;
        this.mainPageRecycler = mainPageRecycler;
        this.mainPageRefresh = mainPageRefresh;
        this.mainPageSupportToolbarContainer = mainPageSupportToolbarContainer;
        this.mainPageToolbar = mainPageToolbar;
        this.mainPageToolbarNotificationCenterBtn = mainPageToolbarNotificationCenterBtn;
        this.mainPageToolbarPetIconItemBtn = mainPageToolbarPetIconItemBtn;
        this.mainPageToolbarPetIconItemBtnContainer = mainPageToolbarPetIconItemBtnContainer;
        this.mainPageToolbarPin = mainPageToolbarPin;
        this.mainPageToolbarSupportCenterBtn = mainPageToolbarSupportCenterBtn;
        this.mainPageToolbarSupportCenterLayout = mainPageToolbarSupportCenterLayout;
        this.mainPageToolbarSupportCenterTitle = mainPageToolbarSupportCenterTitle;
        this.serviceInfoTextView = serviceInfoTextView;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
