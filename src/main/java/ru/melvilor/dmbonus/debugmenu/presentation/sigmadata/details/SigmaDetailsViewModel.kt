/*
 * Holds the state for one details list, either sigma experiments or feature flags, and the content
 * type passed to start chooses which. Each type loads its source list into unleashFlags or
 * sigmaFlags and also pushes it into the single state flow exposed as uiState. Search text goes
 * through onSearchTextChanged, which cancels any running filter job. It then either filters on the
 * default dispatcher or, for an empty query, copies the stored source list back. showUnleash
 * decides which filter a search uses, so start must run before searching.
 */
package ru.melvilor.dmbonus.debugmenu.presentation.sigmadata.details

import android.os.Bundle
import androidx.annotation.StringRes
import androidx.core.os.BundleCompat
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import ru.melvilor.core.featureflag.FlagValue
import ru.melvilor.dmbonus.basepresentation.DelegatingViewModel
import ru.melvilor.dmbonus.debugmenu.api.model.AbDetailsContentType
import ru.melvilor.dmbonus.debugmenu.domain.FeatureFlagItemsState
import ru.melvilor.dmbonus.debugmenu.domain.experiments.SigmaExperimentsSource
import ru.melvilor.dmbonus.debugmenu.api.model.SigmaExperimentDataModel
import ru.melvilor.dmbonus.debugmenu.model.ToastState
import ru.melvilor.dmbonus.debugmenu.presentation.sigmadata.details.states.SigmaUnleashDetailsScreenState
import ru.melvilor.dmbonus.debugmenu.ui.search.SearchState
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.nav.AppNavigator

