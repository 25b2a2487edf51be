/*
 * Builds a bottom-sheet search dialog whose list, search field, header, progress/error view and
 * bottom button are all driven by flows from an abstract SearchViewModel. After the base class
 * creates the view, onViewCreated attaches the adapter and then starts one collector per flow,
 * each tied to the view lifecycle and active only while it is at least STARTED. The bottom
 * button's state also sets the list's bottom padding, measured from the button's height once it
 * has been laid out.
 */
package ru.melvilor.dmbonus.basepresentation.dialog_search

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.melvilor.recycli.adapters.RecyclerAdapter
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.basepresentation.databinding.BaseSearchBottomSheetDialogFragmentBinding
import ru.melvilor.dmbonus.basepresentation.dialog.BaseBottomSheetDialogFragment
import ru.melvilor.dmbonus.basepresentation.dialog.BottomSheetDialogSettings
import ru.melvilor.dmbonus.ext.fragmentLazy
import ru.melvilor.dmbonus.ext.setPaddingOrKeep
import ru.melvilor.dmbonus.ext.viewBindingLazy
import ru.melvilor.dmbonus.ui.progresserror.BigProgressErrorView
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.uikit.bindStateOptional
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.uikit.button.ButtonItemView
import ru.melvilor.dmbonus.uikit.modalheader.ModalHeaderItemView
import ru.melvilor.dmbonus.uikit.textfield.TextFieldItemView
import ru.melvilor.dmbonus.zoo.R

abstract class BaseSearchDialogFragment : BaseBottomSheetDialogFragment() {

    final override val contentLayoutId = R.layout.base_search_bottom_sheet_dialog_fragment

    /**
     * The five children are looked up in a fixed order, and the first one not found stops the
     * chain. For example, if the field is present but the header is absent, missingId holds
     * R.id.base_search_header when the loop falls through. The root is cast to FrameLayout, so the
     * layout's root must be one.
     */
    val binding by viewBindingLazy { view: View ->
        // Remembers which child is being looked up so a missing one can be reported
        var missingId = R.id.base_search_bottom_button
        val baseSearchBottomButton = ViewBindings.findChildViewById<ButtonItemView>(view, missingId)
        if (baseSearchBottomButton != null) {
            missingId = R.id.base_search_field
            val baseSearchField = ViewBindings.findChildViewById<TextFieldItemView>(view, missingId)
            if (baseSearchField != null) {
                missingId = R.id.base_search_header
                val baseSearchHeader = ViewBindings.findChildViewById<ModalHeaderItemView>(view, missingId)
                if (baseSearchHeader != null) {
                    missingId = R.id.base_search_list
                    val baseSearchList = ViewBindings.findChildViewById<RecyclerView>(view, missingId)
                    if (baseSearchList != null) {
                        missingId = R.id.base_search_request
                        val baseSearchRequest = ViewBindings.findChildViewById<BigProgressErrorView>(view, missingId)
                        if (baseSearchRequest != null) {
                            return@viewBindingLazy BaseSearchBottomSheetDialogFragmentBinding(
                                view as FrameLayout,
                                baseSearchBottomButton,
                                baseSearchField,
                                baseSearchHeader,
                                baseSearchList,
                                baseSearchRequest
                            )
                        }
                    }
                }
            }
        }
        // This resolves the failing ID to its full resource name, so the exception names the view
        // that was not found.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    private val adapter by fragmentLazy { RecyclerAdapter() }

    //region settings
    abstract override val viewModel: SearchViewModel
    /**
     * This is read lazily, so viewModel must already be usable when settings is first accessed,
     * and later changes to viewModel.settings are not picked up.
     */
    override val settings: BottomSheetDialogSettings by lazy { viewModel.settings }
    //endregion

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The adapter is attached before the collectors start, so the first list state is bound to
        // an adapter the RecyclerView already uses.
        setAdapter()
        setObservable()
    }

    open fun setAdapter() {
        binding.baseSearchList.adapter = adapter
    }

