/*
 * Runs one callback as one of three actions, picked by the mode given at construction, and casts
 * the target to the type that mode expects. In mode 0, when the argument is true, it asks the
 * fragment's activity for external-storage write permission; nothing happens if the fragment has
 * no activity. Mode 1 hands the selected category, if any, back as a result and then pops
 * navigation. Any other mode clears the filter buttons.
 */
package ru.melvilor.dmbonus.chat

import android.view.View
import androidx.core.app.ActivityCompat
import kotlin.jvm.functions.Function1
import ru.melvilor.dmbonus.filters2.presentation.filtercategory.FilterCategoryViewModel
import ru.melvilor.dmbonus.ui.filterbuttons.FilterButtonsView

class ChatActionFunction(private val target: Any, private val mode: Int) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?) = when (mode) {
        0 -> {
            val fragment = target as ChatFragment
            if (p1 as Boolean) {
                fragment.activity?.let { activity ->
                    ActivityCompat.requestPermissions(activity, arrayOf("android.permission.WRITE_EXTERNAL_STORAGE"), 1)
                }
            }
            Unit
        }
        1 -> {
            val viewModel = target as FilterCategoryViewModel
            viewModel.selectedCategory?.let { category ->
                viewModel.resultExchanger.setResult(category, "CATEGORIES_CLICK_FOR_FILTER_CATEGORY_BOTTOM_SHEET_KEY")
            }
            viewModel.navigation.pop()
            Unit
        }
        else -> (target as FilterButtonsView).clearButtonClick()
    }
}
