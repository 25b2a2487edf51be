/*
 * Serves as one function object for three unrelated callbacks, chosen by kind. With 0, it reloads
 * card info for the cabinet fragment's current page. With 1, it checks whether a story's date
 * range is current. With any other value, the instruction view model goes back. The owner must
 * match the kind, because each branch casts owner and p1 directly and a mismatch throws
 * ClassCastException.
 */
package ru.melvilor.dmbonus.cabinet.presentation.bonus.main

import android.view.View
import ru.melvilor.dmbonus.data.DateRangeUtils
import ru.melvilor.dmbonus.data.stories.StoriesMapper
import ru.melvilor.dmbonus.model.stories.StoriesItemResponse
import ru.melvilor.dmbonus.omniinstruction.presentation.OmniInstructionViewModel
import ru.melvilor.dmbonus.uikit.button.ButtonItem

class BonusMainActionHandler(private val owner: Any, private val kind: Int) : (Any?) -> Any {
    override fun invoke(p1: Any?): Any {
        when (kind) {
            0 -> {
                val fragment = owner as CabinetBonusFragment
                val clickedView = p1 as View
                val viewModel = fragment.viewModel
                viewModel.loadCardInfo(viewModel.pageStateFlow.value.currentPage)
                return Unit
            }
            1 -> {
                val mapper = owner as StoriesMapper
                // A null story passes null for both dates to isWithinRange.
                val story = p1 as StoriesItemResponse?
                return with(mapper.checkingRelevanceOfDatesHelper) { mapper.lazyImageMapper.value.isWithinRange(story?.from, story?.to) }
            }
            else -> {
                val viewModel = owner as OmniInstructionViewModel
                val buttonState = p1 as ButtonItem.State
                viewModel.back()
                return Unit
            }
        }
    }
}
