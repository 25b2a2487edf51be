/*
 * Shows or hides a floating view depending on where one tracked RecyclerView child, matched by its
 * IdProvider id, currently sits. Creating the helper schedules a first check and registers a
 * scroll listener and a draw listener, and both call handleFloating; clear() unregisters them.
 * Between calls the helper keeps the tracked child's last top and its scroll direction, so it can
 * still decide when that child has left the screen. Setting forceShow overrides every other check.
 */
package ru.melvilor.dmbonus.ui

import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import androidx.recyclerview.widget.RecyclerView
import ru.melvilor.dmbonus.IdProvider

/**
 * [recyclerView] из этого rv наблюдение за поведением
 *
 * [idToFloat] идентификатор отслеживаемого элемента (view элемента реализует IdProvider)
 *
 * [floatingView] view, которое анимируем
 *
 * [alwaysOnScreen] если true - view показывается, когда отслеживаемый элемент не найден среди видимых
 */
class DmFloatingButtonHelper(
        val type: Type = Type.BOTTOM,
        val recyclerView: RecyclerView,
        val idToFloat: String,
        val floatingView: View,
        val alwaysOnScreen: Boolean,
        val onFloatingViewVisible: ((Boolean)->Unit)? = null
) {
    /**
     * 1 if the tracked child's top last moved down, -1 if it last moved up; it stays 0 until a
     * move is seen.
     */
    private var scrollDirection = 0
    private var prevY = 0
    /**
     * True when the latest scroll event had a negative dy.
     */
    private var headingUp = true
    /**
     * Reused to hold the RecyclerView's global visible rect, not the floating view's.
     */
    private val rectFloatingButton = Rect()
    var forceShow: Boolean = false
        set(value) {
            field = value
            handleFloating()
        }

    private val onScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            headingUp = dy < 0
            handleFloating()
        }
    }

    private val onDrawListener = ViewTreeObserver.OnDrawListener {
        handleFloating()
    }

    /**
     * Cached at construction. clear() falls back to the current observer if this one is no longer
     * alive.
     */
    private val viewTreeObserver = recyclerView.viewTreeObserver

    init {
        // Posting defers the first check until the RecyclerView has laid out its children.
        recyclerView.post(Runnable {
            handleFloating()
        })
        recyclerView.addOnScrollListener(onScrollListener)
        recyclerView.viewTreeObserver.addOnDrawListener(onDrawListener)
    }

    fun clear() {
        if (viewTreeObserver.isAlive) {
            viewTreeObserver.removeOnDrawListener(onDrawListener)
        } else {
            recyclerView.viewTreeObserver.removeOnDrawListener(onDrawListener)
        }
        recyclerView.removeOnScrollListener(onScrollListener)
    }

    fun handleFloating() {

        if (forceShow){
            floatingView.visibility = View.VISIBLE
            onFloatingViewVisible?.invoke(true)
            return
        }

        recyclerView.getGlobalVisibleRect(rectFloatingButton)

        // Picks the first child whose view implements IdProvider with a matching id. If no child
        // matches, the run block is used.
        val view =
            (0 until recyclerView.childCount).asSequence().map { recyclerView.getChildAt(it) }.filter { it is IdProvider && it.provideId() == idToFloat }
                .firstOrNull() ?: run {
                // The child is off-screen, so the view is shown only if the child's last move
                // matches the type. Nothing here hides the view.
                when (type) {
                    Type.BOTTOM -> if (scrollDirection == 1){
                        floatingView.visibility = View.VISIBLE
                        onFloatingViewVisible?.invoke(true)
                    }
                    Type.UP -> if (scrollDirection == -1){
                        floatingView.visibility = View.VISIBLE
                        onFloatingViewVisible?.invoke(true)
                    }
                }
                if (alwaysOnScreen){
                    floatingView.visibility = View.VISIBLE
                    onFloatingViewVisible?.invoke(true)
                }
                return
            }
        val rect = Rect()
        view.getHitRect(rect)

        val yP = rect.top
        val dy = yP - prevY
        // A dy of 0 leaves the last direction unchanged.
        if (dy > 0) {
            scrollDirection = 1
        } else if (dy < 0) {
            scrollDirection = -1
        }
        prevY = yP

        val shouldFloat = when (type) {
            // The hit rect is relative to the RecyclerView. For example, with a visible top of
            // 100, a bottom of 900 and an item bottom of 820, 820 + 100 = 920 ≥ 900, so the view
            // floats.
            Type.BOTTOM -> rect.bottom + rectFloatingButton.top >= rectFloatingButton.bottom
            Type.UP -> headingUp && rect.top <= 0
        }

        floatingView.visibility = if (shouldFloat) View.VISIBLE else View.GONE
        // The callback runs on every pass, even when visibility is unchanged.
        onFloatingViewVisible?.invoke(shouldFloat)
    }

    enum class Type {
        BOTTOM, UP
    }

}
