/*
 * Plays a one-shot Lottie confetti animation in a PopupWindow centred over an anchor view when a
 * liked item is bound. bind decides whether to play, show defers to the next pre-draw, and onShow
 * builds the Lottie view and popup and hooks the parent RecyclerView's scrolling so positionOver
 * can follow the anchor. The popup, Lottie view and scroll listener live only until dismissal,
 * whose listener clears them. The loaded composition stays cached across plays, so later shows can
 * measure and play at once.
 */
package ru.melvilor.dmbonus.reviews_api.ui.newreview

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.core.view.doOnPreDraw
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieCompositionFactory
import com.airbnb.lottie.RenderMode
import kotlin.math.roundToInt
import ru.melvilor.dmbonus.domain.legacy.model.newreviews.model.CustomerLike
import ru.melvilor.dmbonus.ext.findActivityContentView
import ru.melvilor.dmbonus.ext.findParentRecyclerView
import ru.melvilor.dmbonus.uikit.R

class NewReviewAnimationHelper {

    private var lottieView: LottieAnimationView? = null
    private var popupWindow: PopupWindow? = null
    private var scrollListener: RecyclerView.OnScrollListener? = null
    private var parentRecyclerView: RecyclerView? = null
    /**
     * Unlike the other fields, this is not cleared on dismissal, so only the first play waits for
     * the raw resource to load.
     */
    private var cachedComposition: LottieComposition? = null
    /**
     * Set from outside; bind clears it on every call, so one assignment can trigger at most one
     * animation.
     */
    var clickedItemId: String? = null

    private fun createLottieView(context: Context) {
        // An existing view is reused; the dismiss listener nulls it, so each popup after a
        // dismissal gets a fresh view.
        if (lottieView != null) return

        // create lottie view to play animation:
        lottieView = LottieAnimationView(context).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            renderMode = RenderMode.AUTOMATIC
            repeatCount = 0
            // reuse the cached composition or load and cache it:
            val cached = cachedComposition
            if (cached != null) {
                setComposition(cached)
            } else {
                // Loading is asynchronous on first use; if it fails, dismiss is called.
                LottieCompositionFactory.fromRawRes(context, R.raw.confetti_like_animation).addListener {
                    cachedComposition = it
                    setComposition(it)
                }.addFailureListener {
                    dismiss()
                }
            }
            // With repeatCount 0 the composition plays once, so the end of that single run closes
            // the popup.
            addAnimatorListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    dismiss()
                }
            })
        }
    }

    private fun measureLottieView() {
        lottieView?.apply {
            // A view that is already measured keeps its size. Otherwise it is measured exactly to
            // the composition bounds; with empty bounds it stays 0x0, and positionOver then
            // centres a zero-size window on the anchor.
            if (measuredWidth > 0 && measuredHeight > 0) return
            cachedComposition?.bounds?.let {
                if (it.width() > 0 && it.height() > 0) {
                    measure(
                        View.MeasureSpec.makeMeasureSpec(it.width(), View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(it.height(), View.MeasureSpec.EXACTLY)
                    )
                }
            }
        }
    }

    private fun show(anchor: View) {
        // A popup that still exists means an animation is in progress, so a second request is
        // ignored.
        if (popupWindow != null) return
        // wait for the next pre-draw so that the position over the anchor view is calculated from its laid out state
        anchor.doOnPreDraw { onShow(anchor) }
    }

    internal fun onShow(anchor: View) {
        // get root container to show the popup in:
        val parentView = anchor.findActivityContentView() ?: return
        // start the animation:
        createLottieView(anchor.context)
        lottieView?.let { lottieView ->
            popupWindow = PopupWindow(lottieView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false).apply {
                isClippingEnabled = false
                // Resetting here lets the next show build a new view, popup and scroll listener;
                // cachedComposition is kept.
                setOnDismissListener {
                    popupWindow = null
                    this@NewReviewAnimationHelper.lottieView = null
                    removeScrollListener()
                }
            }
            // for repositioning popup over anchorView when recycler scrolls:
            subscribeToScroll(anchor)
            showAnimation(anchor, parentView)
        }
    }

    private fun showAnimation(anchor: View, rootView: ViewGroup) {
        // The view must be measured before positioning, because the window offset subtracts half
        // the measured size. Without a composition, both steps wait until it loads.
        if (cachedComposition != null) {
            measureLottieView()
            positionOver(anchor, rootView)
            lottieView?.playAnimation()
        } else {
            lottieView?.addLottieOnCompositionLoadedListener {
                cachedComposition = it
                measureLottieView()
                positionOver(anchor, rootView)
                lottieView?.playAnimation()
            }
        }
    }

    private fun subscribeToScroll(anchor: View) {
        // Only one listener is registered per helper; it is removed when the popup is dismissed.
        if (scrollListener != null) return
        anchor.findParentRecyclerView()?.let { recycler ->
            val listener = object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    anchor.findActivityContentView()?.let { rootView ->
                        positionOver(anchor, rootView)
                    }
                }
            }
            recycler.addOnScrollListener(listener)
            scrollListener = listener
            parentRecyclerView = recycler
        }
    }

    private fun removeScrollListener() {
        // If no RecyclerView was found, the fields are still cleared.
        parentRecyclerView?.let { rv ->
            val l = scrollListener ?: return
            rv.removeOnScrollListener(l)
        }
        scrollListener = null
        parentRecyclerView = null
    }

    /**
     * Shows lottie view centered over anchor.
     * Dismisses the animation if it goes out of the root view bounds.
     */
    internal fun positionOver(anchor: View, rootView: ViewGroup) {
        val lottieView = lottieView ?: return
        val popupWindow = popupWindow ?: return

        val anchorPos = IntArray(2)
        anchor.getLocationOnScreen(anchorPos)

        // For example, an anchor at screen position (100, 500) sized 40x40 has its centre at (120,
        // 520), and a 200x200 Lottie view then puts the window at (20, 420).
        val anchorX = anchorPos[0] + anchor.width / 2f
        val anchorY = anchorPos[1] + anchor.height / 2f

        val windowX = (anchorX - lottieView.measuredWidth / 2f).roundToInt()
        val windowY = (anchorY - lottieView.measuredHeight / 2f).roundToInt()

        if (popupWindow.isShowing) {
            // Passing -1 keeps the current width and height and only moves the window.
            popupWindow.update(windowX, windowY, -1, -1)
        } else {
            popupWindow.showAtLocation(rootView, Gravity.NO_GRAVITY, windowX, windowY)
        }

        // Dismiss animation if it is out of root view bounds.
        if (windowX < 0 ||
            windowY < 0 ||
            lottieView.measuredWidth + windowX > anchor.rootView.width ||
            windowY > anchor.rootView.height
        ) {
            // The left, top and right edges are tested against the root, but the bottom test uses
            // the window's top edge, so a window whose top is still inside the root keeps playing.
            dismiss()
        }
    }

    fun bind(stateId: String, anchor: View, customerLike: CustomerLike?) {
        // For example, with clickedItemId "42", bind("42", anchor, LIKE) plays the animation and
        // then clears the id, so later rebinds of "42" do not replay it. Binding "7" first clears
        // the id, so "42" does not play afterwards.
        if (stateId != clickedItemId) {
            clickedItemId = null
        }
        if (customerLike == CustomerLike.LIKE && clickedItemId != null) {
            show(anchor)
        }
        clickedItemId = null
    }

    fun dismiss() {
        // Only a showing popup is dismissed; its dismiss listener then clears the popup, the
        // Lottie view and the scroll listener.
        if (popupWindow?.isShowing == true) {
            popupWindow?.dismiss()
        }
    }
}
