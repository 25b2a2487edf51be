/*
 * Shows one review video in the media gallery pager, with its own media3 player, overlay
 * indicators and a review panel. The pager calls updateState for each holder: the holder on the
 * current page publishes its views, registers itself as lifecycle observer and builds a fresh
 * player, and every other holder releases its player. Player callbacks feed
 * updateVideoIndicatorVisibility and showHorizontalVideoDisplayControllerIfNeed, which share the
 * two delayed hide jobs. Display variant changes arrive through the exchanger and switch the
 * controller between always shown and auto-hiding. Playback state is saved into fields when the
 * player is stopped so the next initPlayer can resume from it.
 */
package ru.melvilor.dmbonus.newreviews.presentation.mediagallery.media

import android.net.Uri
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.compose.foundation.lazy.layout.m
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.media3.common.AudioAttributes
import androidx.media3.common.DeviceInfo
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import androidx.media3.common.Metadata
import androidx.media3.common.MimeTypes
import androidx.media3.common.PlaybackException
import androidx.media3.common.PlaybackParameters
import androidx.media3.common.Player
import androidx.media3.common.Timeline
import androidx.media3.common.TrackSelectionParameters
import androidx.media3.common.Tracks
import androidx.media3.common.VideoSize
import androidx.media3.common.text.Cue
import androidx.media3.common.text.CueGroup
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.DefaultTimeBar
import androidx.media3.ui.PlayerView

import com.google.android.gms.internal.ads.cn
import com.google.android.gms.internal.ads.gn

import kotlinx.coroutines.Job

import ru.melvilor.dmbonus.exchanger.Exchanger
import ru.melvilor.dmbonus.ext.applyCornerRadius
import ru.melvilor.dmbonus.ext.launchDelayed
import ru.melvilor.dmbonus.newreviews.R
import ru.melvilor.dmbonus.preferences.AppPreferences
import ru.melvilor.dmbonus.newreviews.databinding.FragmentReviewsGalleryReviewBinding
import ru.melvilor.dmbonus.newreviews.databinding.FragmentReviewsVideoItemBinding
import ru.melvilor.dmbonus.newreviews.presentation.mediagallery.ReviewsMediaFragment.VideoDisplayVariants
import ru.melvilor.dmbonus.newreviews.presentation.mediagallery.ReviewsMediaFragment.WaysToSwitchVideoDisplayVariants
import ru.melvilor.dmbonus.newreviews.presentation.mediagallery.ReviewsMediaPagerAdapter.MediaState
import ru.melvilor.dmbonus.ui.ZoomablePlayerView
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.ui.reviewphoto.ReviewMediaLayout
import ru.melvilor.dmbonus.uikit.setTintColor
import ru.melvilor.dmbonus.uikit.R as uikitR
import ru.melvilor.dmbonus.zoo.R as zooR

/**
 * Holds at most one ExoPlayer at a time; stopPlayer releases it and initPlayer creates a new one,
 * so the playback fields below are what carries position and play/pause across player instances.
 */
