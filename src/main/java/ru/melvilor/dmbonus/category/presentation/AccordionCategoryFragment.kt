/*
 * Shows a full-screen bottom-sheet list of categories backed by CategoryAccordionViewModel. When
 * the view is created it hides the keyboard, hands the fragment arguments to the view model's
 * start, sets up the recycler, and then collects three view-model flows. Each flow redraws one
 * part of the screen: the list adapter, the main button container and the header. Collection runs
 * only while the view lifecycle is at least STARTED, so it pauses when the view stops and resumes
 * with the latest values. The view model lives in the fragment's own store, so it outlives any
 * single view.
 */
package ru.melvilor.dmbonus.category.presentation

import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.melvilor.recycli.adapters.RecyclerAdapter
import kotlin.LazyThreadSafetyMode
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.basepresentation.DelegatingViewModel
import ru.melvilor.dmbonus.basepresentation.dialog.BottomSheetDialogSettings
import ru.melvilor.dmbonus.category.databinding.CategoryLayoutBinding
import ru.melvilor.dmbonus.ext.hideKeyboard
import ru.melvilor.dmbonus.ext.viewBindingLazy
import ru.melvilor.dmbonus.zoo.R

class AccordionCategoryFragment : CategoryBaseDialogFragment() {

    override val screenName: Analytics.ScreenName = Analytics.ScreenName.FiltersSecondOneFragment

    override val contentLayoutId: Int = R.layout.accordion_category_fragment

    // The fragment itself owns the view model store
    private val owner = lazy(LazyThreadSafetyMode.NONE) { this }

    /**
     * The owner is the fragment itself, so both casts succeed and the fragment's default factory
     * and creation extras are used; the fallbacks only apply to a non-provider owner.
     */
    private val viewModelLazy = ViewModelLazy(
        CategoryAccordionViewModel::class, { owner.value.viewModelStore },
        factoryProducer = { (owner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory ?: defaultViewModelProviderFactory },
        extrasProducer = { (owner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty }
    )

    /**
     * Reading this property creates the view model on first access and returns the same instance
     * afterwards.
     */
    override val viewModel: DelegatingViewModel
        get() = viewModelLazy.value

    val binding: CategoryLayoutBinding by viewBindingLazy(AccordionCategoryBinder())

    internal val adapter = RecyclerAdapter()

    var isActive = true

    override val settings: BottomSheetDialogSettings
        get() = BottomSheetDialogSettings.DEFAULT.copy(
            isFullScreen = true
        )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        hideKeyboard()

        // Without arguments, start is never called, yet the flows below are still collected.
        arguments?.let { viewModelLazy.value.start(it) }
        initRecycler()
        initObservers()
    }


    private fun initRecycler() = binding.recyclerView.apply {
        layoutManager = LinearLayoutManager(context)
        adapter = this@AccordionCategoryFragment.adapter

        // Below API 28 all item animations are dropped; from API 28 on, only change animations are
        // turned off, so an item rebound in place does not cross-fade.
        if (Build.VERSION.SDK_INT < 28) itemAnimator = null
        else (itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false

        addOnScrollListener(FragmentScrollListener(this@AccordionCategoryFragment))
    }

    private fun initObservers() {
        val categoriesFlow = viewModelLazy.value.categoriesFlow
        val categoriesOwner = viewLifecycleOwner
        categoriesOwner.lifecycleScope.launch {
            categoriesOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // A null list is bound as an empty list, which clears the adapter.
                categoriesFlow.collect { adapter.bindState(it.orEmpty()) }
            }
        }

        val buttonsFlow = viewModelLazy.value.buttonsFlow
        val buttonsOwner = viewLifecycleOwner
        buttonsOwner.lifecycleScope.launch {
            buttonsOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Null values are skipped, so the last bound button state stays on screen; the
                // header flow below behaves the same way.
                buttonsFlow.collect { it?.let(binding.mainButtonContainer::bindState) }
            }
        }

        val headerFlow = viewModelLazy.value.headerFlow
        val headerOwner = viewLifecycleOwner
        headerOwner.lifecycleScope.launch {
            headerOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                headerFlow.collect { it?.let(binding.header::bindState) }
            }
        }
    }

}
