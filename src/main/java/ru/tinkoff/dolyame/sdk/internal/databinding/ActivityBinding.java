/*
 * Holds typed references to the views of the activity layout, so callers use fields instead of
 * repeated lookups. The static inflate method inflates the layout with no parent, finds each child
 * once by id and passes them all to the private constructor. getRoot hands back the inflated
 * LinearLayout for the caller to display. No lookup here is checked for null, so a layout missing
 * one of these ids leaves that field null despite its @NonNull mark.
 */
package ru.tinkoff.dolyame.sdk.internal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import ru.melvilor.dmbonus.zoo.R;
import ru.tinkoff.dolyame.sdk.internal.uikit.customview.error.GeneralErrorView;

/**
 * Binding of dolyame_activity, DolyameActivity's layout: top inset, header (back, logo), the
 * screens' container and the full-screen error.
 */
public final class ActivityBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Space spaceTopInset;

    @NonNull
    public final FrameLayout layoutHeader;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView logo;

    @NonNull
    public final FrameLayout container;

    @NonNull
    public final GeneralErrorView layoutError;

    private ActivityBinding(@NonNull LinearLayout rootView, @NonNull Space spaceTopInset,
            @NonNull FrameLayout layoutHeader, @NonNull ImageView ivBack, @NonNull ImageView logo,
            @NonNull FrameLayout container, @NonNull GeneralErrorView layoutError) {
        this.rootView = rootView;
        this.spaceTopInset = spaceTopInset;
        this.layoutHeader = layoutHeader;
        this.ivBack = ivBack;
        this.logo = logo;
        this.container = container;
        this.layoutError = layoutError;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // The cast assumes the layout's root is a LinearLayout; any other root type throws
        // ClassCastException here. With a null parent and attachToRoot false, the root is returned
        // unattached and the caller must add it to a window or parent itself.
        LinearLayout root = (LinearLayout) inflater.inflate(R.layout.dolyame_activity, null, false);
        return new ActivityBinding(root, root.findViewById(R.id.space_top_inset),
                root.findViewById(R.id.layout_header), root.findViewById(R.id.iv_back),
                root.findViewById(R.id.logo), root.findViewById(R.id.container),
                root.findViewById(R.id.layout_error));
    }
}
