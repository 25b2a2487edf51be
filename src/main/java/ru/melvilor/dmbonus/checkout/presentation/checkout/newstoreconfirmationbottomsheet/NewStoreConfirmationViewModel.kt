/*
 * Holds the state for the store-change confirmation sheet: a nullable header, a fixed pair of
 * buttons, and a flag that tells the sheet to close. start reads the target store's title and id
 * from the arguments; the title builds the header and the id is kept for the select button.
 * Pressing select sends that id through StringResultListener and then sets the in-progress flag,
 * which the fragment watches to dismiss itself. Cancel and the header close action both call
 * nav.pop().
 */
package ru.melvilor.dmbonus.checkout.presentation.checkout.newstoreconfirmationbottomsheet

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import ru.melvilor.dmbonus.basepresentation.DelegatingViewModel
import ru.melvilor.dmbonus.checkout.api.StringResultListener
import ru.melvilor.dmbonus.nav.AppNavigator
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.uikit.headerfordialog.HeaderForDialogItem
import ru.melvilor.dmbonus.uikit.mainbuttoncontainer.MainButtonContainer
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.zoo.R

class NewStoreConfirmationViewModel @Inject constructor(
    private val nav: AppNavigator,
    private val resManager: ResourceProvider,
    private val anotherStoreSelectedNotifier: StringResultListener,
    savedStateHandle: SavedStateHandle
) : DelegatingViewModel(savedStateHandle) {

    /**
     * Starts as null and stays null until start runs with a non-empty title, so collectors must
     * allow for null.
     */
    private val headerState = MutableStateFlow<HeaderForDialogItem.State?>(null)
    val headerStateFlow = headerState.asStateFlow()

    /**
     * Built once at construction with text from resources; the mutable flow is not kept anywhere,
     * so this state never changes afterwards.
     */
    val buttonsState: StateFlow<MainButtonContainer.State> = MutableStateFlow(
        MainButtonContainer.State.Double(
            orientation = MainButtonContainer.State.Double.Orientation.HORIZONTAL,
            firstButton = ButtonItem.State(
                id = "closeButton",
                size = ButtonItem.Size.Medium(),
                kind = ButtonItem.Kind.MAIN,
                fill = ButtonItem.Fill.PRIMARY_ADDITIONAL,
                text = resManager.getString(R.string.new_store_selection_cancel),
                width = ViewDimension.MatchParent,
                onClick = {
                    nav.pop()
                }
            ),
            secondButton = ButtonItem.State(
                id = "selectButton",
                size = ButtonItem.Size.Medium(),
                kind = ButtonItem.Kind.MAIN,
                fill = ButtonItem.Fill.PRIMARY,
                text = resManager.getString(R.string.new_store_selection_select_another_store),
                width = ViewDimension.MatchParent,
                onClick = {
                    anotherStoreSelectedNotifier.emit(anotherStoreId)
                    actionInProgress.value = true
                }
            )
        )
    ).asStateFlow()

    private val actionInProgress = MutableStateFlow(false)
    val actionInProgressFlow = actionInProgress.asStateFlow()

    /**
     * Filled by start from ANOTHER_STORE_ID; a missing key becomes an empty string through
     * orEmpty.
     */
    private var anotherStoreId: String = ""

    override fun start(arguments: Bundle, savedState: Bundle?) {
        super.start(arguments, savedState)
        val anotherStoreTitle = arguments.getString("ANOTHER_STORE_TITLE").orEmpty()
        anotherStoreId = arguments.getString("ANOTHER_STORE_ID").orEmpty()
        headerState.value =
            if(anotherStoreTitle.isNotEmpty()) {
                HeaderForDialogItem.State(
                    id = "newStoreConfirmationHeader",
                    title = String.format(resManager.getString(R.string.new_store_selection_title), anotherStoreTitle),
                    onClickClose = {
                        nav.pop()
                    }
                )
            } else {
                null
            }
    }
}
