/*
 * Extension helpers for Android views that adjust margins, padding, size, gravity, corner clipping
 * and click handling, read window insets, and search view trees. Layout setters change the
 * existing layout params and assign them back only when a value differs. Inset reading and padding
 * go through the ViewCompat inset APIs. runDebounced shares one lazily created holder across every
 * caller in the process.
 */
@file:JvmName("ViewExtKt")

package ru.melvilor.dmbonus.ext

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Outline
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.view.ViewParent
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.annotation.Px
import androidx.compose.ui.unit.DpRect
import androidx.core.content.ContextCompat
import androidx.core.graphics.Insets
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.children
import androidx.core.view.isVisible
import androidx.core.view.marginBottom
import androidx.core.view.marginLeft
import androidx.core.view.marginRight
import androidx.core.view.marginTop
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.coroutineScope
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.catalog.presentation.goodlist.SegmentedTitleMatcher
import ru.melvilor.dmbonus.utils.dpToPx

/**
 * Created on the first runDebounced call and then shared by all callers, so a call from one screen
 * can suppress a call from another within the same window.
 */
private val debounceHolderLazy: Lazy<LazyHolder> = lazy { LazyHolder() }

/**
 * Возвращает content-контейнер Activity, к которой привязан контекст вью.
 */
fun View.findActivityContentView(): ViewGroup? {
    // Walks the ContextWrapper chain through baseContext. For example, a theme wrapper around an
    // Activity resolves to that Activity. An application context ends the loop and gives null.
    var context = context
    while (context is ContextWrapper) {
        if (context is Activity) {
            return context.window.decorView.findViewById(android.R.id.content)
        }
        context = context.baseContext
    }
    return null
}

fun View.setMarginEndCompat(new: Int) {
    val params = this.layoutParams
    if (params is ViewGroup.MarginLayoutParams) {
        // Assigning layoutParams back requests a new layout, so the assignment is skipped when the
        // margin is already equal.
        if (params.marginEnd != new) {
            params.marginEnd = new
            this.layoutParams = params
        }
    }
}

fun View.setHorizontalMargins(margin: Int) {
    val params = this.layoutParams
    if (params is ViewGroup.MarginLayoutParams) {
        params.marginEnd = margin
        params.marginStart = margin
        this.layoutParams = params
    }
}

fun View.setMarginStart(new: Int) {
    val params = this.layoutParams
    if (params is ViewGroup.MarginLayoutParams) {
        if (params.marginStart != new) {
            params.marginStart = new
            this.layoutParams = params
        }
    }
}

fun View.setTopMargin(newTopMargin: Int) {
    val params = this.layoutParams
    if (params is ViewGroup.MarginLayoutParams) {
        if (params.topMargin != newTopMargin) {
            params.topMargin = newTopMargin
            this.layoutParams = params
        }
    }
}

fun View.setBottomMargin(newBottomMargin: Int) {
    val params = this.layoutParams
    if (params is ViewGroup.MarginLayoutParams) {
        if (params.bottomMargin != newBottomMargin) {
            params.bottomMargin = newBottomMargin
            this.layoutParams = params
        }
    }
}

fun View.setMargins(@Px left: Int, @Px top: Int, @Px right: Int, @Px bottom: Int) {
    val lp = layoutParams
    if (lp !is ViewGroup.MarginLayoutParams) return
    // All four margins are compared first so that an unchanged rect causes no relayout.
    if (lp.leftMargin != left || lp.topMargin != top || lp.rightMargin != right || lp.bottomMargin != bottom) {
        lp.leftMargin = left
        lp.topMargin = top
        lp.rightMargin = right
        lp.bottomMargin = bottom
        layoutParams = lp
    }
}

/**
 * Each DpRect side is converted with dpToPx before reaching setMargins, which also skips the
 * update when nothing changed.
 */
fun View.setMarginRect(rect: DpRect) = setMargins(
    left = rect.left.dpToPx,
    top = rect.top.dpToPx,
    right = rect.right.dpToPx,
    bottom = rect.bottom.dpToPx,
)

fun View.setClickAction(action: (View) -> Unit) {
    // Replaces any click listener already set on the view.
    setOnClickListener(DebouncedClickListener(action))
}

@Deprecated(
	message = "Возникают проблемы при попытке создать View с этим слушателем не в main потоке",
	level = DeprecationLevel.WARNING,
	replaceWith = ReplaceWith("setOnClickListenerWithDebounce {listener.invoke(it)}")
)
fun View.setOnDebouncedClickListener(listener: (View) -> Unit) {
    setOnClickListener(ClickListenerWrapper(listener))
}

fun View.setPaddingRect(rect: DpRect) = setPadding(rect.left.dpToPx, rect.top.dpToPx, rect.right.dpToPx, rect.bottom.dpToPx)

