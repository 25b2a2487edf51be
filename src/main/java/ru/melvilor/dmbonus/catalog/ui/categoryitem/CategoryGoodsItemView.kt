/*
 * Renders one catalog category row from a CategoryGoodsItem.State, setting its height, image,
 * label, background, ripple, bottom sheet dragger and enabled state. bindState keeps the previous
 * state so that, when the same item (same provideId) flips hidden, the height animates over 150 ms
 * instead of jumping. prevState is cleared on detach, so a reattached view sets its height
 * directly. Clicks reach state.categoryClicked only for opaque rows with products. A transparent
 * row instead forwards its ACTION_UP to the first opaque CategoryGoodsItemView under the touch
 * point, flashing that row's ripple and calling its performClick.
 */
package ru.melvilor.dmbonus.catalog.ui.categoryitem

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.drawable.RippleDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import ru.melvilor.dmbonus.ext.collectViewsUnderTouch
import ru.melvilor.dmbonus.ext.setOnDebouncedClickListener
import ru.melvilor.dmbonus.ui.sheetdragger.SheedDraggerItem
import ru.melvilor.dmbonus.ui.sheetdragger.SheetDraggerItemView
import ru.melvilor.dmbonus.uikit.R
import ru.melvilor.dmbonus.uikit.load
import ru.melvilor.dmbonus.utils.DimensionUtils
import ru.melvilor.dmbonus.zoo.R as ZooR

class CategoryGoodsItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), CategoryGoodsItem.View {

    /**
     * Last bound state, compared by provideId on the next bind to decide whether a height change
     * may animate; null before the first bind and after detach.
     */
    private var prevState: CategoryGoodsItem.State? = null
    private var state: CategoryGoodsItem.State? = null
    /**
     * Height animation in progress, if any; every height change cancels it first so two writers
     * never fight over layoutParams.height.
     */
    private var heightAnimator: ValueAnimator? = null

    /**
     * Loaded once per view and reused as the foreground of every opaque row.
     */
    private val rippleDrawable = ContextCompat.getDrawable(context, ZooR.drawable.ripple_square)

    private val categoryImage: ImageView
    private val categoryName: AppCompatTextView
    private val bottomLine: View
    private val bottomSheet: SheetDraggerItemView
    private val container: ViewGroup
    private val expandArrow: ImageView

    init {
        LayoutInflater.from(getContext()).inflate(ZooR.layout.category_goods_item_view, this)
        // The width fills the parent; bindState overwrites the height on every bind.
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        categoryImage = findViewById(ZooR.id.category_goods_item_view_category_image)
        categoryName = findViewById(ZooR.id.category_goods_item_view_category_name)
        bottomLine = findViewById(ZooR.id.category_goods_item_view_bottom_line)
        bottomSheet = findViewById(ZooR.id.category_goods_item_view_bottom_sheet)
        container = findViewById(ZooR.id.category_goods_item_view_container)
        expandArrow = findViewById(ZooR.id.category_goods_item_view_expand_arrow)
        // The listener reads the latest bound state when the click fires, so rebinding changes
        // what is reported without registering a new listener.
        setOnDebouncedClickListener(
            listener = {
                val state = state ?: return@setOnDebouncedClickListener
                if (!state.transparent && state.category.productsCount != 0L) {
                    state.categoryClicked.invoke(state.category)
                }
            }
        )
        // The bottom sheet starts invisible; bindState shows it only on the last row of a
        // collapsed list.
        bottomSheet.alpha = 0f
    }

