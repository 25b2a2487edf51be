/*
 * Builds a single-choice filter block by filling one LinearLayout with text and radio views each
 * time a state is bound. bindState stores the state and passes the container to fillContainer,
 * which clears it and picks one layout. The layout is either titled popular and all sections, a
 * flat radio list, a no-result message during a search, or a hidden container. fillCategory
 * creates a new view for every row, so no child views are reused between bindings.
 */
package ru.melvilor.dmbonus.ui.filterssecondonesingle

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import ru.melvilor.dmbonus.ext.getLayoutInflater
import ru.melvilor.dmbonus.ui.databinding.FilterSecondOneBlockItemViewBinding
import ru.melvilor.dmbonus.uikit.dmtextitem.DmTextItem
import ru.melvilor.dmbonus.uikit.dmtextitem.DmTextItemView
import ru.melvilor.dmbonus.uikit.radioitem.RadioItemView
import ru.melvilor.dmbonus.utils.Dimens2
import ru.melvilor.dmbonus.utils.DpRectPresets
import ru.melvilor.dmbonus.zoo.R

class FilterOneSingleBlockItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), FilterOneSingleBlockItem.View {

    private var state: FilterOneSingleBlockItem.State? = null
    private val binding = FilterSecondOneBlockItemViewBinding.inflate(this.getLayoutInflater(), this)

    private fun fillContainer(llFiltersContainer: LinearLayout, state: FilterOneSingleBlockItem.State) {
        // Clearing first stops rows from piling up when the same view is bound again with a new
        // state.
        llFiltersContainer.removeAllViews()
        if (state.values.isNotEmpty()) {
            llFiltersContainer.visibility = VISIBLE
            // Sections are split only when popular rows exist and no search is active; for
            // example, hasPopular true with searchQuery true gives one untitled list.
            if (state.hasPopular && !state.searchQuery) {
                fillCategory(llFiltersContainer, state, true)
                fillCategory(llFiltersContainer, state, false)
            } else {
                fillCategory(llFiltersContainer, state)
            }
        } else {
            // When there are no rows, a search shows the no-result text, and outside a search the
            // whole block is hidden.
            if (state.searchQuery) {
                llFiltersContainer.visibility = VISIBLE
                val noFindView = DmTextItemView(llFiltersContainer.context)
                llFiltersContainer.addView(noFindView)
                noFindView.bindState(
                    DmTextItem.State(
                        id = "textItemViewNoFind", text = context.getString(state.noFindRes),
                        appearance = R.style.Regular_100_BaseDark,
                        padding = Dimens2.noResultsPadding
                    )
                )
            } else {
                llFiltersContainer.visibility = GONE
            }
        }
    }

    private fun fillCategory(
        llFiltersContainer: LinearLayout,
        state: FilterOneSingleBlockItem.State,
        isPopular: Boolean? = null
    ) {
        // A non-null isPopular draws a titled section; null falls through to the run branch, which
        // adds every value as a radio row with no title.
        isPopular?.let {
            val list = if (isPopular) {
                // Popular values are the ones whose data is a Boolean
                state.values.filter { it.data is Boolean == isPopular }
            } else {
                // The all section lists every value, popular ones included.
                state.values
            }
            // An empty section gets neither a title nor rows, so a popular section with no
            // Boolean-data rows does not appear.
            if (list.isNotEmpty()) {
                val titleView = DmTextItemView(llFiltersContainer.context)
                llFiltersContainer.addView(titleView)
                titleView.bindState(
                    DmTextItem.State(
                        id = "popularTitle${if (isPopular) state.popularTitleRes else state.allTitleRes}",
                        text = context.getString(if (isPopular) state.popularTitleRes else state.allTitleRes),
                        appearance = R.style.Bold_125B_BaseDark,
                        margins = if (isPopular) DpRectPresets.presetRect044 else DpRectPresets.presetRect045
                    )
                )
                list.forEach {
                    val radioItemView = RadioItemView(llFiltersContainer.context)
                    llFiltersContainer.addView(radioItemView)
                    radioItemView.bindState(it)
                }

            }
        } ?: run {
            state.values.forEach {
                val radioItemView = RadioItemView(llFiltersContainer.context)
                llFiltersContainer.addView(radioItemView)
                radioItemView.bindState(it)
            }
        }
    }

    override fun bindState(state: FilterOneSingleBlockItem.State) {
        this.state = state
        fillContainer(binding.llFiltersContainer, state)
    }

    init {
        layoutParams = ConstraintLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }
}
