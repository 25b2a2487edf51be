/*
 * Binds the applied-bonus basket layout, whose root is a ConstraintLayout with twelve required
 * child views, and keeps each child in a final field so callers avoid repeated lookups. Both
 * inflate overloads end in bind. bind looks the children up in a fixed order and either builds the
 * binding through the private constructor or throws, naming the first missing ID. A returned
 * binding therefore always has every field set.
 */
package ru.melvilor.dmbonus.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melvilor.dmbonus.ui.R;
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;
import ru.melvilor.dmbonus.uikit.notification.NotificationItemView;
import ru.melvilor.dmbonus.uikit.switchItem.SwitchItemView;

/**
 * Immutable once built. The constructor is private, so an instance can only come from inflate or
 * bind, after every child has been found.
 */
public final class BasketBonusViewAppliedNewRedesignBinding implements ViewBinding {
    /**
     * Returned by getRoot. It is typed as ConstraintLayout because bind casts the bound view to
     * that type before storing it.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final DmTextView basketBonusAppliedBonusRedesign;

    /**
     * Typed as plain View, so bind applies no cast and any widget class carrying this ID is
     * accepted.
     */
    @NonNull
    public final View basketBonusAppliedSeparatorRedesign;

    @NonNull
    public final SwitchItemView basketBonusAppliedSwitchItemSwitchRedesign;

    @NonNull
    public final DmTextView basketBonusAppliedWaitingBonusRedesign;

    @NonNull
    public final DmTextView basketBonusAppliedWriteOffBonusRedesign;

    /**
     * bind casts the view with this ID to FrameLayout. Any other class fails with
     * ClassCastException rather than with the missing-view exception.
     */
    @NonNull
    public final FrameLayout basketBonusErrorBulletRedesign;

    @NonNull
    public final View basketBonusErrorButtonRedesign;

    @NonNull
    public final NotificationItemView basketBonusFavoritesCategoriesRedesignView;

    @NonNull
    public final NotificationItemView basketBonusNotificationRedesign;

    @NonNull
    public final DmTextView basketBonusSelectedAnotherCardRedesign;

    @NonNull
    public final DmTextView basketBonusSelectedCardNameRedesign;

    @NonNull
    public final DmTextView basketBonusWillBurnedRedesign;

    /**
     * Only stores references. It relies on bind having already checked each argument for null.
     */
    private BasketBonusViewAppliedNewRedesignBinding(@NonNull ConstraintLayout rootView,
            @NonNull DmTextView basketBonusAppliedBonusRedesign,
            @NonNull View basketBonusAppliedSeparatorRedesign,
            @NonNull SwitchItemView basketBonusAppliedSwitchItemSwitchRedesign,
            @NonNull DmTextView basketBonusAppliedWaitingBonusRedesign,
            @NonNull DmTextView basketBonusAppliedWriteOffBonusRedesign,
            @NonNull FrameLayout basketBonusErrorBulletRedesign,
            @NonNull View basketBonusErrorButtonRedesign,
            @NonNull NotificationItemView basketBonusFavoritesCategoriesRedesignView,
            @NonNull NotificationItemView basketBonusNotificationRedesign,
            @NonNull DmTextView basketBonusSelectedAnotherCardRedesign,
            @NonNull DmTextView basketBonusSelectedCardNameRedesign,
            @NonNull DmTextView basketBonusWillBurnedRedesign) {
        this.rootView = rootView;
        this.basketBonusAppliedBonusRedesign = basketBonusAppliedBonusRedesign;
        this.basketBonusAppliedSeparatorRedesign = basketBonusAppliedSeparatorRedesign;
        this.basketBonusAppliedSwitchItemSwitchRedesign = basketBonusAppliedSwitchItemSwitchRedesign;
        this.basketBonusAppliedWaitingBonusRedesign = basketBonusAppliedWaitingBonusRedesign;
        this.basketBonusAppliedWriteOffBonusRedesign = basketBonusAppliedWriteOffBonusRedesign;
        this.basketBonusErrorBulletRedesign = basketBonusErrorBulletRedesign;
        this.basketBonusErrorButtonRedesign = basketBonusErrorButtonRedesign;
        this.basketBonusFavoritesCategoriesRedesignView = basketBonusFavoritesCategoriesRedesignView;
        this.basketBonusNotificationRedesign = basketBonusNotificationRedesign;
        this.basketBonusSelectedAnotherCardRedesign = basketBonusSelectedAnotherCardRedesign;
        this.basketBonusSelectedCardNameRedesign = basketBonusSelectedCardNameRedesign;
        this.basketBonusWillBurnedRedesign = basketBonusWillBurnedRedesign;
    }

    /**
     * Returns the ConstraintLayout type rather than View, so callers need no cast.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root stays detached and the caller must add getRoot to a
     * hierarchy itself.
     */
    @NonNull
    public static BasketBonusViewAppliedNewRedesignBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BasketBonusViewAppliedNewRedesignBinding inflate(@NonNull LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater build layout params from the
        // parent's type while leaving the view detached. Attaching happens separately below.
        View root = inflater.inflate(R.layout.basket_bonus_view_applied_new_redesign, parent, false);
        // When attachToParent is true, parent must be non-null or addView throws
        // NullPointerException. With false, a null parent is allowed.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after the attach, so if a child is missing the exception is thrown with the
        // root already added to parent.
        return bind(root);
    }

