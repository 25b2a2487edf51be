/*
 * Shows review photos and videos in a three-column grid that loads more as you scroll, with a
 * toolbar, a progress/error view, a title and a media counter. onViewCreated starts the view model
 * with the fragment arguments and saved state, then finds the views and builds the adapter, then
 * starts collecting the view model's toolbar, request and recycler state flows into those views.
 * View references live only between onViewCreated and onDestroyView, so every write to them uses a
 * safe call.
 */
package ru.melvilor.dmbonus.newreviews.presentation.mediagallery.gallery

import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.annotation.LayoutRes
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.melvilor.recycli.adapters.RecyclerAdapter

import javax.inject.Inject

import kotlinx.coroutines.launch

import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.newreviews.R as ReviewsR
import ru.melvilor.dmbonus.ui.bottomloading.SimpleBottomLoading
import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbarView
import ru.melvilor.dmbonus.ui.progresserror.BigProgressErrorView
import ru.melvilor.dmbonus.utils.resources.ResourceManager
import ru.melvilor.dmbonus.zoo.R

class ReviewsMediaGalleryFragment : Hilt_ReviewsMediaGalleryFragment() {

    override val viewModel: ReviewsMediaGalleryViewModel by viewModels()

    @Inject
    lateinit var resManager: ResourceManager

    @LayoutRes override val layoutId: Int = ReviewsR.layout.fragment_reviews_photo_gallery

    override val screenName: Analytics.ScreenName = Analytics.ScreenName.ReviewsPhotoGalleryFragment

    override val defaultWindowBackground = R.color.baselight5

    private var toolbarView: DmToolbarView? = null
    private var progressView: BigProgressErrorView? = null
    private var mediaCounterView: TextView? = null
    private var mediaGalleryTitle: TextView? = null

    private var recyclerView: RecyclerView? = null
    private var recyclerAdapter: RecyclerAdapter? = null

    override fun onDestroyView() {
        super.onDestroyView()
        // Views and the adapter are dropped so the fragment does not hold the destroyed view
        // hierarchy; a collector still running after this only hits nulls.
        progressView = null
        toolbarView = null
        recyclerView = null
        mediaCounterView = null
        recyclerAdapter = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // requireArguments throws if the fragment was created without an arguments bundle, so the
        // caller must always supply one.
        viewModel.start(requireArguments(), savedInstanceState)

        initViews(view)

        // Observers start after initViews so that early emissions find the view fields already set
        // instead of being lost on null.
        initObservers()
    }

    private fun initViews(view: View) {

        toolbarView = view.findViewById(ReviewsR.id.fragment_review_media_gallery_toolbar)
        progressView = view.findViewById(ReviewsR.id.fragment_review_media_gallery_progress)
        mediaCounterView = view.findViewById(ReviewsR.id.fragment_review_media_gallery_media_counter)
        mediaGalleryTitle = view.findViewById(ReviewsR.id.fragment_review_media_gallery_title)

        recyclerView = view.findViewById(ReviewsR.id.fragment_review_media_gallery_recycler)

        // The same flag also switches the subtitle counter between the photo-and-video and the
        // photo-only form.
        if (viewModel.isReview3VideosEnabled) {
            mediaGalleryTitle?.setText(resManager.getString(R.string.new_reviews_photos_and_videos))
        } else {
            mediaGalleryTitle?.setText(resManager.getString(R.string.reviews_photo_gallery_title))
        }

        val adapter = RecyclerAdapter().apply {
            // The view model is handed to the adapter as its infinity callbacks, so scrolling near
            // the end goes back to the view model.
            setInfinityCallbacks(viewModel)
            setBottomLoading(SimpleBottomLoading())
        }

        recyclerAdapter = adapter

        recyclerView?.let {
            it.adapter = adapter
            // The span count of 3 gives a fixed three-column grid.
            it.layoutManager = GridLayoutManager(it.context, 3)
            it.addItemDecoration(ReviewsMediaGalleryItemDecoration())
        }
    }

    // Each flow is collected while the view lifecycle is at least STARTED.
    private fun initObservers() {
        val toolbarState = viewModel.toolbarState
        val toolbarOwner = viewLifecycleOwner
        toolbarOwner.lifecycleScope.launch {
            toolbarOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                toolbarState.collect {
                    toolbarView?.bindState(it)
                }
            }
        }

        val requestState = viewModel.requestState
        val requestOwner = viewLifecycleOwner
        requestOwner.lifecycleScope.launch {
            requestOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                requestState.collect {
                    progressView?.bindState(it)
                }
            }
        }

        val recyclerState = viewModel.recyclerState
        val recyclerOwner = viewLifecycleOwner
        recyclerOwner.lifecycleScope.launch {
            recyclerOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                recyclerState.collect {
                    // A null recycler state leaves the adapter's current contents in place.
                    it?.let {
                        recyclerAdapter?.bindState(it)
                    }
                    // The counter is refreshed on every emission, null included, because the
                    // totals it reads come from the view model and not from the emitted state.
                    mediaCounterView?.text = getGallerySubtitleText()
                }
            }
        }
    }

    /**
     * With the flag on, photoTotal 3 and videoTotal 2 give the photo plural, a comma and the video
     * counter. Photos 0 with videos 2 give only the video part, and both 0 give an empty string.
     * With the flag off, only oldPhotoTotal is used.
     */
    private fun getGallerySubtitleText(): String {
        return if (viewModel.isReview3VideosEnabled) {
            val firstString =
                resManager.getQuantityString(R.plurals.reviews_photo_gallery_photo_counter, viewModel.photoTotal, viewModel.photoTotal)
            val isVideoAdded = viewModel.videoTotal > 0
            buildString {
                if (viewModel.photoTotal > 0) {
                    append(firstString)
                    if (isVideoAdded) {
                        append(", ")
                    }
                }
                if (isVideoAdded) {
                    // The video count is passed to the format string as text, so no plural form is
                    // chosen for it.
                    append(getString(R.string.reviews_media_gallery_video_counter, viewModel.videoTotal.toString()))
                }
            }
        } else {
            resManager.getQuantityString(R.plurals.reviews_photo_gallery_photo_counter, viewModel.oldPhotoTotal, viewModel.oldPhotoTotal)
        }
    }
}