    override fun bindState(state: CategoryGoodsItem.State) {
        this.state = state

        // Row height: hidden rows collapse to 0; a wrapped row (the second filters' list) takes its
        // content's height. A last row past index 3 in an expanded list is 64
        // + 28 = 92 dp tall, to leave room for the bottom sheet. Every other row is 64 dp.
        val h = if (state.hidden) {
            0
        } else if (state.isWrapped) {
            ViewGroup.LayoutParams.WRAP_CONTENT
        } else if (!state.last || !state.categoriesExpanded || state.index <= 3) {
            DimensionUtils.dpToPx(64.dp)
        } else {
            DimensionUtils.dpToPx(64.dp + 28.dp)
        }

        val prevState = prevState
        // Only a rebind of the same item may animate; a recycled view bound to a different item
        // jumps straight to its new height.
        if (prevState != null && prevState.provideId() == state.provideId()) {
            // Animates only when hidden flipped. WRAP_CONTENT is a negative constant, so ofInt
            // could not interpolate toward it and it is set directly.
            if ((prevState == null || prevState.hidden != state.hidden) && h != ViewGroup.LayoutParams.WRAP_CONTENT) {
                animateHeight(h)
            } else {
                justSetHeight(h)
            }
        } else {
            justSetHeight(h)
        }

        // Transparent rows keep their layout space but draw nothing; their taps are passed on in
        // dispatchTouchEvent.
        container.alpha = if (state.transparent) 0f else 1f
        bottomLine.alpha = if (state.transparent) 0f else 1f

        categoryName.text = state.category.title
        // The label is hidden only when the row is wrapped and the state does not ask for the
        // label.
        categoryName.visibility = if (state.isCategoryLabelVisible || !state.isWrapped) View.VISIBLE else View.GONE
        // The row that can expand the collapsed list shows the arrow; express rows take the brand surface.
        expandArrow.visibility = if (state.canBeExpanded) View.VISIBLE else View.GONE
        if (state.isExpress) setBackgroundResource(ZooR.color.surface_brand) else background = null
        // Loads the web URL of the first picture; with no pictures, an empty list or a null URL,
        // the placeholder is shown.
        state.category.pictures?.firstOrNull()?.web
            ?.let {
                categoryImage.load(it)
            } ?: categoryImage.setImageResource(R.drawable.ic_other_cat_placeholder)
            bottomLine.visibility = if (state.bottomLine) View.VISIBLE else View.GONE
            // Transparent rows get no ripple of their own; a forwarded click ripples on the target
            // row instead.
            foreground = if (state.transparent) {
                null
            } else {
                rippleDrawable
            }

        // On the last visible row of an expanded list, the sheet fades out and slides 44 dp down,
        // both over 150 ms with the slide starting 10 ms later, and its dragger stops taking
        // clicks. With vivibleSubcatigories = 5, this is the row at index 4.
        if (state.index == state.vivibleSubcatigories - 1 && state.categoriesExpanded) {
            bottomSheet.animate()
                .alpha(0f)
                .setDuration(150)
                .start()
            bottomSheet
                .animate()
                .translationY(DimensionUtils.dpToPx(44.dp).toFloat())
                .setStartDelay(10)
                .setDuration(150)
                .start()
            bottomSheet.dragger.isClickable = false
        } else if (state.last) {
            bottomSheet.dragger.isClickable = true
            bottomSheet.alpha = 1f
            bottomSheet.translationY = 0f
        } else {
            bottomSheet.dragger.isClickable = false
            bottomSheet.alpha = 0f
            bottomSheet.translationY = 0f
        }

        bottomSheet.bindState(
            SheedDraggerItem.State(
                "",
                {}
            )
        )

        // Empty categories are disabled and dimmed to 30%. The else branch restores everything,
        // because a recycled view may have been dimmed by an earlier bind.
        if (state.category.productsCount == 0L) {
            isClickable = false
            isFocusable = false
            isEnabled = false
            categoryImage.alpha = .3f
            categoryName.alpha = .3f
        } else {
            isClickable = true
            isFocusable = true
            isEnabled = true
            categoryImage.alpha = 1f
            categoryName.alpha = 1f
        }

        // Stored last, so the next bind compares against this state.
        this.prevState = state
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // With prevState cleared, the first bind after reattach sets the height directly. end()
        // jumps a running animation to its final height.
        prevState = null
        heightAnimator?.end()
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {

        // Tells the state about each press as it starts; the event then goes through normal
        // handling.
        if (event?.action == MotionEvent.ACTION_DOWN) state?.onTouched?.invoke()

        return super.onTouchEvent(event)
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {

        // With no state bound, the row and its children consume no touches.
        val state = state ?: return false

        // Forwarding happens on ACTION_UP and does not stop the normal dispatch that follows.
        if (ev?.action == MotionEvent.ACTION_UP && state.transparent) {
            handleTransparentClick(ev.rawX, ev.rawY)
        }

        return super.dispatchTouchEvent(ev)
    }

    private fun animateHeight(toHeight: Int) {
        heightAnimator?.cancel()
        // Starts from the current measured height, so an interrupted animation carries on from
        // where the row stands.
        var animator = ValueAnimator.ofInt(measuredHeight, toHeight).apply {
            addUpdateListener {
                val value = it.animatedValue as Int
                val params = layoutParams
                params.height = value
                // Reassigning layoutParams requests a new layout on every frame.
                layoutParams = params
            }
        }
        animator.duration = 150
        heightAnimator = animator
        animator.start()
    }

    // Passes the click to the first non-transparent category item under the touch point
    private fun handleTransparentClick(rawX: Float, rawY: Float) {

        val viewsUnderTouch = arrayListOf<View>()
        val rootView = rootView
        rootView.collectViewsUnderTouch(
            rawX,
            rawY,
            viewsUnderTouch
        )

        // This row is transparent, so it never matches itself. The winner is the first match in
        // the order collectViewsUnderTouch filled the list.
        val view = viewsUnderTouch.firstOrNull {
            it is CategoryGoodsItemView &&
                it.state?.transparent != true
        }

        view?.let {
            forceRippleAnimation(it)
            it.performClick()
        }
    }

    private fun justSetHeight(toHeight: Int) {
        heightAnimator?.cancel()
        val params = layoutParams
        params.height = toHeight
        layoutParams = params
    }

    private fun forceRippleAnimation(v: View) {
        val background = v.foreground
        if (background is RippleDrawable) {
            // Puts the ripple hotspot at the drawable's top-left corner. Pressed is set, then
            // cleared on the next pass of the message queue, so the ripple flashes once.
            background.setHotspot(0f, 0f)
            background.setVisible(true, true)
            v.isPressed = true
            v.post { v.isPressed = false }
        }
    }
}
