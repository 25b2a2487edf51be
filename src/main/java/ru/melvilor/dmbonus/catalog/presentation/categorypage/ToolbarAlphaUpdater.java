/*
 * Runnable that cross-fades the category page titles using an app bar offset captured at
 * construction. As the app bar collapses, the toolbar title fades in and the category top title
 * fades out. View heights are read when run executes, not when the object is built. Any exception,
 * including the ArithmeticException from integer division when the toolbar height is 0, is logged
 * instead of being thrown.
 */
package ru.melvilor.dmbonus.catalog.presentation.categorypage;

import com.google.android.material.appbar.AppBarLayout;

import kotlin.reflect.KProperty;

import ru.melvilor.dmbonus.ui.categorytop.CategoryTopView;
import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbarView;
import ru.melvilor.dmbonus.utils.AppLogger;

public final class ToolbarAlphaUpdater implements Runnable {
    public final AppBarLayout appBar;
    public final DmToolbarView toolbar;
    public final int offset;
    public final CategoryTopView topView;

    public ToolbarAlphaUpdater(AppBarLayout appBarLayout, DmToolbarView dmToolbarView, int offset, CategoryTopView categoryTopView) {
        this.appBar = appBarLayout;
        this.toolbar = dmToolbarView;
        this.offset = offset;
        this.topView = categoryTopView;
    }

    @Override // java.lang.Runnable
    public final void run() {
        AppBarLayout appBarLayout = this.appBar;
        DmToolbarView dmToolbarView = this.toolbar;
        CategoryTopView categoryTopView = this.topView;
        try {
            // Integer division: with an app bar of 300 and a toolbar of 100, heightRatio is (300 +
            // 100) / 100 = 4.
            int heightRatio = (appBarLayout.getHeight() + dmToolbarView.getHeight()) / dmToolbarView.getHeight();
            // The share of the collapsible range already scrolled, capped at 1. With heights 300
            // and 100, an offset of -100 gives 100 / 200 = 0.5.
            float collapsedFraction = Math.min(Math.abs((float) this.offset) / (appBarLayout.getHeight() - dmToolbarView.getHeight()), 1.0f);
            // With those sizes, an offset of -200 gives collapsedFraction 1 and topTitleAlpha 0. The
            // toolbar title is then fully shown and the top title hidden.
            float topTitleAlpha = heightRatio - (heightRatio * collapsedFraction);
            // The toolbar title gets 1 minus the top title's alpha, so the two alphas always add
            // up to 1.
            dmToolbarView.getTitleHolder().setAlpha(1.0f - topTitleAlpha);
            categoryTopView.getTitle().setAlpha(topTitleAlpha);
        } catch (Exception e) {
            AppLogger.logException(e);
        }
    }
}
