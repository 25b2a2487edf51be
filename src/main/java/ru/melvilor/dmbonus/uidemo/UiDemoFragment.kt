/*
 * A demo screen that switches between a searchable header list and a detail view of one selected
 * group, driven by view-model state. onViewCreated binds three adapters to three recycler views,
 * then launches two collectors tied to the view lifecycle: one shows onboarding tooltips, the
 * other renders list state. It then calls start() on the view model and registers the back
 * callback. Back press clears the selected key and asks the view model to rebuild its state before
 * it falls back to popping the screen. onDestroyView unregisters the callback and drops the
 * adapters.
 */
package ru.melvilor.dmbonus.uidemo

import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.melvilor.recycli.adapters.RecyclerAdapter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import java.util.Objects
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.ext.viewBindingLazy
import ru.melvilor.dmbonus.uidemo.databinding.TextFieldBinding
import ru.melvilor.dmbonus.uidemo.model.UiDemoListState
import ru.melvilor.dmbonus.uikit.bindStateOptional
import ru.melvilor.dmbonus.uikit.onboardingtooltip.BoardingTooltipOverlayPopup
import ru.melvilor.dmbonus.utils.addBackCallback
import ru.melvilor.dmbonus.zoo.R
import kotlinx.coroutines.flow.Flow

internal class UiDemoFragment : HiltFragmentBase() {

    override val screenName = Analytics.ScreenName.UiDemo
    override val viewModel: UiDemoViewModel by viewModels()

    override val layoutRes: Int = R.layout.ui_demo_fragment
    override val defaultBackgroundColor: Int = R.color.base_light4

    private val binding by viewBindingLazy(TextFieldBinding::bind)

    /**
     * The popup is created only when the first tooltip event is collected, so a screen whose
     * delivered flow never emits never builds it.
     */
    private val tooltipOverlay by lazy { TooltipPopupFactory(this, 0).invoke() as BoardingTooltipOverlayPopup }

    // Leaves the selected group first, otherwise closes the screen
    private val backPressCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            when {
                viewModel.selectedKey != null -> {
                    viewModel.selectedKey = null
                    viewModel.rebuildState()
                }
                else -> viewModel.navigator.pop()
            }
        }
    }

    /**
     * These are nullable so they can be released in onDestroyView while the fragment instance
     * outlives its view. The safe calls in the state collector then skip binding.
     */
    private var headersAdapter: RecyclerAdapter? = null
    private var previewAdapter: RecyclerAdapter? = null
    private var selectedItemsAdapter: RecyclerAdapter? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Objects.toString(savedInstanceState)

        headersAdapter = RecyclerAdapter()
        selectedItemsAdapter = RecyclerAdapter()
        previewAdapter = RecyclerAdapter()

        binding.firstRecyclerView.adapter = headersAdapter
        binding.secondRecyclerView.adapter = previewAdapter
        binding.thirdRecyclerView.adapter = selectedItemsAdapter
        // With no item animator, rebinding the selected items changes the list without change
        // animations.
        binding.thirdRecyclerView.itemAnimator = null

        // When the view model has no delivered flow, no tooltip collector is started.
        // repeatOnLifecycle cancels collection when the view stops and restarts it when the view
        // starts again.
        viewModel.deliveredFlow?.let { deliveredFlow ->
            val owner = viewLifecycleOwner
            owner.lifecycleScope.launch {
                owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    deliveredFlow.collect {
                        tooltipOverlay.showWithPreDraw(it.anchorView, it.boardingTooltipState, it.position)
                    }
                }
            }
        }

        viewModel.searchFlow.also { searchState ->
            val owner = viewLifecycleOwner
            owner.lifecycleScope.launch {
                owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    // Null states are skipped, so until the first non-null state arrives the views
                    // keep their layout defaults.
                    searchState.filterNotNull().collect {
                        when (it) {
                            is UiDemoListState.HeadersList -> {
                                binding.textFieldView.isVisible = true
                                binding.firstRecyclerView.isVisible = true

                                binding.secondRecyclerView.isVisible = false
                                binding.thirdRecyclerView.isVisible = false

                                headersAdapter?.bindState(it.data)
                                // The other two lists are emptied so content from a previously
                                // selected group does not stay bound while hidden.
                                previewAdapter?.bindState(emptyList())
                                selectedItemsAdapter?.bindState(emptyList())

                                // The search field is rebound only when the state carries a search
                                // value. A null search leaves the field as it was.
                                it.search?.let { search ->
                                    binding.textFieldView.bindStateOptional(search)
                                }
                            }

                            is UiDemoListState.SelectedGroup -> {
                                binding.textFieldView.isVisible = false
                                binding.firstRecyclerView.isVisible = false

                                binding.secondRecyclerView.isVisible = true
                                binding.thirdRecyclerView.isVisible = true

                                previewAdapter?.bindState(it.preview)
                                selectedItemsAdapter?.bindState(it.items)

                                val backgroundColor: Int? = it.previewBackgroundColorInt
                                when (backgroundColor) {
                                    // A null colour removes the background entirely rather than
                                    // keeping the colour of the previously shown group.
                                    null -> binding.secondRecyclerView.background = null
                                    else -> binding.secondRecyclerView.setBackgroundColor(backgroundColor)
                                }
                            }
                        }
                    }
                }
            }
        }
        // This runs on every view creation, so a recreated view triggers start() again.
        viewModel.start()
        addBackCallback(backPressCallback)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // onViewCreated adds the callback again each time a view is created, so removing it here
        // keeps one registration per view.
        backPressCallback.remove()
        headersAdapter = null
        previewAdapter = null
        selectedItemsAdapter = null
    }
}
