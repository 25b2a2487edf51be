/*
 * Backs a research dialog whose content depends on the selection read from saved state under
 * "RESEARCH_DIALOG": breeds, types or homes. Init picks the single delegate that matches the
 * selection, hands it to initDelegates and builds the matching header, then calls loadContent.
 * Header, search field, secondary and request states are exposed as read-only StateFlows, and
 * one-off events pass through a conflated channel. reload repeats loadContent for the same
 * selection.
 */
package ru.melvilor.dmbonus.research.modal

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.basepresentation.BaseDelegate
import ru.melvilor.dmbonus.basepresentation.BaseViewModel
import ru.melvilor.dmbonus.model.research.ResearchFeatureSelection
import ru.melvilor.dmbonus.research.delegates.BreedPetResearchDelegate
import ru.melvilor.dmbonus.research.delegates.HomesResearchDelegate
import ru.melvilor.dmbonus.research.delegates.TypePetResearchDelegate
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.uikit.headerfordialog.HeaderForDialogItem
import ru.melvilor.dmbonus.uikit.textfield.TextFieldItem
import ru.melvilor.dmbonus.utils.Colors
import ru.melvilor.dmbonus.zoo.R

/**
 * As a BaseDelegate.Provider it is the object handed to the load functions, and its reload
 * override routes back into loadContent.
 */
class ResearchDialogViewModel(
    val breedPetResearchDelegate: BreedPetResearchDelegate,
    val typePetResearchDelegate: TypePetResearchDelegate,
    val homesResearchDelegate: HomesResearchDelegate,
    stateHandle: SavedStateHandle
) : BaseViewModel(), BaseDelegate.Provider {

    /**
     * Research selection passed to the dialog: breeds, types or homes
     */
    val researchSelection: ResearchFeatureSelection? = stateHandle.get("RESEARCH_DIALOG")

    /**
     * Stays null when the selection is missing or matches none of the three subtypes, because init
     * then sets no header.
     */
    private val headerState = MutableStateFlow<HeaderForDialogItem.State?>(null)
    val headerStateFlow = headerState.asStateFlow()

    /**
     * Set only for breeds, to the delegate's own search field state when isSearch is true and null
     * otherwise.
     */
    val searchFieldState = MutableStateFlow<TextFieldItem.State?>(null)
    val searchFieldStateFlow = searchFieldState.asStateFlow()

    /**
     * The Nothing? type means this flow can only ever hold null.
     */
    val secondaryState = MutableStateFlow<Nothing?>(null)
    val secondaryStateFlow = secondaryState.asStateFlow()

    val requestState = MutableStateFlow<RequestState>(RequestState.Idle)
    val requestStateFlow = requestState.asStateFlow()

    /**
     * CONFLATED keeps only the newest unreceived event, and receiveAsFlow gives each event to just
     * one collector.
     */
    val eventChannel = Channel<Any>(Channel.CONFLATED)
    val events = eventChannel.receiveAsFlow()

    init {
        val delegates = mutableListOf<BaseDelegate>()

        val selection = researchSelection

        // At most one delegate is added; a null selection leaves the list empty, so initDelegates
        // gets no arguments.
        val isBreeds = selection is ResearchFeatureSelection.BreedsPetProfile
        if (isBreeds) delegates.add(breedPetResearchDelegate)
        else if (selection is ResearchFeatureSelection.TypePetProfile) delegates.add(typePetResearchDelegate)
        else if (selection is ResearchFeatureSelection.HomesPetProfile) delegates.add(homesResearchDelegate)

        initDelegates(*delegates.toTypedArray())

        // For breeds, isSearch picks the species title and container id; otherwise the kind title
        // is used. Both close buttons call the breed delegate's onCloseClick.
        if (isBreeds) {
            headerState.value =
                if ((selection as ResearchFeatureSelection.BreedsPetProfile).isSearch)
                    HeaderForDialogItem.State(
                        containerId = "species_header_pet_profile_id",
                        title = breedPetResearchDelegate.mapper.resManager.getString(R.string.research_title_species_pet_profile),
                        buttonOnClick = breedPetResearchDelegate::onCloseClick,
                    )
                else
                    HeaderForDialogItem.State(
                        containerId = "kind_header_pet_profile_id",
                        title = breedPetResearchDelegate.mapper.resManager.getString(R.string.research_title_kind_pet_profile),
                        buttonOnClick = breedPetResearchDelegate::onCloseClick,
                    )
        } else if (selection is ResearchFeatureSelection.TypePetProfile) {
            // Only the type header sets a close-icon tint.
            headerState.value = HeaderForDialogItem.State(
                containerId = "header_type_id",
                title = typePetResearchDelegate.mapper.resManager.getString(R.string.dialog_pets_creater_title),
                closeImageTintColor = Colors.closeTint,
                buttonOnClick = typePetResearchDelegate::onCloseClick
            )
        } else if (selection is ResearchFeatureSelection.HomesPetProfile) {
            headerState.value = HeaderForDialogItem.State(
                containerId = "header_lives_id",
                title = homesResearchDelegate.mapper.resManager.getString(R.string.pet_lives_title),
                buttonOnClick = homesResearchDelegate::onCloseClick
            )
        }

        // Runs last, after the delegates are initialized and the header is set.
        loadContent()
    }

    fun loadContent() {
        val selection = researchSelection
        if (selection is ResearchFeatureSelection.BreedsPetProfile) {
            // Resetting to null when isSearch is false keeps a repeat call from leaving a stale
            // field.
            searchFieldState.value = if (selection.isSearch) breedPetResearchDelegate.searchFieldState else null

            // This runs synchronously before the coroutine starts, so it happens before
            // loadBreedsContent runs.
            breedPetResearchDelegate.loadBreeds(selection.petTypeCode)
            viewModelScope.launch {
                loadBreedsContent(this@ResearchDialogViewModel)
            }
        } else if (selection is ResearchFeatureSelection.TypePetProfile) {
            viewModelScope.launch {
                loadTypesContent(this@ResearchDialogViewModel)
            }
        } else if (selection is ResearchFeatureSelection.HomesPetProfile) {
            val petTypeCode = selection.petTypeCode
            viewModelScope.launch {
                loadHomesContent(this@ResearchDialogViewModel, petTypeCode)
            }
        }
    }

    /**
     * Each call launches another coroutine in viewModelScope, one for each load.
     */
    override fun reload() {
        loadContent()
    }

    override fun updateView() {
    }
}
