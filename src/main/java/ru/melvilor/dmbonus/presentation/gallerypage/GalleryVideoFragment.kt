/*
 * Shows a video's preview image with a play button and opens the video on the mobile YouTube site
 * when the button is tapped. onCreateView binds the views, reads the Video from the fragment
 * arguments and then calls load(). load() fetches the preview through Picasso and swaps between a
 * progress, error or idle state. The play button stays hidden until the preview has loaded.
 */
package ru.melvilor.dmbonus.presentation.gallerypage

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import imageloading.Callback
import ru.melvilor.dmbonus.utils.images.PicassoHolder
import ru.melvilor.dmbonus.model.commons.Video
import ru.melvilor.dmbonus.presentation.BaseFragment
import ru.melvilor.dmbonus.presentation.RequestStateHelper
import ru.melvilor.dmbonus.ui.progresserror.BigProgressErrorView
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.zoo.R
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.ext.setOnClick

class GalleryVideoFragment : BaseFragment() {

    private lateinit var imageView: ImageView

    lateinit var play: ImageView

    lateinit var progress: BigProgressErrorView

    private lateinit var video: Video

    override val layoutId: Int? get() = R.layout.gallery_video_page

    override val defaultWindowBackground: Int get() = R.color.colorWhite

    override val screenName: Analytics.ScreenName get() = Analytics.ScreenName.GalleryVideo

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val ret = super.onCreateView(inflater, container, savedInstanceState)

        // The click lambda reads video only when tapped, so it is fine that video is assigned
        // after this block runs.
        with(ret) {
            imageView = findViewById(R.id.gallery_video_image)
            play = findViewById(R.id.gallery_video_play)
            progress = findViewById(R.id.gallery_video_progress)

            play.setOnClick {

                arguments?.let {
                    analytics.trackVideoClick(
                        it.getString("ARG_PRODUCT_NAME").orEmpty(),
                        it.getInt("ARG_POSITION_IN_LIST")
                    )
                }

                // If no installed app can handle the link, startActivity throws; the exception is
                // caught, so the tap silently does nothing.
                try {
                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.data = Uri.parse("http://m.youtube.com/watch?v=${video.id}")
                    startActivity(intent)
                } catch (ignored: Exception) {
                }

            }
        }

        // Throws NullPointerException if the arguments or the key are missing, and it must run
        // before load(), which reads video.id.
        video = arguments?.getParcelable<Video>("VIDEO_STATE_KEY")!!

        load()

        return ret
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    /**
     * Can run more than once: the error state passes ::load as its retry action, so each retry
     * hides play and shows progress again before reloading.
     */
    fun load() {
        play.visibility = View.GONE
        progress.bindState(RequestState.Progress())

        // The preview URL comes from the youtube_preview_source string, formatted with the video
        // id.
        PicassoHolder.picasso.load(
            getString(
                R.string.youtube_preview_source,
                video.id
            )
        ).into(imageView, object : Callback {

            override fun onError(e: Exception) {
                play.visibility = View.GONE
                // If the fragment has no context, for example after it has been detached, the
                // error state is not shown.
                context?.let { progress.bindState(RequestStateHelper.getDefaultError(it, ::load)) }
            }

            override fun onSuccess() {
                play.visibility = View.VISIBLE
                progress.bindState(RequestState.Idle)
            }
        })
    }

}
