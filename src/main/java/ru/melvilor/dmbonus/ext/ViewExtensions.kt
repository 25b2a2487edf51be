/*
 * Gives the same view operations under many names. Almost every function forwards to one helper
 * and adds nothing: padding goes to setPaddingRect or setPaddingOrSkip, margins to setMarginRect,
 * clicks to setClickAction, and visibility to makeVisible or makeGone. Forms that take the view as
 * their last parameter, and the @JvmName variants, give Java static calls. An extension such as
 * View.getImeBottomInset() compiles to a static getImeBottomInset(View), so a top-level function
 * with that same parameter list needs a different JVM name. Only setStartMargin, the BasketPadding
 * forms, viewBinding and setRippleForeground do more than forward.
 */
package ru.melvilor.dmbonus.ext

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.annotation.Px
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpRect
import androidx.core.graphics.Insets
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.viewbinding.ViewBinding
import ru.melvilor.dmbonus.utils.BasketPadding
import ru.melvilor.dmbonus.utils.ScreenUtils
import ru.melvilor.dmbonus.utils.dpToPx

// The view helpers in the forms their callers use; each one is a helper of ViewExtKt2.kt.

/** The bounce a tapped icon plays (as the goods cards play it on the favourite heart). */
fun View.playClickAnimation() = startAnimation(AnimationUtils.loadAnimation(context, ru.melvilor.dmbonus.ui.R.anim.bounce))

/**
 * Reads the layoutInflater extension property; inflater() and the ViewExt inflater functions
 * return the same value.
 */
fun View.getLayoutInflater(): LayoutInflater = layoutInflater

fun View.getSafeTopInset(): Int = safeTopInset

/**
 * Renamed because the extension above also compiles to getSafeTopInset(View), which would clash on
 * the JVM.
 */
@JvmName("getSafeTopInsetOf")
fun getSafeTopInset(view: View): Int = view.safeTopInset

fun View.getStatusBarTopInset(): Int = statusBarTopInset

/**
 * The result is nullable, so callers must handle insets that are not available.
 */
fun View.getWindowInsetsOf(): Insets? = allWindowInsets

/**
 * Reads systemBottomInset; the Of variant below is renamed for the same JVM clash as
 * getSafeTopInsetOf.
 */
fun View.getNavigationBarBottomInset(): Int = systemBottomInset

@JvmName("getNavigationBarBottomInsetOf")
fun getNavigationBarBottomInset(view: View): Int = view.systemBottomInset

fun View.getImeBottomInset(): Int = imeBottomInset

@JvmName("getImeBottomInsetOf")
fun getImeBottomInset(view: View): Int = view.imeBottomInset

fun View.setRoundedCornersDp(radiusDp: Float) = makeRounded(radiusDp)

/**
 * Passes radius.value, the bare dp number, so 8.dp and 8f round the corners the same way.
 */
fun View.setRoundedCornersDp(radius: Dp) = makeRounded(radius.value)

fun setRoundedCornersDp(radiusDp: Float, view: View) = view.makeRounded(radiusDp)

fun setRoundedCornersDp(radius: Dp, view: View) = view.makeRounded(radius.value)

fun View.applyPadding(padding: DpRect) = setPaddingRect(padding)

/**
 * Renamed because View.applyPadding(DpRect) compiles to applyPadding(View, DpRect).
 */
@JvmName("applyPaddingOf")
fun applyPadding(view: View, padding: DpRect) = view.setPaddingRect(padding)

/**
 * Pixel values set directly, unlike the DpRect forms.
 */
fun View.applyPadding(left: Int, top: Int, right: Int, bottom: Int) = setPadding(left, top, right, bottom)

/** Debounced, as [setClickAction]. */
fun View.setClickListener(action: (View) -> Unit) = setClickAction(action)

/**
 * Another name for setClickAction, with the same debounce as setClickListener.
 */
fun View.setOnClick(action: (View) -> Unit) = setClickAction(action)

fun View.onClick(action: (View) -> Unit) = setClickAction(action)

fun View.show() = makeVisible()

/**
 * hide() and gone() both call makeGone.
 */
fun View.hide() = makeGone()

fun View.gone() = makeGone()

