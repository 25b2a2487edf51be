/*
 * Shows one gallery image in a zoomable PhotoView and loads it with Glide, either from an explicit
 * URI argument or from a picture object passed in the arguments. onCreateView binds the views,
 * reads the arguments and calls load(). load() switches between a progress view and a plain
 * background depending on a product-card flag, then updates them from Glide's success and failure
 * callbacks. When that flag is set, load() also attaches zoom gestures, and onResume stores
 * whether the image is zoomed in the exchanger. onPause resets the zoom, and onDestroyView cancels
 * the request and drops the view references.
 */
package ru.melvilor.dmbonus.gallerypage.page

import android.app.Activity
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.github.chrisbanes.photoview.PhotoView
import javax.inject.Inject
import kotlin.math.abs
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.domain.legacy.model.commons.PictureResponse
import ru.melvilor.dmbonus.exchanger.Exchanger
import ru.melvilor.dmbonus.ext.hide
import ru.melvilor.dmbonus.ext.show
import ru.melvilor.dmbonus.gallerypage.container.PictureStateReader
import ru.melvilor.dmbonus.ui.progresserror.BigProgressErrorView
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.uikit.cancelLoad
import ru.melvilor.dmbonus.utils.DelegateBinder
import ru.melvilor.dmbonus.utils.DimensionUtils
import ru.melvilor.dmbonus.utils.resources.ResourceManager
import ru.melvilor.dmbonus.zoo.R

class GalleryPictureFragment : BaseFragment() {

    override val layoutId: Int
        get() = R.layout.gallery_picture_page
    override val screenName: Analytics.ScreenName
        get() = Analytics.ScreenName.GalleryPicture
    override val defaultWindowBackground: Int
        get() = R.color.baselight5

    @Inject
    lateinit var exchanger: Exchanger

    @Inject
    lateinit var resManager: ResourceManager

    /**
     * View references and parsed arguments are valid only between onCreateView and onDestroyView,
     * which sets all of them back to null.
     */
    private var photoView: PhotoView? = null
    private var picture: PictureResponse? = null
    private var imageUri: String? = null
    private var progressErrorView: BigProgressErrorView? = null
    private var imageBackground: LinearLayout? = null
    /**
     * Read from IS_PRODUCT_CARD_NEW and false by default; it selects the background view instead
     * of the progress view, adds bottom padding and enables the double-tap and matrix listeners.
     */
    private var productCardNew = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = super.onCreateView(inflater, container, savedInstanceState)
        photoView = root.findViewById(R.id.gallery_picture_image)
        progressErrorView = root.findViewById(R.id.gallery_picture_progress)
        imageBackground = root.findViewById(R.id.gallery_picture_image_background)

        // On API 33 and later, reading is delegated to PictureStateReader; older versions use the
        // untyped getParcelable with a safe cast, so a value of another type gives null instead of
        // throwing. With no arguments, picture stays null.
        picture = arguments?.let {
            when {
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> PictureStateReader.read(it)
                else -> it.getParcelable<Parcelable>("PICTURE_STATE_KEY") as? PictureResponse
            }
        }

        imageUri = arguments?.getString("IMAGE_URI")
        // Comparing with true turns the null result from missing arguments into false.
        productCardNew = arguments?.getBoolean("IS_PRODUCT_CARD_NEW", false) == true

        if (productCardNew) {
            // The 104 dp bottom padding is applied only in the product-card variant, before any
            // load starts.
            photoView?.setPadding(0, 0, 0, DimensionUtils.dpToPx(104))
        }
        load()

