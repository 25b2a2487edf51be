/*
 * Drives a pet details screen: it loads one pet by the id kept in saved state, then hands that pet
 * to five section delegates and joins their item lists into one recycler list. The screen reads
 * its state through read-only StateFlows for items, request state, the floating help button and
 * messages. loadPet sets the progress state and hides the button before the load starts. When the
 * pet arrives, the button is shown and onSuccess rebuilds the items and resets the state to Idle.
 * start and reload both take this same path.
 */
package ru.melvilor.dmbonus.zoo.charity.impl.presentation.screen.details

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.basepresentation.DelegatingViewModel
import ru.melvilor.dmbonus.ErrorReporter
import ru.melvilor.dmbonus.ScreenController
import com.melvilor.recycli.adapters.RecyclerAction
import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.ext.orZeroInt
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.base.token.ColorToken
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.utils.DpRectPresets
import ru.melvilor.dmbonus.zoo.R
import ru.melvilor.dmbonus.zoo.charity.impl.domain.model.Pet
import ru.melvilor.dmbonus.zoo.charity.impl.domain.usecase.LoadCharityPageUseCase
import ru.melvilor.dmbonus.zoo.charity.impl.presentation.delegate.details.BaseCharityDetailsDelegate
import ru.melvilor.dmbonus.zoo.charity.impl.presentation.delegate.details.CharityGalleryDetailsDelegate
import ru.melvilor.dmbonus.zoo.charity.impl.presentation.delegate.details.CharityHelpDetailsDelegate
import ru.melvilor.dmbonus.zoo.charity.impl.presentation.delegate.details.CharityPetInfoDelegate
import ru.melvilor.dmbonus.zoo.charity.impl.presentation.delegate.details.CharityPickUpDelegate
import ru.melvilor.dmbonus.zoo.charity.impl.presentation.delegate.details.FundraisingDetailsDelegate
import ru.melvilor.dmbonus.zoo.charity.impl.presentation.mapper.PetDetailsMapper

class ZooCharityDetailsViewModel(
    private val getZooCharityPetByIdUseCase: LoadCharityPageUseCase,
    val generalExceptionHandlerDelegate: ErrorReporter,
    private val zooCharityDetailsMapper: PetDetailsMapper,
    private val zooCharityDetailsHelpDelegate: CharityHelpDetailsDelegate,
    zooCharityDetailsPickUpDelegate: CharityPickUpDelegate,
    zooCharityDetailsGalleryDelegate: CharityGalleryDetailsDelegate,
    zooCharityDetailsInfoDelegate: CharityPetInfoDelegate,
    zooCharityDetailsSumForTreatmentDelegate: FundraisingDetailsDelegate,
    saveStateHandle: SavedStateHandle,
    savedStateHandle: SavedStateHandle
) : DelegatingViewModel(
    savedStateHandle = savedStateHandle
), ScreenController.ScreenListener {

    /**
     * Read from saveStateHandle under "DETAILS_ID", not from the handle passed to the base class,
     * and sent to loadPage on every load.
     */
    val detailsId: Int = saveStateHandle.get<Int>("DETAILS_ID").orZeroInt()

    /**
     * Holds the last loaded pet; it stays null until the first load finishes, and onSuccess does
     * nothing while it is null.
     */
    var pet: Pet? = null

    /**
     * The list order is the order of sections on screen, from gallery first to pickup last; the
     * help delegate is also kept as a field because the floating button calls it.
     */
    private val sectionDelegates: List<BaseCharityDetailsDelegate> = listOf(
        zooCharityDetailsGalleryDelegate,
        zooCharityDetailsInfoDelegate,
        zooCharityDetailsSumForTreatmentDelegate,
        zooCharityDetailsHelpDelegate,
        zooCharityDetailsPickUpDelegate,
    )

    private val mutableItems = MutableStateFlow<List<RecyclerItem>>(listOf())
    val items: StateFlow<List<RecyclerItem>> = mutableItems.asStateFlow()

    private val mutableRequestState = MutableStateFlow<RequestState>(RequestState.Idle)
    val requestState = mutableRequestState.asStateFlow()

    private val mutableFloatingButton = MutableStateFlow<ButtonItem.State?>(null)
    val floatingButton: StateFlow<ButtonItem.State?> = mutableFloatingButton.asStateFlow()

    private val mutableMessage = MutableStateFlow<RecyclerAction?>(null)
    val message: StateFlow<RecyclerAction?> = mutableMessage.asStateFlow()

    var pageSize: Int = 16

    init {
        // Registers the delegates with the base class during construction, before start can
        // trigger a load.
        initDelegates(*sectionDelegates.toTypedArray())
    }

    override fun start() {
        super.start()
        loadPet()
    }

    fun loadPet() {
        // Progress is set and the button hidden at once, so the screen shows loading before the
        // coroutine runs; each call starts a new load.
        mutableRequestState.value = RequestState.Progress()
        updateFloatingButton(false)
        viewModelScope.launch {
            // Runs in viewModelScope, so the load is cancelled with the ViewModel; the page result
            // is cast to Pet.
            pet = getZooCharityPetByIdUseCase.repository.loadPage(detailsId) as Pet
            updateFloatingButton(true)
            onSuccess()
        }
    }

    fun updateFloatingButton(isVisible: Boolean) {
        // A null state hides the button; the visible state takes its caption from the mapper's
        // resource manager and sends clicks to the help delegate.
        val buttonState = if (isVisible) ButtonItem.State(
            id = "zoo_charity_help_floating_button",
            kind = ButtonItem.Kind.NORMAL,
            size = ButtonItem.Size.Medium(),
            fill = ButtonItem.Fill.NICE,
            dmPadding = DpRectPresets.presetRect049,
            containerBackgroundColor = ColorToken.Primary.light4,
            width = ViewDimension.MatchParent,
            text = zooCharityDetailsMapper.resManager.getString(R.string.zoo_charity_help_button_caption),
            onClick = { zooCharityDetailsHelpDelegate.onHelpClick() }
        ) else null
        mutableFloatingButton.value = buttonState
    }

    override fun onSuccess() {
        pet?.let {
            val resultItem = mutableListOf<RecyclerItem>()
            for (delegate in sectionDelegates) {
                // Items are appended in delegate order: if the gallery gives 2 items and each of
                // the other four gives 1, the list holds 6.
                resultItem.addAll(delegate.buildItems(it))
            }
            mutableItems.value = resultItem
            // Idle is set only after the new items are published, so loading ends once the content
            // is in place.
            mutableRequestState.value = RequestState.Idle
        }
    }

    override fun reload() {
        loadPet()
    }

}
