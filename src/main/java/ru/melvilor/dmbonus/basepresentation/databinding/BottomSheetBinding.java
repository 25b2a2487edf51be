/*
 * View binding holder for a bottom sheet layout, keeping the root frame, a progress container, a
 * content container and a divider, with getRoot handing back the root frame. It is built only from
 * views the caller has already found, because nothing here inflates a layout or looks up views by
 * id.
 */
package ru.melvilor.dmbonus.basepresentation.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

public final class BottomSheetBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final FrameLayout root;
    @NonNull
    public final FrameLayout progressContainer;
    @NonNull
    public final FrameLayout contentContainer;
    @NonNull
    public final View divider;

    public BottomSheetBinding(@NonNull FrameLayout root, @NonNull FrameLayout progressContainer, @NonNull CoordinatorLayout layout, @NonNull FrameLayout contentContainer,
            @NonNull View divider) {
        this.root = root;
        this.progressContainer = progressContainer;
        this.contentContainer = contentContainer;
        this.divider = divider;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }
}