/** The binding of the fragment's current view, dropped with the view. */
fun <VB : ViewBinding> Fragment.viewBinding(
    viewFactory: (View) -> VB,
    onDestroy: ((VB) -> Unit)? = null
): ViewBindingDelegate<VB> = ViewBindingDelegate(this, viewFactory, onDestroy).also { delegate ->
    viewLifecycleOwnerLiveData.observe(this) { owner -> owner?.lifecycle?.addObserver(delegate) }
}

/**
 * Uses the default onDestroy of null.
 */
fun <VB : ViewBinding> viewBinding(fragment: Fragment, viewFactory: (View) -> VB): ViewBindingDelegate<VB> =
    fragment.viewBinding(viewFactory)

/** Observes while the fragment's view lives. */
fun <T> Fragment.observe(liveData: LiveData<T>, observer: Observer<in T>) =
    liveData.observe(viewLifecycleOwner, observer)

fun View.setInsetsListener(listener: androidx.core.view.OnApplyWindowInsetsListener) = setWindowInsetsListener(listener)

fun View.inflater(): LayoutInflater = layoutInflater

/**
 * Each side left out keeps its current padding; setPaddings(top = 8) changes only the top padding.
 */
fun View.setPaddings(
    left: Int = paddingLeft,
    top: Int = paddingTop,
    right: Int = paddingRight,
    bottom: Int = paddingBottom
) = setPadding(left, top, right, bottom)

fun setPaddings(view: View, paddings: DpRect) = view.setPaddingRect(paddings)

fun View.applyPaddings(paddings: DpRect) = setPaddingRect(paddings)

/**
 * View's member setPadding takes four ints, so this DpRect overload never competes with it.
 */
fun View.setPadding(padding: DpRect) = setPaddingRect(padding)

@JvmName("applyPaddingsOf")
fun applyPaddings(view: View, paddings: DpRect) = view.setPaddingRect(paddings)

/**
 * Sets the rect as padding, like applyPaddings.
 */
fun View.applyDimension(paddings: DpRect) = setPaddingRect(paddings)

/** The offsets as the view's padding (item views call it for their padding and margins). */
fun View.applyOffsets(offsets: DpRect) = setPaddingRect(offsets)

/** The text, shown; null or empty text hides the view (see [setTextOrHide]). */
fun TextView.bindText(text: CharSequence?) = setTextOrHide(text)

/**
 * Same behaviour as bindText.
 */
fun TextView.setTextOrGone(text: CharSequence?) = setTextOrHide(text)

/** Corner radius in pixels. */
fun roundCorners(radiusPx: Float, view: View) = view.setRoundedCorners(radiusPx)

/**
 * The Int radius is widened to Float, so 12 becomes 12f pixels.
 */
fun roundCorners(radiusPx: Int, view: View) = view.setRoundedCorners(radiusPx.toFloat())

fun View.setCornerRadius(radiusPx: Float) = setRoundedCorners(radiusPx)

fun View.setCornerRadius(radiusPx: Int) = setRoundedCorners(radiusPx.toFloat())

fun setCornerRadius(radiusPx: Float, view: View) = view.setRoundedCorners(radiusPx)

fun setCornerRadius(radiusPx: Int, view: View) = view.setRoundedCorners(radiusPx.toFloat())

/** A resource of 0 clears the background. */
fun setRippleBackground(@DrawableRes background: Int, view: View) = view.setBackgroundResource(background)

/**
 * ContextCompat.getDrawable resolves the drawable with the view's context, so theme attributes
 * follow that context's theme.
 */
fun setRippleForeground(@DrawableRes foreground: Int, view: View) {
    view.foreground = androidx.core.content.ContextCompat.getDrawable(view.context, foreground)
}

/** The view helpers in the static form some screens call them in. */
object ViewExt {
    @JvmStatic
    fun applyPadding(view: View, padding: DpRect) = view.setPaddingRect(padding)

    @JvmStatic
    fun applyDpRect(view: View, padding: DpRect) = view.setPaddingRect(padding)

    /**
     * applyMargins and margin both go to setMarginRect.
     */
    @JvmStatic
    fun applyMargins(view: View, margins: DpRect) = view.setMarginRect(margins)

    @JvmStatic
    fun margin(view: View, margins: DpRect) = view.setMarginRect(margins)

    @JvmStatic
    fun getColor(view: View, @ColorRes color: Int): Int = view.getColorCompat(color)

    @JvmStatic
    fun getLayoutInflater(view: View): LayoutInflater = view.layoutInflater

    @JvmStatic
    fun inflater(view: View): LayoutInflater = view.layoutInflater

