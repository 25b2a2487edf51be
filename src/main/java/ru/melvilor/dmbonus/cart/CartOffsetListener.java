/*
 * Animates the cart screen's collapsing app bar as it scrolls. Each offset change becomes a
 * progress value from 0 to 1. That value shrinks and shifts the title, moves the action row, fades
 * in the bar background and decides the elevation. Each view is read from the fragment on every
 * call and skipped when null.
 */
package ru.melvilor.dmbonus.cart;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.google.android.material.appbar.AppBarLayout;

public final class CartOffsetListener implements AppBarLayout.OnOffsetChangedListener {
    public final CartFragment fragment;

    public CartOffsetListener(CartFragment cartFragment) {
        this.fragment = cartFragment;
    }

    @Override // com.google.android.material.appbar.AppBarLayout.BaseOnOffsetChangedListener
    public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        float actionSize = CartFragment.BASKET_ACTION_SIZE;
        CartFragment cartFragment = this.fragment;
        cartFragment.getClass();
        // verticalOffset is zero or negative as the bar collapses, so negating it gives the
        // distance scrolled.
        float offset = -verticalOffset;
        float collapseRange = CartFragment.BASKET_ACTION_SIZE;
        // Collapse progress from 0 (expanded) to 1 (collapsed) drives title scale, shift, background and elevation.
        float progress = Math.min(Math.abs(offset) / collapseRange, 1.0f);
        // Scale runs from 1.0 when expanded down to 0.8 when collapsed; for example, progress 0.5
        // gives 1.0 - 0.1 = 0.9.
        float scale = 1.0f - (0.2f * progress);
        // Translation is -SMALL_SPACING when expanded and reaches 0 when fully collapsed, so the
        // title and actions move down as the bar closes.
        float translation = (1 - progress) * (-CartFragment.SMALL_SPACING);
        View view = cartFragment.titleView;
        if (view != null) {
            view.setScaleX(scale);
        }
        View view2 = cartFragment.titleView;
        if (view2 != null) {
            view2.setScaleY(scale);
        }
        View view3 = cartFragment.titleView;
        if (view3 != null) {
            view3.setTranslationY(translation);
        }
        View view4 = cartFragment.appBarActions;
        if (view4 != null) {
            view4.setTranslationY(translation);
        }
        View view5 = cartFragment.appBarLayout;
        if (view5 != null) {
            Drawable background = view5.getBackground();
            if (background != null) {
                // Alpha rises from 0 to 255 with progress; progress 0.5 gives 127.5, which the int
                // cast truncates to 127.
                background.setAlpha(Math.min((int) (255 * progress), 255));
            }
        }
        AppBarLayout appBarLayout2 = cartFragment.appBarLayout;
        if (appBarLayout2 != null) {
            // Elevation switches on only at 90 percent collapse or more, so the shadow appears
            // near the end instead of fading in.
            appBarLayout2.setElevation(progress >= 0.9f ? cartFragment.elevation : 0.0f);
        }
    }
}
