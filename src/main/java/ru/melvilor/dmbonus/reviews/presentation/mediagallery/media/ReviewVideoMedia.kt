/*
 * A single video page of the review media pager. The constructor inflates the layout, wires the
 * buttons and subscribes to the display variant on the exchanger. bind stores the VideoState, and
 * only the selected page hands its views to the screen, registers itself as the lifecycle observer
 * and prepares a player. Every other page releases its player and resets the position. onStop
 * releases the player but keeps the position, and onStart rebuilds it. cancelImageLoad tears
 * everything down and removes the exchanger key.
 */
package ru.melvilor.dmbonus.reviews.presentation.mediagallery.media

import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.media3.common.MediaItem
import androidx.media3.common.MimeTypes
import androidx.media3.exoplayer.ExoPlayer
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.exchanger.DataMediator
import ru.melvilor.dmbonus.ext.orZero
import ru.melvilor.dmbonus.ext.toLongOrZero
import ru.melvilor.dmbonus.preferences.AppPreferences
import ru.melvilor.dmbonus.reviews.databinding.ReviewPhotoItemBinding
import ru.melvilor.dmbonus.reviews.databinding.ReviewVideoBinding
import ru.melvilor.dmbonus.reviews.presentation.mediagallery.MediaPagerAdapter
import ru.melvilor.dmbonus.reviews.presentation.mediagallery.ReviewsMediaFragment.DisplayVariant
import ru.melvilor.dmbonus.reviews.presentation.mediagallery.ReviewsMediaFragment.SwitchWay
import ru.melvilor.dmbonus.ui.ZoomablePlayerView
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.ui.reviewphoto.ReviewMediaLayout
import ru.melvilor.dmbonus.uikit.cancelLoad
import ru.melvilor.dmbonus.uikit.load
import ru.melvilor.dmbonus.zoo.R

/**
 * Review video page: only the selected page holds a player; the review card sits beneath it as on
 * a photo page. The display variant (usual, fullscreen) comes from the screen through the
 * exchanger under VIDEO_DISPLAY_VARIANT.
 */
