/*
 * Shows one root catalog category as a clickable row with an icon, title, optional count and
 * arrow, restyled for the Zoozavr category. The first init block inflates the layout before the
 * findViewById properties run, because Kotlin runs initializers in declaration order. bindState
 * stores the state that the debounced click listener reads when a click arrives.
 */
package ru.melvilor.dmbonus.catalog.ui.catalogitem

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import ru.melvilor.dmbonus.ext.setOnDebouncedClickListener
import ru.melvilor.dmbonus.ext.setPaddingOrSkip
import ru.melvilor.dmbonus.ui.R
import ru.melvilor.dmbonus.uikit.load
import ru.melvilor.dmbonus.zoo.R as ZooR

class CatalogItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), CatalogItem.View {

    init {
        // Must stay above the view lookups below; otherwise findViewById runs before the children
        // exist.
        LayoutInflater.from(getContext()).inflate(ZooR.layout.catalog_item_view, this)
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    private val clRoot: ConstraintLayout = findViewById(ZooR.id.catalog_item_cl_root)
    private val categoryName: AppCompatTextView = findViewById(ZooR.id.catalog_item_view_category_name)
    private val categoryCount: TextView = findViewById(ZooR.id.catalog_item_view_category_count)
    private val categoryIcon: ImageView = findViewById(ZooR.id.catalog_item_view_category_icon)
    private var categoryArrow: ImageView = findViewById(ZooR.id.catalog_item_view_category_arrow)

    /**
     * Read when a click arrives, so clicks before the first bind do nothing and later clicks use
     * the newest state.
     */
    private var state: CatalogItem.State? = null

    init {
        setOnDebouncedClickListener {
            this.state?.let { currentState ->
                currentState.rootClicked(currentState.rootCatalogItem)
            }
        }

        // Ripple drawn over the content as the click feedback.
        foreground = ContextCompat.getDrawable(context, ZooR.drawable.ripple_square)
    }

    override fun bindState(state: CatalogItem.State) {
        this.state = state
        val rootCatalogItem = state.rootCatalogItem

        clRoot.setPaddingOrSkip(state.dpRect)
        // A null alias compares as not equal, so it gets the default styling.
        val isZoozavr = rootCatalogItem.categoryAlias.equals(CategoryInfo.ZOOZAVR.categoryAlias)

        // Icon
        if (rootCatalogItem.mobileIcon.isNullOrEmpty()) {
            categoryIcon.setImageResource(rootCatalogItem.iconRes ?: R.drawable.root_catalog_category_unknown)
        } else {
            categoryIcon.load(rootCatalogItem.mobileIcon)
        }

        // Text
        categoryName.text = rootCatalogItem.title
        val nameTextColor = if (isZoozavr) {
            ContextCompat.getColor(categoryName.context, ZooR.color.extra110)
        } else {
            ContextCompat.getColor(categoryName.context, ZooR.color.base_dark)
        }
        categoryName.setTextColor(nameTextColor)

        // Count
        if (rootCatalogItem.count > 0) {
            categoryCount.text = rootCatalogItem.count.toString()
            categoryCount.visibility = View.VISIBLE
        } else {
            categoryCount.visibility = View.GONE
        }

        // Arrow
        val arrowId = if (isZoozavr) {
            R.drawable.ic_catalog_arrow_right_purple
        } else {
            ru.melvilor.dmbonus.uikit.R.drawable.ic_24_arrow_short_right
        }
        categoryArrow.setImageResource(arrowId)
    }

    /**
     * Maps category names to their alias strings; bindState uses ZOOZAVR's alias to choose the
     * text color and arrow.
     */
    enum class CategoryInfo(val categoryAlias: String) {
        ACTIONS("sortforsale"),
        PROMOCODES("promocodes"),
        GROOMING_SALONS("grooming_salons"),
        ZOOZAVR("zoozavr"),
        GOODSDM("goodsdm"),
        PRESENTS("podarki"),
        EXPRESS("express"),
    }
}
