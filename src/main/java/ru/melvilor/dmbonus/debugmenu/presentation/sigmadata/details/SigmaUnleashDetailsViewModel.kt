/*
 * A debug-menu screen model that shows either a map of feature flags or a list of experiments and
 * filters it by search text. start reads the content type from the arguments, sets isMapMode and
 * loads the data once. The loaded data goes into both the visible state and a private unfiltered
 * copy. Each search filters that copy on a background dispatcher and writes the result to the
 * state, and clearing the text restores the copy. A search typed before loading finishes filters a
 * null copy and so yields null.
 */
package ru.melvilor.dmbonus.debugmenu.presentation.sigmadata.details

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.annotation.StringRes
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ru.melvilor.core.featureflag.FeatureFlagValue
import ru.melvilor.dmbonus.basepresentation.BaseViewModel
import ru.melvilor.dmbonus.debugmenu.domain.FeatureFlagsInteractor
import ru.melvilor.dmbonus.debugmenu.domain.experiments.ExperimentControlInteractor
import ru.melvilor.dmbonus.debugmenu.model.LoadError
import ru.melvilor.dmbonus.debugmenu.presentation.sigmadata.details.states.SigmaUnleashDetailsState
import ru.melvilor.dmbonus.debugmenu.ui.search.SearchState
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.model.AbConfigClientType
import ru.melvilor.dmbonus.nav.Navigator
import ru.melvilor.dmbonus.nav.model.debugmenu.AbDetailsContentType

