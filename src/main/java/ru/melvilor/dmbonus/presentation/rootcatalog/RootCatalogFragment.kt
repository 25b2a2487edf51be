/*
 * Shows the root catalog as a vertical list with a search input above it. When the view is
 * created, it binds the search input and sets up the recycler with a divider decoration and a d_2
 * adapter. It then starts the view model and observes two LiveData values: requestState drives the
 * progress and error view, and recyclerViewState passes lists of h_2 into the adapter. Taps on the
 * search field and on the optional barcode button go to the view model.
 */
package ru.melvilor.dmbonus.presentation.rootcatalog

import ru.melvilor.dmbonus.analytics.Analytics
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import d8.d_2
import d8.h_2
import ru.melvilor.dmbonus.ui.RecyclerPagedProgress
import ru.melvilor.dmbonus.ui.RecyclerViewProvider
import ru.melvilor.dmbonus.ui.progresserror.BigProgressErrorView
import ru.melvilor.dmbonus.ui.recycler.NoLastDividerItemDecoration
import ru.melvilor.dmbonus.ui.searchinput.SearchInput
import ru.melvilor.dmbonus.ui.searchinput.SearchInputView
import ru.melvilor.dmbonus.ui.smallbutt.SmallButtItem
import ru.melvilor.dmbonus.zoo.R

class RootCatalogFragment : Hilt_RootCatalogFragment(), RecyclerViewProvider {

    override val layoutId: Int?
        get() = R.layout.root_catalog_fragment
    override val screenName: Analytics.ScreenName
        get() = Analytics.ScreenName.RootCatalog
    /**
     * Obtained with viewModels(), so it is scoped to this fragment and survives configuration
     * changes.
     */
    override val viewModel: RootCatalogViewModel by viewModels()
    override fun getDefaultWindowBackground(): Int = R.color.colorWhite

    private lateinit var progressError: BigProgressErrorView
    private lateinit var recycler: RecyclerView
    private lateinit var layoutManager: LinearLayoutManager
    private lateinit var searchButton: SearchInputView
    private lateinit var adapter: d_2

    override fun onDestroyView() {
        super.onDestroyView()
        viewModel.recyclerViewState.removeObservers(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        recycler = view.findViewById(R.id.root_catalog_recycler)
        progressError = view.findViewById(R.id.root_catalog_progress_error)
        searchButton = view.findViewById(R.id.root_catalog_search)

        // The barcode scanner button is built only when the view model allows it, and null leaves
        // the right-hand button slot of the search input empty.
        val search = if (viewModel.showBarcodeScannerButton) {
            SmallButtItem.State(
                SmallButtItem.SEPARATE,
                SmallButtItem.BARCODE_SCANNER,
                isBlueButtonBackground = true
            )
        } else {
            null
        }

        searchButton.bindState(
            SearchInput.State(
                searchIcon = ru.melvilor.dmbonus.ui.R.drawable.selector_ic_search,
                showSearchIcon = true,
                buttonBackgroundRight = search,
                onSearchFieldClickListener = { viewModel.searchClicked() },
                onButtonRightClicked = {
                    analytics.trackBarcodeScannerClick(Analytics.BarcodeScannerSource.SEARCH)
                    viewModel.launchBarcodeScanner()
                },
                inputTextSize = R.dimen.text_size_16,
                inputTextColor = R.color.colorCeruleanBlue,
                font = R.font.circe_rounded_bold,
                backgroundRes = R.drawable.background_search_input_main,
            )
        )

        layoutManager = LinearLayoutManager(context)
        recycler.layoutManager = layoutManager
        // The divider is applied only when getDrawable returns a drawable.
        val decoration = NoLastDividerItemDecoration(context, layoutManager.orientation).apply {
            ContextCompat.getDrawable(
                requireContext(),
                ru.melvilor.dmbonus.ui.R.drawable.divider_24
            )?.let { setDrawable(it) }
        }
        recycler.addItemDecoration(decoration)
        adapter = d_2()
        recycler.adapter = adapter

        // Wraps the recycler and the progress and error view, and each requestState value below is
        // passed to it.
        val progress = RecyclerPagedProgress(
            recyclerView = recycler,
            progress = progressError
        )


        viewModel.apply {
            start()
            // Observers use viewLifecycleOwner, so they stop when the view is destroyed, while the
            // view model keeps its state.
            requestState.observe(viewLifecycleOwner) { progress.bindState(it) }
            // Null lists are skipped, so the adapter keeps its last contents.
            recyclerViewState.observe(viewLifecycleOwner) { list ->
                if (list != null) this@RootCatalogFragment.bindState(list)
            }
        }
    }

    /**
     * The adapter is lateinit, so this may only be called after onViewCreated has run.
     */
    fun bindState(promoPageState: List<h_2>) {
        adapter.bindState(promoPageState)
    }

    /**
     * Valid only after onViewCreated, because recycler is lateinit.
     */
    override fun provideRecyclerView():  RecyclerView = recycler

}
