/*
 * Sets up a pet profile editor from saved navigation state and keeps it linked to the app-wide
 * exchanger. The constructor reads a pet model, an editor mode and an analytics type from the
 * SavedStateHandle and passes them to the PetEditorDelegate. It then registers four listeners on
 * the exchanger under string keys. onCleared removes those same keys before the base class clears.
 */
package ru.melvilor.dmbonus.petprofile.editor.presentation

import androidx.lifecycle.SavedStateHandle
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.authorization.presentation.entrypoint.delegate.offer.PetBreedListener
import ru.melvilor.dmbonus.authorization.presentation.entrypoint.delegate.offer.PetHomesListener
import ru.melvilor.dmbonus.authorization.presentation.entrypoint.delegate.offer.PetTypeListener
import ru.melvilor.dmbonus.authorization.presentation.entrypoint.delegate.offer.SaveListener
import ru.melvilor.dmbonus.basepresentation.BaseViewModel
import ru.melvilor.dmbonus.domain.petprofile.editor.model.PetEditorMode
import ru.melvilor.dmbonus.domain.petprofile.model.PetConstructorModel
import ru.melvilor.dmbonus.exchanger.Exchanger
import ru.melvilor.dmbonus.petprofile.editor.delegate.PetEditorDelegate

class PetsEditorViewModel(
    private val delegate: PetEditorDelegate,
    private val exchanger: Exchanger,
    stateHandle: SavedStateHandle
) : BaseViewModel() {

    /**
     * Read once from the saved state under the key EDITOR; when it is absent, loadData shows a
     * load error instead of binding.
     */
    private val model: PetConstructorModel? = stateHandle["EDITOR"]
    /**
     * This is optional, and loadData falls back to PetEditorMode.CREATE when it is missing.
     */
    private val loadMode: PetEditorMode? = stateHandle["LOADER"]
    private var loaded: Boolean = false

    init {
        val type: Analytics.PetProfileType? = stateHandle["ANALYTICS_TYPE"]

        val typeSelectListener = PetTypeListener(this, 2)
        val breedSelectListener = PetBreedListener(this, 3)
        val poolSelectListener = PetHomesListener(this, 2)
        val saveListener = SaveListener(this, 3)

        // initDelegates runs before the delegate receives its analytics type and before loadData
        // sets its mode and model.
        initDelegates(delegate)
        delegate.analyticsType = type

        loadData()

        // Listeners are registered by key, and onCleared unregisters exactly these four keys, so
        // any key added here needs a matching unregister there.
        exchanger.register("PET_TYPE", typeSelectListener)
        exchanger.register("PET_BREED", breedSelectListener)
        exchanger.register("PET_HOMES", poolSelectListener)
        exchanger.register("SAVE", saveListener)
    }

    fun loadData() {
        // With a model present, the mode, the model and then the binding are applied to the
        // delegate in that order; without one, the retry callback calls loadData again.
        model?.let {
            val mode = loadMode ?: PetEditorMode.CREATE

            delegate.mode = mode
            delegate.model = model
            delegate.bindModel(model)
        } ?: run { delegate.showLoadError(retryLoad = { loadData() }) }
    }

    override fun onCleared() {
        exchanger.unregister("PET_TYPE")
        exchanger.unregister("PET_BREED")
        exchanger.unregister("PET_HOMES")
        exchanger.unregister("SAVE")
        super.onCleared()
    }
}
