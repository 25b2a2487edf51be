package spay.payment

import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.core.view.isVisible
import com.facebook.shimmer.ShimmerFrameLayout

/**
 * Listener for image loading with shimmer effect
 */
internal class ImageLoadListener(
    val shimmerLayout: ShimmerFrameLayout,
    val imageView: ImageView,
    val placeholder: Drawable
) : coil.request.h.b {
    
    // Request started: show the shimmer
    override fun a(request: coil.request.h) = with(shimmerLayout) {
        // The shimmer runs while the request is in flight. The image view is left as it is.
        startShimmer()
        isVisible = true
    }
    
    // Request failed: log the error and show the placeholder
    override fun b(request: coil.request.h, result: coil.request.f) {
        val logger = timber.log.a.a_5
        logger.k("IMAGE REQUEST LISTENER EXCEPTION")
        logger.c(result.c)
        with(shimmerLayout) {
            stopShimmer()
            isVisible = false
        }
        // On failure the placeholder replaces whatever the view showed, and the view is made
        // visible.
        imageView.setImageDrawable(placeholder)
        imageView.isVisible = true
    }
    
    // Request succeeded: show the loaded image
    override fun c(request: coil.request.h, result: coil.request.p) {
        with(shimmerLayout) {
            stopShimmer()
            isVisible = false
        }
        // Only visibility changes here. This callback sets no drawable.
        imageView.isVisible = true
    }
}
