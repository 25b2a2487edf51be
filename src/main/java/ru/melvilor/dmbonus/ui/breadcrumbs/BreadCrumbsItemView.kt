/*
 * Renders a breadcrumb row as clickable labels inside one linear container. Each bindState call
 * clears the container and rebuilds it from the new state: a root label first, then one label per
 * category in list order. Label clicks read the state field at click time, so callbacks come from
 * the most recent bind.
 */
package ru.melvilor.dmbonus.ui.breadcrumbs

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import ru.melvilor.dmbonus.model.catalog.Category
import ru.melvilor.dmbonus.ui.R
import ru.melvilor.dmbonus.ext.onClick

class BreadCrumbsItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), BreadCrumbsItem.View {

    lateinit var state: BreadCrumbsItem.State
    val inflater: LayoutInflater
    private val top: LinearLayout

    private fun addBread(category: Category) {
        generateLabel().apply {
            this.text = category.name

            // The category is captured per label, while the callback is looked up from the current
            // state when clicked.
            onClick {
                state.categoryClicked(category)
            }
        }.let {
            top.addView(it)
        }
    }

    private fun addRoot() {
        generateLabel().apply {
            this.text = this@BreadCrumbsItemView.context.getString(R.string.goods_category_info_label)

            onClick {
                state.rootClicked()
            }
        }.let {
            top.addView(it)
        }
    }

    /**
     * This view is passed as parent only to supply layout params and is not attached, so the
     * caller adds the label to the container itself.
     */
    private fun generateLabel() = inflater.inflate(R.layout.breadcrumbs_one_item_view, this, false) as TextView

    init {
        inflater = (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
        inflater.inflate(R.layout.breadcrumbs_view, this, true)
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        top = findViewById(R.id.breadcrumbs_top)
    }

    override fun bindState(state: BreadCrumbsItem.State) {
        this.state = state

        // Without this, rebinding would append a second trail after the old labels.
        top.removeAllViews()
        addRoot()
        state.breadCrumbs.forEach {
            addBread(it)
        }
    }
}
