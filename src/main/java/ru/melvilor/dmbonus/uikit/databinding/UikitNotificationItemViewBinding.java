/*
 * Holds typed references to the twelve views of the notification item layout: icons, arrow,
 * containers, a constraint barrier, loading and progress views, a switch and three text views.
 * bind resolves each view by id under a root in a fixed order and throws on the first id it cannot
 * find; otherwise it passes all twelve to the private constructor. inflate attaches the layout to
 * a parent and binds against that parent, so the parent serves as the root afterwards.
 */
package ru.melvilor.dmbonus.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melvilor.dmbonus.uikit.R;
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;
import ru.melvilor.dmbonus.uikit.loading.progress.LoadingItemView;
import ru.melvilor.dmbonus.uikit.progressbarcircle.ProgressBarCircleView;
import ru.melvilor.dmbonus.uikit.switchItem.SwitchItemView;

public final class UikitNotificationItemViewBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final ImageView uikitNotificationItemViewArrow;

    @NonNull
    public final ConstraintLayout uikitNotificationItemViewBackground;

    /**
     * A Barrier is a ConstraintLayout helper, but it is still a View in the hierarchy, so bind
     * requires it to be present like the visible views.
     */
    @NonNull
    public final Barrier uikitNotificationItemViewBarrier;

    /**
     * One of three DmTextView fields, alongside the subtitle and title, each resolved from its own
     * id.
     */
    @NonNull
    public final DmTextView uikitNotificationItemViewClickable;

    @NonNull
    public final ConstraintLayout uikitNotificationItemViewContainer;

    /**
     * The left and right icons and the arrow are all ImageView, so only their ids tell them apart.
     */
    @NonNull
    public final ImageView uikitNotificationItemViewIconLeft;

    @NonNull
    public final ImageView uikitNotificationItemViewIconRight;

    @NonNull
    public final LoadingItemView uikitNotificationItemViewLoading;

    @NonNull
    public final ProgressBarCircleView uikitNotificationItemViewProgressBar;

    @NonNull
    public final DmTextView uikitNotificationItemViewSubtitle;

    @NonNull
    public final SwitchItemView uikitNotificationItemViewSwitch;

    @NonNull
    public final DmTextView uikitNotificationItemViewTitle;

    /**
     * Parameter order must match the call in bind exactly. Three ImageViews, two ConstraintLayouts
     * and three DmTextViews share types, so a misordered argument compiles and assigns the wrong
     * view to a field.
     */
    private UikitNotificationItemViewBinding(@NonNull View rootView,
            @NonNull ImageView uikitNotificationItemViewArrow,
            @NonNull ConstraintLayout uikitNotificationItemViewBackground,
            @NonNull Barrier uikitNotificationItemViewBarrier,
            @NonNull DmTextView uikitNotificationItemViewClickable,
            @NonNull ConstraintLayout uikitNotificationItemViewContainer,
            @NonNull ImageView uikitNotificationItemViewIconLeft,
            @NonNull ImageView uikitNotificationItemViewIconRight,
            @NonNull LoadingItemView uikitNotificationItemViewLoading,
            @NonNull ProgressBarCircleView uikitNotificationItemViewProgressBar,
            @NonNull DmTextView uikitNotificationItemViewSubtitle,
            @NonNull SwitchItemView uikitNotificationItemViewSwitch,
            @NonNull DmTextView uikitNotificationItemViewTitle) {
        this.rootView = rootView;
        this.uikitNotificationItemViewArrow = uikitNotificationItemViewArrow;
        this.uikitNotificationItemViewBackground = uikitNotificationItemViewBackground;
        this.uikitNotificationItemViewBarrier = uikitNotificationItemViewBarrier;
        this.uikitNotificationItemViewClickable = uikitNotificationItemViewClickable;
        this.uikitNotificationItemViewContainer = uikitNotificationItemViewContainer;
        this.uikitNotificationItemViewIconLeft = uikitNotificationItemViewIconLeft;
        this.uikitNotificationItemViewIconRight = uikitNotificationItemViewIconRight;
        this.uikitNotificationItemViewLoading = uikitNotificationItemViewLoading;
        this.uikitNotificationItemViewProgressBar = uikitNotificationItemViewProgressBar;
        this.uikitNotificationItemViewSubtitle = uikitNotificationItemViewSubtitle;
        this.uikitNotificationItemViewSwitch = uikitNotificationItemViewSwitch;
        this.uikitNotificationItemViewTitle = uikitNotificationItemViewTitle;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static UikitNotificationItemViewBinding bind(@NonNull View rootView) {
        int id;
        // Every null lookup breaks out with id still set to the id just tried. For example, if the
        // first seven views resolve but uikit_notification_item_view_loading does not, the message
        // names that loading id and the progress bar, subtitle, switch and title are not searched.
        missingId: {
            id = R.id.uikit_notification_item_view_arrow;
            ImageView uikitNotificationItemViewArrow = ViewBindings.findChildViewById(rootView, id);
            if (uikitNotificationItemViewArrow == null) {
                break missingId;
            }

            id = R.id.uikit_notification_item_view_background;
            ConstraintLayout uikitNotificationItemViewBackground = ViewBindings.findChildViewById(rootView, id);
            if (uikitNotificationItemViewBackground == null) {
                break missingId;
            }

            id = R.id.uikit_notification_item_view_barrier;
            // The generic result is cast to Barrier, so a non-Barrier view under this id fails
            // with ClassCastException instead of reaching the null check.
            Barrier uikitNotificationItemViewBarrier = ViewBindings.findChildViewById(rootView, id);
            if (uikitNotificationItemViewBarrier == null) {
                break missingId;
            }

            id = R.id.uikit_notification_item_view_clickable;
            DmTextView uikitNotificationItemViewClickable = ViewBindings.findChildViewById(rootView, id);
            if (uikitNotificationItemViewClickable == null) {
                break missingId;
            }

            id = R.id.uikit_notification_item_view_container;
            ConstraintLayout uikitNotificationItemViewContainer = ViewBindings.findChildViewById(rootView, id);
            if (uikitNotificationItemViewContainer == null) {
                break missingId;
            }

            id = R.id.uikit_notification_item_view_icon_left;
            ImageView uikitNotificationItemViewIconLeft = ViewBindings.findChildViewById(rootView, id);
            if (uikitNotificationItemViewIconLeft == null) {
                break missingId;
            }

            id = R.id.uikit_notification_item_view_icon_right;
            ImageView uikitNotificationItemViewIconRight = ViewBindings.findChildViewById(rootView, id);
            if (uikitNotificationItemViewIconRight == null) {
                break missingId;
            }

            id = R.id.uikit_notification_item_view_loading;
            LoadingItemView uikitNotificationItemViewLoading = ViewBindings.findChildViewById(rootView, id);
            if (uikitNotificationItemViewLoading == null) {
                break missingId;
            }

            id = R.id.uikit_notification_item_view_progress_bar;
            ProgressBarCircleView uikitNotificationItemViewProgressBar = ViewBindings.findChildViewById(rootView, id);
            if (uikitNotificationItemViewProgressBar == null) {
                break missingId;
            }

            id = R.id.uikit_notification_item_view_subtitle;
            DmTextView uikitNotificationItemViewSubtitle = ViewBindings.findChildViewById(rootView, id);
            if (uikitNotificationItemViewSubtitle == null) {
                break missingId;
            }

            id = R.id.uikit_notification_item_view_switch;
            SwitchItemView uikitNotificationItemViewSwitch = ViewBindings.findChildViewById(rootView, id);
            if (uikitNotificationItemViewSwitch == null) {
                break missingId;
            }

            id = R.id.uikit_notification_item_view_title;
            DmTextView uikitNotificationItemViewTitle = ViewBindings.findChildViewById(rootView, id);
            if (uikitNotificationItemViewTitle == null) {
                break missingId;
            }

            // Only reached when all twelve lookups returned non-null.
            return new UikitNotificationItemViewBinding(rootView, uikitNotificationItemViewArrow,
                    uikitNotificationItemViewBackground, uikitNotificationItemViewBarrier,
                    uikitNotificationItemViewClickable, uikitNotificationItemViewContainer,
                    uikitNotificationItemViewIconLeft, uikitNotificationItemViewIconRight,
                    uikitNotificationItemViewLoading, uikitNotificationItemViewProgressBar,
                    uikitNotificationItemViewSubtitle, uikitNotificationItemViewSwitch,
                    uikitNotificationItemViewTitle);
        }
        // getResourceName renders the last tried id as package:type/entry so the exception names
        // the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static UikitNotificationItemViewBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // The check throws with the message "parent" before any inflation happens.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The inflater attaches the layout to parent, and the lookups then run under parent, which
        // also becomes the binding's root.
        inflater.inflate(R.layout.uikit_notification_item_view, parent);
        return UikitNotificationItemViewBinding.bind(parent);
    }
}
