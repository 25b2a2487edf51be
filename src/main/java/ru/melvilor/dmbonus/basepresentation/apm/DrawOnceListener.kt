/*
 * Runs a callback once, right after the first frame in which a view is drawn. The drawn flag drops
 * later frames. The callback is posted to the front of the main queue so it runs as soon as
 * possible. Removing the listener is posted as a separate step because the observer rejects
 * removal while it is dispatching onDraw.
 */
package ru.melvilor.dmbonus.basepresentation.apm

import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewTreeObserver

class DrawOnceListener(
    private val view: View,
    private val callback: () -> Unit,
) : ViewTreeObserver.OnDrawListener {

    private val handler = Handler(Looper.getMainLooper())
    private var drawn = false

    override fun onDraw() {
        if (!drawn) {
            drawn = true
            handler.postAtFrontOfQueue {
                interactWithDrawnView()
            }
            handler.post(this::invalidate)
        }
    }

    private fun interactWithDrawnView() {
        callback()
    }

    private fun invalidate() {
        if (view.viewTreeObserver.isAlive) {
            view.viewTreeObserver.removeOnDrawListener(this@DrawOnceListener)
        }
    }

}
