/*
 * Loads the content for an "about categories" dialog and exposes it as three StateFlows: header,
 * list items and request progress. start picks one of two sources from a feature flag and collects
 * it in viewModelScope. Each model it emits is passed to bind, which rebuilds the header and the
 * item list. Until start runs, only the close-only header from init is set; content and progress
 * stay null. A failure sets an error state whose reload action calls start again.
 */
package ru.melvilor.dmbonus.favoritescategories.presentation.aboutcategories

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import ru.melvilor.dmbonus.basepresentation.DelegatingViewModel
import ru.melvilor.dmbonus.favoritescategories.domain.model.FavoriteCategoryAboutBonusModel
import ru.melvilor.dmbonus.favoritescategories.presentation.aboutcategories.interactor.AboutCategoriesInteractor
import ru.melvilor.dmbonus.favoritescategories.presentation.aboutcategories.interactor.FavoritesCategoriesFlow
import ru.melvilor.dmbonus.favoritescategories.presentation.aboutcategories.interactor.FavoritesContentFlow
import ru.melvilor.dmbonus.favoritescategories.presentation.aboutcategories.interactor.LoyaltyCardCategoriesFlow
import ru.melvilor.dmbonus.favoritescategories.presentation.aboutcategories.interactor.LoyaltyCardFlow
import ru.melvilor.dmbonus.favoritescategories.presentation.aboutcategories.mapper.AboutCategoriesMapperStubOne
import ru.melvilor.dmbonus.favoritescategories.presentation.aboutcategories.mapper.AboutCategoriesMapperStubThree
import ru.melvilor.dmbonus.favoritescategories.presentation.aboutcategories.mapper.AboutCategoriesMapperStubTwo
import ru.melvilor.dmbonus.favoritescategories.presentation.aboutcategories.mapper.AboutCategoriesResourceMapper
import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.featureflags.FeatureFlagManager
import ru.melvilor.dmbonus.featureflags.lazyBooleanFlag
import ru.melvilor.dmbonus.nav.AppNavigator
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.base.token.ColorToken
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.uikit.dmtextitem.DmTextItem
import ru.melvilor.dmbonus.uikit.headerfordialog.HeaderForDialogItem
import ru.melvilor.dmbonus.utils.DpRectPresets
import ru.melvilor.dmbonus.utils.HtmlUtils
import ru.melvilor.dmbonus.utils.domain.GeneralExceptionHandlerParams
import ru.melvilor.dmbonus.utils.domain.extensions.toStateFlow
import ru.melvilor.dmbonus.zoo.R

