/*
 * Loads the family profile description once start() runs and exposes it to the view through two
 * read-only StateFlows: one with the title, description and info text, one with the request state.
 * The progress flow begins as Progress, and the collect2 callbacks move it to LoadComplete or
 * Failure. The last loaded FamilyProfileInfo is also kept in a field that other code in the module
 * can read.
 */
package ru.melvilor.dmbonus.cabinet.presentation.family.dialog

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.basepresentation.BaseViewModel
import ru.melvilor.dmbonus.basepresentation.GeneralExceptionHandlerDelegate
import ru.melvilor.dmbonus.domain.legacy.model.family.FamilyProfileInfo
import ru.melvilor.dmbonus.domain.usersapi.family.FamilyRepository
import ru.melvilor.dmbonus.exchanger.Exchanger
import ru.melvilor.dmbonus.nav.Navigator
import ru.melvilor.dmbonus.ui.progresserror.RequestState

class WhatIsFamilyProfileViewModel(
    private val nav: Navigator,
    private val familyRepository: FamilyRepository,
    private val generalExceptionHandlerDelegate: GeneralExceptionHandlerDelegate,
    private val exchanger: Exchanger
) : BaseViewModel() {

    /**
     * Assigned only in the success callback, so it stays null until a load succeeds.
     */
    internal var familyProfileInfo: FamilyProfileInfo? = null

    data class UIState(
        val title: String,
        val description: String,
        val info: String?
    )

    private val mutableInfo = MutableStateFlow<UIState?>(null)
    val info = mutableInfo.asStateFlow()

    /**
     * Starts as Progress rather than null, so an observer sees the loading state before start()
     * launches the request.
     */
    private val mutableProgress = MutableStateFlow<RequestState>(RequestState.Progress())
    val progress = mutableProgress.asStateFlow()

    override fun start() {
        super.start()

        /**
         * The request runs in viewModelScope, so collection stops when the view model is cleared.
         */
        viewModelScope.launch {
            // On failure the error goes to the shared handler first and then progress becomes
            // Failure; info keeps its earlier value, which is null if nothing has loaded yet.
            familyRepository.getFamilyProfileInfo().collect2(
                onStartLoading = { mutableProgress.value = RequestState.Progress() },
                onSuccess = {
                    familyProfileInfo = it
                    with(it) { mutableInfo.value = UIState(title, description, info) }
                    mutableProgress.value = RequestState.LoadComplete()
                },
                onHandleError = {
                    generalExceptionHandlerDelegate.handle(it)
                    mutableProgress.value = RequestState.Failure()
                }
            )
        }
    }
}
