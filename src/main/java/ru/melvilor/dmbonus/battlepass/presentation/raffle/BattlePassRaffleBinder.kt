/*
 * Binds the raffle screen's root view to a BattlePassMainBinding by looking up each required child
 * by id in a fixed order. Each lookup sits inside the previous non-null check, so the binding is
 * built only when every child is found. The first missing child drops through all the nested
 * blocks to the exception at the end. The root itself must be a CoordinatorLayout.
 */
package ru.melvilor.dmbonus.battlepass.presentation.raffle

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import ru.melvilor.dmbonus.battlepass.databinding.BattlePassMainBinding
import ru.melvilor.dmbonus.battlepass.ui.BattlePassScrollView
import ru.melvilor.dmbonus.battlepass.ui.BattlePassStatusCardItemView
import ru.melvilor.dmbonus.battlepass.ui.BattlePassWidgetCardItemView
import ru.melvilor.dmbonus.ui.progresserror.BigProgressErrorView
import ru.melvilor.dmbonus.uikit.appbar.AppBarItemView
import ru.melvilor.dmbonus.uikit.button.ButtonItemView
import ru.melvilor.dmbonus.zoo.R

/**
 * As a (View) -> BattlePassMainBinding, an instance can be passed anywhere a function from an
 * inflated root view to its binding is expected.
 */
class BattlePassRaffleBinder : (View) -> BattlePassMainBinding {

    override fun invoke(view: View): BattlePassMainBinding {
        // id always holds the id currently being looked up. When a lookup returns null, the
        // exception below names that exact view.
        var id = R.id.battle_pass_raffle_appbar_layout_view
        // ViewBindings.findChildViewById searches the view and its descendants for the id and
        // returns null, not an exception, when the id is absent.
        val appBar: AppBarLayout? = ViewBindings.findChildViewById(view, R.id.battle_pass_raffle_appbar_layout_view)
        if (appBar != null) {
            id = R.id.battle_pass_raffle_appbar_view
            val appBarItem: AppBarItemView? = ViewBindings.findChildViewById(view, R.id.battle_pass_raffle_appbar_view)
            if (appBarItem != null) {
                id = R.id.battle_pass_raffle_artifacts_view
                // The artifacts view is held as contentLayout; further on, the logo view becomes
                // headerImage, the prize view becomes widgetCard and the seashell view becomes
                // secondaryWidgetCard.
                val contentLayout: LinearLayout? = ViewBindings.findChildViewById(view, R.id.battle_pass_raffle_artifacts_view)
                if (contentLayout != null) {
                    id = R.id.battle_pass_raffle_background_view
                    val backgroundImage: ImageView? = ViewBindings.findChildViewById(view, R.id.battle_pass_raffle_background_view)
                    if (backgroundImage != null) {
                        id = R.id.battle_pass_raffle_collapsing_view
                        // The collapsing toolbar is only checked for presence and is never passed
                        // to the binding, yet a missing one still fails the bind.
                        if (ViewBindings.findChildViewById<CollapsingToolbarLayout>(view, R.id.battle_pass_raffle_collapsing_view) != null) {
                            id = R.id.battle_pass_raffle_error_view
                            val progressError: BigProgressErrorView? = ViewBindings.findChildViewById(view, R.id.battle_pass_raffle_error_view)
                            if (progressError != null) {
                                id = R.id.battle_pass_raffle_list_view
                                val recyclerView: RecyclerView? = ViewBindings.findChildViewById(view, R.id.battle_pass_raffle_list_view)
                                if (recyclerView != null) {
                                    id = R.id.battle_pass_raffle_logo_view
                                    val headerImage: ImageView? = ViewBindings.findChildViewById(view, R.id.battle_pass_raffle_logo_view)
                                    if (headerImage != null) {
                                        id = R.id.battle_pass_raffle_prize_button_view
                                        val button: ButtonItemView? = ViewBindings.findChildViewById(view, R.id.battle_pass_raffle_prize_button_view)
                                        if (button != null) {
                                            id = R.id.battle_pass_raffle_prize_view
                                            val widgetCard: BattlePassWidgetCardItemView? = ViewBindings.findChildViewById(view, R.id.battle_pass_raffle_prize_view)
                                            if (widgetCard != null) {
                                                // The root is cast only after the prize card is
                                                // found. A root that is not a CoordinatorLayout
                                                // throws ClassCastException here rather than the
                                                // missing-view exception, and it does so before the
                                                // last three lookups run.
                                                val root = view as CoordinatorLayout
                                                id = R.id.battle_pass_raffle_scroll_view
                                                val scrollView: BattlePassScrollView? = ViewBindings.findChildViewById(view, R.id.battle_pass_raffle_scroll_view)
                                                if (scrollView != null) {
                                                    id = R.id.battle_pass_raffle_seashell_view
                                                    val secondaryWidgetCard: BattlePassWidgetCardItemView? = ViewBindings.findChildViewById(view, R.id.battle_pass_raffle_seashell_view)
                                                    if (secondaryWidgetCard != null) {
                                                        id = R.id.battle_pass_raffle_status_view
                                                        val statusCard: BattlePassStatusCardItemView? = ViewBindings.findChildViewById(view, R.id.battle_pass_raffle_status_view)
                                                        if (statusCard != null) {
                                                            // Arguments are positional and follow the lookup
                                                            // order without the collapsing toolbar.
                                                            // backgroundImage and headerImage share a type, as
                                                            // do widgetCard and secondaryWidgetCard, so swapping
                                                            // either pair would still compile but bind the wrong
                                                            // views.
                                                            return BattlePassMainBinding(root, appBar, appBarItem, contentLayout, backgroundImage, progressError, recyclerView, headerImage, button, widgetCard, scrollView, secondaryWidgetCard, statusCard)
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after some lookup returned null, with id still holding that lookup's id.
        // For example, if the list view is missing, getResourceName yields a name ending in
        // id/battle_pass_raffle_list_view, and the message carries that name.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }
}
