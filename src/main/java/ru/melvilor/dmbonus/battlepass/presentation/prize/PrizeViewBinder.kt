/*
 * Builds the prize screen binding from an inflated root by looking up five child views in a fixed
 * order: background image, error view, first button, list and second button. As a (View) ->
 * BattlePassScreenBinding function, it can be passed wherever such a binder function is taken. The
 * root must be a ConstraintLayout.
 */
package ru.melvilor.dmbonus.battlepass.presentation.prize

import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import ru.melvilor.dmbonus.battlepass.databinding.BattlePassScreenBinding
import ru.melvilor.dmbonus.ui.progresserror.BigProgressErrorView
import ru.melvilor.dmbonus.uikit.button.ButtonItemView
import ru.melvilor.dmbonus.zoo.R

// Binds the prize screen views; fails with the resource name of the first missing view.
class PrizeViewBinder : (View) -> BattlePassScreenBinding {

    override fun invoke(view: View): BattlePassScreenBinding {
        // Holds the view being sought and is set before each lookup, so on failure it names the
        // first missing view. For example, if the background and error views are found but the
        // first button is absent, id ends as battle_pass_prize_first_button_view.
        var id = R.id.battle_pass_prize_background_view
        val backgroundView = ViewBindings.findChildViewById<ImageView>(view, R.id.battle_pass_prize_background_view)
        if (backgroundView != null) {
            id = R.id.battle_pass_prize_error_view
            val errorView = ViewBindings.findChildViewById<BigProgressErrorView>(view, R.id.battle_pass_prize_error_view)
            if (errorView != null) {
                id = R.id.battle_pass_prize_first_button_view
                val firstButtonView = ViewBindings.findChildViewById<ButtonItemView>(view, R.id.battle_pass_prize_first_button_view)
                if (firstButtonView != null) {
                    id = R.id.battle_pass_prize_list_view
                    val listView = ViewBindings.findChildViewById<RecyclerView>(view, R.id.battle_pass_prize_list_view)
                    if (listView != null) {
                        id = R.id.battle_pass_prize_second_button_view
                        val secondButtonView = ViewBindings.findChildViewById<ButtonItemView>(view, R.id.battle_pass_prize_second_button_view)
                        if (secondButtonView != null) {
                            // The cast throws ClassCastException if the root is another view type.
                            return BattlePassScreenBinding(
                                view as ConstraintLayout,
                                backgroundView,
                                errorView,
                                firstButtonView,
                                listView,
                                secondButtonView,
                            )
                        }
                    }
                }
            }
        }
        // Reached when any lookup returns null.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
