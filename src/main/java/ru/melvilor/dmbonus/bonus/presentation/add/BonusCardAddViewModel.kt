/*
 * Drives the add-card screen by publishing header, input field and cancelability state as flows,
 * and submits the entered code once the input model reports it as validated. The card model's
 * onValueChanged callback sends each change back into requiredUpdateCodeField. That method stores
 * the model, re-renders the field through the mapper and, when the model is validated, collects
 * interactor.addCard in viewModelScope. On success the screen closes with a confirmation snackbar.
 * On failure the field is marked as an error, cancelability returns, and the exception type
 * chooses a snackbar or a navigation step.
 */
package ru.melvilor.dmbonus.bonus.presentation.add

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import ru.melvilor.dmbonus.basepresentation.DelegatingViewModel
import ru.melvilor.dmbonus.bonus.api.navigation.LoyaltyNavigation
import ru.melvilor.dmbonus.bonus.domain.model.LoyaltyErrorException
import ru.melvilor.dmbonus.bonus.presentation.add.interactor.LoyaltyCardInteractor
import ru.melvilor.dmbonus.bonus.presentation.add.mapper.InputFieldModels
import ru.melvilor.dmbonus.bonus.presentation.add.mapper.ResManagerHolder
import ru.melvilor.dmbonus.nav.AppNavigator
import ru.melvilor.dmbonus.uikit.headerfordialog.HeaderForDialogItem
import ru.melvilor.dmbonus.uikit.textfield.TextFieldItem
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.zoo.R

internal class BonusCardAddViewModel(
    bonusCardAddInteractor: LoyaltyCardInteractor,
    bonusCardHeaderItemMapper: ResManagerHolder,
    bonusCardInputFieldItemMapper: InputFieldModels,
    resManager: ResourceProvider,
    navigation: AppNavigator,
    navBonus: LoyaltyNavigation,
    savedStateHandle: SavedStateHandle
) : DelegatingViewModel(savedStateHandle) {

    private val interactor = bonusCardAddInteractor
    private val inputFieldItemMapper = bonusCardInputFieldItemMapper
    private val resManager = resManager
    private val navigation = navigation
    private val navBonus = navBonus

    /**
     * Null until init sets the header; the fragment filters out nulls, so nothing is bound before
     * then.
     */
    private val headerMutableState = MutableStateFlow<HeaderForDialogItem.State?>(null)
    val headerState = headerMutableState.asStateFlow()

    private val inputFieldMutableState = MutableStateFlow<TextFieldItem.State?>(null)
    val inputFieldState = inputFieldMutableState.asStateFlow()

    /**
     * Starts as true so the screen can be dismissed before any request; the nullable type is never
     * given null here.
     */
    private val progressMutableState = MutableStateFlow<Boolean?>(true)
    val progressState = progressMutableState.asStateFlow()

    /**
     * Replaced each time the callback delivers a new model, so it always holds the latest input
     * and its validation flag.
     */
    var cardModel = InputFieldModels.DataModel(onValueChanged = ::requiredUpdateCodeField)

    /**
     * The header and the initial field state are set here, so the first collection in the fragment
     * already gets non-null values.
     */
    init {
        val title = bonusCardHeaderItemMapper.resManager.getString(R.string.bonus_card_add)
        headerMutableState.value = HeaderForDialogItem.State(
            id = "bonus_card_header_view",
            title = title,
            isCloseVisible = true
        )
        showCardModel(cardModel)
    }

    /**
     * Both flags default to false, so a call with no arguments clears loading and error on a copy
     * of the current model.
     */
    private fun refreshCardModel(isLoading: Boolean = false, isError: Boolean = false) {
        showCardModel(cardModel.copy(isError = isError, isLoading = isLoading))
    }

    private fun showCardModel(model: InputFieldModels.DataModel) {
        inputFieldMutableState.value = inputFieldItemMapper.setCard(model)
    }

    private fun requiredUpdateCodeField(model: InputFieldModels.DataModel) {
        cardModel = model
        showCardModel(cardModel)
        // Each validated change launches its own addCard collection.
        if (cardModel.isValidated) {
            // False makes the dialog non-cancelable until the request fails.
            progressMutableState.value = false
            val code = cardModel.value
            interactor.addCard(code)
                .onEach {
                    refreshCardModel()
                    navigation.showSnackbarText(
                        resManager.getString(R.string.loyalty_phone_already_linked_your_profile_success),
                        true
                    )
                    navigation.pop()
                }
                .catch { throwable ->
                    var failure = throwable
                    // Only one level of cause is unwrapped. For example, a wrapper whose cause is
                    // ExistCardException is handled as ExistCardException, while a throwable with
                    // no cause is matched as itself.
                    failure.cause?.let { failure = it }
                    refreshCardModel(isError = true)
                    progressMutableState.value = true
                    // There is no else branch, so failures of any other type get only the error
                    // field state and no snackbar.
                    when (failure) {
                        is LoyaltyErrorException.ExistCardException -> {
                            navigation.showSnackbarError(
                                resManager.getString(R.string.loyalty_phone_already_linked_your_profile),
                                true
                            )
                        }
                        is LoyaltyErrorException.UnknownCardNumberException -> {
                            navigation.showSnackbarError(
                                resManager.getString(R.string.loyalty_phone_wrong_number),
                                true
                            )
                        }
                        is LoyaltyErrorException.NetworkException -> {
                            navigation.showSnackbarError(resManager.getString(R.string.general_toast_error), true)
                        }
                        is LoyaltyErrorException.AlreadyLinkedCardException, is LoyaltyErrorException.InvalidCardException -> {
                            // The add screen is popped before the rules screen opens.
                            navigation.pop()
                            navBonus.openRules()
                        }
                    }
                }
                .onStart { refreshCardModel(isLoading = true) }
                .launchIn(viewModelScope)
        }
    }

}
