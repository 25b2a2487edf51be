/*
 * Drives a dialog screen that loads favorite-categories content and exposes it through three state
 * flows: a header, a list of content items and a request state. The header starts as an empty
 * variant and is replaced by the full header once content arrives. start collects the interactor's
 * flow in viewModelScope. It sets Progress when collection begins, sets Idle plus the header and
 * items on each emission, and sets Error with a retry callback on failure. The header's close
 * action and the button both pop the navigator.
 */
package ru.melvilor.dmbonus.favoritescategories.presentation.aboutcategories

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import ru.melvilor.dmbonus.basepresentation.BaseViewModel
import ru.melvilor.dmbonus.basepresentation.GeneralExceptionHandlerDelegate
import ru.melvilor.dmbonus.basepresentation.handleErrors
import ru.melvilor.dmbonus.favoritescategories.domain.GetFavoritesCategoriesContentInteractor
import ru.melvilor.dmbonus.favoritescategories.presentation.aboutcategories.mapper.FavoritesCategoriesButtonMapper
import ru.melvilor.dmbonus.favoritescategories.presentation.aboutcategories.mapper.FavoritesCategoriesDescriptionMapper
import ru.melvilor.dmbonus.favoritescategories.presentation.aboutcategories.mapper.FavoritesCategoriesHeaderMapper
import ru.melvilor.dmbonus.favoritescategories.presentation.aboutcategories.mapper.FavoritesCategoriesTitleMapper
import ru.melvilor.dmbonus.nav.Navigator
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.uikit.headerfordialog.HeaderForDialogItem

class FavoritesCategoriesAboutViewModel(
    private val exceptionHandlerDelegate: GeneralExceptionHandlerDelegate,
    private val getFavoritesCategoriesContentInteractor: GetFavoritesCategoriesContentInteractor,
    private val favoritesCategoriesHeaderMapper: FavoritesCategoriesHeaderMapper,
    private val favoritesCategoriesTitleMapper: FavoritesCategoriesTitleMapper,
    private val favoritesCategoriesDescriptionMapper: FavoritesCategoriesDescriptionMapper,
    private val favoritesCategoriesButtonMapper: FavoritesCategoriesButtonMapper,
    private val navigation: Navigator
) : BaseViewModel() {

    private val _headerState: MutableStateFlow<HeaderForDialogItem.State?> = MutableStateFlow(null)
    val headerStateFlow: StateFlow<HeaderForDialogItem.State?> = _headerState.asStateFlow()

    /**
     * Holds the ordered items (title, optional plain description, optional HTML description,
     * button), and stays null until the first emission.
     */
    private val _contentState: MutableStateFlow<List<Any>?> = MutableStateFlow(null)
    val contentStateFlow: StateFlow<List<Any>?> = _contentState.asStateFlow()

    /**
     * Stays null until start is called, then moves through Progress, Idle or Error.
     */
    private val _requestState: MutableStateFlow<RequestState?> = MutableStateFlow(null)
    val requestStateFlow: StateFlow<RequestState?> = _requestState.asStateFlow()

    init {
        // Header without image is shown until the content is loaded
        _headerState.value = favoritesCategoriesHeaderMapper.mapEmpty(navigation::pop)
    }

    override fun start() {
        // Each emission rebuilds the whole list, so later content replaces earlier items instead
        // of appending to them.
        val flow = getFavoritesCategoriesContentInteractor.getContent().onEach { content ->
            _requestState.value = RequestState.Idle
            _headerState.value = favoritesCategoriesHeaderMapper.map(navigation::pop)

            // Typed nullable so that absent descriptions can be added as null and dropped by
            // filterNotNull. For example, content with only a plain description yields three
            // items.
            val list: MutableList<Any?> = mutableListOf()
            list.add(favoritesCategoriesTitleMapper.map(content.title))
            list.add(content.description?.let { favoritesCategoriesDescriptionMapper.map(it) })
            list.add(content.descriptionHtml?.let { favoritesCategoriesDescriptionMapper.mapHtml(it) })
            list.add(favoritesCategoriesButtonMapper.map({ navigation.pop() }, content.buttonTitle))

            _contentState.value = list.filterNotNull()
        }

        // onStart runs before the first emission, so Progress is visible while the content is
        // loading.
        flow.onStart {
            _requestState.value = RequestState.Progress()
        }.handleErrors(exceptionHandlerDelegate) {
            // Retry calls start again, which launches a fresh collection and shows Progress before
            // any content arrives.
            _requestState.value = RequestState.Error(reload = ::start)
        }.launchIn(viewModelScope)
    }
}