internal class SigmaDetailsViewModel(
    private val featureFlagsInteractor: FeatureFlagItemsState,
    private val nav: AppNavigator,
    private val experimentControlInteractor: SigmaExperimentsSource,
    savedStateHandle: SavedStateHandle,
) : DelegatingViewModel(savedStateHandle) {
    /**
     * The search state's callbacks point back at this ViewModel's own handlers, so typing and
     * clearing in the UI reach onSearchTextChanged and onClearClicked directly.
     */
    private val state = MutableStateFlow(
        SigmaUnleashDetailsScreenState(
            searchState = SearchState(text = "", onTextChanged = ::onSearchTextChanged, showClearIcon = false, onClearClick = ::onClearClicked),
            sigmaExperiments = null,
            sigmaUnleashFlags = null,
            experimentToClear = null,
            showAddingExperimentBottomSheet = false,
            toastState = null
        )
    )
    /**
     * The unfiltered source lists are kept apart from the displayed state so that an emptied query
     * can restore them; the filters are handed this ViewModel.
     */
    internal val unleashFlags = MutableStateFlow<Map<FeatureFlag, FlagValue>?>(null)
    internal val sigmaFlags = MutableStateFlow<List<SigmaExperimentDataModel>?>(null)

    val uiState = state.asStateFlow()

    /**
     * This stays true for every content type except SIGMA_EXPERIMENTS, including a missing type,
     * and it decides which list a search filters.
     */
    private var showUnleash: Boolean = true

    private var searchJob: Job? = null

    override fun start(arguments: Bundle, savedState: Bundle?) {
        super.start(arguments, savedState)
        // A missing argument gives null, which falls to the empty else branch and leaves both
        // lists null.
        val type = BundleCompat.getParcelable(arguments, "AB_CONFIG_CONTENT_TYPE", AbDetailsContentType::class.java)
        when (type) {
            AbDetailsContentType.SIGMA_EXPERIMENTS -> {
                showUnleash = false
                viewModelScope.launch {
                    // Collects for the ViewModel's lifetime, and every emission replaces the
                    // source and reapplies the current query to the displayed list.
                    experimentControlInteractor.observeExperiments().collect { experiments ->
                        sigmaFlags.value = experiments
                        onSearchTextChanged(state.value.searchState.text)
                    }
                }
                state.update {
                    it.copy(
                        searchState = it.searchState.copy(
                            hintText = "Ключ эксперимента"
                        ),
                    )
                }
            }
            AbDetailsContentType.SIGMA_FLAGS -> {
                // The flag branches read their source once on Dispatchers.Default; unlike the
                // experiments branch, they do not observe later changes.
                viewModelScope.launch(Dispatchers.Default) {
                    val mappedFlags = featureFlagsInteractor.featureFlagsRepository.feature.getFlagInfoMap()
                    state.update { it.copy(sigmaUnleashFlags = mappedFlags) }
                    unleashFlags.value = mappedFlags
                }
            }
            AbDetailsContentType.UNLEASH_FLAGS -> {
                viewModelScope.launch(Dispatchers.Default) {
                    // only unleash flags that hold an enabled boolean value
                    val mappedFlags = featureFlagsInteractor.featureFlagsRepository.feature.getAllFlags()
                        ?.filterValues { (it as? FlagValue.BooleanValue)?.value ?: false }
                    state.update { it.copy(sigmaUnleashFlags = mappedFlags) }
                    unleashFlags.value = mappedFlags
                }
            }
            AbDetailsContentType.SIGMA_UNLEASH_MERGED -> {
                viewModelScope.launch(Dispatchers.Default) {
                    val flagsProvider = featureFlagsInteractor.featureFlagsRepository.feature
                    // With map plus, a key present in both maps takes its value from getAllFlags,
                    // and a null from either call counts as empty.
                    val mergedFlags = flagsProvider.getFlagInfoMap().orEmpty() + flagsProvider.getAllFlags().orEmpty()
                    state.update { it.copy(sigmaUnleashFlags = mergedFlags) }
                    unleashFlags.value = mergedFlags
                }
            }
            else -> {}
        }
    }

    private fun onSearchTextChanged(query: String) {
        // The clear icon shows for any non-empty query, so typing "a" shows it and an empty query
        // hides it.
        state.update { state -> state.copy(searchState = state.searchState.copy(text = query, showClearIcon = query.isNotEmpty())) }
        // Cancelling first means only the newest query's result reaches the state, because a
        // cancelled job's withContext result is discarded before its update runs.
        searchJob?.cancel()
        if (query.isNotEmpty()) {
            searchJob = viewModelScope.launch {
                if (showUnleash) searchUnleashFlags(query) else searchSigmaFlags(query)
            }
        } else {
            // empty query restores the full list
            if (showUnleash) {
                state.update { it.copy(sigmaUnleashFlags = unleashFlags.value) }
            } else {
                state.update { it.copy(sigmaExperiments = sigmaFlags.value) }
            }
        }
    }

    /**
     * Clearing is the same as typing an empty query, so it also restores the full list.
     */
    private fun onClearClicked() {
        onSearchTextChanged("")
    }

    private suspend fun searchSigmaFlags(query: String) {
        // The filter is built from the query and this ViewModel and invoked with the withContext
        // scope; a null result becomes an empty list, so no matches show rather than null.
        val filteredSigmaFlags = withContext(Dispatchers.Default) { SigmaExperimentsFilter(query, this@SigmaDetailsViewModel)(this).orEmpty() }
        state.update { it.copy(sigmaExperiments = filteredSigmaFlags) }
    }

    /**
     * Calling with no arguments clears the toast, and either argument alone is enough to show one.
     */
    fun updateError(throwable: Throwable? = null, @StringRes textResId: Int? = null) {
        state.update {
            it.copy(
                toastState = if (throwable == null && textResId == null) null else ToastState(throwable = throwable, textResId = textResId)
            )
        }
    }

    private suspend fun searchUnleashFlags(query: String) {
        val filteredUnleashFlags =
            withContext(Dispatchers.Default) { FeatureFlagFilter(query, this@SigmaDetailsViewModel)(this).orEmpty() }
        state.update { it.copy(sigmaUnleashFlags = filteredUnleashFlags) }
    }

    /**
     * Loading is stored in the bottom-sheet flag, so setLoading(true) sets
     * showAddingExperimentBottomSheet to true.
     */
    fun setLoading(isLoading: Boolean) {
        state.update { it.copy(showAddingExperimentBottomSheet = isLoading) }
    }
}
