/*
 * Shows a header, a caption, a category list and a progress/error view, each redrawn from its own
 * view model flow. The binding is built from the fragment's view the first time it is read.
 * onViewCreated attaches the list and then starts four collectors tied to the view lifecycle. The
 * view model is started in onCreate, before any view exists.
 */
package ru.melvilor.dmbonus.favoritescategories.presentation.selectedcategories

import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.melvilor.recycli.adapters.RecyclerAdapter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.ext.viewBinding
import ru.melvilor.dmbonus.favoritescategories.databinding.SelectedCategoriesBinding
import ru.melvilor.dmbonus.ui.progresserror.BigProgressErrorView
import ru.melvilor.dmbonus.uikit.dmtextitem.DmTextItemView
import ru.melvilor.dmbonus.uikit.headerfordialog.HeaderForDialogItemView
import ru.melvilor.dmbonus.zoo.R

class SelectedFavoriteCategoryFragment : BaseCategoryFragment() {

    // Looks up every required child view and fails on the first one that is missing
    private val binding: SelectedCategoriesBinding by viewBinding { view: View ->
        var id = R.id.selected_categories_caption_view
        val captionView = ViewBindings.findChildViewById<DmTextItemView>(view, id)
        if (captionView != null) {
            id = R.id.selected_categories_header_view
            val headerView = ViewBindings.findChildViewById<HeaderForDialogItemView>(view, id)
            if (headerView != null) {
                id = R.id.selected_categories_list_view
                val listView = ViewBindings.findChildViewById<RecyclerView>(view, id)
                if (listView != null) {
                    id = R.id.selected_categories_progress_view
                    val progressView = ViewBindings.findChildViewById<BigProgressErrorView>(view, id)
                    if (progressView != null) {
                        // The root is cast to ConstraintLayout, so a layout with any other root
                        // type throws ClassCastException here instead.
                        return@viewBinding SelectedCategoriesBinding(
                            view as ConstraintLayout,
                            captionView,
                            headerView,
                            listView,
                            progressView
                        )
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override val viewModel: SelectedFavoriteCategoryViewModel by viewModels()

    /**
     * The fragment holds the adapter and attaches it to the list each time a view is created in
     * onViewCreated.
     */
    private val adapter = RecyclerAdapter()

    override val screenName = Analytics.ScreenName.SelectedFavoritesCategories

    override val contentLayoutId = R.layout.fragment_selected_favorites_categories_view

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This runs in onCreate rather than onViewCreated, so it happens once per fragment
        // instance and not again when only the view is recreated.
        viewModel.start()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A RecyclerView lays out no items until it has a layout manager; this one is built from
        // the list's own context.
        binding.selectedCategoriesListView.layoutManager = LinearLayoutManager(binding.selectedCategoriesListView.context)
        binding.selectedCategoriesListView.adapter = adapter

        // Nulls are dropped, so the header keeps its last drawn state until a non-null value
        // arrives. The STARTED state is shared by all four collectors.
        val headerFlow = viewModel.headerFlow.filterNotNull()
        val headerView = binding.selectedCategoriesHeaderView
        val headerOwner = viewLifecycleOwner
        val state = Lifecycle.State.STARTED
        // collect suspends until its flow ends, so each flow gets its own coroutine to avoid
        // blocking the others. repeatOnLifecycle cancels collection when the view falls below
        // STARTED and restarts it on the next start. The view lifecycle scope stops it when the
        // view is destroyed.
        headerOwner.lifecycleScope.launch {
            headerOwner.repeatOnLifecycle(state) {
                headerFlow.collect { headerView.bindState(it) }
            }
        }

        val captionFlow = viewModel.captionFlow.filterNotNull()
        val captionView = binding.selectedCategoriesCaptionView
        val captionOwner = viewLifecycleOwner
        captionOwner.lifecycleScope.launch {
            captionOwner.repeatOnLifecycle(state) {
                captionFlow.collect { captionView.bindState(it) }
            }
        }

        val categoriesFlow = viewModel.categoriesFlow.filterNotNull()
        val categoriesOwner = viewLifecycleOwner
        categoriesOwner.lifecycleScope.launch {
            categoriesOwner.repeatOnLifecycle(state) {
                // The list state goes to the adapter, not to a bound view.
                categoriesFlow.collect { adapter.bindState(it) }
            }
        }

        val progressFlow = viewModel.progressFlow.filterNotNull()
        val progressView = binding.selectedCategoriesProgressView
        val progressOwner = viewLifecycleOwner
        progressOwner.lifecycleScope.launch {
            progressOwner.repeatOnLifecycle(state) {
                progressFlow.collect { progressView.bindState(it) }
            }
        }
    }
}