    @JvmStatic
    fun layoutInflater(view: View): LayoutInflater = view.layoutInflater

    @JvmStatic
    fun setCornerRadius(radiusPx: Int, view: View) = view.setRoundedCorners(radiusPx.toFloat())

    @JvmStatic
    fun setForegroundDrawable(@DrawableRes foreground: Int, view: View) = view.setForegroundResource(foreground)

    /**
     * view.setHeight(heightPx) is a call on the View receiver, so it reaches the View extension
     * rather than recursing into this function.
     */
    @JvmStatic
    fun setHeight(heightPx: Int, view: View) = view.setHeight(heightPx)

    /**
     * Like setHeight, this resolves to the View extension and does not recurse.
     */
    @JvmStatic
    fun setTopMargin(topMarginPx: Int, view: View) = view.setTopMargin(topMarginPx)

    @JvmStatic
    fun setOnClick(view: View, action: (View) -> Unit) = view.setClickAction(action)
}

/** The view's insets listener, as a function of the view and its insets. */
fun View.setOnApplyInsetsListener(listener: (View, WindowInsetsCompat) -> WindowInsetsCompat) =
    ViewCompat.setOnApplyWindowInsetsListener(this, listener)

/**
 * setMargins and applyMargins are two names for setMarginRect.
 */
fun View.setMargins(margins: DpRect) = setMarginRect(margins)

fun View.applyMargins(margins: DpRect) = setMarginRect(margins)

/**
 * Resolves to the View extension because of the receiver form; the same holds for setHeight,
 * setSize and the margin functions below.
 */
fun setWidth(width: Int, view: View) = view.setWidth(width)

fun setHeight(height: Int, view: View) = view.setHeight(height)

fun setSize(width: Int, height: Int, view: View) = view.setSize(width, height)

fun setTopMargin(margin: Int, view: View) = view.setTopMargin(margin)

fun setBottomMargin(margin: Int, view: View) = view.setBottomMargin(margin)

fun setHorizontalMargins(margin: Int, view: View) = view.setHorizontalMargins(margin)

fun setMarginEndCompat(margin: Int, view: View) = view.setMarginEndCompat(margin)

/**
 * Takes any Number, so 6 and 6.5 both work, each converted to Float pixels.
 */
fun setRoundedCorners(radius: Number, view: View) = view.setRoundedCorners(radius.toFloat())

fun getDrawableCompat(@DrawableRes id: Int, view: View) = view.getDrawableCompat(id)

fun setForegroundResource(@DrawableRes id: Int, view: View) = view.setForegroundResource(id)

/**
 * Renamed to avoid a clash with View.getLayoutInflater(), which also compiles to
 * getLayoutInflater(View).
 */
@JvmName("getLayoutInflaterOf")
fun getLayoutInflater(view: View): LayoutInflater = view.layoutInflater

fun setClickAction(view: View, action: (View) -> Unit) = view.setClickAction(action)

@JvmName("setPaddingOrSkipOf")
fun setPaddingOrSkip(view: View, padding: DpRect?) = view.setPaddingOrSkip(padding)

@JvmName("setMarginsOrSkipOf")
fun setMarginsOrSkip(view: View, margins: DpRect?) = view.setMarginsOrSkip(margins)

/** A list item's padding in dp (start and end follow the layout direction). */
fun View.applyPadding(padding: BasketPadding) =
    setPaddingRelative(padding.start.dpToPx, padding.top.dpToPx, padding.end.dpToPx, padding.bottom.dpToPx)

/**
 * Renamed because View.applyPadding(BasketPadding) compiles to the same applyPadding(View,
 * BasketPadding).
 */
@JvmName("applyBasketPaddingOf")
fun applyPadding(view: View, padding: BasketPadding) = view.applyPadding(padding)

/**
 * Forwards to applyPadding(BasketPadding) above, with the same dp conversion and relative sides.
 */
fun View.setPadding(padding: BasketPadding) = applyPadding(padding)

@JvmName("applyBasketPaddingsOf")
fun applyPaddings(view: View, paddings: BasketPadding) = view.applyPadding(paddings)

/**
 * A null padding leaves the current padding in place; otherwise each side is converted from dp as
 * applyPadding does.
 */
fun View.setPaddingOrSkip(padding: BasketPadding?) {
    padding?.let { applyPadding(it) }
}

