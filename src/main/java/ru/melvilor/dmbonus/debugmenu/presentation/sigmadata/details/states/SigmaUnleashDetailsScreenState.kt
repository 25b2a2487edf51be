/*
 * Immutable snapshot of everything the details screen renders: search state, the experiment list,
 * a flag map, an experiment pending clearing, whether the add sheet shows, and a toast. The
 * FlagValue here is the core.featureflag type, not the details-model one.
 */
package ru.melvilor.dmbonus.debugmenu.presentation.sigmadata.details.states

import ru.melvilor.core.featureflag.FlagValue
import ru.melvilor.dmbonus.debugmenu.api.model.SigmaExperimentDataModel
import ru.melvilor.dmbonus.debugmenu.model.ToastState
import ru.melvilor.dmbonus.debugmenu.ui.search.SearchState
import ru.melvilor.dmbonus.featureflags.FeatureFlag

internal data class SigmaUnleashDetailsScreenState(
    val searchState: SearchState,
    val sigmaExperiments: List<SigmaExperimentDataModel>?,
    val sigmaUnleashFlags: Map<FeatureFlag, FlagValue>?,
    val experimentToClear: SigmaExperimentDataModel?,
    val showAddingExperimentBottomSheet: Boolean,
    val toastState: ToastState?
)