class ReviewVideoMedia(
    val autoPlay: Boolean,
    val designVersion: ReviewMediaItem2.DesignVersion,
    val onSwipeClose: () -> Unit,
    private val hasNext: Boolean,
    private val onSwitchToNextItem: (Boolean) -> Unit,
    private val onChangeVideoDisplayingVariantRequest: (SwitchWay) -> Unit,
    private val updateLifecycleObserver: (DefaultLifecycleObserver) -> Unit,
    val dmPreferences: AppPreferences,
    pager: ViewGroup,
    private val onActualVideoPlayerViews: (ZoomablePlayerView, ImageView, ConstraintLayout, ReviewMediaLayout) -> Unit,
    private val exchanger: DataMediator,
    position: Int
) : ReviewMediaItem2(position, pager), DefaultLifecycleObserver {

    /**
     * The inflated root is cast to ReviewMediaLayout, so the layout's root must be that type.
     */
    @JvmField val videoBinding: ReviewVideoBinding = LayoutInflater.from(pager.context).inflate(R.layout.review_video, pager, false).let {
        ReviewVideoBinding(
            it as ReviewMediaLayout,
            it.findViewById(R.id.review_video_progress),
            it.findViewById(R.id.review_video_player),
            it.findViewById(R.id.review_video_preview),
            it.findViewById(R.id.review_video_play),
            it.findViewById(R.id.review_video_group),
            it.findViewById(R.id.review_video_frame),
            it.findViewById(R.id.review_video_mute)
        )
    }

    /**
     * The review card views are bound from the same root as the video views.
     */
    val reviewBinding = ReviewPhotoItemBinding.bind(videoBinding.rootView)

    override val layout: ReviewMediaLayout = videoBinding.rootView

    /**
     * The player is null whenever no video is loaded, before the first prepare or after
     * stopPlayer. resumePositionMs is where the next preparePlayer starts.
     */
    var player: ExoPlayer? = null
    var displayVariant = DisplayVariant.VERTICAL_USUAL
    var replayRequested = false
    var resumePositionMs = 0L
    var controllerHideJob: Job? = null

    val playClickListener = lazy(PrebidInstanceProvider(this))
    val soundButton = lazy { videoBinding.muteIcon }
    /**
     * This may yield null, which is why every use of it is null-safe.
     */
    private val fullscreenButton = lazy(FullscreenButtonProvider(this))
    private val playerListener = PlayerEventListener(this)
    private val displayObserver = VideoDisplayObserver(this)
    /**
     * Null until the first bind with a VideoState; onStart uses this to tell whether the page was
     * ever bound.
     */
    private var state: MediaPagerAdapter.MediaItemState.VideoState? = null

    init {
        videoBinding.playIcon.setOnClickListener(PlayClickListener(this))
        videoBinding.frame.setOnClickListener(PauseClickListener(this))
        soundButton.value.setOnClickListener(MuteToggleListener(this))
        fullscreenButton.value?.setOnClickListener { onChangeVideoDisplayingVariantRequest(SwitchWay.FULLSCREEN_BUTTON) }
        // The subscription is removed in cancelImageLoad.
        exchanger.observeKey("VIDEO_DISPLAY_VARIANT", displayObserver)
    }

    /**
     * For example, on the last item hasNext is false, so the screen receives false and does not
     * move.
     */
    fun onSwitchNextVideo(next: Boolean) = onSwitchToNextItem(next && hasNext)

    override fun bind(state: MediaPagerAdapter.MediaItemState, position: Int, selectedIndex: Int) {
        // Pages given a state that is not a video ignore the bind.
        if (state !is MediaPagerAdapter.MediaItemState.VideoState) return
        this.state = state
        val video = state.item
        videoBinding.previewImage.load(imageUrl = video?.imageUrl)
        val reviewBinder = ReviewItemBinder(autoPlay, video?.rating?.toFloat().orZero(), video?.text.orEmpty(), reviewBinding.container, layout)
        reviewBinder.bindReview(false, false, video?.likeCount.orZero(), video?.dislikeCount.orZero(), designVersion, reviewBinding)
        reviewBinder.setSwipeListener(videoBinding.player, onSwipeClose)
        reviewBinding.container.setOnClickListener(ItemClickListener(video?.reviewId.toLongOrZero(), state.onReviewClick))
        // The preference defaults to true, so videos start muted until the setting is changed.
        soundButton.value.setImageResource(
            if (isMuted()) ru.melvilor.dmbonus.uikit.R.drawable.ic_24_sound_off else ru.melvilor.dmbonus.uikit.R.drawable.ic_24_sound_on
        )
        // Only the selected page takes the screen's player views and lifecycle, and builds a
        // player.
        if (position == selectedIndex) {
            onActualVideoPlayerViews(videoBinding.player, fullscreenButton.value, reviewBinding.container, layout)
            updateLifecycleObserver(this)
            preparePlayer()
        } else {
            // Passing true resets the position to 0, so a page that is selected again starts from
            // the beginning.
            stopPlayer(needSetNullUrl = true)
        }
    }

    private fun isMuted() = dmPreferences.sharedPreferences.getBoolean("IS_REVIEWS_VIDEO_PLAYER_MUTED", true)

    /**
     * Builds the player for the page's video from the saved position; an empty address shows the
     * error with a retry.
     */
    fun preparePlayer() {
        // A missing item or a missing address both become empty and show the error view.
        val url = state?.item?.videoUrl.orEmpty()
        if (url.isEmpty()) {
            showError()
            return
        }
        videoBinding.group.visibility = View.VISIBLE
        videoBinding.progressError.bindState(RequestState.Idle)
        // An existing player is reused; a new one is built only when none is held.
        val exoPlayer = player ?: ExoPlayer.Builder(layout.context).build().also { player = it }
        exoPlayer.volume = if (isMuted()) 0f else 1f
        // Playback starts at resumePositionMs, for example at 12340 after a stop and start that
        // kept the position.
        exoPlayer.setMediaItem(MediaItem.Builder().setUri(Uri.parse(url)).setMimeType(MimeTypes.APPLICATION_MP4).build(), resumePositionMs)
        exoPlayer.addListener(playerListener)
        exoPlayer.playWhenReady = true
        exoPlayer.prepare()
        videoBinding.player.player = exoPlayer
        // A timeout of 0 keeps the controls from hiding on their own; only scheduleControllerHide
        // hides them.
        videoBinding.player.setControllerShowTimeoutMs(0)
        videoBinding.player.showController()
    }

    /**
     * Releases the player; the position is kept for the next start unless needSetNullUrl.
     */
    fun stopPlayer(needSetNullUrl: Boolean) {
        val exoPlayer = player ?: return
        // For example, a stop at 12340 ms with needSetNullUrl false resumes from there; with true,
        // the next start is from 0.
        resumePositionMs = if (needSetNullUrl) 0L else exoPlayer.currentPosition
        exoPlayer.removeListener(playerListener)
        exoPlayer.release()
        videoBinding.player.player = null
        player = null
    }

    fun showError() {
        videoBinding.group.visibility = View.GONE
        // The retry callback is the page's own function reference, so a tap on retry tries again.
        videoBinding.progressError.bindState(RequestState.Error(reloadClicked = VideoHostFunctionReference(this)))
    }

    /**
     * The play icon shows while the video stands (paused, or ended and waiting for a replay).
     */
    fun updateIndicators() {
        val playing = player?.isPlaying == true
        // This reads as (not playing and not loading) or replayRequested. For example, paused and
        // idle shows the icon, buffering hides it, and a pending replay always shows it.
        videoBinding.playIcon.visibility = if (!playing && player?.isLoading != true || replayRequested) View.VISIBLE else View.GONE
    }

    /**
     * In horizontal fullscreen the controls hide 2 s after the last event.
     */
    fun scheduleControllerHide() {
        if (displayVariant != DisplayVariant.HORIZONTAL_FULLSCREEN) return
        val playerView = videoBinding.player
        playerView.showController()
        // Cancelling the earlier job moves the hide to 2 s after the latest call. If no lifecycle
        // owner is found, no job runs and the controls stay visible.
        controllerHideJob?.cancel()
        controllerHideJob = playerView.findViewTreeLifecycleOwner()?.lifecycleScope?.launch {
            delay(2000)
            playerView.hideController()
        }
    }

    override fun onStop(owner: LifecycleOwner) {
        // This runs only while the page is the registered observer, that is, the selected page.
        // The position is kept for onStart.
        stopPlayer(needSetNullUrl = false)
    }

    override fun onStart(owner: LifecycleOwner) {
        // A never-bound page, or one whose player is still running, is left alone.
        if (state != null && player == null) preparePlayer()
    }

    /**
     * When the page is dropped, this cancels the preview load and any pending hide, releases the
     * player from position 0 and stops listening for the display variant.
     */
    override fun cancelImageLoad() {
        videoBinding.previewImage.cancelLoad()
        controllerHideJob?.cancel()
        stopPlayer(needSetNullUrl = true)
        exchanger.removeKey("VIDEO_DISPLAY_VARIANT")
    }
}