/**
 * setLayoutWidth and setLayoutHeight forward to the setWidth and setHeight extensions.
 */
fun View.setLayoutWidth(width: Int) = setWidth(width)

fun View.setLayoutHeight(height: Int) = setHeight(height)

/** The dimension resource in pixels, unrounded. */
fun View.getDimensionPx(@DimenRes id: Int): Float = resources.getDimension(id)

fun View.setOnClickAction(action: (View) -> Unit) = setClickAction(action)

fun View.getColor(@ColorRes id: Int): Int = getColorCompat(id)

fun setForegroundCompat(@DrawableRes id: Int, view: View) = view.setForegroundResource(id)

/**
 * Each side left out keeps its current padding, as in setPaddings, but the call goes to
 * setPaddingOrKeep.
 */
fun View.setPaddingSafety(
    @Px left: Int = paddingLeft,
    @Px top: Int = paddingTop,
    @Px right: Int = paddingRight,
    @Px bottom: Int = paddingBottom,
) = setPaddingOrKeep(left, top, right, bottom)

fun View.setMarginTop(margin: Int) = setTopMargin(margin)

fun View.setMarginBottom(margin: Int) = setBottomMargin(margin)

/**
 * Does nothing when layoutParams is null or not MarginLayoutParams, as with plain LayoutParams.
 */
fun View.setStartMargin(margin: Int) {
    val params = layoutParams as? ViewGroup.MarginLayoutParams ?: return
    // Skips the write when the margin is unchanged, so no extra layout pass is requested.
    if (params.marginStart != margin) {
        params.marginStart = margin
        // Assigning layoutParams back makes the view request layout; changing the params object
        // alone would not.
        layoutParams = params
    }
}

/**
 * These nullable DpRect forms all go to setPaddingOrSkip.
 */
fun View.setViewPadding(padding: DpRect?) = setPaddingOrSkip(padding)

fun View.applyDmPadding(padding: DpRect?) = setPaddingOrSkip(padding)

fun View.setDmPadding(padding: DpRect?) = setPaddingOrSkip(padding)

@JvmName("applyDmPaddingOf")
fun applyDmPadding(view: View, padding: DpRect?) = view.setPaddingOrSkip(padding)

fun View.doOnClick(action: (View) -> Unit) = setClickAction(action)

/**
 * The helper it calls is marked deprecated; the suppression keeps this forwarder free of the
 * warning.
 */
@Suppress("DEPRECATION")
fun setOnDebouncedClickListener(view: View, listener: (View) -> Unit) = view.setOnDebouncedClickListener(listener)

fun View.click(action: (View) -> Unit) = setClickAction(action)

fun View.padding(padding: DpRect?) = setPaddingOrSkip(padding)

fun View.applyDpPadding(padding: DpRect?) = setPaddingOrSkip(padding)

fun View.colorOf(@ColorRes id: Int): Int = getColorCompat(id)

/** This value as the view's height in pixels. */
fun Int.applyHeight(view: View) = view.setHeight(this)

fun applyWidth(width: Int, view: View) = view.setWidth(width)

fun View.onRippleClick(action: (View) -> Unit) = setClickAction(action)

/**
 * Like the other click aliases, this goes through setClickAction.
 */
fun View.setSafeClickListener(action: (View) -> Unit) = setClickAction(action)

fun View.setSafeOnClickListener(action: (View) -> Unit) = setClickAction(action)

/**
 * Goes through show() to makeVisible, two forwarding steps.
 */
fun View.visible() = show()

fun View.clickWithDebounce(action: (View) -> Unit) = setClickAction(action)

/** The status bar's height in pixels, 0 where the system gives none. */
fun Context.getStatusBarHeight(): Int = ScreenUtils.statusBarHeight

/**
 * A DpRect used as padding, like applyPadding(DpRect).
 */
fun View.applyDpRect(rect: DpRect) = setPaddingRect(rect)

/**
 * The end margin goes through setMarginEndCompat.
 */
fun View.setEndMargin(margin: Int) = setMarginEndCompat(margin)

fun View.clickListener(action: (View) -> Unit) = setClickAction(action)

fun View.setItemClickListener(action: (View) -> Unit) = setClickAction(action)

/**
 * Same name as the DpRect form above; the argument type picks the overload, and this one applies
 * dp padding with relative sides.
 */
fun View.applyDpRect(rect: BasketPadding) = applyPadding(rect)
