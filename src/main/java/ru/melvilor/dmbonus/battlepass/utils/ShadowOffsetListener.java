/*
 * Switches toolbar and footer backgrounds as the app bar scrolls. Each offset change is turned
 * into a collapsed fraction, and that fraction selects one of three background states.
 */
package ru.melvilor.dmbonus.battlepass.utils;

import android.graphics.Color;
import android.widget.LinearLayout;

import com.google.android.material.appbar.AppBarLayout;

import ru.melvilor.dmbonus.ext.ViewExtKt;
import ru.melvilor.dmbonus.uikit.appbar.AppBarItemView;
import ru.melvilor.dmbonus.zoo.R;

public final class ShadowOffsetListener implements AppBarLayout.OnOffsetChangedListener {

    public final AppBarLayout appBarLayout;

    public final LinearLayout footer;

    public final AppBarItemView toolbar;

    public ShadowOffsetListener(AppBarLayout appBarLayout, AppBarItemView toolbar, LinearLayout footer) {
        this.appBarLayout = appBarLayout;
        this.toolbar = toolbar;
        this.footer = footer;
    }

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // Collapsed fraction of the app bar: 0 when expanded, 1 when fully collapsed.
        float collapsedFraction = Math.abs((float) verticalOffset) / this.appBarLayout.getTotalScrollRange();
        // Below half collapsed, both stay transparent. Exactly 1.0 gives the toolbar the primary
        // color and the footer the shadow. Anything between, such as offset -150 over a range of
        // 300 giving 0.5, puts the shadow on the toolbar instead.
        if (collapsedFraction < 0.5f) {
            this.toolbar.setBackgroundColor(Color.TRANSPARENT);
            this.footer.setBackgroundColor(Color.TRANSPARENT);
        } else if (collapsedFraction == 1.0f) {
            // The color is resolved through the stored app bar, not the callback parameter.
            this.toolbar.setBackgroundColor(ViewExtKt.getColorCompat(this.appBarLayout, R.color.primary));
            this.footer.setBackgroundResource(R.drawable.battle_pass_shadow_bottom_drawable);
        } else {
            this.toolbar.setBackgroundResource(R.drawable.battle_pass_shadow_bottom_drawable);
            this.footer.setBackgroundColor(Color.TRANSPARENT);
        }
    }
}
