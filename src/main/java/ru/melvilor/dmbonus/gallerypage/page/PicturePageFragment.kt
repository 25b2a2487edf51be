/*
 * Shows one zoomable gallery picture, taking its source from the navigation arguments.
 * onCreateView binds the views, reads the arguments and calls load, which shows the placeholder
 * background, starts the image request and installs the scale and double-tap listeners. A failed
 * load goes to PageErrorHandler, whose reload button calls load again. onPause resets the zoom,
 * and onResume writes through the shared DataMediator, under GALLERY_ZOOM_KEY, whether the photo
 * is zoomed.
 */
package ru.melvilor.dmbonus.gallerypage.page

import android.os.Bundle
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.annotation.ColorRes
import androidx.annotation.LayoutRes
import androidx.compose.ui.unit.dp
import com.github.chrisbanes.photoview.PhotoView
import javax.inject.Inject
import kotlin.math.abs
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.exchanger.DataMediator
import ru.melvilor.dmbonus.ui.progresserror.BigProgressErrorView
import ru.melvilor.dmbonus.uikit.cancelLoad
import ru.melvilor.dmbonus.uikit.load
import ru.melvilor.dmbonus.utils.DimensionUtils
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.utils.withNonNull2
import ru.melvilor.dmbonus.zoo.R

class PicturePageFragment: HiltPhotoPageFragment() {
    override val screenName = Analytics.ScreenName.GalleryPicture

    override val defaultBackgroundColor: Int
        @ColorRes get() = R.color.base_light4

    @LayoutRes override val layoutRes = R.layout.gallery_picture_page

    @Inject
    lateinit var resManager: ResourceProvider

    @Inject
    lateinit var exchanger: DataMediator

    var pictureName: String? = null
    var imageUri: String? = null

    @JvmField
    var photoView: PhotoView? = null
    var progressView: BigProgressErrorView? = null
    var imageBackground: LinearLayout? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = super.onCreateView(inflater, container, savedInstanceState)

        photoView = view.findViewById(R.id.gallery_picture_image)
        progressView = view.findViewById(R.id.gallery_picture_progress)
        imageBackground = view.findViewById(R.id.gallery_picture_image_background)

        pictureName = arguments?.getString("PICTURE_STATE_KEY")
        imageUri = arguments?.getString("IMAGE_URI")

        photoView?.setPadding(0, 0, 0, DimensionUtils.toPx(104.dp))

        load()

        return view
    }

    override fun onDestroyView() {
        // Cancels the pending image request before the view references are released, because the
        // fragment can outlive its view.
        photoView?.cancelLoad()
        photoView = null
        pictureName = null
        imageUri = null
        progressView = null
        imageBackground = null
        super.onDestroyView()
    }

    override fun onPause() {
        // Dropping back to the minimum scale on pause means a page that is shown again starts
        // unzoomed.
        photoView?.minimumScale?.let {
            photoView?.setScale(it)
        }
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // A scale within 0.01 of 1.0 counts as unzoomed. For example, 1.005 stores false and 1.5
        // stores true. A null photoView also stores true, because the comparison with true fails.
        val isOriginalZoom = photoView?.scale?.let { abs(it - 1.0f) < 0.01f } == true
        exchanger.setValueForKey(!isOriginalZoom, "GALLERY_ZOOM_KEY")
    }

    fun load() {
        // Resetting visibility first matters when load runs again from the error state: the error
        // view is hidden and the placeholder stays visible until onLoadComplete hides it.
        progressView?.visibility = View.GONE
        imageBackground?.visibility = View.VISIBLE
        // The image URI takes precedence over the picture name
        val url = imageUri ?: pictureName
        // If neither argument is present, nothing is loaded and no listeners are set, so only the
        // placeholder background shows.
        if (url != null) {
            photoView?.load(url, onLoadComplete = { imageBackground?.visibility = View.GONE }, onLoadFail = PageErrorHandler(this))
            photoView?.setOnMatrixChangeListener(PhotoPageScaleListener(this))
            photoView?.setOnDoubleTapListener(object : GestureDetector.OnDoubleTapListener {
                override fun onDoubleTap(event: MotionEvent): Boolean {
                    // Below the maximum scale, a double tap zooms in at the tap point through
                    // PhotoMaxScaleHandler. At the maximum scale it hands the tap to
                    // PhotoMinScaleHandler instead.
                    if (photoView?.scale != photoView?.maximumScale) {
                        withNonNull2(event.x, event.y, PhotoMaxScaleHandler(this@PicturePageFragment))
                    } else {
                        withNonNull2(event.x, event.y, PhotoMinScaleHandler(this@PicturePageFragment))
                    }
                    // Returning true marks the double tap as consumed.
                    return true
                }

                override fun onDoubleTapEvent(e: MotionEvent): Boolean {
                    return false
                }

                override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
                    return false
                }
            })
        }
    }
}
