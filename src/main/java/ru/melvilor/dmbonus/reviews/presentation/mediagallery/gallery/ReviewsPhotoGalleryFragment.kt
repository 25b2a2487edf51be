/*
 * Binds MediaGalleryViewModel to a toolbar, a progress and error view, and a photo grid.
 * viewModel.start runs first with the arguments and saved state. The list adapter takes the view
 * model as its infinity callbacks and shows a bottom loader while the next page loads. Three flows
 * feed the views, each collected only while the view is at least STARTED and restarted when the
 * view returns.
 */
package ru.melvilor.dmbonus.reviews.presentation.mediagallery.gallery

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melvilor.recycli.adapters.RecyclerAdapter
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.ui.bottomloading.SimpleBottomLoading
import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbarView
import ru.melvilor.dmbonus.ui.progresserror.BigProgressErrorView
import ru.melvilor.dmbonus.zoo.R

/**
 * The photos of a product's reviews (ARG_PRODUCT_ID) in a grid of three columns, paged by
 * MediaGalleryViewModel; a photo opens the review media viewer.
 */
class ReviewsPhotoGalleryFragment : GalleryBaseFragment() {

    override val screenName get() = Analytics.ScreenName.ReviewsPhotoGalleryFragment

    override val defaultBackgroundColor: Int? = R.color.baselight5

    override val layoutRes: Int? = R.layout.fragment_reviews_photo_gallery

    override val viewModel: MediaGalleryViewModel by viewModels()

    /**
     * The adapter is held so the itemsFlow collector can reach it. It is cleared in onDestroyView,
     * after which the collector's null-safe call does nothing.
     */
    private var adapter: RecyclerAdapter? = null

    override fun onDestroyView() {
        adapter = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.start(requireArguments(), savedInstanceState)

        val toolbar = view.findViewById<DmToolbarView>(R.id.fragment_review_media_gallery_toolbar)
        val progress = view.findViewById<BigProgressErrorView>(R.id.fragment_review_media_gallery_progress)
        view.findViewById<TextView>(R.id.fragment_review_media_gallery_title).setText(R.string.reviews_photo_gallery_title)
        adapter = RecyclerAdapter().apply {
            // The view model is the infinity callback, so reaching the list's end asks it for the
            // next page.
            setInfinityCallbacks(viewModel)
            setBottomLoading(SimpleBottomLoading())
        }
        view.findViewById<RecyclerView>(R.id.fragment_review_media_gallery_recycler).let {
            it.adapter = adapter
            // Three photos per row.
            it.layoutManager = GridLayoutManager(it.context, 3)
            it.addItemDecoration(GalleryItemDecoration())
        }

        val owner = viewLifecycleOwner
        owner.lifecycleScope.launch {
            owner.repeatOnLifecycle(Lifecycle.State.STARTED) { viewModel.toolbarState.collect { toolbar.bindState(it) } }
        }
        owner.lifecycleScope.launch {
            owner.repeatOnLifecycle(Lifecycle.State.STARTED) { viewModel.progress.collect { progress.bindState(it) } }
        }
        owner.lifecycleScope.launch {
            // A null state is skipped, so the grid keeps the list it last showed.
            owner.repeatOnLifecycle(Lifecycle.State.STARTED) { viewModel.itemsFlow.collect { state -> state?.let { adapter?.bindState(it) } } }
        }
    }
}
