/*
 * Holds typed references to the views of the upgrade delivery layout, so callers need not look
 * them up again. Only bind creates an instance. It checks each required child by id and stops at
 * the first one that is missing.
 */
package ru.melvilor.dmbonus.mainpage.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melvilor.dmbonus.ui.progresserror.NewProgressErrorView;
import ru.melvilor.dmbonus.zoo.R;

/**
 * Binding of dialog_upgrade_delivery: the notice row with the delivery terms and the progress/error
 * view of their loading, under the upgrade_delivery_root LinearLayout.
 */
public final class UpgradeDeliveryBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final FrameLayout upgradeDeliveryNoticeRow;
    @NonNull
    public final TextView upgradeDeliveryDescription;
    @NonNull
    public final NewProgressErrorView upgradeDeliveryError;

    /**
     * This constructor is private, so an instance exists only after bind has found every child.
     */
    private UpgradeDeliveryBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout upgradeDeliveryNoticeRow,
            @NonNull TextView upgradeDeliveryDescription, @NonNull NewProgressErrorView upgradeDeliveryError) {
        this.rootView = rootView;
        this.upgradeDeliveryNoticeRow = upgradeDeliveryNoticeRow;
        this.upgradeDeliveryDescription = upgradeDeliveryDescription;
        this.upgradeDeliveryError = upgradeDeliveryError;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static UpgradeDeliveryBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets each failed lookup jump straight to the error path. At that point
        // id still holds the id of the view that was not found.
        missingId: {
            id = R.id.upgrade_delivery_notice_row;
            FrameLayout noticeRow = ViewBindings.findChildViewById(rootView, id);
            if (noticeRow == null) {
                break missingId;
            }
            id = R.id.upgrade_delivery_description;
            TextView description = ViewBindings.findChildViewById(rootView, id);
            if (description == null) {
                break missingId;
            }
            id = R.id.upgrade_delivery_error;
            NewProgressErrorView error = ViewBindings.findChildViewById(rootView, id);
            if (error == null) {
                break missingId;
            }
            // The cast assumes the root passed in is a LinearLayout; any other root throws
            // ClassCastException here.
            return new UpgradeDeliveryBinding((LinearLayout) rootView, noticeRow, description, error);
        }
        // The id becomes its readable resource name, so the exception names the view that is
        // absent instead of a raw number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
