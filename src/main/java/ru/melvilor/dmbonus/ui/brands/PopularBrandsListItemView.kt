/*
 * Inflates a layout into a ConstraintLayout and binds PopularBrandsListItem.State by first firing
 * its optional onView callback, then forwarding the container state to the inner
 * RecyclerContainerItemView.
 */
package ru.melvilor.dmbonus.ui.brands

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import ru.melvilor.dmbonus.ui.R
import ru.melvilor.dmbonus.ui.recyclercontainer.RecyclerContainerItemView

class PopularBrandsListItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), PopularBrandsListItem.View {

    private val recyclerContainer: RecyclerContainerItemView

    init {
        // Passing this with attachToRoot true adds the inflated children to this view, so
        // findViewById below can find the recycler.
        LayoutInflater.from(context).inflate(R.layout.popular_brands_list_item_view, this, true)

        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        recyclerContainer = findViewById(R.id.popular_brands_recycler)
    }

    override fun bindState(state: PopularBrandsListItem.State) {

        // Runs before the container is bound and on every bind, so rebinding fires the callback
        // again.
        state.onView?.invoke()

        recyclerContainer.bindState(state.brandsContainerState)
    }
}
