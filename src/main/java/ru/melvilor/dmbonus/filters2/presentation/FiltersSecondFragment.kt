/*
 * Shows the second filter screen: a list of one filter's values with a toolbar, an apply-button
 * container and a full-screen progress or error view. onViewCreated sets up the list and starts
 * the view model with the arguments and saved state. It then copies view model streams into the
 * views while the view is at least STARTED. onStart and onStop subscribe and unsubscribe the same
 * exchanger keys, so handlers run only while the screen is started. onSaveInstanceState stores the
 * current and initial filters, and the nested decoration decides which rows get a divider.
 */
package ru.melvilor.dmbonus.filters2.presentation

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.View

import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

import com.melvilor.recycli.adapters.RecyclerAdapter

import kotlinx.coroutines.launch

import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.ext.configure
import ru.melvilor.dmbonus.ext.hideLoading
import ru.melvilor.dmbonus.ext.viewBinding
import ru.melvilor.dmbonus.filters2.ui.filtercategoryblock.FilterCategoryBlockItem
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.ui.recycler.NoLastDividerItemDecoration
import ru.melvilor.dmbonus.ui.recycler.RecyclerItemDecoration
import ru.melvilor.dmbonus.ui.titleitem.TitleItem
import ru.melvilor.dmbonus.uikit.receivingcontrol.ReceivingControlItem
import ru.melvilor.dmbonus.zoo.R

/**
 * Второй экран фильтров: список значений выбранного фильтра
 * с тулбаром и кнопкой применения.
 */
class FiltersSecondFragment : HiltBaseFragment() {

    /**
     * Scoped to this fragment by viewModels(); the lifecycle callbacks reach the exchanger and the
     * filter state through it.
     */
    override val viewModel: FiltersSecondViewModel by viewModels()

    private val binding by viewBinding(FiltersViewBinder())

    /**
     * Set only between onViewCreated and onDestroyView; outside that window it is null, so the
     * LiveData observer's bindState call is skipped.
     */
    private var adapter: RecyclerAdapter? = null

    // Флаги состояния прокрутки списка, используются обработчиком прокрутки
    var isScrolled = false

    var isScrolledToTop = true

    override val layoutRes get() = R.layout.filters_second_fragment

    override fun onDestroyView() {
        // Clears the reference before the view is torn down, so the fragment keeps no adapter for
        // a list that no longer exists.
        adapter = null
        super.onDestroyView()
    }

    /**
     * Each filter is written only when non-null, so a missing key in the restored bundle means
     * that filter was null; the bundle later reaches viewModel.start as savedInstanceState.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        viewModel.goodsFilter?.let {
            outState.putParcelable("GOODS_FILTER_STATE_KEY", it)
        }
        viewModel.goodsFilterInitial?.let {
            outState.putParcelable("GOODS_FILTER_INITIAL_STATE_KEY", it)
        }
    }

    override fun onStart() {
        super.onStart()
        // Both range and filter-change keys are prefixed with the view model uuid, so separate
        // instances of this screen subscribe under different keys.
        viewModel.exchanger.subscribe(viewModel.uuid + "FilterSecondPage", viewModel.onFilterChangedHandler)
        viewModel.exchanger.subscribe(viewModel.uuid + "FilterSecondPageSecond", viewModel.onRangeHandler)
        // A location saved before this screen opened is not this screen's: only a later save applies the filters.
        viewModel.exchanger.remove("PERFORM_ACTIONS_AFTER_SAVE_LOCATION")
        viewModel.exchanger.subscribe("PERFORM_ACTIONS_AFTER_SAVE_LOCATION", viewModel.onShowHandler)
        viewModel.exchanger.subscribe("CATEGORIES_CLICK_FOR_FILTER_CATEGORY_BOTTOM_SHEET_KEY", CategoryObserver(viewModel))
    }

    override fun onStop() {
        // Unsubscribes exactly the four keys that onStart subscribed, keeping the subscriptions
        // paired with the started state.
        super.onStop()
        viewModel.exchanger.unsubscribe(viewModel.uuid + "FilterSecondPage")
        viewModel.exchanger.unsubscribe(viewModel.uuid + "FilterSecondPageSecond")
        viewModel.exchanger.unsubscribe("PERFORM_ACTIONS_AFTER_SAVE_LOCATION")
        viewModel.exchanger.unsubscribe("CATEGORIES_CLICK_FOR_FILTER_CATEGORY_BOTTOM_SHEET_KEY")
    }

    @Suppress("DEPRECATION")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        /**
         * Инициализация списка
         */
        val dmSafeRecyclerView = binding.recyclerView
        val layoutManager = LinearLayoutManager(context)
        // The list gets its own new manager; the layoutManager above is read only for the divider
        // orientation.
        binding.recyclerView.setLayoutManager(LinearLayoutManager(context))
        dmSafeRecyclerView.addItemDecoration(RecyclerItemDecoration())
        val recyclerAdapter = RecyclerAdapter().also {
            adapter = it
        }
        dmSafeRecyclerView.setAdapter(recyclerAdapter)
        dmSafeRecyclerView.configure()
        // From Android P only change animations are switched off, so a rebound row updates in
        // place; older versions run with no item animator at all.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val itemAnimator: RecyclerView.ItemAnimator? = dmSafeRecyclerView.itemAnimator
            (itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
        } else {
            dmSafeRecyclerView.itemAnimator = null
        }
        // A LinearLayoutManager built from just a context is vertical, so dividers are drawn
        // between rows; divider_24 replaces the default drawable when it resolves.
        val filterItemDecoration = FilterItemDecoration(
            requireContext(),
            layoutManager.orientation
        )
        ContextCompat.getDrawable(requireContext(), ru.melvilor.dmbonus.ui.R.drawable.divider_24)?.let {
            filterItemDecoration.setDrawable(it)
        }

