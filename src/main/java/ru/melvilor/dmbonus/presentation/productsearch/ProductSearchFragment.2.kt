/*
 * Runs the product search screen, which shows a search input, a history or suggestion list and a
 * search button whose visibility the view model controls. onCreateView reads the "EXPRESS" flag
 * and an optional initial query from the arguments and binds the input, whose callbacks send typed
 * text and search clicks to the view model. After the list's first layout it creates the adapter,
 * starts the view model with the arguments and starts observing suggestions. The other LiveData
 * drive the button visibility, the list padding, history clicks and searches. Each action taken on
 * the user's behalf hides the keyboard first and reaches the view model 100 ms later.
 */
package ru.melvilor.dmbonus.presentation.productsearch

import ru.melvilor.dmbonus.analytics.Analytics
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import dagger.hilt.android.AndroidEntryPoint
import extensions.LiveDataExtensions
import ru.melvilor.dmbonus.utils.toPx
import ru.melvilor.dmbonus.ext.KeyboardUtils
import kotlin.Pair
import com.melvilor.recycli.adapters.RecyclerAdapter
import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.ui.bigbutt.BigButtItemView
import ru.melvilor.dmbonus.ui.changeStatusBarColor
import ru.melvilor.dmbonus.ui.recycler.NoLastDividerItemDecoration
import ru.melvilor.dmbonus.ui.searchinput.SearchInput
import ru.melvilor.dmbonus.ui.searchinput.SearchInputView
import ru.melvilor.dmbonus.zoo.R

@AndroidEntryPoint
class ProductSearchFragment : ProductSearch.View, Hilt_ProductSearchFragment() {
    override val layoutId: Int?
        get() = R.layout.product_search_fragment

    override val screenName: Analytics.ScreenName
        get() = Analytics.ScreenName.ProductSearch

    private lateinit var searchQueryEdit: SearchInputView
    private lateinit var backButton: View
    private lateinit var searchButton: BigButtItemView
    lateinit var historyList: RecyclerView
    private lateinit var topBar: FrameLayout
    /**
     * Assigned only inside the global-layout listener, so bindHistoryListState must not run before
     * the list's first layout.
     */
    lateinit var historyListAdapter: RecyclerAdapter
    /**
     * Set once in onCreateView and read later by onStart and by the history-click binding, which
     * keeps the express hint.
     */
    private var express: Boolean = false

    override val viewModel: ProductSearchViewModel by viewModels()

    override val defaultWindowBackground: Int
        get() = R.color.colorWhite

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The result of super.onCreateView is asserted with !!, so a null view throws
        // NullPointerException here.
        val v = super.onCreateView(inflater, container, savedInstanceState)!!

        searchQueryEdit = v.findViewById(R.id.product_search_search_query_edit)
        backButton = v.findViewById(R.id.product_search_back_button)
        searchButton = v.findViewById(R.id.product_search_search_button)
        historyList = v.findViewById(R.id.product_search_history_list)
        topBar = v.findViewById(R.id.product_search_search_top)

        // Both a missing arguments bundle and a missing key give false.
        express = arguments?.getBoolean("EXPRESS", false) ?: false
        topBar.setBackgroundResource(if (express) R.color.express_header_yellow else R.color.colorWhite)
        // The initial text comes from "ARG_INIT_SEARCH_QUERY" and is null when that key is absent.
        searchQueryEdit.bindState(generateSearchState(express, arguments?.getString("ARG_INIT_SEARCH_QUERY")))

        val layoutManager = LinearLayoutManager(context)
        historyList.layoutManager = layoutManager

        val dividerDecoration = NoLastDividerItemDecoration(context, layoutManager.orientation)
        // If getDrawable returns null, setDrawable is skipped and the decoration keeps whatever
        // drawable it already had.
        ContextCompat.getDrawable(requireContext(), ru.melvilor.dmbonus.ui.R.drawable.divider_24)?.let {
            dividerDecoration.setDrawable(it)
        }

        historyList.addItemDecoration(dividerDecoration)

