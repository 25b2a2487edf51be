/*
 * Builds a vertical section with an optional title above a nested recycler container. bindState
 * applies the title, padding, text colour and background from the state. It then hands the
 * container state to the nested view.
 */
package ru.melvilor.dmbonus.ui.categoriesforyou

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import ru.melvilor.dmbonus.utils.ContextColors
import ru.melvilor.dmbonus.ui.R
import ru.melvilor.dmbonus.ui.recyclercontainer.RecyclerContainerItemView
import ru.melvilor.dmbonus.ui.setOptional
import ru.melvilor.dmbonus.utils.ViewUtils

class CategoriesForYouListItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr),
    CategoriesForYouListItem.View {

    private val recyclerContainer: RecyclerContainerItemView
    private val title: AppCompatTextView

    init {
        LayoutInflater.from(context).inflate(R.layout.categories_for_you_list_item_view, this)
        layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        orientation = VERTICAL
        recyclerContainer = findViewById(R.id.categories_for_you_recycler)
        title = findViewById(R.id.categories_for_you_title)
    }

    override fun bindState(state: CategoriesForYouListItem.State) {
        // onView runs on every bind, not only the first, since nothing here guards repeated calls.
        state.onView?.invoke()
        // Padding changes only when both title and padding are present; otherwise the title keeps
        // whatever padding it had before.
        if (state.title != null && state.titlePadding != null){
            ViewUtils.applyPadding(title, state.titlePadding)
        }
        title.setOptional(state.title)
        title.setTextColor(
                ContextColors.getColor(context, state.titleColor ?: R.color.colorBlack)
        )
        if (state.backgroundColor != null) {
            setBackgroundColor(
                    ContextColors.getColor(context, state.backgroundColor)
            )
        } else {
            // Clearing the background stops a recycled view from showing a colour left by an
            // earlier state.
            background = null
        }
        recyclerContainer.bindState(state.categoriesForYouContainerState)
    }
}
