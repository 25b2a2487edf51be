/*
 * Builds the raffle screen's view binding by hand from an inflated root view. Each required child
 * is looked up by ID, and a missing ID stops construction with an exception naming the resource.
 * The views found are passed in order to the binding's constructor.
 */
package ru.melvilor.dmbonus.raffle.battlepass.presentation.raffle

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import ru.melvilor.dmbonus.raffle.battlepass.databinding.FragmentBattlePassRaffleBinding
import ru.melvilor.dmbonus.raffle.battlepass.ui.BattlePassScrollView
import ru.melvilor.dmbonus.raffle.battlepass.ui.BattlePassStatusCardItemView
import ru.melvilor.dmbonus.raffle.battlepass.ui.BattlePassWidgetCardItemView
import ru.melvilor.dmbonus.ui.progresserror.BigProgressErrorView
import ru.melvilor.dmbonus.uikit.appbar.AppBarItemView
import ru.melvilor.dmbonus.uikit.button.ButtonItemView
import ru.melvilor.dmbonus.zoo.R

/**
 * As a (View) -> binding function, the object can be passed directly to viewBinding.
 */
internal object ViewBindingFactory : (View) -> FragmentBattlePassRaffleBinding {

    override fun invoke(view: View): FragmentBattlePassRaffleBinding {
        // The lookup searches the given view's children by ID. A miss throws NullPointerException
        // with the resource name from getResourceName, so the message identifies which layout ID
        // is absent.
        fun <T : View> requireView(id: Int): T =
            ViewBindings.findChildViewById<T>(view, id)
                ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))

        val appbarLayoutView = requireView<AppBarLayout>(R.id.battle_pass_raffle_appbar_layout_view)
        val appbarView = requireView<AppBarItemView>(R.id.battle_pass_raffle_appbar_view)
        val artifactsView = requireView<LinearLayout>(R.id.battle_pass_raffle_artifacts_view)
        val backgroundView = requireView<ImageView>(R.id.battle_pass_raffle_background_view)
        // Only checked for presence, it is not kept in the binding
        requireView<CollapsingToolbarLayout>(R.id.battle_pass_raffle_collapsing_view)
        val errorView = requireView<BigProgressErrorView>(R.id.battle_pass_raffle_error_view)
        val listView = requireView<RecyclerView>(R.id.battle_pass_raffle_list_view)
        val logoView = requireView<ImageView>(R.id.battle_pass_raffle_logo_view)
        val prizeButtonView = requireView<ButtonItemView>(R.id.battle_pass_raffle_prize_button_view)
        val prizeView = requireView<BattlePassWidgetCardItemView>(R.id.battle_pass_raffle_prize_view)
        // The root is the given view itself, not a child; a root that is not a CoordinatorLayout
        // fails this cast.
        val root = view as CoordinatorLayout
        val scrollView = requireView<BattlePassScrollView>(R.id.battle_pass_raffle_scroll_view)
        val seashellView = requireView<BattlePassWidgetCardItemView>(R.id.battle_pass_raffle_seashell_view)
        val statusView = requireView<BattlePassStatusCardItemView>(R.id.battle_pass_raffle_status_view)

        // The arguments are positional, so their order must match the binding constructor's
        // parameters; swapping two views of the same type would still compile.
        return FragmentBattlePassRaffleBinding(
            root,
            appbarLayoutView,
            appbarView,
            artifactsView,
            backgroundView,
            errorView,
            listView,
            logoView,
            prizeButtonView,
            prizeView,
            scrollView,
            seashellView,
            statusView,
        )
    }
}
