/*
 * Loads the family profile's "about" content and turns it into screen state: loading first, then
 * either the loaded texts or an error status. start and refresh run the same coroutine body. A
 * successful load stores the profile in profileInfo. Both the loaded reducer and gotoWebView read
 * that field, so the link does nothing until a load has succeeded. isShortBottomSheet is taken
 * once from the exchanger when the view model is built.
 */
package ru.melvilor.dmbonus.cabinet.presentation.family.whatisfamily

import androidx.lifecycle.SavedStateHandle
import ru.melvilor.dmbonus.ErrorReporter
import ru.melvilor.dmbonus.basepresentation.BaseViewModel
import ru.melvilor.dmbonus.basepresentation.LoadState2
import ru.melvilor.dmbonus.basepresentation.UiStatusHolder
import ru.melvilor.dmbonus.domain.legacy.model.family.FamilyProfileInfo
import ru.melvilor.dmbonus.domain.usersapi.family.FamilyRepository
import ru.melvilor.dmbonus.exchanger.DataMediator
import ru.melvilor.dmbonus.nav.AppNavigator
import ru.melvilor.dmbonus.utils.AppLogger
import ru.melvilor.dmbonus.utils.CallerFinder
import ru.melvilor.dmbonus.webview.api.WebViewOpener
import ru.melvilor.dmbonus.webview.api.model.CloseBtnArgs

class WhatIsFamilyViewModel(
    private val navWebView: WebViewOpener,
    private val familyRepository: FamilyRepository,
    private val nav: AppNavigator,
    exchanger: DataMediator,
    savedStateHandle: SavedStateHandle,
    private val generalExceptionHandlerDelegate: ErrorReporter
) : BaseViewModel(savedStateHandle, generalExceptionHandlerDelegate) {

    override fun getInitialState(): UiStatusHolder {
        return WhatIsFamilyProfileUIState()
    }

    /**
     * Read once at construction under a fixed key; a null from the exchanger gives false.
     */
    val isShortBottomSheet = exchanger.consumeValue<Boolean>("FAMILY_PROFILE_BOTTOM_SHEET_SHORT") ?: false

    /**
     * Set only when a load succeeds. A later failure does not clear it, so a link loaded earlier
     * stays usable after a failed refresh.
     */
    private var profileInfo: FamilyProfileInfo? = null

    override fun refresh() {
        launch {
            // Errors are reported inside the catch, then handled once loading is over.
            val result: Result<FamilyProfileInfo> = try {
                // The loading update sits inside the try, so an exception it throws is reported
                // and ends in the error state just like a repository failure.
                updateState(SetLoadingStateReducer)
                Result.success(familyRepository.aboutFamilyContent())
            } catch (e: Throwable) {
                generalExceptionHandlerDelegate.reportError(e, CallerFinder.findCaller(), false, true)
                Result.failure(e)
            }
            // On failure the status becomes ERROR and the texts already in the state are left as
            // they are.
            result.exceptionOrNull()?.let { e ->
                AppLogger.logException(e)
                updateState(emptyStateReducer())
            }
            result.onSuccess {
                // This must run before the reducer, because the reducer reads this field rather
                // than the lambda's argument.
                profileInfo = it
                updateState(loadedStateReducer())
            }
        }
    }

    override fun start() {
        super.start()
        // Runs the same load as refresh, after the base class has done its own start.
        launch {
            val result: Result<FamilyProfileInfo> = try {
                updateState(SetLoadingStateReducer)
                Result.success(familyRepository.aboutFamilyContent())
            } catch (e: Throwable) {
                generalExceptionHandlerDelegate.reportError(e, CallerFinder.findCaller(), false, true)
                Result.failure(e)
            }
            result.exceptionOrNull()?.let { e ->
                AppLogger.logException(e)
                updateState(emptyStateReducer())
            }
            result.onSuccess {
                profileInfo = it
                updateState(loadedStateReducer())
            }
        }
    }

    /** The close button. */
    fun back() = nav.pop()

    /** The link under the texts: its page in the web view (nothing until the texts have loaded). */
    fun gotoWebView() {
        // Returns silently when the profile, its about block or its link is missing.
        val link = profileInfo?.about?.link ?: return
        navWebView.openWebView(url = link.url, title = link.title, closeBtnArgs = CloseBtnArgs.Default)
    }

    /** A failed load: the screen offers its retry. */
    private fun emptyStateReducer(): (WhatIsFamilyProfileUIState) -> WhatIsFamilyProfileUIState =
        { it.copy(uiStatus = LoadState2.ERROR) }

    /** The loaded "about" texts of the family profile, and its link's caption. */
    private fun loadedStateReducer(): (WhatIsFamilyProfileUIState) -> WhatIsFamilyProfileUIState = { state ->
        val about = profileInfo?.about
        state.copy(
            uiStatus = LoadState2.SUCCESS,
            title = about?.title,
            description = about?.description.orEmpty(),
            info = about?.link?.title
        )
    }
}
