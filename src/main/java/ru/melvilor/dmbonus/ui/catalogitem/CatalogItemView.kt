/*
 * Renders one root catalog entry as a clickable row. The layout is inflated once in init, and
 * bindState fills in the icon, title, colours, novelty label and arrow from the given state. The
 * click handler reads the state field, so bindState has to run before the row can be tapped. Two
 * of the CategoryInfo aliases, zoozavr and express, select special styling.
 */
package ru.melvilor.dmbonus.ui.catalogitem

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import ru.melvilor.dmbonus.utils.images.PicassoHolder
import ru.melvilor.dmbonus.utils.ContextColors
import ru.melvilor.dmbonus.ui.R
import ru.melvilor.dmbonus.utils.ViewUtils

class CatalogItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr),
    CatalogItem.View {

    /**
     * Set only in bindState; a tap before the first bind throws
     * UninitializedPropertyAccessException.
     */
    lateinit var state: CatalogItem.State

    private val categoryName: AppCompatTextView
    private val categoryIcon: ImageView
    private var categoryArrow: ImageView
    private val noveltyLabel: TextView

    init {
        LayoutInflater.from(context).inflate(R.layout.catalog_item_view, this)
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        categoryName = findViewById(R.id.catalog_item_view_category_name)
        categoryIcon = findViewById(R.id.catalog_item_view_category_icon)
        categoryArrow = findViewById(R.id.catalog_item_view_category_arrow)
        noveltyLabel = findViewById(R.id.catalog_item_novelty_label)
        // The handler reads the current state at tap time, so a rebound view reports its newest
        // entry.
        ViewUtils.setOnClick(this@CatalogItemView) {
            state.rootClicked(state.rootCatalogItem)
        }
        foreground = ContextColors.Drawables.getDrawable(context, R.drawable.ripple_square)
    }

    enum class CategoryInfo(val categoryAlias: String) {
        ACTIONS("sortforsale"), PROMOCODES("promocodes"), ZOOZAVR("zoozavr"), GOODSDM("goodsdm"), EXPRESS("expresspromo")
    }

    override fun bindState(state: CatalogItem.State) {
        this.state = state
        // With a null alias the comparison is false, so null gets the default black title and blue
        // arrow.
        val isZoozavr = state.rootCatalogItem.categoryAlias.equals(CategoryInfo.ZOOZAVR.categoryAlias)

        // A null or empty icon URL shows the bundled placeholder instead of starting a load.
        if (state.rootCatalogItem.mobileIcon.isNullOrEmpty()) {
            categoryIcon.setImageResource(R.drawable.root_catalog_category_unknown)
        } else {
            PicassoHolder.picasso.load(state.rootCatalogItem.mobileIcon).into(categoryIcon, null)
        }
        // For express, the Picasso load started just above is cancelled so it cannot later
        // overwrite the local icon set here.
        if (state.rootCatalogItem.categoryAlias == CategoryInfo.EXPRESS.categoryAlias) {
            PicassoHolder.picasso.cancelRequest(categoryIcon)
            categoryIcon.setImageResource(R.drawable.ic_catalog_express_catalog_icon)
        }
        categoryName.text = state.rootCatalogItem.title
        categoryName.setTextColor(
                ContextColors.getColor(
                        categoryName.context,
                        if (isZoozavr)
                            R.color.colorVermillionPressed
                        else
                            R.color.colorBlack
                )
        )
        // The label is visible only for the express alias; every other alias, null included, hides
        // it.
        noveltyLabel.visibility = if (state.rootCatalogItem.categoryAlias != CategoryInfo.EXPRESS.categoryAlias) View.GONE else View.VISIBLE
        // Like the title colour, both branches set a value, so a recycled view never keeps the
        // previous row's styling.
        categoryArrow.setImageResource(
                if (isZoozavr)
                    R.drawable.ic_catalog_arrow_right_purple
                else
                    R.drawable.ic_catalog_arrow_right_blue
        )
    }
}
