package ru.melvilor.dmbonus.catalog.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ru.melvilor.dmbonus.catalog.ui.deepdiscount.DeepDiscountView;
import ru.melvilor.dmbonus.ui.customizedtimer.CustomizedTimerItemView;
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;

/**
 * Deep-discount block with title, subtitle and timer, plus a ConstraintLayout and a FrameLayout
 * held apart from the DeepDiscountView root.
 */
public final class DeepDiscountBinding implements ViewBinding {
    @NonNull
    public final DeepDiscountView rootView;

    @NonNull
    public final DmTextView titleView;

    @NonNull
    public final CustomizedTimerItemView timerView;

    @NonNull
    public final DmTextView subtitleView;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final FrameLayout frameContainer;

    /**
     * titleView and subtitleView are both DmTextView, so swapping them compiles but puts text in
     * the wrong view.
     */
    public DeepDiscountBinding(@NonNull DeepDiscountView rootView,
                               @NonNull DmTextView titleView,
                               @NonNull CustomizedTimerItemView timerView,
                               @NonNull DmTextView subtitleView,
                               @NonNull ConstraintLayout contentLayout,
                               @NonNull FrameLayout frameContainer) {
        this.rootView = rootView;
        this.titleView = titleView;
        this.timerView = timerView;
        this.subtitleView = subtitleView;
        this.contentLayout = contentLayout;
        this.frameContainer = frameContainer;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