class VideoViewHolder(
    val isShowReview: Boolean,
    val designVersion: MediaViewHolder.Design,
    val onSwipeClose: () -> Unit,
    private val needSwitchToNextGalleryItem: Boolean,
    private val onSwitchNextVideo: (Boolean) -> Unit,
    private val onChangeVideoDisplayingVariantRequest: (WaysToSwitchVideoDisplayVariants) -> Unit,
    private val updateLifecycleObserver: (DefaultLifecycleObserver?) -> Unit,
    private val onActualVideoPlayerViews: (ZoomablePlayerView, ImageView, ConstraintLayout, ReviewMediaLayout) -> Unit,
    private val dmPreferences: AppPreferences,
    override val container: ViewGroup,
    private val exchanger: Exchanger,
    position: Int,
) : MediaViewHolder(position, container), DefaultLifecycleObserver {

    private val binding = FragmentReviewsVideoItemBinding.inflate(LayoutInflater.from(container.context))
    /**
     * Binds the same root view as binding, so the review panel views live inside the video item
     * layout rather than in a separate inflation.
     */
    private var reviewBinding = FragmentReviewsGalleryReviewBinding.bind(binding.root)

    private var state: MediaState.VideoState? = null
    /**
     * Built once, on first access in updateState after state has been set, so rating and text come
     * from the state present at that moment; later states do not rebuild it.
     */
    private val delegate by lazy {
        MediaViewHolderDelegate(
            isShowReview = isShowReview,
            rating = gn.h(state?.item?.rating?.toFloat()),
            text = state?.item?.text.orEmpty(),
            fragmentReviewsPhotoItemReview = reviewBinding.fragmentReviewsPhotoItemReview,
            root = root,
        )
    }

    /**
     * Set when playback reaches the end without switching items, cleared as soon as playback
     * starts again; it makes the replay button the only indicator shown.
     */
    private var isVideoEnded: Boolean = false

    private var exoPlayer: ExoPlayer? = null
    /**
     * Saved by stopPlayer(true) and read by initPlayer's seekTo; reset to 0 when the video ends or
     * the holder leaves the current page.
     */
    private var playbackPosition: Long = 0
    private var currentWindow = 0
    /**
     * Becomes the new player's playWhenReady, so true means a freshly built player starts playing
     * once prepared.
     */
    private var isPlayerPlaying: Boolean = true
    /**
     * One job serves both the play and pause indicators; they are never visible together, so only
     * one pending hide exists at a time.
     */
    private var videoIndicatorDelayJob: Job? = null
    /**
     * Pending hide of the controller in horizontal fullscreen; restarted on each user-visible
     * player event and cancelled when switching back to a vertical variant.
     */
    private var horizontalVideoDisplayControllerDelayJob: Job? = null
    /**
     * Most callbacks are no-ops; only state, playing, loading, volume, seek increment and error
     * changes drive the UI.
     */
    private val playerEventListener: Player.Listener by lazy {
        object : Player.Listener {

            override fun onRenderedFirstFrame() = Unit

            override fun onDeviceInfoChanged(deviceInfo: DeviceInfo) = Unit

            /**
             * Seek increments, volume and playing changes all count as activity that restarts the
             * horizontal controller hide timer.
             */
            override fun onSeekBackIncrementChanged(seekBackIncrementMs: Long) {
                showHorizontalVideoDisplayControllerIfNeed()
            }

            /**
             * Only the state equal to VIDEO_ENDED is handled; buffering, ready and idle leave the
             * UI unchanged here.
             */
            override fun onPlaybackStateChanged(playbackState: Int) {
                when (playbackState) {
                    VIDEO_ENDED -> onVideoEnding()
                }
            }

            override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) = Unit

            /**
             * Clears the ended flag before refreshing indicators, so pressing replay hides the
             * replay button once playback actually runs.
             */
            override fun onIsPlayingChanged(isPlaying: Boolean) {
                if (isVideoEnded && isPlaying) {
                    isVideoEnded = false
                }
                updateVideoIndicatorVisibility()
                showHorizontalVideoDisplayControllerIfNeed()
            }

            override fun onTracksChanged(tracks: Tracks) = Unit

            override fun onDeviceVolumeChanged(volume: Int, muted: Boolean) = Unit

            override fun onCues(cueGroup: CueGroup) = Unit

            override fun onSkipSilenceEnabledChanged(skipSilenceEnabled: Boolean) = Unit

            override fun onMediaMetadataChanged(mediaMetadata: MediaMetadata) = Unit

            /**
             * A null error means an earlier error was cleared, which needs no action; a real error
             * drops the saved position and swaps the player for the retry view.
             */
            override fun onPlayerErrorChanged(error: PlaybackException?) {
                if (error == null) return
                stopPlayer(false)
                showError()
            }

            override fun onEvents(player: Player, events: Player.Events) = Unit

            @Deprecated("Deprecated in Java")
            override fun onCues(cues: List<Cue>) = Unit

            override fun onTimelineChanged(timeline: Timeline, reason: Int) = Unit

            @Deprecated("Deprecated in Java")
            override fun onPositionDiscontinuity(reason: Int) = Unit

            override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters) = Unit

            override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) = Unit

            override fun onPlayerError(error: PlaybackException) = Unit

            override fun onRepeatModeChanged(repeatMode: Int) = Unit

            override fun onAudioAttributesChanged(audioAttributes: AudioAttributes) = Unit

            override fun onAvailableCommandsChanged(availableCommands: Player.Commands) = Unit

            override fun onSurfaceSizeChanged(width: Int, height: Int) = Unit

            override fun onShuffleModeEnabledChanged(shuffleModeEnabled: Boolean) = Unit

            override fun onTrackSelectionParametersChanged(parameters: TrackSelectionParameters) = Unit

            override fun onVideoSizeChanged(videoSize: VideoSize) = Unit

            override fun onPlaylistMetadataChanged(mediaMetadata: MediaMetadata) = Unit

            /**
             * Loading changes decide whether the progress container or the play button is shown.
             */
            override fun onIsLoadingChanged(isLoading: Boolean) {
                updateVideoIndicatorVisibility()
            }

            @Deprecated("Deprecated in Java")
            override fun onLoadingChanged(isLoading: Boolean) = Unit

            override fun onMetadata(metadata: Metadata) = Unit

            override fun onVolumeChanged(volume: Float) {
                showHorizontalVideoDisplayControllerIfNeed()
            }

            override fun onSeekForwardIncrementChanged(seekForwardIncrementMs: Long) {
                showHorizontalVideoDisplayControllerIfNeed()
            }

            override fun onMaxSeekToPreviousPositionChanged(maxSeekToPreviousPositionMs: Long) = Unit

            override fun onAudioSessionIdChanged(audioSessionId: Int) = Unit

            @Deprecated("Deprecated in Java")
            override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) = Unit

            override fun onPlaybackSuppressionReasonChanged(playbackSuppressionReason: Int) = Unit

            override fun onPositionDiscontinuity(
                oldPosition: Player.PositionInfo,
                newPosition: Player.PositionInfo,
                reason: Int,
            ) = Unit
        }
    }
    /**
     * Attached only in horizontal fullscreen so the overlay indicators follow the controller as it
     * auto-hides and reappears.
     */
    private val horizontalDisplayVariantControllerVisibilityListener by lazy {
        PlayerView.ControllerVisibilityListener { updateVideoIndicatorVisibility() }
    }
    /**
     * Updated only by the exchanger observer; onVideoEnding and the review panel's clickability
     * read it.
     */
    private var currentVideoDisplayVariant = VideoDisplayVariants.VERTICAL_USUAL
    /**
     * Reads the stored mute flag, defaulting to muted when never written, and flips volume, stored
     * flag and icon together so they stay in step.
     */
    private val muteAudioButtonClickListener by lazy {
        View.OnClickListener {
            if (dmPreferences.sharedPreferences.getBoolean("IS_REVIEWS_VIDEO_PLAYER_MUTED", true)) {
                exoPlayer?.volume = VOLUME_ON
                dmPreferences.setReviewsVideoPlayerMuted(false)
                muteAudioButton.setImageResource(uikitR.drawable.ic_24_sound_on)
            } else {
                exoPlayer?.volume = VOLUME_OFF
                dmPreferences.setReviewsVideoPlayerMuted(true)
                muteAudioButton.setImageResource(uikitR.drawable.ic_24_sound_off)
            }
            showHorizontalVideoDisplayControllerIfNeed()
        }
    }
    private val fullscreenClickListener by lazy {
        View.OnClickListener {
            onChangeVideoDisplayingVariantRequest(WaysToSwitchVideoDisplayVariants.FULLSCREEN_BUTTON)
        }
    }
    /**
     * Stores the variant before applying it, because showHorizontalVideoDisplayControllerIfNeed
     * checks the stored value.
     */
    private val onChangeVideoDisplayVariantObserver = Observer<VideoDisplayVariants> { displayVariant ->
        currentVideoDisplayVariant = displayVariant
        setControllerVisibilityByDisplayVariant(displayVariant)
    }
    override val root: ReviewMediaLayout = binding.root
    /**
     * The error view's retry action rebuilds the player from the current state's video URL.
     */
    private val errorPlayerState by lazy {
        RequestState.Error {
            startPlayer()
        }
    }
    private var isVideoScaled = false
    private val transparentColor by lazy { ContextCompat.getColor(container.context, zooR.color.colorTransparent) }

    /**
     * These controls come from the player view's controller layout, so they are looked up by id
     * instead of through the binding.
     */
    private val muteAudioButton by lazy { binding.fragmentReviewsVideoPlayerItem.findViewById<ImageView>(R.id.mute_button) }
    private val playPauseControllerButton by lazy { binding.fragmentReviewsVideoPlayerItem.findViewById<ImageView>(R.id.exo_play_pause) }
    private val horizontalProgressBar by lazy { binding.fragmentReviewsVideoPlayerItem.findViewById<DefaultTimeBar>(R.id.exo_progress) }
    private val fullscreenButton by lazy { binding.fragmentReviewsVideoPlayerItem.findViewById<ImageView>(R.id.fullscreen_button) }

    /**
     * Runs once per holder; the variant subscription made here stays active until onDestroyItem
     * unsubscribes it.
     */
    init {
        with(horizontalProgressBar) {
            HORIZONTAL_PROGRESS_BAR_CORNER_RADIUS.applyCornerRadius(this)
        }
        with(fullscreenButton) {
            setTintColor(zooR.color.baselight5)
            setOnClickListener(fullscreenClickListener)
        }
        playPauseControllerButton.setTintColor(zooR.color.baselight5)
        binding.fragmentReviewsVideoPlayerPlayButton.setTintColor(zooR.color.baselight5)
        binding.fragmentReviewsVideoPlayerPauseButton.setTintColor(zooR.color.baselight5)
        binding.fragmentReviewsVideoPlayerReplayButton.setTintColor(zooR.color.baselight5)
        // The overlay buttons act on whatever player is attached to the view, so they do nothing
        // while no player exists.
        binding.fragmentReviewsVideoPlayerPlayButton.setOnClickListener {
            binding.fragmentReviewsVideoPlayerItem.player?.playWhenReady = true
        }
        binding.fragmentReviewsVideoPlayerPauseButton.setOnClickListener {
            binding.fragmentReviewsVideoPlayerItem.player?.pause()
        }

        exchanger.subscribe("VIDEO_DISPLAY_VARIANT", onChangeVideoDisplayVariantObserver)
    }

    /**
     * An empty URL shows the retry view and saves state from the current player before releasing
     * it; otherwise the playback views are shown before the player is built.
     */
    private fun initPlayer(videoUrl: String) {
        if (videoUrl.isEmpty()) {
            showError()
            stopPlayer(true)
            return
        }

        showPlayer()

        val mediaItem = MediaItem.Builder()
            .setUri(Uri.parse(videoUrl))
            .setMimeType(MimeTypes.APPLICATION_MP4)
            .build()
        // Create the player.
        val context = container.context
        // Volume follows the stored mute flag, defaulting to muted, so every new player starts
        // with the user's last choice.
        exoPlayer = ExoPlayer.Builder(context)
            .build()
            .apply {
                volume = if (dmPreferences.sharedPreferences.getBoolean("IS_REVIEWS_VIDEO_PLAYER_MUTED", true)) VOLUME_OFF else VOLUME_ON
                playWhenReady = isPlayerPlaying
                // Seeks to the saved item index and position, for example index 0 at 12000 ms
                // after a stop during playback, or 0 and 0 after a reset.
                seekTo(currentWindow, playbackPosition)

                // Keep the position restored by the seek above
                setMediaItem(mediaItem, false)
                addListener(playerEventListener)
                prepare()
            }
        binding.fragmentReviewsVideoPlayerItem.apply {
            // A timeout of 0 keeps the controller shown until something hides it explicitly, which
            // the horizontal variant does through its delayed job.
            controllerShowTimeoutMs = 0
            showController()

            player = exoPlayer
        }
    }

    /**
     * Switches to the next gallery item only in non-fullscreen variants when the holder allows it;
     * otherwise it rewinds and shows the replay button. Both paths stop playback and drop the
     * saved position.
     */
    private fun onVideoEnding() {
        val isVideoFullscreen = currentVideoDisplayVariant == VideoDisplayVariants.VERTICAL_FULLSCREEN
            || currentVideoDisplayVariant == VideoDisplayVariants.HORIZONTAL_FULLSCREEN
        if (needSwitchToNextGalleryItem && !isVideoFullscreen) {
            onSwitchNextVideo(true)
        } else {
            exoPlayer?.seekTo(0)
            isVideoEnded = true
            updateVideoIndicatorVisibility()
        }
        binding.fragmentReviewsVideoPlayerItem.player?.playWhenReady = false
        playbackPosition = 0
    }

    /**
     * Clears the reference after release so later calls through exoPlayer become no-ops instead of
     * touching a released player.
     */
    private fun releasePLayer() {
        exoPlayer?.release()
        exoPlayer = null
    }

    /**
     * Vertical variants keep the controller permanently visible; horizontal fullscreen hands
     * visibility to the auto-hide timer.
     */
    private fun setControllerVisibilityByDisplayVariant(displayVariant: VideoDisplayVariants) {
        when (displayVariant) {
            VideoDisplayVariants.VERTICAL_USUAL, VideoDisplayVariants.VERTICAL_FULLSCREEN -> {
                with(binding.fragmentReviewsVideoPlayerItem) {
                    setControllerVisibilityListener(null as PlayerView.ControllerVisibilityListener?)
                    setControllerShowTimeoutMs(0)
                    horizontalVideoDisplayControllerDelayJob?.cancel()
                    showController()
                }
            }
            // After attaching the listener, the first timer run shows the controller and schedules
            // its hide 2000 ms later.
            VideoDisplayVariants.HORIZONTAL_FULLSCREEN -> {
                binding.fragmentReviewsVideoPlayerItem.apply {
                    setControllerVisibilityListener(horizontalDisplayVariantControllerVisibilityListener)
                }.also { // Start triggering
                    showHorizontalVideoDisplayControllerIfNeed()
                }
            }
            else -> Unit
        }
    }

    /**
     * Hides the playback views and shows the progress view in its error state, whose retry calls
     * startPlayer.
     */
    private fun showError() {
        with(binding.fragmentReviewsVideoPlayerPlaybackViewsGroup) {
            visibility = View.GONE
        }
        with(binding.fragmentReviewsVideoItemProgress) {
            visibility = View.VISIBLE
            bindState(errorPlayerState)
        }
    }

    /**
     * Does nothing outside horizontal fullscreen. Each call shows the controller if needed and
     * replaces any pending hide, so repeated events keep it visible until 2000 ms after the last
     * one.
     */
    private fun showHorizontalVideoDisplayControllerIfNeed() {
        if (currentVideoDisplayVariant == VideoDisplayVariants.HORIZONTAL_FULLSCREEN) {
            val playerItem = binding.fragmentReviewsVideoPlayerItem
            if (!playerItem.isControllerFullyVisible) {
                playerItem.showController()
            }
            horizontalVideoDisplayControllerDelayJob?.cancel()
            horizontalVideoDisplayControllerDelayJob = playerItem.launchDelayed(CONTROLLER_SHOW_TIMEOUT_MS.toLong()) {
                playerItem.hideController()
            }
        }
    }

    /**
     * Inverse of showError: the progress view is reset to idle so a previous error is not shown
     * again.
     */
    private fun showPlayer() {
        with(binding.fragmentReviewsVideoPlayerPlaybackViewsGroup) {
            visibility = View.VISIBLE
        }
        with(binding.fragmentReviewsVideoItemProgress) {
            visibility = View.GONE
            bindState(RequestState.Idle)
        }
    }

    /**
     * Reads the URL from the stored state, so it must run after updateState has set state; with no
     * state the URL is empty and the error view appears.
     */
    private fun startPlayer() {
        val videoUrl = state?.item?.videoUrl
        initPlayer(videoUrl.orEmpty())
        binding.fragmentReviewsVideoPlayerItem.onResume()
    }

    /**
     * With true, the current play flag, position and item index are kept for the next initPlayer;
     * with false, they reset so the next player starts from the beginning and plays.
     */
    private fun stopPlayer(needSavePlaybackState: Boolean) {
        binding.fragmentReviewsVideoPlayerItem.onPause()
        if (needSavePlaybackState) {
            isPlayerPlaying = cn.c(exoPlayer?.playWhenReady)
            playbackPosition = m.c(exoPlayer?.currentPosition)
            currentWindow = exoPlayer?.currentMediaItemIndex ?: 0
        } else {
            isPlayerPlaying = true
            playbackPosition = 0
            currentWindow = 0
        }
        releasePLayer()
    }

    /**
     * Computes every overlay indicator from the player's loading and playing flags, the
     * controller's visibility and the ended flag. For example loading, not playing, controller
     * visible and not ended shows only the progress container.
     */
    private fun updateVideoIndicatorVisibility() {
        // Analyze possible state of player and its controller
        val isPlayerLoading = cn.b(exoPlayer?.isLoading)
        val isPlayerPlaying = cn.b(exoPlayer?.isPlaying)

        val isPlayerControllerVisible = binding.fragmentReviewsVideoPlayerItem.isControllerFullyVisible

        // Cancel the pending indicator hiding
        videoIndicatorDelayJob?.cancel()

        // The progress container is visible only when loading, not playing, controller visible and
        // not ended all hold at once.
        binding.fragmentReviewsVideoPlayerProgressContainer.visibility = View.GONE.takeIf { !isPlayerLoading || isPlayerPlaying || !isPlayerControllerVisible || isVideoEnded } ?: View.VISIBLE
        binding.fragmentReviewsVideoPlayerReplayButton.visibility = View.VISIBLE.takeIf { isVideoEnded } ?: View.GONE

        // The play indicator needs a paused, loaded player with a visible controller; once shown
        // it hides itself after 2000 ms.
        binding.fragmentReviewsVideoPlayerPlayButton.visibility = View.VISIBLE.takeIf { !isPlayerPlaying && !isPlayerLoading && isPlayerControllerVisible && !isVideoEnded } ?: View.GONE
        if (binding.fragmentReviewsVideoPlayerPlayButton.isVisible) {
            videoIndicatorDelayJob = binding.fragmentReviewsVideoPlayerPlayButton.launchDelayed(CONTROLLER_SHOW_TIMEOUT_MS.toLong()) {
                hidePlayIndicator()
            }
        }

        // The pause indicator shows while playing with a visible controller and also hides itself
        // after 2000 ms.
        binding.fragmentReviewsVideoPlayerPauseButton.visibility = View.VISIBLE.takeIf { isPlayerPlaying && isPlayerControllerVisible && !isVideoEnded } ?: View.GONE
        if (binding.fragmentReviewsVideoPlayerPauseButton.isVisible) {
            videoIndicatorDelayJob = binding.fragmentReviewsVideoPlayerPauseButton.launchDelayed(CONTROLLER_SHOW_TIMEOUT_MS.toLong()) {
                hidePauseIndicator()
            }
        }
    }

    private fun hidePauseIndicator() {
        binding.fragmentReviewsVideoPlayerPauseButton.visibility = View.GONE
    }

    private fun hidePlayIndicator() {
        binding.fragmentReviewsVideoPlayerPlayButton.visibility = View.GONE
    }

    override fun onCreate(owner: LifecycleOwner) {}

    override fun onStart(owner: LifecycleOwner) {}

    override fun onResume(owner: LifecycleOwner) {}

    /**
     * On API levels up to M the player is released in onPause, on later levels in onStop; either
     * way position and play state are saved first.
     */
    override fun onPause(owner: LifecycleOwner) {
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
            stopPlayer(true)
        }
    }
    override fun onStop(owner: LifecycleOwner) {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            stopPlayer(true)
        }
    }
    override fun onDestroy(owner: LifecycleOwner) {}

    /**
     * Only the holder whose position equals the pager's current position owns a player; any other
     * holder releases its player and resets saved playback, so returning to it starts the video
     * from 0.
     */
    override fun updateState(state: MediaState, viewHolderPosition: Int, currentPosition: Int) {
        // Explicit check of state
        if (state !is MediaState.VideoState) return

        if (viewHolderPosition == currentPosition) {
            // Pass the current player views up
            onActualVideoPlayerViews.invoke(
                binding.fragmentReviewsVideoPlayerItem,
                fullscreenButton,
                reviewBinding.fragmentReviewsPhotoItemReview,
                root,
            )
            // Register this holder as the lifecycle observer
            updateLifecycleObserver.invoke(this)
            // State must be stored before startPlayer, which reads the video URL from it.
            this.state = state
            startPlayer()
            with(muteAudioButton) {
                val muteButtonIcon =
                    if (dmPreferences.sharedPreferences.getBoolean("IS_REVIEWS_VIDEO_PLAYER_MUTED", true)) {
                        uikitR.drawable.ic_24_sound_off
                    } else {
                        uikitR.drawable.ic_24_sound_on
                    }
                setBackgroundColor(transparentColor)
                setImageResource(muteButtonIcon)
                setTintColor(zooR.color.baselight5)
                setOnClickListener(muteAudioButtonClickListener)
            }

            // The review panel is clickable in every variant except VERTICAL_USUAL; missing like
            // and dislike counts show as 0.
            delegate.updateReviewState(
                isVideoScaled = isVideoScaled,
                isClickable = currentVideoDisplayVariant != VideoDisplayVariants.VERTICAL_USUAL,
                likeCount = state.item?.likeCount ?: 0,
                dislikeCount = state.item?.dislikeCount ?: 0,
                designVersion = designVersion,
                fragmentReviewsGalleryReviewBinding = reviewBinding,
            )
            delegate.setSwipeListeners(binding.fragmentReviewsVideoPlayerItem, onSwipeClose)
            delegate.setOnReviewClickListener(
                fragmentReviewsPhotoItemReview = reviewBinding.fragmentReviewsPhotoItemReview,
                reviewId = m.c(state.item?.reviewId),
                onReviewClick = state.onReviewClick,
            )
        } else {
            stopPlayer(false)
            isPlayerPlaying = true
        }
    }

    /**
     * Removes the listener before release so no callback reaches this holder during teardown, then
     * cancels both delayed hide jobs.
     */
    override fun onDestroyItem() {
        exoPlayer?.removeListener(playerEventListener)
        stopPlayer(false)
        exchanger.unsubscribe("VIDEO_DISPLAY_VARIANT")
        videoIndicatorDelayJob?.cancel()
        horizontalVideoDisplayControllerDelayJob?.cancel()
    }

    /**
     * CONTROLLER_SHOW_TIMEOUT_MS is the delay for both the indicator hide and the horizontal
     * controller hide.
     */
    companion object {
        private const val VOLUME_ON = 1f
        private const val VOLUME_OFF = 0f
        private const val HORIZONTAL_PROGRESS_BAR_CORNER_RADIUS = 16f
        /**
         * Compared against the playback state passed to onPlaybackStateChanged.
         */
        private const val VIDEO_ENDED = 4
        private const val CONTROLLER_SHOW_TIMEOUT_MS = 2000
    }
}
