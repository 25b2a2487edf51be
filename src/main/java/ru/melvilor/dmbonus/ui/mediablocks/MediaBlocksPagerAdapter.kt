/*
 * Shows a horizontal strip of product media in which each item is either a picture or a video,
 * backed by a RecyclerView ListAdapter. A submitted list of MediaWrap is diffed, then each entry
 * goes through onBindViewHolder to ViewHolder.bindMediaBlock. That method picks one of three
 * displays: a zoomable picture whose tap reports pictureClicked, an inline muted player when the
 * shared state enables video, or a preview image that opens the video on click. The
 * MediaBlocksState passed in is shared by every holder and supplies the flags, corner radius and
 * click and playback callbacks. Image load events go back out, with the holder's adapter position,
 * to the optional ImageLoadCallback.
 */
package ru.melvilor.dmbonus.ui.mediablocks

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import ru.melvilor.dmbonus.domain.legacy.model.commons.MediaWrap
import ru.melvilor.dmbonus.domain.legacy.model.commons.Video
import ru.melvilor.dmbonus.ext.setClickAction
import ru.melvilor.dmbonus.ext.setRoundedCornersDp
import ru.melvilor.dmbonus.ui.gallery.R
import ru.melvilor.dmbonus.ui.videoplayer.VideoPlayerItem
import ru.melvilor.dmbonus.ui.videoplayer.VideoPlayerItemView
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.image.ImageLoadingItem
import ru.melvilor.dmbonus.uikit.image.ImageLoadingItemView
import ru.melvilor.dmbonus.utils.zoomy.Zoomy