    /**
     * Each lookup uses ViewBindings.findChildViewById, which searches beneath rootView. The
     * lookups run in field order, from basketBonusAppliedBonusRedesign to
     * basketBonusWillBurnedRedesign, and stop at the first null.
     */
    @NonNull
    public static BasketBonusViewAppliedNewRedesignBinding bind(@NonNull View rootView) {
        // Leaves the block with the ID of the first missing child view.
        int id;
        missingId: {
            // id is reassigned before every lookup. The code after the block depends on this to
            // know which lookup failed.
            id = R.ViewIds.basket_bonus_applied_bonus_redesign;
            DmTextView basketBonusAppliedBonusRedesign = (DmTextView) ViewBindings.findChildViewById(rootView, id);
            if (basketBonusAppliedBonusRedesign == null) {
                break missingId;
            }

            id = R.ViewIds.basket_bonus_applied_separator_redesign;
            View basketBonusAppliedSeparatorRedesign = ViewBindings.findChildViewById(rootView, id);
            if (basketBonusAppliedSeparatorRedesign == null) {
                break missingId;
            }

            id = R.ViewIds.basket_bonus_applied_switch_item_switch_redesign;
            SwitchItemView basketBonusAppliedSwitchItemSwitchRedesign = (SwitchItemView) ViewBindings.findChildViewById(rootView, id);
            if (basketBonusAppliedSwitchItemSwitchRedesign == null) {
                break missingId;
            }

            id = R.ViewIds.basket_bonus_applied_waiting_bonus_redesign;
            DmTextView basketBonusAppliedWaitingBonusRedesign = (DmTextView) ViewBindings.findChildViewById(rootView, id);
            if (basketBonusAppliedWaitingBonusRedesign == null) {
                break missingId;
            }

            id = R.ViewIds.basket_bonus_applied_write_off_bonus_redesign;
            DmTextView basketBonusAppliedWriteOffBonusRedesign = (DmTextView) ViewBindings.findChildViewById(rootView, id);
            if (basketBonusAppliedWriteOffBonusRedesign == null) {
                break missingId;
            }

            id = R.ViewIds.basket_bonus_error_bullet_redesign;
            FrameLayout basketBonusErrorBulletRedesign = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (basketBonusErrorBulletRedesign == null) {
                break missingId;
            }

            id = R.ViewIds.basket_bonus_error_button_redesign;
            View basketBonusErrorButtonRedesign = ViewBindings.findChildViewById(rootView, id);
            if (basketBonusErrorButtonRedesign == null) {
                break missingId;
            }

            id = R.ViewIds.basket_bonus_favorites_categories_redesign_view;
            NotificationItemView basketBonusFavoritesCategoriesRedesignView = (NotificationItemView) ViewBindings.findChildViewById(rootView, id);
            if (basketBonusFavoritesCategoriesRedesignView == null) {
                break missingId;
            }

            id = R.ViewIds.basket_bonus_notification_redesign;
            NotificationItemView basketBonusNotificationRedesign = (NotificationItemView) ViewBindings.findChildViewById(rootView, id);
            if (basketBonusNotificationRedesign == null) {
                break missingId;
            }

            id = R.ViewIds.basket_bonus_selected_another_card_redesign;
            DmTextView basketBonusSelectedAnotherCardRedesign = (DmTextView) ViewBindings.findChildViewById(rootView, id);
            if (basketBonusSelectedAnotherCardRedesign == null) {
                break missingId;
            }

            id = R.ViewIds.basket_bonus_selected_card_name_redesign;
            DmTextView basketBonusSelectedCardNameRedesign = (DmTextView) ViewBindings.findChildViewById(rootView, id);
            if (basketBonusSelectedCardNameRedesign == null) {
                break missingId;
            }

            id = R.ViewIds.basket_bonus_will_burned_redesign;
            DmTextView basketBonusWillBurnedRedesign = (DmTextView) ViewBindings.findChildViewById(rootView, id);
            if (basketBonusWillBurnedRedesign == null) {
                break missingId;
            }

            // Reached only when all twelve lookups succeed. The cast still fails with
            // ClassCastException if rootView is not a ConstraintLayout.
            return new BasketBonusViewAppliedNewRedesignBinding((ConstraintLayout) rootView, basketBonusAppliedBonusRedesign, basketBonusAppliedSeparatorRedesign, basketBonusAppliedSwitchItemSwitchRedesign, basketBonusAppliedWaitingBonusRedesign, basketBonusAppliedWriteOffBonusRedesign, basketBonusErrorBulletRedesign, basketBonusErrorButtonRedesign, basketBonusFavoritesCategoriesRedesignView, basketBonusNotificationRedesign, basketBonusSelectedAnotherCardRedesign, basketBonusSelectedCardNameRedesign, basketBonusWillBurnedRedesign);
        }
        // Example: if only the separator is absent, the first lookup succeeds and the second
        // breaks out. The message then ends with the resource name of
        // basket_bonus_applied_separator_redesign, and the remaining ten views are never looked
        // up.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing instead of returning null lets callers treat any returned binding as complete.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
