/*
 * Dispatches a no-argument callback by jsId. A value of 0 runs the name field's action on a
 * ChildEditViewModel, and any other value builds a VisibilityTracker over a
 * PromotionsPageFragment's list. The second branch returns the tracker itself, while the first
 * returns Unit.
 */
package ru.melvilor.dmbonus.children.edit

import ru.melvilor.dmbonus.mainpage.main.promotionspage.PromotionsPageFragment
import ru.melvilor.dmbonus.mainpage.main.promotionspage.PromotionsVisibilityHandler
import ru.melvilor.dmbonus.utils.AppConfig
import ru.melvilor.dmbonus.utils.visibilityListener.VisibilityTracker
import ru.melvilor.dmbonus.utils.visibilityListener.utils.DirectedPosition
import ru.melvilor.dmbonus.utils.visibilityListener.utils.Edge

class EditActionHandler(private val target:Any, private val jsId:Int): Function0<Any> {
    override fun invoke(): Any {
        return when (jsId) {
            0 -> {
                val viewModel = target as ChildEditViewModel
                viewModel.onFieldAction(ChildEditViewModel.Field.NAME)
                Unit
            }
            else -> {
                val fragment = target as PromotionsPageFragment
                // The !! throws NullPointerException when binding is null, so this branch needs
                // the fragment's binding to be set.
                val recyclerView = fragment.binding!!.recyclerView
                val trackedItems = fragment.viewModel.trackedItems
                // Passing the view lifecycle ties the tracker to the fragment's view rather than
                // to the fragment itself.
                val lifecycle = fragment.viewLifecycleOwner.lifecycle
                val position = DirectedPosition(AppConfig.bottomOffset, Edge.BOTTOM)
                VisibilityTracker(recyclerView, trackedItems, lifecycle, position, PromotionsVisibilityHandler(fragment), 72)
            }
        }
    }
}