        (historyList.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false

        // The adapter is attached and the view model started after the first layout pass
        historyList.viewTreeObserver.addOnGlobalLayoutListener(object :
                ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // If the list is already detached, no adapter is attached and the view model
                    // is not started, but the listener is still removed below.
                    if (historyList.isAttachedToWindow) {
                        historyListAdapter = RecyclerAdapter()
                        historyList.adapter = historyListAdapter
                        arguments?.let { viewModel.start(it) }
                        viewModel.suggestionListViewState.observe(
                            viewLifecycleOwner,
                            Observer {
                                it?.let {
                                    bindHistoryListState(it)
                                    // Each new list is shown from its top item.
                                    historyList.scrollToPosition(0)
                                }
                            }
                        )
                    }
                    // Removing itself makes the listener run once; the isAlive check avoids the
                    // IllegalStateException a dead ViewTreeObserver throws.
                    if (historyList.viewTreeObserver.isAlive)
                        historyList.viewTreeObserver.removeOnGlobalLayoutListener(this)
                }
            }
        )

        historyList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Only a user drag hides the keyboard; settling or idle states do not.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING)
                    KeyboardUtils.hideKeyboard(this@ProductSearchFragment)
            }
        })

        // For example, true gives a 64-unit bottom padding converted with toPx and makes the
        // search button visible, while false gives 0 and hides it.
        viewModel.isSearchButtonActive.observe(viewLifecycleOwner, Observer {
            updateHistoryPaddingForSearchActive(this, it)
        })
        // Each emitted Pair holds the clicked history position and its query text.
        viewModel.isClickOnSearchQueryInHistory().observe(viewLifecycleOwner, Observer {
            bindSearchQueryFromPair(this, it)
        })

        LiveDataExtensions.observe(this, viewModel.searchButtonState) { state ->
            state?.let { searchButton.bindState(it) }
        }
        // A non-null event runs findGoods, so the search is delayed behind the keyboard hide like
        // a typed search.
        LiveDataExtensions.observe(this, viewModel.findGoodsClicked) { a ->
            a?.let { findGoods() }
        }

        return v
    }

    override fun onStart() {
        // Non-express screens leave the status bar colour as it is on start, but onStop sets it to
        // white in every mode.
        if (express) {
            changeStatusBarColor(requireActivity(), R.color.express_header_yellow)
        }
        super.onStart()
    }

    override fun onStop() {
        super.onStop()
        changeStatusBarColor(requireActivity(), R.color.colorWhite)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // post defers focus and the keyboard until the queued message runs after this view setup.
        searchQueryEdit.post { focusSearchQueryAndShowKeyboard(this) }

        backButton.setOnClickListener { onBackButtonClicked(this) }
    }

    companion object {
        fun updateHistoryPaddingForSearchActive(fragment: ProductSearchFragment, isSearchActive: Boolean) {
            val bottomPadding = if (isSearchActive) 64f else 0f
            fragment.historyList.setPadding(0f.toPx, 0f.toPx, 0f.toPx, bottomPadding.toPx)
            fragment.updateSearchButtonState(isSearchActive)
        }

        fun focusSearchQueryAndShowKeyboard(fragment: ProductSearchFragment) {
            fragment.searchQueryEdit.requestFocus()
            KeyboardUtils.showKeyboard(fragment)
        }

        fun onBackButtonClicked(fragment: ProductSearchFragment) {
            fragment.runActionAndHideKeyboard {
                fragment.viewModel.backClicked()
            }
        }

        /**
         * A null pair does nothing.
         */
        fun bindSearchQueryFromPair(fragment: ProductSearchFragment, searchQueryWithPos: Pair<Int, String>?) {
            searchQueryWithPos?.let {
                val (position, searchQuery) = it

                // A new State replaces the input's text with the chosen query and keeps the hint
                // that matches express.
                val state = fragment.generateSearchState(fragment.express, searchQuery)
                fragment.searchQueryEdit.bindState(state)

                // The search runs before the click is marked completed, and both calls wait out
                // the keyboard-hide delay.
                fragment.runActionAndHideKeyboard {
                    fragment.viewModel.findGoodsBySearchQuerySelectedFromHistory(position, searchQuery)
                    fragment.viewModel.searchQueryInHistoryClickCompleted()
                }
            }
        }
    }

    fun findGoods() {
        runActionAndHideKeyboard { viewModel.findGoodsBySearchQueryEnteredByUser() }
    }

    /**
     * searchClickedBlock points at findGoods, so both the keyboard's search action and the view
     * model's findGoodsClicked event reach the same search path.
     */
    private fun generateSearchState(express: Boolean, searchQuery: String? = null): SearchInput.State {
        return SearchInput.State(
            textChangedBlock = { _, enteredQuery -> viewModel.searchQueryEnteredByUserChanged(enteredQuery) },
            searchClickedBlock = ::findGoods,
            searchText = searchQuery,
            hint = requireContext().getString(
                if (express) ru.melvilor.dmbonus.ui.R.string.search_hint_express else R.string.search_hint
            ),
            textSizeRes = R.dimen.text_size_16,
            textColorRes = R.color.gray50,
            fontRes = R.font.circe_rounded_bold,
            drawableRes = ru.melvilor.dmbonus.ui.R.drawable.background_search_input
        )
    }

    private fun runActionAndHideKeyboard(body: () -> Unit) {
        KeyboardUtils.hideKeyboard(this)
        // If the view is already gone, view is null and body never runs; otherwise it runs 100 ms
        // after the hide request.
        view?.postDelayed({ body() }, 100L)
    }

    private fun updateSearchButtonState(isSearchActive: Boolean) {
        searchButton.visibility = if (isSearchActive) View.VISIBLE else View.GONE
    }

    /**
     * The adapter's state is replaced by the whole list, and the observer then scrolls to position
     * 0.
     */
    override fun bindHistoryListState(historyListState: List<RecyclerItem>) {
        historyListAdapter.bindState(historyListState)
    }
}
