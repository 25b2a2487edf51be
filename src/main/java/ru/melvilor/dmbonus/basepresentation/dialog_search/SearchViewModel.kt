/*
 * Base view model for a search dialog whose screen state is exposed as flows. fetchData publishes
 * the header, text field and button states from open properties, then starts a coroutine that
 * shows progress and calls fetchSearchData. Subclasses override fetchSearchData to load results
 * and finish with updateList, updateEmpty or updateError. onValueChanged reruns fetchSearchData
 * after the debounce delay. It shares searchJob with fetchData, so only the latest launch keeps
 * running.
 */
package ru.melvilor.dmbonus.basepresentation.dialog_search

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.melvilor.recycli.adapters.RecyclerItem
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.basepresentation.dialog.BottomSheetDialogSettings
import ru.melvilor.dmbonus.basepresentation.DelegatingViewModel
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.uikit.modalheader.ModalHeaderItem
import ru.melvilor.dmbonus.uikit.textfield.TextFieldItem

abstract class SearchViewModel(
    savedStateHandle: SavedStateHandle
): DelegatingViewModel(savedStateHandle) {

    /**
     * fetchData and onValueChanged each cancel the previous job before storing a new one.
     */
    private var searchJob: Job? = null
    /**
     * Holds the formatted input from the last onValueChanged call and stays null until then;
     * fetchSearchData can read it.
     */
    var searchValue: String? = null
    /**
     * Milliseconds, as passed to delay; with 500, input arriving within 500 ms cancels the pending
     * search.
     */
    open val debounce: Long = 500

    open val settings: BottomSheetDialogSettings = BottomSheetDialogSettings.DEFAULT

    private val _headerFlow = MutableStateFlow<ModalHeaderItem.State?>(null)
    val headerFlow = _headerFlow.asStateFlow()

    private val _requestFlow = MutableStateFlow<RequestState?>(null)
    val requestFlow = _requestFlow.asStateFlow()

    private val _searchFlow = MutableStateFlow<TextFieldItem.State?>(null)
    val searchFlow = _searchFlow.asStateFlow()

    private val _recyclerFlow = MutableStateFlow<List<RecyclerItem>>(emptyList())
    val recyclerFlow = _recyclerFlow.asStateFlow()

    /**
     * Conflated, so an unread position is replaced by the newest one and sending never suspends.
     */
    private val _scrollToPositionChannel = Channel<Int>(Channel.CONFLATED)
    val scrollToPositionChannel = _scrollToPositionChannel.receiveAsFlow()

    private val _buttonFlow = MutableStateFlow<ButtonItem.State?>(null)
    val buttonFlow = _buttonFlow.asStateFlow()

    /**
     * These open states default to null, so their flows stay null unless a subclass overrides
     * them.
     */
    open val headerState: ModalHeaderItem.State? = null

    open val textFieldItemState: TextFieldItem.State? = null

    open val requestStateProgress: RequestState.Progress? = null

    open val requestStateEmpty: RequestState.Empty? = null

    open val requestStateError: RequestState.Error? = null

    open val buttonItemState: ButtonItem.State? = null

    open fun reload() {
        fetchData()
    }

    open fun fetchData() {
        _headerFlow.value = headerState
        _searchFlow.value = textFieldItemState
        updateButtonState()
        // This launch is stored in searchJob, so onValueChanged can cancel an initial load
        // still running.
        searchJob?.cancel()
        searchJob = viewModelScope.launch {
            updateLoading()
            fetchSearchData()
        }
    }

    open suspend fun fetchSearchData() { }

    // Cancels the running search and starts a new one after the debounce delay
    open fun onValueChanged(maskFilled: Boolean, extractedValue: String, formattedValue: String) {
        searchValue = formattedValue
        searchJob?.cancel()
        // updateList also sets Idle, so updateLoading must follow it for progress to show during
        // the delay.
        updateList(emptyList())
        updateLoading()
        searchJob = viewModelScope.launch {
            delay(debounce)
            fetchSearchData()
        }
    }

    open fun updateLoading() {
        _requestFlow.value = requestStateProgress
    }

    open fun updateEmpty() {
        _requestFlow.value = requestStateEmpty
    }

    open fun updateError() {
        _requestFlow.value = requestStateError
    }

    open fun updateIdle() {
        _requestFlow.value = RequestState.Idle
    }

    /**
     * Idle is set after the items, so an updateEmpty or updateError call must come after this one
     * to take effect.
     */
    open fun updateList(items: List<RecyclerItem>) {
        _recyclerFlow.value = items
        updateIdle()
    }

    open fun updateButtonState() {
        _buttonFlow.value = buttonItemState
    }

    /**
     * The result of trySend is ignored.
     */
    fun onScrollToPosition(position: Int) {
        _scrollToPositionChannel.trySend(position)
    }
}
