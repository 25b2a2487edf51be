/*
 * Extends the generic stories view model so that, when a services product form is stored in
 * session data under this screen's scope, acting on a slide or closing the stories pops the
 * stories screen and opens that form instead of the default behaviour. While storiesLoaded is
 * false, start reads the form on a coroutine before calling the base start, and later calls go
 * straight to the base. The stored form is removed from session data when the view model is
 * cleared.
 */
package ru.melvilor.dmbonus.servicesjournal.stories

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.ErrorReporter
import ru.melvilor.dmbonus.advertisement.presentation.delegate.AdsLabelDelegate
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.deeplink.api.GoodsDeeplinks
import ru.melvilor.dmbonus.model.stories.StoriesSlide
import ru.melvilor.dmbonus.nav.AppNavigator
import ru.melvilor.dmbonus.navigation.common.api.CheckableState
import ru.melvilor.dmbonus.servicesjournal.api.ServicesJournalActions
import ru.melvilor.dmbonus.servicesjournal.api.model.ServicesProductFormData
import ru.melvilor.dmbonus.sessiondatamanager.api.SessionDataHolder
import ru.melvilor.dmbonus.sessiondatamanager.api.SessionDataKey
import ru.melvilor.dmbonus.sessiondatamanager.api.SessionDataManager
import ru.melvilor.dmbonus.sessiondatamanager.api.getScopeKey
import ru.melvilor.dmbonus.stories.domain.StoriesInteractor
import ru.melvilor.dmbonus.stories.mapper.StoriesMapper
import ru.melvilor.dmbonus.stories.presentation.StoriesViewModel

class ServicesStoriesViewModel(
    private val nav: AppNavigator,
    navBottomSheet: CheckableState,
    storiesInteractor: StoriesInteractor,
    storiesMapper: StoriesMapper,
    deepLink: GoodsDeeplinks,
    exceptionHandler: ErrorReporter,
    analytics: Analytics,
    markAdvertisementDelegate: AdsLabelDelegate,
    sessionDataManager: SessionDataManager,
    savedStateHandle: SavedStateHandle,
    private val navServices: ServicesJournalActions
) : StoriesViewModel(
    nav,
    navBottomSheet,
    storiesInteractor,
    storiesMapper,
    deepLink,
    exceptionHandler,
    sessionDataManager,
    savedStateHandle,
    markAdvertisementDelegate
) {

    /**
     * Keyed by this screen's scope key from the saved state plus KEY_FORM_DATA, so the form is
     * read from the session entry stored under that pair.
     */
    private val formDataStore = SessionDataHolder(
        SessionDataKey(savedStateHandle.getScopeKey(), KEY_FORM_DATA),
        sessionDataManager,
        ServicesProductFormData::class.java
    )
    /**
     * Stays null until start's coroutine reads the store, and while it is null, slide actions and
     * close keep the base behaviour.
     */
    private var formData: ServicesProductFormData? = null

    override fun handleSlideAction(slide: StoriesSlide, index: Int) {
        val form = formData
        if (form != null) {
            // Pops the stories screen first, then opens the product form with the stored data.
            nav.pop()
            navServices.showProductForm(form)
        } else {
            super.handleSlideAction(slide, index)
        }
    }

    /**
     * Without form data, closing falls back to the base onClose.
     */
    override fun onClose() {
        val form = formData
        if (form != null) {
            nav.pop()
            navServices.showProductForm(form)
        } else {
            super.onClose()
        }
    }

    override fun onCleared() {
        // Removes the stored form from session data once this view model ends.
        formDataStore.remove()
        super.onCleared()
    }

    override fun start(arguments: Bundle, bundle: Bundle?) {
        if (!storiesLoaded) {
            viewModelScope.launch {
                // The base start runs only after the read completes, so formData is already set
                // when it runs.
                formData = formDataStore.get()
                super.start(arguments, bundle)
            }
        } else {
            super.start(arguments, bundle)
        }
    }

    companion object {
        const val KEY_FORM_DATA = "KEY_FORM_DATA"
    }
}