@Deprecated(
    "Use standard View.isVisible = true",
    ReplaceWith("let { it.isVisible = true }", "androidx.core.view.isVisible")
)
fun View.makeVisible() {
    visibility = View.VISIBLE
}

fun View.setSize(width: Int, height: Int) {
    val params = layoutParams
    params.width = width
    params.height = height
    layoutParams = params
}

fun View.setWidth(width: Int) {
    layoutParams?.let {
        // The measured width is compared as well as the params. Params of 100 on a view currently
        // laid out at 80 still get reassigned, which forces a new layout.
        if (this.width != width || it.width != width) {
            it.width = width
            layoutParams = it
        }
    }
}

fun View.setHeight(height: Int) {
    layoutParams?.let {
        // Same rule as setWidth, using the measured height and the height in the params.
        if (this.height != height || it.height != height) {
            it.height = height
            layoutParams = it
        }
    }
}

/**
 * Отсечение внутренностей вью через радиусы углов в пикселях
 */
fun View.setRoundedCorners(radius: Float) {
    outlineProvider = object : ViewOutlineProvider() {
        override fun getOutline(view: View, outline: Outline) {
            // The outline is computed from the view's size on each request, so it follows later
            // resizes, and the radius is in pixels.
            outline.setRoundRect(0, 0, view.width, view.height, radius)
        }
    }
    // Without this the outline only shapes shadows and does not clip the content.
    clipToOutline = true
}

/**
 * Отсечение внутренностей вью через радиусы углов в dp
 */
fun View.makeRounded(radiusDp: Float) {
    setRoundedCorners(radiusDp.dpToPx)
}

/**
 * Применяет инсеты к исходным паддингам вью. Если вью ещё не присоединена к окну,
 * запрос инсетов откладывается до присоединения.
 */
fun View.applyInsetsPadding() {
    val listener = BottomSheetPaddingListener(this)
    // The padding is captured once, before any insets are applied, and handed to the delegate
    // together with the listener.
    val initialPadding = Rect(paddingLeft, paddingTop, paddingRight, paddingBottom)
    val delegate = WindowInsetsDelegate(listener, initialPadding)
    this.setWindowInsetsListener(delegate)
    // A detached view has no insets to dispatch, so the request is deferred to an attach listener
    // instead.
    if (isAttachedToWindow) {
        ViewCompat.requestApplyInsets(this)
    } else {
        addOnAttachStateChangeListener(ApplyInsetsOnAttachListener())
    }
}

fun View.launchOnAttached(
    initialDelayMillis: Long,
    dispatcher: CoroutineDispatcher = Dispatchers.Main,
    block: () -> Unit,
): Job? {
    // Returns null when no lifecycle owner is found in the view tree. The job belongs to the
    // lifecycle's scope and runs the block after the delay on the given dispatcher.
    return findViewTreeLifecycleOwner()?.lifecycle?.coroutineScope?.launch(dispatcher) {
        delay(initialDelayMillis)
        block()
    }
}

/**
 * Гравитация вьюшки в линейном или фреймлэйауте.
 */
fun View.setGravity(gravity: Int) {
    // Layout params of any other type are left unchanged.
    when (val lp = layoutParams) {
        is LinearLayout.LayoutParams -> lp.gravity = gravity
        is FrameLayout.LayoutParams -> lp.gravity = gravity
    }
}

/**
 * Returns null when the view has no root insets, for example while it is not attached.
 */
val View.allWindowInsets: Insets?
    get() = ViewCompat.getRootWindowInsets(this)
        ?.getInsets(WindowInsetsCompat.Type.systemBars())

val View.safeTopInset: Int
    get() = allWindowInsets?.top.orZeroInt()

val View.statusBarTopInset: Int
    get() = ViewCompat.getRootWindowInsets(this)?.getInsets(WindowInsetsCompat.Type.statusBars())?.top.orZeroInt()

val View.systemBottomInset: Int
    get() = ViewCompat.getRootWindowInsets(this)?.getInsets(WindowInsetsCompat.Type.navigationBars())?.bottom.orZeroInt()

val View.imeBottomInset: Int
    get() = ViewCompat.getRootWindowInsets(this)?.getInsets(WindowInsetsCompat.Type.ime())?.bottom.orZeroInt()

/**
 * Вызывает listener не чаще одного раза за 400 мс.
 */
fun runDebounced(listener: () -> Unit) {
    // The holder value is used through hasMessages and sendEmptyMessageDelayed with what = 0. A
    // call at 0 ms posts the message and runs the listener. A call at 150 ms finds the message
    // pending and returns. A call at 450 ms runs again.
    val lazyValue = debounceHolderLazy.value.lazyValue.value
    if (lazyValue.hasMessages(0)) return
    lazyValue.sendEmptyMessageDelayed(0, 400)
    listener()
}

