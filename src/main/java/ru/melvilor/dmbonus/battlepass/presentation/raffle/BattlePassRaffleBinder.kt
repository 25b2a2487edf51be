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
 * Every child listed here is required. A layout missing any of them fails at bind time, not later
 * at first use.
 */
class BattlePassRaffleBinder : (View) -> BattlePassMainBinding {

    override fun invoke(view: View): BattlePassMainBinding {
        // i always holds the id currently being looked up. When a lookup returns null, the
        // exception below names that exact view.
        var i = R.id.battle_pass_raffle_appbar_layout_view
        val appBarLayout: AppBarLayout? = ViewBindings.findChildViewById(view, R.id.battle_pass_raffle_appbar_layout_view)
        if (appBarLayout != null) {
            i = R.id.battle_pass_raffle_appbar_view
            val appBarItemView: AppBarItemView? = ViewBindings.findChildViewById(view, R.id.battle_pass_raffle_appbar_view)
            if (appBarItemView != null) {
                i = R.id.battle_pass_raffle_artifacts_view
                val linearLayout: LinearLayout? = ViewBindings.findChildViewById(view, R.id.battle_pass_raffle_artifacts_view)
                if (linearLayout != null) {
                    i = R.id.battle_pass_raffle_background_view
                    val imageView: ImageView? = ViewBindings.findChildViewById(view, R.id.battle_pass_raffle_background_view)
                    if (imageView != null) {
                        i = R.id.battle_pass_raffle_collapsing_view
                        // The collapsing toolbar is only checked for presence and is not passed
                        // into the binding.
                        if (ViewBindings.findChildViewById<CollapsingToolbarLayout>(view, R.id.battle_pass_raffle_collapsing_view) != null) {
                            i = R.id.battle_pass_raffle_error_view
                            val bigProgressErrorView: BigProgressErrorView? = ViewBindings.findChildViewById(view, R.id.battle_pass_raffle_error_view)
                            if (bigProgressErrorView != null) {
                                i = R.id.battle_pass_raffle_list_view
                                val recyclerView: RecyclerView? = ViewBindings.findChildViewById(view, R.id.battle_pass_raffle_list_view)
                                if (recyclerView != null) {
                                    i = R.id.battle_pass_raffle_logo_view
                                    val imageView2: ImageView? = ViewBindings.findChildViewById(view, R.id.battle_pass_raffle_logo_view)
                                    if (imageView2 != null) {
                                        i = R.id.battle_pass_raffle_prize_button_view
                                        val buttonItemView: ButtonItemView? = ViewBindings.findChildViewById(view, R.id.battle_pass_raffle_prize_button_view)
                                        if (buttonItemView != null) {
                                            i = R.id.battle_pass_raffle_prize_view
                                            val battlePassWidgetCardItemView: BattlePassWidgetCardItemView? = ViewBindings.findChildViewById(view, R.id.battle_pass_raffle_prize_view)
                                            if (battlePassWidgetCardItemView != null) {
                                                // The root itself must be a CoordinatorLayout. Any
                                                // other root type throws ClassCastException, not the
                                                // missing-view error.
                                                val coordinatorLayout = view as CoordinatorLayout
                                                i = R.id.battle_pass_raffle_scroll_view
                                                val battlePassScrollView: BattlePassScrollView? = ViewBindings.findChildViewById(view, R.id.battle_pass_raffle_scroll_view)
                                                if (battlePassScrollView != null) {
                                                    i = R.id.battle_pass_raffle_seashell_view
                                                    val battlePassWidgetCardItemView2: BattlePassWidgetCardItemView? = ViewBindings.findChildViewById(view, R.id.battle_pass_raffle_seashell_view)
                                                    if (battlePassWidgetCardItemView2 != null) {
                                                        i = R.id.battle_pass_raffle_status_view
                                                        val battlePassStatusCardItemView: BattlePassStatusCardItemView? = ViewBindings.findChildViewById(view, R.id.battle_pass_raffle_status_view)
                                                        if (battlePassStatusCardItemView != null) {
                                                            // The argument order must match
                                                            // BattlePassMainBinding's constructor. A new view
                                                            // needs its own lookup step above.
                                                            return BattlePassMainBinding(coordinatorLayout, appBarLayout, appBarItemView, linearLayout, imageView, bigProgressErrorView, recyclerView, imageView2, buttonItemView, battlePassWidgetCardItemView, battlePassScrollView, battlePassWidgetCardItemView2, battlePassStatusCardItemView)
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
        // Reached only when a lookup returned null. getResourceName turns the int id into its
        // readable resource name.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(i))
    }
}