        return root
    }

    /**
     * Called from onCreateView and again from the error state's retry button, so it must reset the
     * visible state before each request.
     */
    private fun load() {
        if (productCardNew) {
            progressErrorView?.hide()
            imageBackground?.show()
        } else {
            imageBackground?.hide()
            progressErrorView?.bindState(RequestState.Progress())
        }
        // The URI argument takes priority over the picture. Otherwise API 24 and later use
        // original and older versions use web. For example, with no URI on API 30,
        // picture.original is loaded. If both sources are null, nothing is requested and the state
        // set above stays on screen.
        val url = imageUri
            ?: if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) picture?.original else picture?.web
        if (url != null) {
            photoView?.let { imageView ->
                // Loading is skipped while the hosting activity is finishing or destroyed
                val canLoad = imageView.context?.let { ctx ->
                    if (ctx is Activity) !(ctx.isDestroyed || ctx.isFinishing) else true
                }
                // canLoad is null when the view has no context, so that case also skips the
                // request.
                if (canLoad == true) {
                    Glide.with(imageView)
                        .load(url)
                        .O(
                            object : RequestListener<Drawable> {
                                override fun onLoadFailed(
                                    e: GlideException?,
                                    model: Any?,
                                    target: Target<Drawable>?,
                                    isFirstResource: Boolean
                                ): Boolean {
                                    // Runs only while the fragment still has a context, so no
                                    // views are touched after detaching; ctx itself is not used.
                                    context?.let { ctx ->
                                        imageBackground?.hide()
                                        progressErrorView?.show()
                                        progressErrorView?.bindState(
                                            RequestState.Error(
                                                title = resManager.getString(ru.melvilor.dmbonus.model.R.string.general_error),
                                                icon = ru.melvilor.dmbonus.ui.R.drawable.ic_something_wrong,
                                                buttonRetryClick = {
                                                    load()
                                                }
                                            )
                                        )
                                    }
                                    // Returning false leaves the target to receive the failure as
                                    // usual, in addition to the error state bound here.
                                    return false
                                }

                                override fun onResourceReady(
                                    resource: Drawable?,
                                    model: Any?,
                                    target: Target<Drawable>?,
                                    dataSource: DataSource?,
                                    isFirstResource: Boolean
                                ): Boolean {
                                    // Both variants hide the background; only the plain variant
                                    // moves the progress view to Idle, while the product-card
                                    // variant hides it.
                                    context?.let { ctx ->
                                        if (productCardNew) {
                                            progressErrorView?.hide()
                                            imageBackground?.hide()
                                        } else {
                                            imageBackground?.hide()
                                            progressErrorView?.bindState(RequestState.Idle)
                                        }
                                    }
                                    return false
                                }
                            })
                        .into(imageView)
                }
            }

            // These listeners are attached only when a URL exists, and again on every retry.
            if (productCardNew) {
                photoView?.setOnMatrixChangeListener(GalleryMatrixListener(this))
                photoView?.setOnDoubleTapListener(object : GestureDetector.OnDoubleTapListener {
                    override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
                        return false
                    }

                    override fun onDoubleTap(event: MotionEvent): Boolean {
                        // Toggles the zoom. If the image is not at maximum scale, it animates to
                        // maximum around the tap point; otherwise it returns to minimum. For
                        // example, with scale 1 and maximum 3, one double tap goes to 3 and the
                        // next returns to the minimum. If photoView is null, both sides are null
                        // and the else branch finds nothing to scale.
                        if (photoView?.scale != photoView?.maximumScale) {
                            DelegateBinder.letBoth(
                                { x, y -> photoView?.maximumScale?.let { photoView?.setScale(it, x, y, true) } },
                                event.x,
                                event.y,
                            )
                        } else {
                            DelegateBinder.letBoth(
                                { x, y -> photoView?.minimumScale?.let { photoView?.setScale(it, x, y, true) } },
                                event.x,
                                event.y,
                            )
                        }
                        // The double tap is reported as handled; the single-tap and tap-event
                        // callbacks return false.
                        return true
                    }

                    override fun onDoubleTapEvent(e: MotionEvent): Boolean {
                        return false
                    }
                })
            }
        }
    }

    override fun onDestroyView() {
        // The request is cancelled before the reference is cleared, because after that no handle
        // to the view remains.
        photoView?.cancelLoad()
        photoView = null
        picture = null
        imageUri = null
        progressErrorView = null
        imageBackground = null
        super.onDestroyView()
    }

    override fun onPause() {
        photoView?.apply {
            // Resets the zoom so the page is unzoomed when it is shown again.
            setScale(minimumScale)
        }
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        if (productCardNew) {
            val scale = photoView?.scale
            // A tolerance of 0.01 treats near-1 scales as default. For example, 1.005 stores false
            // and 2.0 stores true. With no photoView, isDefaultScale is false, so true is stored.
            val isDefaultScale = scale != null && abs(scale - 1f) < 0.01f
            exchanger.put("GALLERY_ZOOM_KEY", !isDefaultScale)
        }
    }
}
