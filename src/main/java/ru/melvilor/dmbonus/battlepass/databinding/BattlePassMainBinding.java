/*
 * Holds the thirteen views of the main battle pass screen under a CoordinatorLayout root. These
 * are an app bar with its item view, a content LinearLayout, two images, three cards, a
 * RecyclerView, a scroll view, a button and a progress-error view. getRoot returns the
 * coordinator.
 */
package ru.melvilor.dmbonus.battlepass.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;

import ru.melvilor.dmbonus.battlepass.ui.BattlePassScrollView;
import ru.melvilor.dmbonus.battlepass.ui.BattlePassStatusCardItemView;
import ru.melvilor.dmbonus.battlepass.ui.BattlePassWidgetCardItemView;
import ru.melvilor.dmbonus.ui.progresserror.BigProgressErrorView;
import ru.melvilor.dmbonus.uikit.appbar.AppBarItemView;
import ru.melvilor.dmbonus.uikit.button.ButtonItemView;

public final class BattlePassMainBinding implements ViewBinding {
    @NonNull
    public final ImageView backgroundImage;
    @NonNull
    public final ButtonItemView button;
    @NonNull
    public final AppBarItemView appBarItem;
    @NonNull
    public final AppBarLayout appBar;
    @NonNull
    public final LinearLayout contentLayout;
    /**
     * Both headerImage and backgroundImage are ImageView, so their constructor positions, eighth
     * and fifth, must not be swapped.
     */
    @NonNull
    public final ImageView headerImage;
    @NonNull
    public final BigProgressErrorView progressError;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final BattlePassScrollView scrollView;
    /**
     * Same type as widgetCard; the two are told apart only by constructor position, where
     * widgetCard comes tenth and secondaryWidgetCard twelfth.
     */
    @NonNull
    public final BattlePassWidgetCardItemView secondaryWidgetCard;
    @NonNull
    public final BattlePassStatusCardItemView statusCard;
    @NonNull
    public final BattlePassWidgetCardItemView widgetCard;
    @NonNull
    public final CoordinatorLayout root;

    /**
     * Thirteen parameters are stored unchanged. Because several share a type, a misordered call
     * still compiles but binds the wrong view, so match the order shown here.
     */
    public BattlePassMainBinding(@NonNull CoordinatorLayout root, @NonNull AppBarLayout appBar, @NonNull AppBarItemView appBarItem, @NonNull LinearLayout contentLayout, @NonNull ImageView backgroundImage, @NonNull BigProgressErrorView progressError, @NonNull RecyclerView recyclerView, @NonNull ImageView headerImage, @NonNull ButtonItemView button, @NonNull BattlePassWidgetCardItemView widgetCard, @NonNull BattlePassScrollView scrollView, @NonNull BattlePassWidgetCardItemView secondaryWidgetCard, @NonNull BattlePassStatusCardItemView statusCard) {
        this.root = root;
        this.appBar = appBar;
        this.appBarItem = appBarItem;
        this.contentLayout = contentLayout;
        this.backgroundImage = backgroundImage;
        this.progressError = progressError;
        this.recyclerView = recyclerView;
        this.headerImage = headerImage;
        this.button = button;
        this.widgetCard = widgetCard;
        this.scrollView = scrollView;
        this.secondaryWidgetCard = secondaryWidgetCard;
        this.statusCard = statusCard;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public final View getRoot() {
        return this.root;
    }
}