    /**
     * The with block returns its last expression, so the Job returned is only the bottom-button
     * collector's. Cancelling it leaves the other five collectors running. Each collector is
     * cancelled when the view drops below STARTED and relaunched when it starts again, so it
     * re-collects from the flow's current behaviour.
     */
    open fun setObservable(): Job {
        return with(viewModel) {
            val recyclerAdapter = adapter
            val recyclerOwner = viewLifecycleOwner
            recyclerOwner.lifecycleScope.launch {
                recyclerOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    recyclerFlow.collect { recyclerAdapter?.bindState(it) }
                }
            }

            val requestOwner = viewLifecycleOwner
            requestOwner.lifecycleScope.launch {
                requestOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    requestFlow.collect {
                        // A null request is bound as Idle. The view is shown only for a non-null,
                        // non-Idle state, such as a loading or error state.
                        binding.baseSearchRequest.bindState(it ?: RequestState.Idle)
                        binding.baseSearchRequest.isVisible = it != null && it !is RequestState.Idle
                    }
                }
            }

            val headerOwner = viewLifecycleOwner
            headerOwner.lifecycleScope.launch {
                headerOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    headerFlow.collect {
                        val header = binding.baseSearchHeader
                        // When the state is null, the header only becomes hidden and keeps
                        // whatever state it had last.
                        if (it != null) header.bindState(it)
                        header.isVisible = it != null
                    }
                }
            }

            val searchField = binding.baseSearchField
            val searchOwner = viewLifecycleOwner
            searchOwner.lifecycleScope.launch {
                searchOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    searchFlow.collect { searchField.bindStateOptional(it) }
                }
            }

            val scrollOwner = viewLifecycleOwner
            scrollOwner.lifecycleScope.launch {
                scrollOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    scrollToPositionChannel.collect {
                        // Posting defers the scroll until the list's queued work, such as a
                        // pending layout after new items, has run. runCatching discards any
                        // exception thrown while posting.
                        runCatching { binding.baseSearchList.post(ScrollToPositionRunnable(this@BaseSearchDialogFragment, it)) }
                    }
                }
            }

            val buttonOwner = viewLifecycleOwner
            buttonOwner.lifecycleScope.launch {
                buttonOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    buttonFlow.collect {
                        val button = binding.baseSearchBottomButton
                        if (it != null) button.bindState(it)
                        button.isVisible = it != null
                        // The padding is recalculated on every emission, including ones that only
                        // hide the button.
                        setBaseSearchBottomButtonPadding(it)
                    }
                }
            }
        }
    }

    /**
     * A null state resets the bottom padding to 0. A button that is laid out with no pending
     * layout request gives its current height right away, for example 56 px becomes 56 px of
     * padding. Otherwise the height is taken at the next layout pass.
     */
    private fun setBaseSearchBottomButtonPadding(buttonState: ButtonItem.State?) {
        if (buttonState==null) {
            binding.baseSearchList.setPaddingOrKeep(bottom = 0)
        } else {
            if (binding.baseSearchBottomButton.isLaidOut && !binding.baseSearchBottomButton.isLayoutRequested) {
                binding.baseSearchList.setPaddingOrKeep(bottom = binding.baseSearchBottomButton.height)
            } else {
                binding.baseSearchBottomButton.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(
                        v: View,
                        l: Int,
                        t: Int,
                        r: Int,
                        b: Int,
                        oldL: Int,
                        oldT: Int,
                        oldR: Int,
                        oldB: Int
                    ) {
                        // The listener removes itself on its first callback, so it applies the
                        // padding once rather than on every later layout change.
                        v.removeOnLayoutChangeListener(this)
                        binding.baseSearchList.setPaddingOrKeep(bottom = v.height)
                    }
                })
            }

        }
    }
    /**
     * The fragment reference is read only when the runnable runs, so it uses the binding current
     * at that moment.
     */
    private class ScrollToPositionRunnable(val fragment: BaseSearchDialogFragment, val position: Int) : Runnable {
        override fun run() {
            fragment.binding.baseSearchList.smoothScrollToPosition(position)
        }
    }
}
