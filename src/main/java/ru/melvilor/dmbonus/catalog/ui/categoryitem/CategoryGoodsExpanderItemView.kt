/*
 * Builds the expander row by inflating a layout into itself, binding its required children, fixing
 * the row to full width and 64 dp height on a light background, and sending debounced clicks to
 * the bound state. Clicks only act after bindState has stored a state, and the title shows a
 * plural-formatted count of remaining categories.
 */
package ru.melvilor.dmbonus.catalog.ui.categoryitem

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import kotlin.jvm.JvmOverloads
import ru.melvilor.dmbonus.catalog.databinding.CategoryGoodsExpanderBinding
import ru.melvilor.dmbonus.ext.getColorCompat
import ru.melvilor.dmbonus.ext.getLayoutInflater
import ru.melvilor.dmbonus.ext.setOnDebouncedClickListener
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView
import ru.melvilor.dmbonus.utils.toPx
import ru.melvilor.dmbonus.zoo.R

class CategoryGoodsExpanderItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), CategoryGoodsExpanderItem.View {

    private val binding: CategoryGoodsExpanderBinding

    private val normalSize: Int
    private val backgroundColor: Int
    /**
     * Holds the state from the last bindState call; it stays null until the first bind, and clicks
     * before then do nothing.
     */
    private var state: CategoryGoodsExpanderItem.State? = null

    init {
        getLayoutInflater().inflate(R.layout.category_goods_expander_item_view, this)
        // Every child view of the merged layout is required; the id of the first missing one is reported
        binding = run {
            // Children are checked in layout order, and missingId is advanced before each lookup,
            // so the exception names the first view not found.
            var missingId = R.id.category_goods_new_item_expander_view_image
            if (ViewBindings.findChildViewById<ImageView>(this, missingId) != null) {
                missingId = R.id.category_goods_new_item_expander_view_text_view
                val titleView = ViewBindings.findChildViewById<DmTextView>(this, missingId)
                if (titleView != null) {
                    missingId = R.id.category_goods_new_item_view_fl_elevation_expander
                    val expanderElevationContainer = ViewBindings.findChildViewById<FrameLayout>(this, missingId)
                    if (expanderElevationContainer != null) {
                        return@run CategoryGoodsExpanderBinding(this, titleView, expanderElevationContainer)
                    }
                }
            }
            // Reached only when a lookup returned null; getResourceName turns the id into readable
            // text for the message.
            throw NullPointerException("Missing required view with ID: " + resources.getResourceName(missingId))
        }

        backgroundColor = getColorCompat(R.color.base_light4)
        normalSize = Dp(64f).toPx()

        // Replaces any existing layout params, so the row spans the parent's width at the 64 dp
        // height converted above.
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, normalSize)
        setBackgroundColor(backgroundColor)

        // The handler always passes true to onExpand.
        setOnDebouncedClickListener(this::onItemClick)
    }

    private fun onItemClick(clickedView: View) {
        state?.onExpand?.invoke(true)
    }

    override fun bindState(state: CategoryGoodsExpanderItem.State) {
        this.state = state
        // The count both picks the plural form and fills the pattern, so a count of 3 shows the
        // form chosen for 3 with 3 inserted.
        binding.titleView.text = context.resources.getQuantityString(
            R.plurals.category_expander_pattern,
            state.remainingCategoryCount,
            state.remainingCategoryCount
        )
    }
}
