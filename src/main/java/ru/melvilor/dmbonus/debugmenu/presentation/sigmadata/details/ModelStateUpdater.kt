package ru.melvilor.dmbonus.debugmenu.presentation.sigmadata.details

import kotlinx.coroutines.flow.update
import ru.melvilor.dmbonus.debugmenu.api.model.SigmaExperimentDataModel

/** Puts the given experiment model into the receiver's screen state. */
class ModelStateUpdater(private val receiver: SigmaDetailsViewModel) :
    (SigmaExperimentDataModel) -> Unit {

    override fun invoke(model: SigmaExperimentDataModel) {
        // update retries the copy if the state changes meanwhile, so other fields written
        // concurrently are kept.
        receiver.state.update { it.copy(model = model) }
    }
}
