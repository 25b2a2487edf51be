/*
 * Renders a vertical row with an optional title above a nested recycler container. The layout is
 * inflated into this `LinearLayout` once, in `init`. `bindState` fires `onView` and resolves the
 * title string resource and colour, falling back to `basedark1`. It then sets or clears the
 * background and passes the container state to the nested view.
 */
package ru.melvilor.dmbonus.ui.popularcategories

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat

import ru.melvilor.dmbonus.ext.setViewPadding
import ru.melvilor.dmbonus.ui.recyclercontainer.RecyclerContainerItemView
import ru.melvilor.dmbonus.zoo.R

class PopularListItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), PopularCategoriesListItem.View {

    private val recyclerContainer: RecyclerContainerItemView
    private val title: AppCompatTextView

    init {
        LayoutInflater.from(context).inflate(ru.melvilor.dmbonus.ui.R.layout.popular_categories_list_item_view, this)
        layoutParams = LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        orientation = LinearLayout.VERTICAL

        recyclerContainer = findViewById(ru.melvilor.dmbonus.ui.R.id.popular_categories_recycler)
        title = findViewById(ru.melvilor.dmbonus.ui.R.id.popular_categories_title)
    }

    override fun bindState(state: PopularCategoriesListItem.State) {
        // Invoked on every bind, before any view is updated.
        state.onView?.invoke()

        // Padding is applied only when a title exists; without one, the previous padding stays but
        // the title is hidden below anyway.
        state.title?.let { title.setViewPadding(state.titlePadding) }

        title.visibility = if (state.title == null) View.GONE else View.VISIBLE
        // `title` is a string resource id, resolved here; a null id yields null text while the
        // view is `GONE`.
        val titleText = state.title?.let { title.resources.getString(it) }
        title.setText(titleText)

        title.setTextColor(state.titleColor?.let { ContextCompat.getColor(context, it) } ?: ContextCompat.getColor(context, R.color.basedark1))

        // A null colour clears the background entirely, so a recycled row does not keep an earlier
        // colour.
        state.backgroundColor?.let { setBackgroundColor(ContextCompat.getColor(context, it)) } ?: setBackground(null)

        // The nested container is rebound on each call with its own state, independent of the
        // title settings.
        recyclerContainer.bindState(state.popularCategoriesContainerState)
    }
}
