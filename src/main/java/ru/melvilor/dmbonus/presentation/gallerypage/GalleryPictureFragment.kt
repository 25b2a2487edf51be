/*
 * Shows one zoomable image page. onCreateView reads a direct URI or a Picture from the arguments
 * and calls load. load shows progress, then loads the image into the PhotoView through Picasso.
 * The callback switches the progress view to idle, or to an error whose retry calls load again.
 * The pending request is cancelled when the view is destroyed.
 */
package ru.melvilor.dmbonus.presentation.gallerypage

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.github.chrisbanes.photoview.PhotoView

import ru.melvilor.dmbonus.utils.images.PicassoHolder

import ru.melvilor.dmbonus.model.commons.Picture
import ru.melvilor.dmbonus.presentation.RequestStateHelper
import ru.melvilor.dmbonus.ui.progresserror.BigProgressErrorView
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.zoo.R

import imagecallbacks.Callback

import ru.melvilor.dmbonus.analytics.Analytics

class GalleryPictureFragment : Hilt_GalleryPictureFragment() {

    override val layoutId: Int? get() = R.layout.gallery_picture_page
    override val defaultWindowBackground: Int get() = R.color.colorWhite

    override val screenName: Analytics.ScreenName get() = Analytics.ScreenName.GalleryPicture

    private lateinit var imageView: PhotoView
    private var picture: Picture? = null
    private var uri: String? = null
    lateinit var progress: BigProgressErrorView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        with(view) {
            imageView = findViewById(R.id.gallery_picture_image)
            progress = findViewById(R.id.gallery_picture_progress)
            picture = arguments?.getParcelable("PICTURE_STATE_KEY")
            uri = arguments?.getString("IMAGE_URI")
            load()
        }
        return view
    }

    override fun onDestroyView() {
        // The request is cancelled before the view goes away, so the load does not write into a
        // destroyed image view.
        PicassoHolder.picasso.cancelRequest(imageView)
        super.onDestroyView()
    }

    fun load() {
        progress.bindState(RequestState.Progress())
        (uri ?: if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) picture?.original else picture?.web)?.let {
            PicassoHolder.picasso.load(it).into(imageView, object : Callback {
                override fun onSuccess() {
                    // Progress is updated only while the fragment still has a context.
                    if (context != null)
                        progress.bindState(RequestState.Idle)
                }

                override fun onError(e: Exception) {
                    // Retry reruns load, which shows progress again before requesting.
                    context?.let { progress.bindState(RequestStateHelper.getDefaultError(it) { load() }) }
                }
            })
        }
    }
}