internal class AboutCategoriesViewModel(
    feature: FeatureFlagManager,
    private val favoritesCategoriesGetContentInteractor: AboutCategoriesInteractor,
    private val favoritesCategoriesHeaderMapper: AboutCategoriesMapperStubOne,
    private val favoritesCategoriesTitleMapper: AboutCategoriesMapperStubTwo,
    private val favoritesCategoriesDescriptionMapper: AboutCategoriesMapperStubThree,
    private val favoritesCategoriesButtonMapper: AboutCategoriesResourceMapper,
    navigation: AppNavigator,
    savedStateHandle: SavedStateHandle
) : DelegatingViewModel(savedStateHandle) {

    /**
     * Read in start to choose the source: true uses the favorites-categories use case, false uses
     * the loyalty-card use case.
     */
    private val featureEnabled by feature.lazyBooleanFlag(FeatureFlag.FavoritesCategoriesFeature)

    private val navigation = navigation

    /**
     * Unlike the other two states, this mutable state is internal, so other code in the module can
     * also write the header.
     */
    internal val headerState: MutableStateFlow<HeaderForDialogItem.State?> = MutableStateFlow(null)
    val headerFlow: StateFlow<HeaderForDialogItem.State?> = headerState.asStateFlow()

    /**
     * Stays null until the first bind, so the UI can tell "not loaded yet" apart from a loaded
     * list.
     */
    private val contentState: MutableStateFlow<List<RecyclerItem>?> = MutableStateFlow(null)
    val contentFlow: StateFlow<List<RecyclerItem>?> = contentState.asStateFlow()

    /**
     * Null before start; then Progress, Idle after each bind, or Error on failure.
     */
    private val progressState: MutableStateFlow<RequestState?> = MutableStateFlow(null)
    val progressFlow: StateFlow<RequestState?> = progressState.asStateFlow()

    init {
        // Header with only the close action until the content is loaded
        headerState.value = HeaderForDialogItem.State(
            id = "favorite_categories_about_header_view",
            onClickClose = navigation::pop
        )
    }

    /**
     * Each call builds a fresh source flow and launches a new collection in viewModelScope. The
     * reload action in the error state calls it again.
     */
    override fun start() {
        // Both branches wrap a use-case result converted with toStateFlow, together with the
        // interactor, into a Flow of the same model type, so everything after this point does not
        // depend on the flag.
        val contentFlow: Flow<FavoriteCategoryAboutBonusModel> = if (featureEnabled) {
            FavoritesCategoriesFlow(
                FavoritesContentFlow(
                    favoritesCategoriesGetContentInteractor.getFavoritesCategoriesContentUseCase
                        .execute(Unit, GeneralExceptionHandlerParams()).toStateFlow
                ),
                favoritesCategoriesGetContentInteractor
            )
        } else {
            LoyaltyCardCategoriesFlow(
                LoyaltyCardFlow(
                    favoritesCategoriesGetContentInteractor.getLoyaltyCardContentUseCase
                        .execute(Unit, GeneralExceptionHandlerParams()).toStateFlow
                ),
                favoritesCategoriesGetContentInteractor
            )
        }

        // onStart sets Progress before the source is collected. catch comes after onEach, so it
        // handles exceptions thrown by bind as well as by the source.
        contentFlow
            .onEach(::bind)
            .onStart { progressState.value = RequestState.Progress() }
            .catch {
                // Clicking reload re-runs start, which sets Progress again and starts a new
                // collection.
                progressState.value = RequestState.Error(reloadClicked = { start() })
            }
            .launchIn(viewModelScope)
    }

    /**
     * Runs for every emitted model and replaces all three states. The new header keeps the id and
     * close action from init and adds an image and a background.
     */
    private fun bind(item: FavoriteCategoryAboutBonusModel) {
        progressState.value = RequestState.Idle
        // Shared by the plain and HTML description items so that both look the same.
        val descriptionStyle = R.style.Regular_100_BaseDark
        headerState.value = HeaderForDialogItem.State(
            id = "favorite_categories_about_header_view",
            image = HeaderForDialogItem.Image(
                imageResId = ru.melvilor.dmbonus.uikit.R.drawable.ic_art_bonuspoints1
            ),
            background = ColorToken.Base.light4,
            onClickClose = navigation::pop
        )
        // Items are ordered title, plain description, HTML description, button. A missing
        // description gives null, and filterNotNull removes it. For example, a model with only
        // descriptionHtml yields three items: title, HTML description, button. The button uses
        // item.text, or the string resource when that is null.
        contentState.value = listOf(
            DmTextItem.State(
                id = "favorite_category_about_title_view",
                text = item.title,
                appearance = R.style.Bold_150B_BaseDark,
                padding = DpRectPresets.titlePadding
            ),
            item.descriptionText?.let {
                DmTextItem.State(
                    id = "favorite_category_about_description_view",
                    text = it,
                    appearance = descriptionStyle,
                    padding = DpRectPresets.contentPadding
                )
            },
            item.descriptionHtml?.let {
                // The HTML is converted with HtmlUtils.fromHtml2 and set as spannedText instead of
                // text, so its markup is shown as formatting.
                DmTextItem.State(
                    id = "favorite_category_about_description_html_view",
                    appearance = descriptionStyle,
                    padding = DpRectPresets.contentPadding,
                    spannedText = HtmlUtils.fromHtml2(it)
                )
            },
            ButtonItem.State(
                id = "favorites_categories_about_button_view",
                kind = ButtonItem.Kind.MAIN,
                fill = ButtonItem.Fill.PRIMARY,
                size = ButtonItem.Size.Medium(),
                text = item.text ?: favoritesCategoriesButtonMapper.resManager
                    .getString(R.string.about_favorites_categories_button_title),
                onClick = { navigation.pop() },
                dmPadding = DpRectPresets.contentPadding,
                width = ViewDimension.MatchParent
            )
        ).filterNotNull()
    }
}
