/*
 * Builds the product search screen. It finds its views, passes the fragment arguments to a
 * ProductSearchViewModel kept in this fragment's own store, and wires that view model's LiveData
 * and flows to the history list, the catalog button, a disabled-search stub and the app bar. The
 * history adapter is created only after the list's first global layout, and suggestions are bound
 * to it from then on. A scroll listener and the text-state collector both hide the keyboard. View
 * references and the registry subscriber are set up in onCreateView and released in onDestroyView.
 */
package ru.melvilor.dmbonus.productsearch.presentation

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.melvilor.recycli.adapters.RecyclerAdapter
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.ext.hideKeyboard
import ru.melvilor.dmbonus.ext.observeNewValues
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.appbar.AppBarItemView
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.uikit.button.ButtonItemView
import ru.melvilor.dmbonus.utils.DpRectPresets
import ru.melvilor.dmbonus.utils.ObserverRegistry
import ru.melvilor.dmbonus.zoo.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asStateFlow

class ProductSearchFragment : ProductSearchBaseFragment() {
    override val screenName: Analytics.ScreenName
        get() = Analytics.ScreenName.ProductSearch

    private var appBar: AppBarItemView? = null
    @JvmField internal var searchButton: ButtonItemView? = null
    internal var historyList: RecyclerView? = null

    private var historyAdapter: RecyclerAdapter? = null

    /**
     * The owner is the fragment itself, so the store, factory and extras below all come from this
     * fragment and the view model is scoped to it.
     */
    private val owner: ViewModelStoreOwner by lazy(LazyThreadSafetyMode.NONE) { this }
    /**
     * Fragment implements HasDefaultViewModelProviderFactory, so the casts succeed and the
     * fallbacks after ?: are used only if owner stops being such a type.
     */
    override val viewModel: ProductSearchViewModel by ViewModelLazy(
        viewModelClass = ProductSearchViewModel::class,
        storeProducer = { owner.viewModelStore },
        factoryProducer = { (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory ?: defaultViewModelProviderFactory },
        extrasProducer = { (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty }
    )

    private var disabledStubContainer: ConstraintLayout? = null
    @JvmField internal var goToCatalogButton: ButtonItemView? = null

    override val layoutRes: Int get() = R.layout.product_search_fragment

    override val defaultBackgroundColor: Int get() = R.color.base_light4

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        appBar = view.findViewById(R.id.toolbar)
        searchButton = view.findViewById(R.id.product_search_search_button)
        historyList = view.findViewById(R.id.product_search_history_list)
        disabledStubContainer = view.findViewById(R.id.search_disabled_stub_container)
        goToCatalogButton = view.findViewById(R.id.go_to_catalog_btn)

        // Start runs on every view creation, not only the first, and is skipped when the fragment
        // has no arguments.
        arguments?.let {
            viewModel.start(it)
        }

        goToCatalogButton?.bindState(
            ButtonItem.State(
                id = "go_to_catalog_button_id",
                size = ButtonItem.Size.Medium(),
                kind = ButtonItem.Kind.MAIN,
                fill = ButtonItem.Fill.PRIMARY,
                text = getString(R.string.basket_goto_catalog),
                onClick = ButtonStateHandler(viewModel),
                dmPadding = DpRectPresets.presetRect007,
                width = ViewDimension.MatchConstraint
            )
        )

        val layoutManager = LinearLayoutManager(context)
        historyList?.layoutManager = layoutManager
        (historyList?.itemAnimator as? SimpleItemAnimator)?.setSupportsChangeAnimations(false)
        // The adapter is attached once the list has been laid out for the first time
        historyList?.let { listView ->
            listView.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                @SuppressLint("ObsoleteSdkInt")
                override fun onGlobalLayout() {
                    // Setup happens only if the list is attached at this first layout. Otherwise
                    // the listener still removes itself below, and the list is left without an
                    // adapter.
                    if (listView.isAttachedToWindow) {
                        historyAdapter = RecyclerAdapter()
                        historyList?.adapter = historyAdapter
                        viewModel.suggestions.observe(viewLifecycleOwner) {
                            if (it != null) {
                                historyAdapter?.bindState(it)
                                // Each non-null suggestions value scrolls back to the top. Null
                                // values are ignored and leave the current items.
                                historyList?.scrollToPosition(0)
                            }
                        }
                    }
                    // Removing the listener makes the setup above run once. Without it, every
                    // later layout would create another adapter and add another suggestions
                    // observer.
                    if (listView.viewTreeObserver.isAlive) {
                        listView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    }
                }
            })
        }

        historyList?.addOnScrollListener(object : RecyclerView.OnScrollListener() {

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                val childCount = historyList?.childCount
                val lastVisible = layoutManager.findLastCompletelyVisibleItemPosition()
                if (childCount != null) {
                    // The value 1 is RecyclerView.SCROLL_STATE_DRAGGING, so the keyboard closes
                    // when the user starts dragging. With 8 children and last fully visible
                    // position 6, the check is 8 >= 7 and passes. When no item is fully visible
                    // the position is -1, and any child count passes.
                    if (newState == 1 && childCount >= lastVisible + 1) {
                        hideKeyboard()
                    }
                }
            }
        })

        viewModel.loading.observe(viewLifecycleOwner, Observer(DefaultClick(this)))

        val searchHistoryHandler = FilterResultHandler(this, 0)
        viewModel.searchHistoryData.observe(viewLifecycleOwner) { searchHistoryHandler.invoke(it) }

        val buttonStateBinder = ButtonStateBinder(this)
        observeNewValues(viewModel.buttonState) { buttonStateBinder.invoke(it) }

        val hasTextFlow = viewModel.hasTextState.asStateFlow()
        val hasTextLifecycleOwner = viewLifecycleOwner
        hasTextLifecycleOwner.lifecycleScope.launch {
            // Collection runs only while the view is at least STARTED. On each restart the
            // StateFlow delivers its current value again.
            hasTextLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                hasTextFlow.collect {
                    // True shows the stub and closes the keyboard. False uses GONE, so the stub
                    // takes no layout space.
                    disabledStubContainer?.visibility = if (it) View.VISIBLE else View.GONE
                    if (it) hideKeyboard()
                }
            }
        }

        // This is added on every view creation and removed in onDestroyView, so the two calls must
        // stay paired.
        ObserverRegistry.addObserver(searchEventSubscriber)

        val filterFlow = viewModel.filterCategoryFlow
        val filterLifecycleOwner = viewLifecycleOwner
        filterLifecycleOwner.lifecycleScope.launch {
            filterLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                filterFlow.collect { state ->
                    state?.let { appBar?.tryToChangeProductStateToSearchStateAnimated(it) }
                }
            }
        }

        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        hideKeyboard()
        ObserverRegistry.removeObserver(searchEventSubscriber)
        // Clearing these lets the destroyed view hierarchy be collected while the fragment
        // instance lives on, and turns later ?. calls into no-ops.
        appBar = null
        searchButton = null
        historyList = null
        historyAdapter = null
        disabledStubContainer = null
        goToCatalogButton = null
    }

    /**
     * Although declared after onCreateView, this is initialized when the fragment is constructed,
     * so it exists before registration. The same instance must reach both addObserver and
     * removeObserver.
     */
    private val searchEventSubscriber = VisibilityToggler(this)
}
