/*
 * Builds the report screen from its layout and keeps the toolbar, list and bottom button container
 * in sync with three state streams from ReportViewModel. onViewCreated finds the views and applies
 * system insets. It then sets up the list and starts one collector per stream, and each collector
 * binds every emitted value to its view. The views and the adapter are nullable fields that live
 * only between onViewCreated and onDestroyView, so each bind goes through a null check.
 */
package ru.melvilor.dmbonus.reviews.presentation.report

import android.os.Bundle
import android.view.View
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.Lifecycle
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
import ru.melvilor.dmbonus.basepresentation.DelegatingViewModel
import ru.melvilor.dmbonus.basepresentation.ViewMarker
import ru.melvilor.dmbonus.ext.getNavigationBarBottomInset
import ru.melvilor.dmbonus.ext.getSafeTopInset
import ru.melvilor.dmbonus.ext.setInsetsListener
import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbarView
import ru.melvilor.dmbonus.uikit.mainbuttoncontainer.MainButtonContainerView
import ru.melvilor.dmbonus.zoo.R

class ReviewReportFragment : ReportBaseFragment(), ViewMarker {

    // View model scoped to this fragment's own ViewModelStore
    private val reportViewModel: ReportViewModel by run {
        // The owner is the fragment itself, so the view model outlives view recreation. Its
        // factory and creation extras come from the fragment's defaults, with the fragment's
        // default factory and CreationExtras.Empty as fallbacks.
        val owner: Lazy<ViewModelStoreOwner> = lazy(LazyThreadSafetyMode.NONE) { this }
        ViewModelLazy(
            ReportViewModel::class,
            { owner.value.viewModelStore },
            {
                (owner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                    ?: defaultViewModelProviderFactory
            },
            {
                (owner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
                    ?: CreationExtras.Empty
            }
        )
    }

    override val screenName = Analytics.ScreenName.ReviewsReportFragment

    /**
     * Hands the same ReportViewModel instance to the base class under its DelegatingViewModel
     * type.
     */
    override val viewModel: DelegatingViewModel
        get() = reportViewModel

    private var toolbar: DmToolbarView? = null
    override var recyclerView: RecyclerView? = null
    private var buttonContainer: MainButtonContainerView? = null

    private var adapter: RecyclerAdapter? = null

    override val layoutRes: Int? = R.layout.review_report_fragment

    override val defaultBackgroundColor: Int? = R.color.base_light4

    /**
     * Clearing the fields after super lets the fragment drop the destroyed view tree while the
     * fragment itself stays alive. The next onViewCreated fills them again.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        toolbar = null
        recyclerView = null
        buttonContainer = null
        adapter = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        toolbar = view.findViewById(R.id.report_review_toolbar)
        recyclerView = view.findViewById(R.id.report_review_recycler)
        buttonContainer = view.findViewById(R.id.report_review_button_container)

        val topInset = view.getSafeTopInset()
        val bottomNavigationBarInset = view.getNavigationBarBottomInset()

        // The top inset is read once and set as padding, keeping the existing left, right and
        // bottom padding. The bottom navigation bar inset goes to the listener instead.
        view.setPadding(view.paddingLeft, topInset, view.paddingRight, view.paddingBottom)
        view.setInsetsListener(BottomInsetsListener(bottomNavigationBarInset))

        recyclerView?.let { list ->
            adapter = RecyclerAdapter().also { list.adapter = it }
            list.layoutManager = LinearLayoutManager(list.context)
            list.isNestedScrollingEnabled = false
            (list.itemAnimator as? SimpleItemAnimator)?.let {
                // With change animations off, rebinding an updated item redraws it in place
                // instead of cross-fading.
                it.supportsChangeAnimations = false
            }
        }

        // Collection runs only while the view is at least STARTED. It is cancelled below that
        // state and starts again on the next start, so a hidden screen does no binding.
        val state = Lifecycle.State.STARTED

        val toolbarState = reportViewModel.toolbarState
        val toolbarOwner = viewLifecycleOwner
        // The coroutine belongs to the view's lifecycle scope, so it is cancelled when the view is
        // destroyed.
        toolbarOwner.lifecycleScope.launch {
            toolbarOwner.repeatOnLifecycle(state) {
                toolbarState.collect {
                    toolbar?.bindState(it)
                }
            }
        }

        val buttonState = reportViewModel.buttonState
        val buttonOwner = viewLifecycleOwner
        buttonOwner.lifecycleScope.launch {
            buttonOwner.repeatOnLifecycle(state) {
                buttonState.collect {
                    buttonContainer?.bindState(it)
                }
            }
        }

        val itemsState = reportViewModel.itemsState
        val itemsOwner = viewLifecycleOwner
        itemsOwner.lifecycleScope.launch {
            itemsOwner.repeatOnLifecycle(state) {
                itemsState.collect {
                    adapter?.bindState(it)
                }
            }
        }
    }

}
