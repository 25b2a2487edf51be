/*
 * Turns an inflated root view into a view-binding object after checking that every required child
 * exists. The layoutType given at construction picks the layout: 0 yields a BonusAppBarBinding,
 * and any other value yields a CountSelectionBinding. Each branch looks up children one by one
 * with ViewBindings.findChildViewById and records the ID it is checking. A missing child ends the
 * chain, and the exception names that child by its resource name.
 */
package ru.melvilor.dmbonus.bonus.presentation.disallow

import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.NumberPicker

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings

import ru.melvilor.dmbonus.bonus.databinding.BonusAppBarBinding
import ru.melvilor.dmbonus.countselection.databinding.CountSelectionBinding
import ru.melvilor.dmbonus.ui.progresssimple.ProgressSimpleItemView
import ru.melvilor.dmbonus.uikit.appbar.AppBarItemView
import ru.melvilor.dmbonus.uikit.button.ButtonItemView
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView
import ru.melvilor.dmbonus.uikit.headerfordialog.HeaderForDialogItemView
import ru.melvilor.dmbonus.zoo.R

/**
 * Only layoutType 0 gets its own branch; negative values and every other positive value take the
 * count-selection branch.
 */
class BindingViewFactory(val layoutType: Int) : (View) -> Any {

    override fun invoke(view: View): Any {
        when (layoutType) {
            0 -> {
                // id always holds the ID of the child checked last. When a lookup returns null,
                // the nested ifs fall through and this ID is the one named in the exception.
                // Example: if the action view is found but the app bar is not, id is
                // bonus_card_add_disallow_appbar_view when the throw runs.
                var id = R.id.bonus_card_add_disallow_action_view
                // The nullable cast still throws ClassCastException if a child with this ID exists
                // but is a different view type.
                val actionView = ViewBindings.findChildViewById(view, R.id.bonus_card_add_disallow_action_view) as ButtonItemView?
                if (actionView != null) {
                    id = R.id.bonus_card_add_disallow_appbar_view
                    val appBarView = ViewBindings.findChildViewById(view, R.id.bonus_card_add_disallow_appbar_view) as AppBarItemView?
                    if (appBarView != null) {
                        id = R.id.bonus_card_add_disallow_description_view
                        // The description and title views are only checked for presence; the
                        // binding built below receives just the root, the app bar and the action
                        // view.
                        if (ViewBindings.findChildViewById(view, R.id.bonus_card_add_disallow_description_view) as DmTextView? != null) {
                            id = R.id.bonus_card_add_disallow_title_view
                            if (ViewBindings.findChildViewById(view, R.id.bonus_card_add_disallow_title_view) as DmTextView? != null) {
                                // The root must be a ConstraintLayout, or this cast throws
                                // ClassCastException.
                                return BonusAppBarBinding(view as ConstraintLayout, appBarView, actionView)
                            }
                        }
                    }
                }
                // getResourceName turns the integer ID into its package:type/entry name for the
                // message.
                val resourceName = view.resources.getResourceName(id)
                throw NullPointerException("Missing required view with ID: ".plus(resourceName))
            }
            else -> {
                // The eight children are checked in this order: list, subscription text, dialog
                // header, button, number picker, container, price text and progress.
                var id = R.id.count_selection_box_list
                val list = ViewBindings.findChildViewById(view, R.id.count_selection_box_list) as RecyclerView?
                if (list != null) {
                    id = R.id.count_selection_box_subscription
                    val subscription = ViewBindings.findChildViewById(view, R.id.count_selection_box_subscription) as DmTextView?
                    if (subscription != null) {
                        id = R.id.count_selection_box_subscription_header_view
                        val header = ViewBindings.findChildViewById(view, R.id.count_selection_box_subscription_header_view) as HeaderForDialogItemView?
                        if (header != null) {
                            id = R.id.count_selection_button
                            val button = ViewBindings.findChildViewById(view, R.id.count_selection_button) as ButtonItemView?
                            if (button != null) {
                                id = R.id.count_selection_button_picker
                                val picker = ViewBindings.findChildViewById(view, R.id.count_selection_button_picker) as NumberPicker?
                                if (picker != null) {
                                    id = R.id.count_selection_container
                                    val container = ViewBindings.findChildViewById(view, R.id.count_selection_container) as LinearLayout?
                                    if (container != null) {
                                        id = R.id.count_selection_price_text
                                        val priceText = ViewBindings.findChildViewById(view, R.id.count_selection_price_text) as DmTextView?
                                        if (priceText != null) {
                                            id = R.id.count_selection_progress
                                            val progress = ViewBindings.findChildViewById(view, R.id.count_selection_progress) as ProgressSimpleItemView?
                                            if (progress != null) {
                                                // The root must be a FrameLayout; it is passed both
                                                // as the first argument and as the last one.
                                                val root = view as FrameLayout
                                                return CountSelectionBinding(
                                                    root,
                                                    list, subscription, header, button, picker, container, priceText, progress,
                                                    root
                                                )
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                val resourceName = view.resources.getResourceName(id)
                throw NullPointerException("Missing required view with ID: ".plus(resourceName))
            }
        }
    }
}
