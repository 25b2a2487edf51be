/*
 * Renders one category row: bindState stores the latest CategoryGoodsNewItem.State, then sets the
 * row height, title, image, ripple and enabled state from it. Clicks go through a debounced
 * listener that reads the stored state, so nothing reacts before the first bind. A transparent row
 * hides its content but still receives touches. When the finger lifts, it finds an opaque row of
 * the same type under the touch point, replays that row's ripple and clicks it. Each press start
 * is also reported through the state's onTouched callback.
 */
package ru.melvilor.dmbonus.catalog.ui.categoryitem

import android.content.Context
import android.graphics.drawable.RippleDrawable
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.updateLayoutParams
import androidx.viewbinding.ViewBindings
import ru.melvilor.dmbonus.catalog.databinding.CategoryGoodsNewBinding
import ru.melvilor.dmbonus.ext.collectViewsUnderTouch
import ru.melvilor.dmbonus.ext.getColorCompat
import ru.melvilor.dmbonus.ext.getLayoutInflater
import ru.melvilor.dmbonus.ext.setOnDebouncedClickListener
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView
import ru.melvilor.dmbonus.uikit.load
import ru.melvilor.dmbonus.utils.dpToPx
import ru.melvilor.dmbonus.zoo.R
import ru.melvilor.dmbonus.uikit.R as UikitR

class CategoryGoodsNewItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    ConstraintLayout(context, attrs, defStyleAttr),
    CategoryGoodsNewItem.View {

    /**
     * Built in init from three children found by id; construction throws NullPointerException if
     * any of them is absent from the inflated layout.
     */
    private val binding: CategoryGoodsNewBinding

    /**
     * Set as the foreground of opaque rows in bindState; forceRippleAnimation casts another row's
     * foreground back to RippleDrawable and does nothing if the cast fails.
     */
    private val rippleDrawable = ContextCompat.getDrawable(context, R.drawable.ripple_square)
    private val backgroundColor = getColorCompat(R.color.base_light4)
    /**
     * Pixel heights: 64dp for ordinary rows, 72dp for the last row while categories are expanded.
     */
    private val normalSize = dpToPx(64.dp)
    private val lastItemHeight = dpToPx(72.dp)

    /**
     * Null until the first bindState; until then clicks are ignored and dispatchTouchEvent returns
     * false.
     */
    private var state: CategoryGoodsNewItem.State? = null

    init {
        // Inflates with this view as the root, so the layout's views become children that the
        // lookups below can find.
        getLayoutInflater().inflate(R.layout.category_goods_new_item_view, this)
        val bottomLine = ViewBindings.findChildViewById<View>(this, R.id.category_goods_new_item_view_bottom_line)
            ?: throw NullPointerException("Missing required view with ID: ".plus(resources.getResourceName(R.id.category_goods_new_item_view_bottom_line)))
        val categoryImage = ViewBindings.findChildViewById<ImageView>(this, R.id.category_goods_new_item_view_category_image)
            ?: throw NullPointerException("Missing required view with ID: ".plus(resources.getResourceName(R.id.category_goods_new_item_view_category_image)))
        val categoryName = ViewBindings.findChildViewById<DmTextView>(this, R.id.category_goods_new_item_view_category_name)
            ?: throw NullPointerException("Missing required view with ID: ".plus(resources.getResourceName(R.id.category_goods_new_item_view_category_name)))
        binding = CategoryGoodsNewBinding(this, bottomLine, categoryImage, categoryName)

        // Default size before any bind; bindState later changes only the height.
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, normalSize)
        setBackgroundColor(backgroundColor)
        setOnDebouncedClickListener {
            // Clicks that arrive before the first bind are dropped.
            val state = state ?: return@setOnDebouncedClickListener
            // Opens the category only for an opaque row that is not disabled: a true
            // disableCategoryIfEmptyProducts with productsCount 0 blocks it, while productsCount 5
            // or a false flag lets it through. The same rule bindState uses to disable the view is
            // checked here again, so it also holds for performClick calls forwarded from a
            // transparent row.
            if (!state.transparent && (state.disableCategoryIfEmptyProducts == false || state.category.productsCount != 0L)) {
                state.categoryClicked(state.category)
            }
        }
    }

    override fun bindState(state: CategoryGoodsNewItem.State) {
        this.state = state
        updateLayoutParams<ViewGroup.LayoutParams> {
            // Only the last row with categories expanded gets the 72dp height; every other row
            // uses 64dp.
            height = if (state.last && state.categoriesExpanded) lastItemHeight else normalSize
        }

        // A transparent row hides its content with alpha 0 instead of GONE, so it keeps its size
        // and still takes touches.
        binding.categoryGoodsNewItemViewCategoryImage.alpha = if (state.transparent) 0f else 1f
        binding.categoryGoodsNewItemViewCategoryName.alpha = if (state.transparent) 0f else 1f
        binding.categoryGoodsNewItemViewBottomLine.alpha = if (state.transparent) 0f else 1f

        binding.categoryGoodsNewItemViewCategoryName.text = state.category.title
        // Uses the first picture's web URL; a null list, an empty list or a null URL all fall back
        // to the placeholder drawable.
        val imageUrl = state.category.pictures?.firstOrNull()?.web
        if (imageUrl != null) {
            binding.categoryGoodsNewItemViewCategoryImage.load(imageUrl)
        } else {
            binding.categoryGoodsNewItemViewCategoryImage.setImageResource(UikitR.drawable.ic_other_cat_placeholder)
        }

        binding.categoryGoodsNewItemViewBottomLine.visibility = if (state.bottomLine) View.VISIBLE else View.GONE
        // Transparent rows get no ripple; the click they pass on shows a ripple on the row
        // underneath instead.
        foreground = if (state.transparent) null else rippleDrawable

        // Empty categories are dimmed to 0.3 alpha and stop taking clicks and focus; the bottom
        // line keeps the alpha set above.
        if (state.disableCategoryIfEmptyProducts && state.category.productsCount == 0L) {
            isClickable = false
            isFocusable = false
            isEnabled = false
            binding.categoryGoodsNewItemViewCategoryImage.alpha = 0.3f
            binding.categoryGoodsNewItemViewCategoryName.alpha = 0.3f
        } else {
            isClickable = true
            isFocusable = true
            isEnabled = true
            binding.categoryGoodsNewItemViewCategoryImage.alpha = if (state.transparent) 0f else 1f
            binding.categoryGoodsNewItemViewCategoryName.alpha = if (state.transparent) 0f else 1f
        }
    }

    /**
     * Прозрачный айтем передаёт клик непрозрачному айтему, находящемуся под точкой касания
     * */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // Before the first bind, the row handles no touch events at all.
        val state = this.state ?: return false
        // Only ACTION_UP triggers forwarding, using raw screen coordinates; the event still goes
        // on to super, so this row's own handling runs as well.
        if (ev?.action == MotionEvent.ACTION_UP && state.transparent) {
            handleTransparentClick(ev.rawX, ev.rawY)
        }
        return super.dispatchTouchEvent(ev)
    }

    /**
     * Collects the views under the point, starting from the root view, and picks the first
     * CategoryGoodsNewItemView whose state is not transparent. This row is skipped because it is
     * transparent. A row with no state counts as opaque, since its transparent check is not true.
     */
    private fun handleTransparentClick(x: Float, y: Float) {
        val viewsUnderTouch = ArrayList<View>()
        getRootView().collectViewsUnderTouch(x, y, viewsUnderTouch)
        val viewToClick = viewsUnderTouch.firstOrNull {
            it is CategoryGoodsNewItemView && it.state?.transparent != true
        }
        if (viewToClick != null) {
            forceRippleAnimation(viewToClick)
            viewToClick.performClick()
        }
    }

    /**
     * Puts the ripple hotspot at the view's top-left corner, restarts the drawable's visibility,
     * and keeps the pressed state on for one message-queue pass, so the row shows press feedback
     * without a real touch.
     */
    private fun forceRippleAnimation(view: View) {
        val rippleDrawable = view.foreground as? RippleDrawable ?: return
        rippleDrawable.setHotspot(0f, 0f)
        rippleDrawable.setVisible(true, true)
        view.isPressed = true
        view.post { view.isPressed = false }
    }

    /**
     * Reports each press start to the state's optional onTouched callback before normal handling;
     * nothing is reported before the first bind.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (event?.action == MotionEvent.ACTION_DOWN) {
            state?.onTouched?.invoke()
        }
        return super.onTouchEvent(event)
    }
}
