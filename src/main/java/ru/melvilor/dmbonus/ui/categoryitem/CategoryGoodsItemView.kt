/*
 * A category row in a list that shows the category's first picture and its title, sets its own
 * height from the bound state and shows a bottom-sheet dragger on the last row. bindState is the
 * entry point. It compares the new state with prevState to choose between setting the height at
 * once and animating it over 150 ms. A transparent row draws nothing and hands each ACTION_UP to
 * the first opaque row found beneath it. prevState is cleared on detach, so the first bind after
 * the row is attached again sets its height without animation.
 */
package ru.melvilor.dmbonus.ui.categoryitem

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.drawable.RippleDrawable
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat

import ru.melvilor.dmbonus.utils.images.PicassoHolder.picasso

import kotlin.jvm.JvmOverloads

import ru.melvilor.dmbonus.ui.R
import ru.melvilor.dmbonus.ui.sheetdragger.SheedDraggerItem
import ru.melvilor.dmbonus.ui.sheetdragger.SheetDraggerItemView

import viewutils.collectViewsAt
import ru.melvilor.dmbonus.utils.dp
import viewutils.setClickCallback

class CategoryGoodsItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
): FrameLayout(context, attrs, defStyleAttr), CategoryGoodsItem.View {

    /**
     * Set by bindState, which must run before any touch or click reaches the row, because the
     * click and touch handlers read this lateinit property.
     */
    lateinit var state: CategoryGoodsItem.State
    /**
     * The state from the last bind. It is null before the first bind and after detach, and while
     * it is null the next bind sets the height without animation.
     */
    private var prevState: CategoryGoodsItem.State? = null
    /**
     * The running height animation. It is cancelled whenever a new height is applied, so two
     * writers never change layoutParams at the same time.
     */
    private var heightAnimator: ValueAnimator? = null

    private val rippleDrawable = ContextCompat.getDrawable(context, R.drawable.ripple_square)

    private val categoryImage: ImageView
    private val categoryName: AppCompatTextView
    private val bottomLine: View
    private val bottomSheet: SheetDraggerItemView
    private val container: ViewGroup

    /**
     * Fixed dragger states, chosen in bindState by state.express. Both have empty text and a
     * callback that does nothing.
     */
    val expressDragger = SheedDraggerItem.State("", true, {})
    val regularDragger = SheedDraggerItem.State("", false, {})

    init {
        LayoutInflater.from(context).inflate(R.layout.category_goods_item_view, this)
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        categoryImage = findViewById(R.id.category_goods_item_view_category_image)
        categoryName = findViewById(R.id.category_goods_item_view_category_name)
        bottomLine = findViewById(R.id.category_goods_item_view_bottom_line)
        bottomSheet = findViewById(R.id.category_goods_item_view_bottom_sheet)
        container = findViewById(R.id.category_goods_item_view_container)

        // A transparent row ignores its own clicks. Its taps reach the row beneath it through
        // dispatchTouchEvent instead.
        setClickCallback {
            if (!state.transparent) {
                state.categoryClicked.invoke(state.category)
            }
        }
        // The sheet starts hidden, and bindState makes it visible only on the last row.
        bottomSheet.alpha = 0f
    }

    private fun animateHeight(toHeight: Int) {
        heightAnimator?.cancel()
        // The animation starts from the current measured height, so an interrupted animation
        // carries on from where the row is. For example, hiding a 64dp row runs from 64dp down to
        // 0 over 150 ms.
        heightAnimator = ObjectAnimator.ofInt(measuredHeight, toHeight).apply {
            addUpdateListener {
                val h = it.animatedValue as Int
                // Each frame assigns layoutParams again, which asks the row for a new layout at
                // the new height.
                layoutParams = layoutParams.apply {
                    height = h
                }
            }
            duration = 150
            start()
        }
    }

    private fun forceRippleAnimation(v: View) {
        // This works only on API 23 and later, where View.foreground exists. If the foreground is
        // not a RippleDrawable, nothing happens.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            (v.foreground as? RippleDrawable)?.let {
                it.setHotspot(0f, 0f)
                it.setVisible(true, true)
                v.isPressed = true
                // The view stays pressed for a single posted frame, so the ripple plays but the
                // view is not left pressed.
                v.post { v.isPressed = false }
            }
        }
    }

    // Passes the click to the first opaque item view found under the touch point
    private fun handleTransparentClick(xX: Float, xY: Float) {
        val views = ArrayList<View>()
        // The first matching view in the collected list wins.
        collectViewsAt(rootView, xX, xY, views)
        views.firstOrNull {
            // Transparent rows, including this one, are skipped.
            it is CategoryGoodsItemView && !it.state.transparent
        }?.let {
            forceRippleAnimation(it)
            it.performClick()
        }
    }

    private fun justSetHeight(toHeight: Int) {
        // The running animation is cancelled so it cannot later overwrite the height set here.
        heightAnimator?.cancel()
        layoutParams = layoutParams.apply {
            height = toHeight
        }
    }

    override fun bindState(state: CategoryGoodsItem.State) {
        this.state = state
        // A hidden row is 0. The last row, with categories expanded and an index above 3, is 92dp;
        // for example, a last row at index 5 gets 92dp. Otherwise the row is 64dp, which includes
        // a last row at index 3.
        val itemHeight = when {
            state.hidden -> 0
            state.last && state.categoriesExpanded && state.index > 3 -> dp(92f)
            else -> dp(64f)
        }
        // A different id means the view is now bound to another category, so the height is not
        // animated.
        if (prevState == null || prevState?.provideId() != state.provideId()
        ) {
            justSetHeight(itemHeight)
        } else {
            // animate only when the hidden flag changes
            if (prevState?.hidden != state.hidden) {
                animateHeight(itemHeight)
            } else {
                justSetHeight(itemHeight)
            }
        }
        // Alpha hides the content but keeps its layout space.
        container.alpha = if (this.state.transparent) 0f else 1f
        bottomLine.alpha = if (this.state.transparent) 0f else 1f

        categoryName.text = state.category.title

        val old = prevState?.category?.pictures?.firstOrNull()?.web
        val new = state.category.pictures?.firstOrNull()?.web

        // The old picture is cleared only when the URL changes, so a rebind with the same URL
        // keeps the current picture on screen while it loads again.
        if (old != new) {
            categoryImage.setImageDrawable(null)
        }
        // Cancelling stops a load started for an earlier category from landing in this view.
        picasso.cancelRequest(categoryImage)
        if (new == null) {
            categoryImage.setImageDrawable(null)
        } else {
            val request = picasso.load(new)
            request.noFade()
            request.into(categoryImage, null)
        }

        bottomLine.visibility = if (state.bottomLine) View.VISIBLE else View.GONE
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Only opaque rows get the ripple foreground.
            foreground = if (!state.transparent) rippleDrawable else null
        }

        // When categories are expanded, row 3 fades its sheet out and slides it 44dp down. The
        // other branches apply their values at once.
        if (state.index == 3 && state.categoriesExpanded) {
            bottomSheet.animate().alpha(0f).setDuration(150).start()
            bottomSheet.animate().translationY(dp(44f).toFloat()).setStartDelay(10).setDuration(150).start()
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
        if (state.express) {
            bottomSheet.bindState(expressDragger)
        } else {
            bottomSheet.bindState(regularDragger)
        }
        prevState = state
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // rawX and rawY are screen coordinates. super still runs, so normal dispatch goes on.
        if (ev?.action == MotionEvent.ACTION_UP &&
            state.transparent
        ) {
            handleTransparentClick(ev.rawX, ev.rawY)
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        prevState = null
        // end() jumps a running animation straight to its final height.
        heightAnimator?.end()
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (event?.action == MotionEvent.ACTION_DOWN) {
            // onTouched fires on each ACTION_DOWN that reaches this row, before the default
            // handling.
            state.onTouched.invoke()
        }
        return super.onTouchEvent(event)
    }
}
