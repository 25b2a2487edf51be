package ru.melvilor.dmbonus.filters2.presentation.one

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.SimpleItemAnimator
import com.melvilor.recycli.adapters.RecyclerAdapter
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.ext.hideKeyboard
import ru.melvilor.dmbonus.ext.lastItemDecoration
import ru.melvilor.dmbonus.ext.viewBindingLazy
import ru.melvilor.dmbonus.ui.recycler.RecyclerItemDecoration
import ru.melvilor.dmbonus.utils.ObserverRegistry
import ru.melvilor.dmbonus.zoo.R

open class FiltersOneFragment : Identifiable() {

    final override val screenName = Analytics.ScreenName.FiltersSecondOneFragment
    final override val contentLayoutId: Int = R.layout.filters_one_fragment

    val binding by viewBindingLazy(FilterSecondOneBinder())
    final override val viewModel by viewModels<FiltersSecondOneViewModel>()
    private val itemAdapter = RecyclerAdapter()

    private var pendingRefresh = false

    var atBottom = true

    val keyboardListener = ToggleCallbackAdapter(
        this
    )

    final override fun onDestroyView() {
        ObserverRegistry.removeObserver(keyboardListener)
        super.onDestroyView()
    }

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        ObserverRegistry.addObserver(keyboardListener)

        arguments?.let {
            viewModel.start(it)
        }
        hideKeyboard()

        binding.recyclerView.let {

            viewModel.setButtonEnabled(settings.isFullScreen)
            it.addItemDecoration(RecyclerItemDecoration().lastItemDecoration())
            it.adapter = itemAdapter

            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
                (it.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
            } else {
                it.itemAnimator = null
            }

            it.addOnScrollListener(FilterScrollListener(this))
        }

        viewModel.filtersLiveData.observe(this, ListBindingAdapter(this))

        val headerOwner = viewLifecycleOwner
        headerOwner.lifecycleScope.launch {
            headerOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.headerStateFlow.collect {
                    it?.let { state ->
                        binding.header.bindState(state)
                    }
                }
            }
        }

        val buttonOwner = viewLifecycleOwner
        buttonOwner.lifecycleScope.launch {
            buttonOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.mainButtonStateFlow.collect {
                    it?.let { state ->
                        binding.filterSecondOneFragmentButton.bindState(
                            state
                        )
                    }
                    if (getView() != null) {
                        binding.filterSecondOneFragmentButton.post(
                            RecyclerPaddingRunnable(
                                this@FiltersOneFragment,
                                pendingRefresh
                            )
                        )
                    }
                }
            }
        }
    }

    final override fun onStop() {
        super.onStop()
        viewModel.onStop()
    }
}