        dmSafeRecyclerView.addItemDecoration(filterItemDecoration)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // View.setOnScrollChangeListener exists only from API 23, so older devices get no
            // scroll handler.
            dmSafeRecyclerView.setOnScrollChangeListener(BackClickHandler(this, dmSafeRecyclerView))
        }

        // Without arguments start is never called, and the view model receives neither the
        // arguments nor the saved filter bundle.
        arguments?.let { args ->
            viewModel.start(args, savedInstanceState)
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // repeatOnLifecycle cancels collection when the view drops below STARTED and restarts
            // it on return; null toolbar states are skipped, keeping the last bound one.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.forIdFlow.collect {
                    it?.let {
                        binding.mainToolbar.bindState(it)
                    }
                }
            }
        }

        // A null list leaves the rows already shown.
        viewModel.filtersLiveData.observe(viewLifecycleOwner, {
            it?.let { filters ->
                adapter?.bindState(filters)
            }
        })

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.buttonState.collect {
                    // A null button state hides the whole container instead of binding an empty
                    // state.
                    if (it != null) {
                        binding.mainButtonContainer.visibility = View.VISIBLE
                        binding.mainButtonContainer.bindState(it)
                    } else {
                        binding.mainButtonContainer.visibility = View.GONE
                    }
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.requestStateFlow.collect {
                    when (it) {
                        is RequestState.Error -> {
                            binding.bigProgressError.bindState(it)
                            binding.recyclerView.visibility = View.GONE
                            binding.bigProgressError.visibility = View.VISIBLE
                            // This branch also hides the button, and no other requestState branch
                            // shows it again, so it stays hidden until the buttonState collector
                            // next emits a non-null state.
                            binding.mainButtonContainer.visibility = View.GONE
                            binding.recyclerView.alpha = 1f
                        }
                        is RequestState.Progress -> {
                            // The full-screen progress view replaces the list only when
                            // (it.total ?: 0) returns 0; otherwise the list stays visible and is
                            // dimmed to 0.3 alpha while loading.
                            if ((it.total ?: 0) == 0) {
                                binding.bigProgressError.bindState(it)
                                binding.recyclerView.visibility = View.GONE
                                binding.bigProgressError.visibility = View.VISIBLE
                            }
                            binding.recyclerView.alpha = 0.3f
                        }
                        is RequestState.Idle, null,
                        is RequestState.Empty -> {
                            // всегда показываем список
                            binding.bigProgressError.bindState(it ?: RequestState.Idle)
                            binding.recyclerView.visibility = View.VISIBLE
                            binding.recyclerView.alpha = 1f
                        }
                    }
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.pagesFlowCopy.collect {
                    // Only a false value hides the loading indicator; true emissions leave it as
                    // is.
                    if (!it) {
                        hideLoading()
                    }
                }
            }
        }
    }

    /**
     * Декорация разделительных линий между элементами фильтров
     */
    internal class FilterItemDecoration(
        context: Context,
        orientation: Int
    ) : NoLastDividerItemDecoration(context, orientation) {

        override fun needDrawDivider(child: View, parent: RecyclerView): Boolean {
            // For example, with children [TitleItem.View, row A, row B], only A gets a divider:
            // the title is excluded by type, and B is excluded because it is last.
            return parent.children.last() != child &&
                    child !is TitleItem.View &&
                    child !is ReceivingControlItem.View &&
                    child !is FilterCategoryBlockItem.View
        }
    }

    override val screenName: Analytics.ScreenName get() {
        // Name reported to Analytics for this screen.
        return Analytics.ScreenName.FiltersSecondFragment
    }

    /**
     * Color resource used as this screen's background.
     */
    override val defaultBackgroundColor get() = R.color.baselight5

}
