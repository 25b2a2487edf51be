/*
 * Shows or hides a floating checkout view depending on where the list row whose id equals
 * idToFloat sits on screen compared with the floating button and the list's own visible bounds.
 * The check runs once after the list's next layout via post, then again on every draw of the
 * list's view tree. Call clear when done, or the draw listener stays registered.
 */
package ru.melvilor.dmbonus.ui.checkoutbutton

import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import androidx.recyclerview.widget.RecyclerView
import ru.melvilor.dmbonus.model.IdProvider
import ru.melvilor.dmbonus.ui.R
import ru.melvilor.dmbonus.ui.bigbutt.BigButtItemView

class CheckoutFloatingButtonHelper(
    val recyclerView: RecyclerView,
    val idToFloat: String,
    val floatingView: CheckoutButtonItemView
) {

    private val floatingButton: BigButtItemView = floatingView.findViewById(R.id.big_butt)

    private val onDrawListener = ViewTreeObserver.OnDrawListener {
        handleFloating()
    }

    init {
        recyclerView.post {
            handleFloating()
        }
        recyclerView.viewTreeObserver.addOnDrawListener(onDrawListener)
    }

    private fun handleFloating() {
        val available = Rect()
        val floatingButtonRect = Rect()
        val rv = Rect()
        recyclerView.getGlobalVisibleRect(rv)
        for (i in 0 until recyclerView.childCount) {
            val child = recyclerView.getChildAt(i)
            // Only rows that implement IdProvider can match; other children are skipped.
            if (child != null && child is IdProvider && child.provideId() == idToFloat) {
                child.getGlobalVisibleRect(available)
                floatingButton.getGlobalVisibleRect(floatingButtonRect)
                // The row's visible top is above the floating button's top, so the floating view
                // is hidden.
                if (available.top < floatingButtonRect.top) {
                    floatingView.visibility = View.GONE
                    return
                } else if (available.bottom <= rv.bottom) {
                    floatingView.setPriceVisibleIfNeeded(false)
                    floatingView.visibility = View.VISIBLE
                    return
                }
            }
        }
        // Reached when no row matches or a matching row fits neither case; the floating view then
        // shows with the price.
        floatingView.visibility = View.VISIBLE
        floatingView.setPriceVisibleIfNeeded(true)
    }

    fun clear() {
        recyclerView.viewTreeObserver.removeOnDrawListener(onDrawListener)
    }

}