fun ViewGroup.dimensionPx(@DimenRes id: Int) = resources.getDimension(id)
/**
 * A null rect changes nothing, and a non-null rect is converted from dp to pixels side by side.
 */
fun View.setMarginsOrSkip(rect: DpRect?) {
    rect?.let {
        setMargins(it.left.dpToPx, it.top.dpToPx, it.right.dpToPx, it.bottom.dpToPx)
    }
}

/**
 * Не переданные отступы остаются текущими.
 */
fun View.setMarginsOrKeep(
    @Px left: Int = this.marginLeft,
    @Px top: Int = this.marginTop,
    @Px right: Int = this.marginRight,
    @Px bottom: Int = this.marginBottom,
) =
    this.setMargins(
        left = left,
        top = top,
        right = right,
        bottom = bottom,
    )

fun View.setPaddingOrSkip(rect: DpRect?) {
    rect?.let { this.setPadding(rect.left.dpToPx, rect.top.dpToPx, rect.right.dpToPx, rect.bottom.dpToPx) }
}

/**
 * Не переданные паддинги остаются текущими.
 */
fun View.setPaddingOrKeep(
    @Px left: Int = this.paddingLeft,
    @Px top: Int = this.paddingTop,
    @Px right: Int = this.paddingRight,
    @Px bottom: Int = this.paddingBottom,
) =
    this.setPadding(
        left,
        top,
        right,
        bottom,
    )

val View.layoutInflater get() = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
/**
 * The caller's listener is wrapped in KeyboardVisibilityInsetsListener. ViewCompat holds one such
 * listener per view, so this replaces any earlier one.
 */
fun View.setWindowInsetsListener(listener: OnApplyWindowInsetsListener) {
    val keyboardListener = KeyboardVisibilityInsetsListener(listener)
    ViewCompat.setOnApplyWindowInsetsListener(this, keyboardListener)
}

inline fun View.getColorCompat(@ColorRes id: Int) = ContextCompat.getColor(context, id)
inline fun View.getDrawableCompat(@DrawableRes id: Int) = ContextCompat.getDrawable(context, id)

fun View.setForegroundResource(@DrawableRes id: Int) {
    // An id of 0 clears the foreground instead of loading a drawable.
    foreground = if (id != 0) ContextCompat.getDrawable(context, id) else null
}

@Deprecated(
    "Use standard View.isVisible = false",
    ReplaceWith("let { it.isVisible = false }", "androidx.core.view.isVisible")
)
fun View.makeGone() {
    visibility = View.GONE
}

/**
 * Ищет в глубину первую видимую и присоединённую к окну дочернюю вью,
 * подходящую под SegmentedTitleMatcher.
 */
fun ViewGroup.findFirstVisibleMatching(): View? {
    var matching: View? = null
    // The search is pre-order and depth-first. A matching child wins over its own descendants, and
    // an earlier sibling's subtree is searched before later siblings.
    children.forEach { child ->
        if (child.isVisible && child.isAttachedToWindow) {
            // SegmentedTitleMatcher is called with the child and its result is used as the match
            // test.
            if (SegmentedTitleMatcher(child))  matching = child
            else if (child is ViewGroup) matching = child.findFirstVisibleMatching()
        }
        // Because forEach is inline, this return exits the whole function at the first match.
        if (matching != null) return matching
    }
    return null
}

/**
 * True only when both the left and right gesture insets are positive. Missing root insets make the
 * comparison with true fail, so the result is false.
 */
val View.hasSystemGestureInsets: Boolean
    get() = ViewCompat
        .getRootWindowInsets(this)
        ?.getInsets(WindowInsetsCompat.Type.systemGestures())
        ?.run { left > 0 && right > 0 } == true

/**
 * The sequence starts at the direct parent and stops when getParent returns null, so the nearest
 * RecyclerView ancestor is returned.
 */
fun View.findParentRecyclerView(): RecyclerView? = generateSequence(parent, ViewParent::getParent)
    .filterIsInstance<RecyclerView>()
    .firstOrNull()

fun View.collectViewsUnderTouch(x: Float, y: Float, viewsUnderTouch: ArrayList<View>) {
    val locationRect = Rect()
    getGlobalVisibleRect(locationRect)
    // The bounds are inclusive on all sides, and x and y must be in the same global coordinates as
    // the visible rect.
    if (x >= locationRect.left && x <= locationRect.right && y >= locationRect.top && y <= locationRect.bottom) {
        viewsUnderTouch.add(this)
    }
    // Children are visited whether or not the parent contained the point, and parents are added
    // before their children.
    if (this is ViewGroup) {
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            child.collectViewsUnderTouch(x, y, viewsUnderTouch)
        }
    }
}