class SigmaUnleashDetailsViewModel(
    private val featureFlagsInteractor: FeatureFlagsInteractor,
    private val nav: Navigator,
    private val experimentControlInteractor: ExperimentControlInteractor,
) : BaseViewModel() {

    /**
     * The search box starts empty and is wired to this model's clear and text handlers; the
     * content fields stay null until start loads data.
     */
    private val _state = MutableStateFlow(
        SigmaUnleashDetailsState(
            SearchState("", null, ::onClearClicked, ::onSearchTextChanged, false),
            null,
            null,
            null,
            false,
            null
        )
    )
    val uiState = _state.asStateFlow()

    /**
     * These unfiltered copies are what every search filters. Filtering from them rather than from
     * the visible state lets a shorter query widen the results again.
     */
    private val featureFlagsMap = MutableStateFlow<Map<FeatureFlag, FeatureFlagValue>?>(null)
    private val flagsList = MutableStateFlow<List<*>?>(null)

    // true while flags (a map) are shown, false while experiments (a list) are shown
    private var isMapMode: Boolean = true

    // the search currently running, if any
    private var searchJob: Job? = null

    private fun onClearClicked() {
        onSearchTextChanged("")
    }

    fun onSearchTextChanged(value: String) {
        _state.update {
            it.copy(
                searchState = it.searchState.copy(
                    searchText = value,
                    enabled = value.isNotEmpty(),
                )
            )
        }
        // Cancelling the previous search stops an older, slower filter from overwriting the result
        // for the newer text, because the cancelled coroutine never reaches its state update.
        searchJob?.cancel()
        if (value.isNotEmpty()) {
            searchJob = viewModelScope.launch {
                if (isMapMode) searchFlags(value) else searchExperiments(value)
            }
        } else {
            // Empty text restores the full copy directly, without launching a search. For example,
            // typing "ab" and then clearing it shows every item again.
            if (isMapMode) {
                _state.update {
                    it.copy(
                        map = featureFlagsMap.value
                    )
                }
            } else {
                _state.update {
                    it.copy(
                        flagsList = flagsList.value
                    )
                }
            }
        }
    }

    private suspend fun searchExperiments(query: String) {
        val result = withContext(Dispatchers.Default) {
            // Matching is a case-insensitive substring test on each element's toString. If nothing
            // is loaded yet, the result is null.
            flagsList.value?.filter { it.toString().contains(query, ignoreCase = true) }
        }
        _state.update { it.copy(flagsList = result) }
    }

    private suspend fun searchFlags(query: String) {
        val result = withContext(Dispatchers.Default) {
            // Only the flag keys are matched; the values are not searched.
            featureFlagsMap.value?.filterKeys { it.toString().contains(query, ignoreCase = true) }
        }
        _state.update { it.copy(map = result) }
    }

    private fun setLoading(loading: Boolean) {
        _state.update {
            it.copy(isLoading = loading)
        }
    }

    /**
     * With both arguments null the error is cleared; if either is set, a LoadError carries it.
     */
    private fun showError(
        e: Throwable? = null,
        @StringRes res: Int? = null
    ) {
        _state.update {
            it.copy(
                loadError = if (e != null || res != null){
                    LoadError(throwable = e, errorRes = res)
                } else {
                    null
                }
            )
        }
    }

    override fun start(arguments: Bundle, savedInstanceState: Bundle?) {
        super.start(arguments, savedInstanceState)
        // On API 33 and above the typed getParcelable is used, and older versions use the untyped
        // form. In both cases a missing or differently typed value ends as null, and nothing is
        // loaded.
        val contentType = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments.getParcelable("AB_CONFIG_CONTENT_TYPE", AbDetailsContentType::class.java)
        } else {
            @Suppress("DEPRECATION")
            arguments.getParcelable<Parcelable>("AB_CONFIG_CONTENT_TYPE")
        } as? AbDetailsContentType
        if (contentType != null) {
            when (contentType) {
                AbDetailsContentType.SIGMA_EXPERIMENTS -> {
                    // Turning map mode off routes searches to searchExperiments. The flag types
                    // keep the default of true.
                    isMapMode = false
                    viewModelScope.launch {
                        setLoading(true)
                        // The finally block clears the loading flag on both success and failure,
                        // so a failed fetch still leaves the screen out of its loading state.
                        try {
                            val experiments = experimentControlInteractor.getSigmaExperiments()
                            flagsList.value = experiments
                            _state.update { it.copy(flagsList = experiments) }
                        } catch (e: Exception) {
                            showError(e = e)
                        } finally {
                            setLoading(false)
                        }
                    }
                    // The hint is set right away and does not wait for the launched load.
                    _state.update { it.copy(searchState = it.searchState.copy(hint = "Ключ эксперимента")) }
                }
                AbDetailsContentType.SIGMA_FLAGS,
                AbDetailsContentType.UNLEASH_FLAGS -> {
                    val type = if (contentType == AbDetailsContentType.SIGMA_FLAGS) {
                        AbConfigClientType.SIGMA
                    } else {
                        AbConfigClientType.UNLEASH
                    }
                    // Unlike the experiments branch, this load does not touch isLoading or
                    // loadError.
                    viewModelScope.launch(Dispatchers.Default) {
                        val data = if (type == AbConfigClientType.UNLEASH) {
                            // only enabled Unleash flags are shown
                            featureFlagsInteractor.unleashFlags()
                                ?.filter {
                                    // A value that is not FeatureFlagValue.Unleash yields null, so
                                    // such flags are dropped along with the disabled ones.
                                    val value = it.value as? FeatureFlagValue.Unleash
                                    value?.isEnabled == true
                                }
                        } else {
                            featureFlagsInteractor.sigmaFlags()
                        }
                        _state.update { it.copy(map = data) }
                        featureFlagsMap.value = data
                    }
                }
                AbDetailsContentType.SIGMA_UNLEASH_MERGED -> {
                    // The merged view stays in map mode, so searches filter its keys like the
                    // other flag views.
                    viewModelScope.launch(Dispatchers.IO) {
                        val data = featureFlagsInteractor.mergedFlags()
                        _state.update { it.copy(map = data) }
                        featureFlagsMap.value = data
                    }
                }
                else -> {
                }
            }
        }
    }
}
