/*
 * Shows a product's media items (pictures and videos) as pages in a recycler-backed pager, one
 * inflated carousel item per entry. Each bind resets the recycled holder and then takes one of
 * three paths: a no-photo placeholder, a zoom-wrapped picture loaded with Glide, or a video shown
 * either as an inline player or as a clickable preview image. The shared MediaBlocksState passed
 * to the constructor decides whether inline video is enabled. It also supplies the click callbacks
 * for pictures and videos, and the playback-second getter and setter handed to the player.
 */
package ru.melvilor.dmbonus.product.ui.mediablocks

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import ru.melvilor.dmbonus.domain.legacy.model.commons.Video
import ru.melvilor.dmbonus.ext.setOnClick
import ru.melvilor.dmbonus.model.product.MediaWrap
import ru.melvilor.dmbonus.product.R
import ru.melvilor.dmbonus.ui.videoplayer.VideoPlayerItem
import ru.melvilor.dmbonus.ui.videoplayer.VideoPlayerItemView
import ru.melvilor.dmbonus.uikit.cancelLoad
import ru.melvilor.dmbonus.utils.zoomy.Zoomy

internal class MediaBlocksPagerAdapter(
    private val state: MediaBlocksPager.MediaBlocksState
) : ListAdapter<MediaWrap, MediaBlocksPagerAdapter.ViewHolder>(
    object : DiffUtil.ItemCallback<MediaWrap>() {
        /**
         * Items match only when the goods name is equal and either both have a picture with the
         * same web address or both have a video with the same URL. A non-null check on the old
         * item stops two items that both lack a picture from matching on the picture branch.
         */
        override fun areItemsTheSame(oldItem: MediaWrap, newItem: MediaWrap): Boolean {
            val isTheSameName = oldItem.goodsName == newItem.goodsName
            if (!isTheSameName) return false
            return (oldItem.pic != null && oldItem.pic?.web == newItem.pic?.web) ||
                (oldItem.video != null && oldItem.video?.url == newItem.video?.url)
        }

        /**
         * Relies on MediaWrap equality, so any field change triggers a rebind of that page.
         */
        override fun areContentsTheSame(oldItem: MediaWrap, newItem: MediaWrap): Boolean {
            return oldItem == newItem
        }
    }
) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater
            .from(parent.context)
            .inflate(R.layout.product_image_carousel_item, parent, false)

        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bindMediaBlock(getItem(position))
    }

    // Inner class so that bindings can read the adapter's state for the enabled flag and
    // callbacks.
    inner class ViewHolder(val view: View) : RecyclerView.ViewHolder(view) {

        private val image: ImageView = view.findViewById(R.id.image)
        val play: ImageView = view.findViewById(R.id.video_play)
        private val videoPlayerRoot: ConstraintLayout = view.findViewById(R.id.video_player_root)
        private val videoPlayer: VideoPlayerItemView = view.findViewById(R.id.video_player)

        /**
         * Holders are recycled, so the first steps clear the previous drawable, any pending load,
         * the play icon and the click listener before the new item is applied.
         */
        fun bindMediaBlock(mediaBlock: MediaWrap) {
            // Pictures take priority: the picture's original address is used when present,
            // otherwise the video URL. A null result means the item has nothing to show.
            val mediaBlockUrl = if (mediaBlock.pic != null) mediaBlock.pic?.original else mediaBlock.video?.url
            image.setImageDrawable(null)
            image.cancelLoad()
            play.isVisible = false
            itemView.setOnClickListener(null)
            // The player container appears only for video items when inline video is enabled,
            // independently of which branch below runs.
            videoPlayerRoot.isVisible = state.isVideoEnabled && mediaBlock.video != null
            if (mediaBlockUrl == null) {
                image.setOnTouchListener(null)
                if (image.scaleType != ImageView.ScaleType.CENTER) {
                    image.scaleType = ImageView.ScaleType.CENTER
                }
                image.setImageResource(ru.melvilor.dmbonus.ui.R.drawable.ic_no_foto)
            } else if (mediaBlock.pic != null) {
                play.isVisible = false
                prepareZoom(mediaBlock)
                image.scaleType = ImageView.ScaleType.CENTER
                image.load(mediaBlockUrl, placeholder = ru.melvilor.dmbonus.ui.R.drawable.ic_no_foto)
            } else {
                // Clears the touch listener that the zoom setup may have attached while this
                // holder showed a picture.
                image.setOnTouchListener(null)
                val videoId = mediaBlock.video?.id.orEmpty()
                if (state.isVideoEnabled) {
                    mediaBlock.video?.let {
                        initVideoPlayer(it, mediaBlockUrl)
                    }
                } else {
                    initVideoPreview(mediaBlock, videoId)
                }
            }
        }

        private fun prepareZoom(mediaBlock: MediaWrap) {
            // If no Activity is found in the context chain, no zoom is attached and taps on the
            // picture are not forwarded.
            getActivity()
                ?.let { activity ->
                    Zoomy.Builder(activity, image).apply {
                        checkNotDisposed()
                        if (config == null) {
                            // A config is created when missing and then disabled, so pinch zoom
                            // stays off and the builder serves only to route taps to the
                            // pictureClicked callback.
                            config = Zoomy.Config(0)
                        }
                        config?.isEnabled = false
                        checkNotDisposed()
                        tapListener = { _ ->
                            mediaBlock.pic?.let {
                                state.pictureClicked.invoke(it)
                            }
                        }
                    }
                }
                ?.attach()
        }

        /**
         * The video URL doubles as the player's id, and playback starts automatically inline,
         * resuming from the second supplied by the shared state.
         */
        private fun initVideoPlayer(video: Video, mediaBlockUrl: String) {
            videoPlayer.bindState(
                VideoPlayerItem.State(
                    id = mediaBlockUrl,
                    video = video,
                    getCurrentSecond = state.getVideoCurrentSecond,
                    onChangeCurrentSecond = state.onChangeVideoCurrentSecond,
                    isNeedAutoPlay = true,
                    isOnlyFullscreenPlaying = false
                )
            )
        }

        private fun initVideoPreview(mediaBlock: MediaWrap, videoId: String) {
            // The preview address is built from a string resource formatted with the video id for
            // the two known hosts; any other type yields an empty string, which leaves the
            // placeholder shown.
            val previewUrl = when (mediaBlock.video?.getVideoType()) {
                is Video.VideoType.Youtube -> getActivity()?.getString(
                    ru.melvilor.dmbonus.zoo.R.string.youtube_preview_source,
                    videoId
                )

                is Video.VideoType.RuTube -> getActivity()?.getString(
                    ru.melvilor.dmbonus.zoo.R.string.rutube_preview_source,
                    videoId
                )

                else -> ""
            }
            image.scaleType = ImageView.ScaleType.CENTER
            // The play icon is shown only once Glide reports the preview image ready, so a failed
            // load leaves it hidden.
            image.load(previewUrl, placeholder = ru.melvilor.dmbonus.ui.R.drawable.ic_no_foto) {
                play.isVisible = true
            }
            mediaBlock.video?.let { video ->
                itemView.setOnClick {
                    state.videoClicked.invoke(video)
                }
            }
        }

        // Loads the image only while the hosting activity is still alive
        private fun ImageView.load(url: String?, placeholder: Int, onReady: () -> Unit = {}) {
            val viewContext: Context? = this.context
            // The result is null when the view has no context, and true for any non-Activity
            // context. Only true lets the load start, which avoids Glide requests against a
            // destroyed or finishing Activity.
            val isContextAlive: Boolean? = if (viewContext != null) {
                if (viewContext is Activity) {
                    !viewContext.isDestroyed && !viewContext.isFinishing
                } else {
                    true
                }
            } else {
                null
            }
            if (isContextAlive == true) {
                Glide.with(this)
                    .load(url)
                    .placeholder(placeholder)
                    .fitCenter()
                    .listener(object : RequestListener<Drawable> {
                        override fun onLoadFailed(
                            e: GlideException?,
                            model: Any?,
                            target: Target<Drawable>,
                            isFirstResource: Boolean
                        ): Boolean {
                            // Returning false lets Glide handle the failure itself, for example by
                            // showing the error or placeholder drawable.
                            return false
                        }

                        override fun onResourceReady(
                            resource: Drawable,
                            model: Any,
                            target: Target<Drawable>?,
                            dataSource: DataSource,
                            isFirstResource: Boolean
                        ): Boolean {
                            onReady()
                            // Returning false still lets Glide put the drawable into the view
                            // after onReady runs.
                            return false
                        }
                    })
                    .into(this)
            }
        }

        /**
         * Walks the ContextWrapper chain through baseContext until an Activity is found. If the
         * chain ends at a non-wrapper context, it returns null.
         */
        private fun getActivity(): Activity? {
            var context: Context = image.context
            while (context is ContextWrapper) {
                if (context is Activity) {
                    return context
                }
                context = context.baseContext
            }
            return null
        }
    }
}