class MediaBlocksPagerAdapter(
    private val state: MediaBlocksPager.MediaBlocksState,
    private val imageLoadCallback: ImageLoadCallback?
) : ListAdapter<MediaWrap, MediaBlocksPagerAdapter.ViewHolder>(
    object : DiffUtil.ItemCallback<MediaWrap>() {

        // Same goods and either the same picture or the same video
        override fun areItemsTheSame(oldItem: MediaWrap, newItem: MediaWrap): Boolean {
            // Because && binds tighter than ||, an item whose picture URL and video are both null
            // never matches any item, so DiffUtil treats it as removed and inserted rather than
            // moved.
            return oldItem.goodsName == newItem.goodsName &&
                    (oldItem.pictureUrl != null && oldItem.pictureUrl?.equals(
                        newItem.pictureUrl
                    ) == true || oldItem.video != null && oldItem.video?.url == newItem.video?.url)
        }

        override fun areContentsTheSame(
            oldItem: MediaWrap,
            newItem: MediaWrap
        ): Boolean {
            // Relies on MediaWrap's equals, and a false result makes DiffUtil rebind the holder in
            // place.
            return oldItem == newItem
        }
    }
) {

    // Adapter-level listener that the holder's inner ImageLoadCallback forwards to, adding the
    // position of the item whose image changed state.
    interface ImageLoadCallback {
        fun onError(position: Int, state: ImageLoadingItem.State)
        fun onStart(position: Int, state: ImageLoadingItem.State)
        fun onSuccess(position: Int, state: ImageLoadingItem.State)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bindMediaBlock(getItem(position))
    }

    // The viewType is ignored, so pictures and videos share one layout and the holder toggles
    // visibility instead.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater
                .from(parent.context)
                .inflate(R.layout.product_image_carousel_item, parent, false)
        )
    }

    inner class ViewHolder(val view: View) : RecyclerView.ViewHolder(view) {

        private val image: ImageLoadingItemView = view.findViewById(R.id.image_carousel)
        private val play: ImageView = view.findViewById(R.id.video_play_carousel)
        private val videoPlayerRoot: ConstraintLayout = view.findViewById(R.id.video_player_carousel_root)
        private val videoPlayer: VideoPlayerItemView = view.findViewById(R.id.video_carousel_player)

        /**
         * Created once per holder and reused on every bind, because holders are recycled across
         * items.
         */
        private val vhImageLoadCallback = ImageLoadCallback()
        /**
         * Preview variant: the play icon appears only after the video preview image has loaded.
         */
        private val vhVideoPreviewLoadCallback = object : ImageLoadCallback() {
            override fun onSuccess(state: ImageLoadingItem.State) {
                super.onSuccess(state)
                play.visibility = View.VISIBLE
            }
        }

        fun bindMediaBlock(mediaBlock: MediaWrap) {

            // The picture URL wins. For example, pictureUrl null with video.url "v" loads "v" as
            // the image source.
            val imgUrl = if (mediaBlock.pictureUrl != null) mediaBlock.pictureUrl else mediaBlock.video?.url

            // Resets what a previous item may have left on this recycled holder before anything is
            // decided.
            play.visibility = View.GONE
            itemView.setOnClickListener(null)
            // The inline player shows only when video is enabled and the item actually has a
            // video.
            videoPlayerRoot.visibility =
                if (state.isVideoEnabled && mediaBlock.video != null) View.VISIBLE else View.GONE
            val imageItemState = ImageLoadingItem.State(
                id = "",
                imageValue = ImageValue.Url(imgUrl.orEmpty()),
                transformations = {
                    when (mediaBlock.pictureScaleType) {
                        MediaWrap.PictureScaleType.FIT_CENTER -> it.fitCenter()
                        MediaWrap.PictureScaleType.CENTER_CROP -> it.centerCrop()
                    }
                },
                loadCallback = vhImageLoadCallback
            )
            // The image hides whenever the player shows, so only one of them is visible at a time.
            image.visibility = if (videoPlayerRoot.visibility == View.VISIBLE) View.GONE else View.VISIBLE
            image.bindState(imageItemState)

            state.imageRound?.let { cornerRadius ->
                setRoundedCornersDp(cornerRadius.value, image)
            }

            when {
                mediaBlock.pictureUrl != null -> {
                    play.visibility = View.GONE

                    // Zoom needs an Activity, so if none is found in the context chain the picture
                    // is shown without zoom or tap handling.
                    getActivity()?.let { act ->
                        // Zoomable picture without immersive mode; a tap reports the picture click
                        val zoomyBuilder = Zoomy.Builder(act, image)
                        zoomyBuilder.checkNotDisposed()
                        // Creates a config when the builder has none, so that immersive mode can
                        // be switched off on it.
                        if (zoomyBuilder.config == null) {
                            zoomyBuilder.config = Zoomy.Config(0)
                        }
                        zoomyBuilder.config?.isImmersiveModeEnabled = false
                        zoomyBuilder.checkNotDisposed()
                        zoomyBuilder.tapListener = { _ ->
                            mediaBlock.pictureUrl?.let { pictureUrl ->
                                state.pictureClicked.invoke(pictureUrl)
                            }
                        }
                        zoomyBuilder.attach()
                    }
                }
                else -> {
                    // Removes any touch listener set on the image during an earlier picture bind
                    // of this holder.
                    image.setOnTouchListener(null)

                    // Empty when the item has no video or the video has no id.
                    val videoId = mediaBlock.video?.id.orEmpty()

                    if (state.isVideoEnabled) {
                        mediaBlock.video?.let {
                            initVideoPlayer(it, it.url.orEmpty())
                        }
                    } else {
                        initVideoPreview(mediaBlock, videoId)
                    }
                }
            }
        }

        /**
         * Unwraps ContextWrapper layers through baseContext until it finds an Activity, and
         * returns null once it reaches a context that is not a wrapper.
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

        /**
         * The player starts muted and paused, and the playback second is read and written through
         * the shared state, so the position is kept outside the recycled holder.
         */
        private fun initVideoPlayer(video: Video, mediaBlockUrl: String) {
            videoPlayer.bindState(
                VideoPlayerItem.State(
                    id = mediaBlockUrl,
                    video = video,
                    getCurrentSecond = state.getVideoCurrentSecond,
                    onChangeCurrentSecond = state.onChangeVideoCurrentSecond,
                    isMuted = true,
                    isNeedAutoPlay = false
                )
            )
        }

        private fun initVideoPreview(mediaBlock: MediaWrap, videoId: String) {
            // YouTube and RuTube previews fill a string resource template with the video id. Any
            // other type, or a missing Activity, ends up as an empty URL after orEmpty.
            val previewImageUrl: String? = when (mediaBlock.video?.getVideoType()) {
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

            val imageItemState = ImageLoadingItem.State(
                "",
                imageValue = ImageValue.Url(previewImageUrl.orEmpty()),
                transformations = { it.fitCenter() },
                loadCallback = vhVideoPreviewLoadCallback
            )
            // Replaces the state bound earlier in bindMediaBlock, so the preview is loaded instead
            // of the raw video URL.
            image.bindState(imageItemState)

            mediaBlock.video?.let { video ->
                itemView.setClickAction {
                    state.videoClicked?.invoke(video)
                }
            }
        }

        /**
         * Open so the preview callback can extend onSuccess. The position is read when each event
         * fires, so a load that finishes late reports the holder's position at that moment.
         */
        open inner class ImageLoadCallback : ImageLoadingItemView.LoadCallback {
            override fun onError(state: ImageLoadingItem.State) {
                imageLoadCallback?.onError(absoluteAdapterPosition, state)
            }

            override fun onStart(state: ImageLoadingItem.State) {
                imageLoadCallback?.onStart(absoluteAdapterPosition, state)
            }

            override fun onSuccess(state: ImageLoadingItem.State) {
                imageLoadCallback?.onSuccess(absoluteAdapterPosition, state)
            }
        }
    }
}
