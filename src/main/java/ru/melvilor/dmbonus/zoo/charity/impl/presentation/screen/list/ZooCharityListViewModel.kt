/*
 * Drives a paged, filterable list of pets for a charity section and publishes each new screen as
 * an InfinityState through a StateFlow. loadRange starts a coroutine that fetches one page of pets
 * through the use case's repositories, using the active filters, then stores the pets and page
 * metadata. After each change, render rebuilds the whole item list from those fields. The list
 * starts with a collapsible header block, then an optional help form, a filter tag row, and
 * finally shimmer, error, empty or pet items with promo banners placed between the pets. Init
 * prefills the help form from the signed-in user and starts the first load. One-off scroll and
 * focus commands reach the view through a conflated channel.
 */
package ru.melvilor.dmbonus.zoo.charity.impl.presentation.screen.list

import android.graphics.drawable.GradientDrawable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.ForegroundColorSpan

import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope

import com.melvilor.recycli.adapters.InfinityState
import com.melvilor.recycli.adapters.RecyclerAction
import com.melvilor.recycli.adapters.RecyclerAdapter
import com.melvilor.recycli.adapters.RecyclerItem

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

import ru.melvilor.dmbonus.ErrorReporter
import ru.melvilor.dmbonus.ScreenController
import ru.melvilor.dmbonus.basepresentation.DelegatingViewModel
import ru.melvilor.dmbonus.domain.usersapi.model.UserSelf
import ru.melvilor.dmbonus.ext.orZeroInt
import ru.melvilor.dmbonus.ext.replaceSpacesWithNbsp
import ru.melvilor.dmbonus.nav.core.SnackbarController
import ru.melvilor.dmbonus.navigation.common.api.AppNavigator
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.ui.recyclercontainer.ScrollKeeper
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.R as UikitR
import ru.melvilor.dmbonus.uikit.base.ColorValue
import ru.melvilor.dmbonus.uikit.base.TextValueState
import ru.melvilor.dmbonus.uikit.tag.TagItem
import ru.melvilor.dmbonus.utils.CallerFinder
import ru.melvilor.dmbonus.utils.DpRectPresets
import ru.melvilor.dmbonus.utils.SpannableUtils
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.webview.api.WebViewOpener
import ru.melvilor.dmbonus.webview.api.model.CloseBtnArgs
import ru.melvilor.dmbonus.zoo.R
import ru.melvilor.dmbonus.zoo.charity.api.CharityEventListener
import ru.melvilor.dmbonus.zoo.charity.impl.domain.model.CharityBanner
import ru.melvilor.dmbonus.zoo.charity.impl.domain.model.Pet
import ru.melvilor.dmbonus.zoo.charity.impl.domain.model.PetList
import ru.melvilor.dmbonus.zoo.charity.impl.domain.model.PetMeta
import ru.melvilor.dmbonus.zoo.charity.impl.domain.model.filter.FilterType2
import ru.melvilor.dmbonus.zoo.charity.impl.domain.usecase.GetFilterValuesUseCase
import ru.melvilor.dmbonus.zoo.charity.impl.domain.usecase.LoadFilteredCharityUseCase
import ru.melvilor.dmbonus.zoo.charity.impl.presentation.delegate.help.CharityHelpViewModel
import ru.melvilor.dmbonus.zoo.charity.impl.presentation.delegate.list.FilterListDelegate
import ru.melvilor.dmbonus.zoo.charity.impl.presentation.delegate.list.FilterTagClickHandler
import ru.melvilor.dmbonus.zoo.charity.impl.presentation.delegate.list.FilterTagSelectionHandler
import ru.melvilor.dmbonus.zoo.charity.impl.presentation.mapper.PetItemMapper
import ru.melvilor.dmbonus.zoo.charity.impl.presentation.mapper.PetListStateMapper
import ru.melvilor.dmbonus.zoo.charity.impl.presentation.ui.banner.ZooCharityBannerItem
import ru.melvilor.dmbonus.zoo.charity.impl.presentation.ui.collapse.ZooCharityCollapseItem
import ru.melvilor.dmbonus.zoo.charity.impl.presentation.ui.collapse.artbanner.ZooCharityArtBannerItem
import ru.melvilor.dmbonus.zoo.charity.impl.presentation.ui.collapse.header.ZooCharityListHeaderItem
import ru.melvilor.dmbonus.zoo.charity.impl.presentation.ui.collapse.info.ZooCharityInfoBannerItem
import ru.melvilor.dmbonus.zoo.charity.impl.presentation.ui.collapse.interactive.ZooCharityInteractiveBannerItem
import ru.melvilor.dmbonus.zoo.charity.impl.presentation.ui.filter.ZooCharityListFilterItem
import ru.melvilor.dmbonus.zoo.charity.impl.presentation.ui.pet.ZooCharityPetItem

/**
 * Acts as the adapter's operations callback (loadRange, reload, onSuccess), the screen listener
 * (start) and the scroll keeper provider. The filter and help delegates supply both data and item
 * state to render.
 */
class ZooCharityListViewModel(
    private val generalExceptionHandlerDelegate: ErrorReporter,
    private val getZooCharityPetListUseCase: LoadFilteredCharityUseCase,
    private val zooCharityPetListMapper: PetListStateMapper,
    private val zooCharityListCollapseMapper: PetItemMapper,
    private val zooCharityHelpDelegate: CharityHelpViewModel,
    private val clearZooCharityActiveFilterUseCase: GetFilterValuesUseCase,
    private val navZooCharity: CharityEventListener,
    private val navSnackBar: SnackbarController,
    private val navExternal: AppNavigator,
    private val resManager: ResourceProvider,
    private val navWebView: WebViewOpener,
    internal val zooCharityListFilterBlockDelegate: FilterListDelegate,
    savedStateHandle: SavedStateHandle
) : DelegatingViewModel(savedStateHandle),
    ScreenController.ScreenListener,
    ScrollKeeper.Provider,
    RecyclerAdapter.OperationsCallBack {
    companion object {
        /**
         * Index of the first page. loadPetPage and render compare against it to tell a full reload
         * from an appended page, and every non-paged state reports it as its page.
         */
        private const val DEFAULT_STATE = 0
    }

    /**
     * Set just before leaving the screen through a pet or link click. start() reads it to skip the
     * reset to the top and then clears it, so it only covers a single return.
     */
    var hasNavigatedAway = false

    /**
     * Toggled by the header's collapse button. When true, render inserts the help form and
     * switches the filter row's paddings and background color.
     */
    private var collapsed: Boolean = false
    /**
     * Index of the last page that loaded without error. It only changes on success, so the
     * page-error retry (page + 1) asks for the same page again.
     */
    private var page = 0
    private var pageSize = 16
    /**
     * Metadata from the latest successful response. render derives from it whether more pages
     * remain.
     */
    private var pageInfo: PetMeta? = null
    /**
     * Stays null until the first page's response is assigned here. Before that, the ?.clear and
     * ?.addAll calls on it do nothing.
     */
    private var pets: MutableList<Pet>? = null

    private var loadJob: Job? = null
    private val scrollKeeper = ScrollKeeper.SimpleProvider()
    private val _state = MutableStateFlow<InfinityState?>(null)
    private val state: StateFlow<InfinityState?> = _state.asStateFlow()
    /**
     * CONFLATED keeps only the newest undelivered action, so a scroll or focus request sent while
     * the view is not collecting replaces the older one. receiveAsFlow hands each action to a
     * single collector.
     */
    private val _actions = Channel<RecyclerAction>(Channel.CONFLATED)
    val actions: Flow<RecyclerAction> = _actions.receiveAsFlow()

    init {
        // Delegates are registered first, before the help model is read and before the first load.
        initDelegates(zooCharityListFilterBlockDelegate, zooCharityHelpDelegate)

        // Prefill the help form with the signed-in user's e-mail and name
        if (zooCharityHelpDelegate.getCharityModel().email.isEmpty()) {
            // Only a UserSelf.Authorized user gives an email. For any other user state the value
            // is null and the stored info is left as it is.
            val email = (zooCharityHelpDelegate.getCachedUserEmailInteractor.getCachedUserSelf.userDataSource.user
                as? UserSelf.Authorized)?.user?.email
            if (!email.isNullOrEmpty()) {
                val repository = zooCharityHelpDelegate.setZooCharityHelpEmailUseCase.repository
                // Writes a copy of the stored charity info with only the email replaced, so the
                // other fields the form already holds are kept.
                repository.setCharityInfo(repository.getCharityInfo().copy(email = email))
            }
        }
        // The name follows the same rule as the email: it is written only while the form's full
        // name is still empty.
        if (zooCharityHelpDelegate.getCharityModel().fullName.isEmpty()) {
            val name = (zooCharityHelpDelegate.getCachedUserNameInteractor.getCachedUserSelf.userDataSource.user
                as? UserSelf.Authorized)?.user?.name
            if (name != null) {
                // Joins the parts of the name. First "Ann" and last "Lee" give "Ann Lee". Only a
                // last name gives " Lee". Both null give an empty string, which is still written.
                val fullName = StringBuilder().apply {
                    name.first?.let { append(it) }
                    name.last?.let {
                        append(" ")
                        append(it)
                    }
                }.toString()
                val repository = zooCharityHelpDelegate.setZooCharityHelpFullNameUseCase.repository
                repository.setCharityInfo(repository.getCharityInfo().copy(fullName = fullName))
            }
        }

        // Starts the first page load. Its first render shows the loading shimmer.
        reload()
    }

    /**
     * Cancels any running load before starting a new one, so only one coroutine writes pets and
     * page at a time. A reload during a page fetch drops that fetch.
     */
    override fun loadRange(page: Int) {
        loadJob?.cancel()
        loadJob = viewModelScope.launch {
            loadPetPage(page)
        }
    }

    /**
     * Shows the loading state for the page, fetches it, merges it into pets, and renders either
     * the result or an error state that depends on which page failed.
     */
    private suspend fun loadPetPage(currentPage: Int) {
        // The first page clears the list and shows full-screen shimmers. Later pages keep the
        // loaded pets and show one trailing shimmer.
        if (currentPage == DEFAULT_STATE) {
            pets?.clear()
            render(isLoading = true)
        } else {
            render(isPagePreLoader = true)
        }
        // runCatching also catches CancellationException, which is why it is rethrown a few lines
        // below.
        val result = kotlin.runCatching {
            val activeFilters = getZooCharityPetListUseCase.filterRepository.getSelectedValues()
            // Requests the page at offset currentPage * 20 with 20 items, for example page 2 as
            // offset 40, limit 20. The result is cast to PetList and destructured into pets and
            // metadata.
            getZooCharityPetListUseCase.zooCharityRepository.loadFilteredPage(
                currentPage * 20,
                20,
                activeFilters
            ).let { it as PetList }.also { (list, pageMeta) ->
                val newList = list.toMutableList()
                pageInfo = pageMeta
                // The first page replaces the list object outright. Later pages append to the list
                // built so far.
                if (currentPage == DEFAULT_STATE) {
                    pets?.clear()
                    pets = newList
                } else {
                    pets?.addAll(newList)
                }
                page = currentPage
            }
        }

        // Rethrowing cancellation makes a load superseded by loadRange end quietly, with no error
        // report and no error render.
        result.exceptionOrNull()?.let { if (it is CancellationException) throw it }
        result.onFailure {
            // Reports the failure together with the caller lookup. Both true flags are passed
            // straight to the reporter.
            generalExceptionHandlerDelegate.reportError(it, CallerFinder.findCaller(), true, true)
        }
        if (result.isSuccess) {
            render()
        }
        if (result.isFailure) {
            // If the first page fails, the list is emptied and a full-screen error with reload is
            // shown. If a later page fails, the loaded pets stay and an error row that retries the
            // next page is appended.
            if (currentPage == DEFAULT_STATE) pets?.clear()
            if (currentPage == DEFAULT_STATE) render(isReloadError = true) else render(isPageError = true)
        }
    }

    /**
     * Rebuilds every item from the current fields on each call. Callers pass at most one flag, and
     * with no flags it shows the settled list.
     */
    private fun render(
        isLoading: Boolean = false,
        isReloadError: Boolean = false,
        isPageError: Boolean = false,
        isPagePreLoader: Boolean = false
    ) {
        val petList = pets ?: emptyList()

        // orZeroInt turns missing metadata into 0, so before any response both total and current
        // are 0.
        val total = pageInfo?.total.orZeroInt()
        val current = pageInfo?.offset.orZeroInt() + pageInfo?.limit.orZeroInt()

        // This value is passed as isLastPage. It is true while a page is loading or has failed, or
        // once offset + limit reaches total. For example, offset 40, limit 20 and total 55 give 60
        // >= 55, so true. With total 100 it is false, and the adapter may ask for another page.
        val hasMore = isPagePreLoader || isPageError || current >= total
        // If both flags are set, error takes priority over loading. With neither, the status is
        // idle.
        val loadState = if (isPageError) InfinityState.Status.ERROR else if (isPagePreLoader) InfinityState.Status.LOADING else InfinityState.Status.IDLE

        val items = mutableListOf<RecyclerItem>()
        val artBannerItem = ZooCharityArtBannerItem.State(
            imageArtLeft = ImageValue.Res(
                value = R.drawable.ic_art_zoo_charity_dog
            ),
            imageArtRight = ImageValue.Res(
                value = R.drawable.ic_art_zoo_charity_cat
            )
        )

        // Builds three text cards. The second and third contain clickable link spans, each tied to
        // one of the link handlers below.
        val interactiveBannerItem = ZooCharityInteractiveBannerItem.State(
            texts = with (zooCharityListCollapseMapper.resManager) {
                // The link color is resolved once and shared by all three link spans.
                val linkColor = ContextCompat.getColor(context, R.color.link_default)
                val firstCardItem = ZooCharityInteractiveBannerItem.Text(
                    title = getString2(R.string.zoo_charity_interactive_banner_text_title_1),
                    description = getString2(R.string.zoo_charity_interactive_banner_text_description_1).replaceSpacesWithNbsp()
                )

                val secondCardItem = ZooCharityInteractiveBannerItem.Text(
                    title = getString2(R.string.zoo_charity_interactive_banner_text_title_2),
                    description = SpannableStringBuilder().let {
                        it.append(getString2(R.string.zoo_charity_interactive_banner_text_description_2_path_1))
                        it.append(" ")
                        // Each start offset is taken before the link text is appended, so the
                        // color and click spans cover exactly that text and nothing before it.
                        val bfClick = SpannableUtils.LinkClickSpan(this@ZooCharityListViewModel::onClickLinkBfMelvilorRu)
                        val bfClickStart = it.length
                        val bfColor = ForegroundColorSpan(linkColor)
                        val bfColorStart = it.length
                        it.append(getString2(R.string.zoo_charity_interactive_banner_text_description_2_link_1))
                        it.setSpan(
                            bfColor,
                            bfColorStart,
                            it.length,
                            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                        )
                        it.setSpan(
                            bfClick,
                            bfClickStart,
                            it.length,
                            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                        )
                        // SPAN_INCLUSIVE_EXCLUSIVE does not extend a span over text appended at
                        // its end, so this space and the following text stay unlinked.
                        it.append(" ")
                        it.append(getString2(R.string.zoo_charity_interactive_banner_text_description_2_path_2))
                        it.append(" ")
                        val vkClick = SpannableUtils.LinkClickSpan(this@ZooCharityListViewModel::onClickLinkInVk)
                        val vkClickStart = it.length
                        val vkColor = ForegroundColorSpan(linkColor)
                        val vkColorStart = it.length
                        it.append(getString2(R.string.zoo_charity_interactive_banner_text_description_2_link_2))
                        it.setSpan(
                            vkColor,
                            vkColorStart,
                            it.length,
                            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                        )
                        it.setSpan(
                            vkClick,
                            vkClickStart,
                            it.length,
                            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                        )
                        // Copies the builder into an immutable SpannedString, so the card text
                        // does not change after render.
                        SpannedString(it)
                    }
                )

                val thirdCardItem = ZooCharityInteractiveBannerItem.Text(
                    title = getString2(R.string.zoo_charity_interactive_banner_text_title_3),
                    description = SpannableStringBuilder().let {
                        it.append(getString2(R.string.zoo_charity_interactive_banner_text_description_3_path_1))
                        it.append(" ")
                        val emailClick = SpannableUtils.LinkClickSpan(this@ZooCharityListViewModel::onClickLinkEmail)
                        val emailClickStart = it.length
                        val emailColor = ForegroundColorSpan(linkColor)
                        val emailColorStart = it.length
                        it.append(getString2(R.string.zoo_charity_interactive_banner_text_description_3_link_1))
                        it.setSpan(
                            emailColor,
                            emailColorStart,
                            it.length,
                            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                        )
                        it.setSpan(
                            emailClick,
                            emailClickStart,
                            it.length,
                            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                        )
                        SpannedString(it)
                    }
                )
                listOf(
                    firstCardItem,
                    secondCardItem,
                    thirdCardItem
                )
            }
        )

        // The info banner text and the header texts go through replaceSpacesWithNbsp, which keeps
        // their words from being split across lines.
        val infoBannerItem = with(zooCharityListCollapseMapper.resManager) {
            ZooCharityInfoBannerItem.State(
                description = getString2(R.string.zoo_charity_info_banner_description).replaceSpacesWithNbsp()
            )
        }
        // The header shows the current collapsed value and toggles it through onClickCollapse. The
        // id is constant, so the header keeps the same identity across renders.
        val headerTitle = with(zooCharityListCollapseMapper.resManager) {
            ZooCharityListHeaderItem.State(
                id = "header_charity_list_id",
                imageValue = ImageValue.Res(R.drawable.ic_art_zoo_charity_header),
                title = getString2(R.string.zoo_charity_list_header_title),
                description = getString2(R.string.zoo_charity_list_header_description).replaceSpacesWithNbsp(),
                collapse = ZooCharityListHeaderItem.Collapse(
                    text = getString2(R.string.zoo_charity_list_header_collapse_button_text),
                    isCollapse = collapsed,
                    onClick = ::onClickCollapse
                )
            )
        }

        // Builds a top-to-bottom gradient from the start color, blends taken in 0.1 steps toward
        // the end color, and the end color itself.
        val collapseGradientColors = mutableListOf<Int>().let { intList ->
            val startGradientColor = ContextCompat.getColor(zooCharityListCollapseMapper.resManager.context, R.color.zoo_charity_list_background_gradient_path_1)
            intList.add(startGradientColor)
            val endGradientColor = ContextCompat.getColor(zooCharityListCollapseMapper.resManager.context, R.color.zoo_charity_list_background_gradient_path_2)
            var progress = 0.1f
            while (progress < 1.0f) {
                intList.add(ColorUtils.blendARGB(startGradientColor, endGradientColor, progress))
                progress += 0.1f
            }
            intList.add(endGradientColor)
            intList
        }
        // The collapse block is always the first item, whatever the loading state.
        items.add(
            ZooCharityCollapseItem.State(
                id = "zoo_charity_collapse_item",
                headerState = headerTitle,
                infoBannerState = infoBannerItem,
                interactiveBannerItemState = interactiveBannerItem,
                artBannerState = artBannerItem,
                gradient = GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, collapseGradientColors.toIntArray()),
                isCollapse = collapsed
            )
        )

        // The help form is inserted only while collapsed is true. Its provideId is the key
        // onClickBanner searches for.
        if (collapsed) {
            items.add(
                zooCharityHelpDelegate.buildHelpState(
                    containerColor = ColorValue.Res(R.color.zoo_charity_list_background_gradient_path_2),
                    provideId = "ZOO_CHARITY_HELP_ID",
                )
            )
        }

        // The filter row's padding and background color switch with collapsed, matching the
        // gradient's end color when the help form sits above it and its start color otherwise.
        items.add(
            ZooCharityListFilterItem.State(
                id = "zoo_charity_list_filter_item",
                title = with(zooCharityListFilterBlockDelegate.resManager) {
                    getString2(R.string.zoo_charity_list_filter_title)
                },
                containerPaddings = if (collapsed) DpRectPresets.presetRect106 else DpRectPresets.presetRect001,
                containerColor = ColorValue.Res(
                    if (collapsed) R.color.zoo_charity_list_background_gradient_path_2
                    else R.color.zoo_charity_list_background_gradient_path_1
                ),
                filters = zooCharityListFilterBlockDelegate.run {
                    // Turns every known filter into a tag. A tag is selected, and can be closed,
                    // when its type is among the active filter types.
                    val allFilters = getZooCharityAllFiltersUseCase.repository.getFilters()
                    val activeFilterTypes = getZooCharityActiveFilterTypesUseCase.repository.getFilterTypes()
                    allFilters.map { filterItem ->
                        val isSelected = activeFilterTypes.contains(filterItem.type)
                        // Because this when is used as an expression, it must cover every
                        // FilterType2 value, so a new filter type needs a title resource here.
                        val titleRes = when(filterItem.type) {
                            FilterType2.DOGS -> R.string.zoo_charity_list_filter_dogs_name
                            FilterType2.CATS -> R.string.zoo_charity_list_filter_cats_name
                            FilterType2.AGE -> R.string.zoo_charity_list_filter_age_name
                            FilterType2.DETAILS -> R.string.zoo_charity_list_filter_feature_name
                        }
                        // The tag id is the filter type's name. The click and close handlers wrap
                        // the delegate, and each tag carries its filter item as data.
                        TagItem.State(
                            id = filterItem.type.name,
                            textValue = TextValueState(
                                resManager.getString2(titleRes)
                            ),
                            fill = TagItem.Fill.ADDITIONAL,
                            size = TagItem.Size.Small,
                            isSelected = isSelected,
                            data = filterItem,
                            onClick = FilterTagClickHandler(this),
                            isClosable = isSelected,
                            onCloseClick = FilterTagSelectionHandler(this)
                        )
                    }
                }
            )
        )

        // The full-load state adds 20 shimmer rows and sets isLastPage, so the adapter requests no
        // more pages while the first one loads.
        val state = if (isLoading) {
            items.run {
                addAll(PetListStateMapper.shimmerList(20))
            }
            InfinityState(
                items = items,
                page = DEFAULT_STATE,
                isLastPage = true,
                status = InfinityState.Status.LOADING
            )
        } else {
            if (isReloadError) {
                // The full-screen error's retry action is reload, which restarts from the first
                // page.
                items.addAll(PetListStateMapper.errorList(::reload))
                InfinityState(
                    items = items,
                    page = DEFAULT_STATE,
                    isLastPage = true,
                    status = InfinityState.Status.ERROR
                )
            } else if (petList.isEmpty()) {
                // The empty state's extra action clears all active filters and reloads, so an
                // overly narrow filter can be undone from here.
                items.addAll(
                    listOf(
                        RequestState.Empty(
                            height = PetListStateMapper.bannerHeight,
                            emptyText = resManager.getString2(R.string.zoo_charity_list_empty),
                            emptyTextAppearance = R.style.Bold_100B_BaseDark,
                            image = UikitR.drawable.ic_art_error_universal,
                            additionalText = resManager.getString2(R.string.zoo_charity_list_empty_addition),
                            additionTextAppearance = R.style.Regular_100,
                            additionalClicked = {
                                clearZooCharityActiveFilterUseCase.repository.clearFilters()
                                reload()
                            }
                        )
                    )
                )
                InfinityState(
                    items = items,
                    page = DEFAULT_STATE,
                    isLastPage = true,
                    status = InfinityState.Status.IDLE
                )
            } else {
                items.addAll(
                    if (petList.isEmpty()) {
                        mutableListOf()
                    } else {
                        // Each pet uses its first image URL, or no image if it has none. The
                        // trimmed name is followed by a comma, and the age is formatted from the
                        // birthday and age fields.
                        petList.map { pet ->
                            ZooCharityPetItem.State(
                                id = "${pet.id}",
                                imageValue = pet.images.firstOrNull().let { url ->
                                    if (url != null) {
                                        ImageValue.Url(
                                            value = url
                                        )
                                    } else null
                                },
                                name = "${pet.name.trim()},",
                                age = zooCharityPetListMapper.zooCharityPetListMapper.formatAge(pet.birthday, pet.age),
                                data = pet,
                                onViewClick = ::onClickPetItem
                            )
                        }.toMutableList<RecyclerItem>().apply {
                            // Only the first three CharityBanner entries are inserted, at indices
                            // 4, 9 and 12 of the growing list, and each only if enough pets are
                            // loaded. With 20 pets, 4 pets come before the first banner, 8 before
                            // the second and 10 before the third.
                            CharityBanner.entries.map { charityBanner ->
                                ZooCharityBannerItem.State(
                                    id = charityBanner.name,
                                    backgroundImageValue = ImageValue.Res(
                                        value = charityBanner.imageRes
                                    ),
                                    title = resManager.getString2(
                                        charityBanner.titleRes
                                    ),
                                    subTitle = resManager.getString2(
                                        charityBanner.subTitleRes
                                    ),
                                    backgroundButtonFill = ColorValue.Res(
                                        charityBanner.colorRes
                                    ),
                                    onClick = ::onClickBanner
                                )
                            }.forEachIndexed { index, banner ->
                                // Banners go to fixed positions once enough pets are loaded
                                val id = when(index) {
                                    0 -> if(petList.size >= 4) 4 else null
                                    1 -> if(petList.size >= 9) 9 else null
                                    2 -> if(petList.size >= 12) 12 else null
                                    else -> null
                                }
                                if(id != null) { add(id, banner) }
                            }
                        }
                    }
                )
                // These rows go after the pets and banners: a single shimmer while the next page
                // loads, or an error row that retries page + 1.
                if (isPagePreLoader) {
                    items.addAll(PetListStateMapper.shimmerList(1))
                }
                if (isPageError) {
                    items.addAll(PetListStateMapper.errorList { loadRange(page + 1) })
                }
                // The paged state reports the index of the last successful page, the isLastPage
                // value from above and the status chosen by the flags.
                InfinityState(
                    items = items,
                    page = page,
                    isLastPage = hasMore,
                    status = loadState
                )
            }
        }

        // Replacing the StateFlow value hands the new item list to every collector of
        // infinityState.
        _state.value = state
    }

    /**
     * Re-renders from the current fields with no flags, showing the settled list.
     */
    override fun onSuccess() = render()

    /**
     * Resets to the first page and empties the loaded pets before loading. The error and empty
     * states call this too.
     */
    override fun reload() {
        page = 0
        pets?.clear()
        loadRange(page)
    }

    /**
     * Scroll positions are kept per id by the simple provider created with this view model.
     */
    override fun scrollKeeperFor(id: String) = scrollKeeper.scrollKeeperFor(id)

    override fun start() {
        super.start()

        // Returns early while no page has advanced and nothing has been published yet, so the
        // reset below does not run before the first load.
        if (page == 0 && state.value == null) return

        // On a return that did not come from one of the navigating clicks, scrolls to the top
        // without animation, resets collapsed to false and re-renders.
        if (!hasNavigatedAway) {
            viewModelScope.launch {
                _actions.send(RecyclerAction.RecyclerScrollAction(smooth = false))
                collapsed = false
                render()
            }
        }
        // Cleared on every start, so only the next return after a navigating click skips the
        // reset.
        hasNavigatedAway = false
    }

    /**
     * Read-only view of the screen state for the view to collect.
     */
    val infinityState: StateFlow<InfinityState?> get() = state

    /**
     * Flips the header state. render then adds or removes the help form and restyles the filter
     * row.
     */
    private fun onClickCollapse() {
        collapsed = !collapsed
        render()
    }

    /**
     * Navigates only when the item carries a Pet, passing that pet's id. It marks the navigation
     * first so the next start keeps the list position.
     */
    private fun onClickPetItem(stateItem: ZooCharityPetItem.State) {
        val data = stateItem.data
        if (data is Pet) {
            hasNavigatedAway = true
            navZooCharity.onPetSelected(data.id)
        }
    }

    /**
     * Looks up the help form in the current state by its provideId and asks the view to focus it.
     * The form exists only while collapsed is true, so otherwise nothing is sent.
     */
    private fun onClickBanner() {
        viewModelScope.launch {
            val helpItem = state.value?.items?.firstOrNull { it.provideId() == "ZOO_CHARITY_HELP_ID" }
            if (helpItem != null) {
                _actions.send(RecyclerAction.SearchFocusAction(helpItem))
            }
        }
    }

    /**
     * Opens an in-app web view with the default close button and marks the navigation so the
     * return keeps the list state.
     */
    private fun onClickLinkBfMelvilorRu() {
        hasNavigatedAway = true
        navWebView.openWebView(url = "https://charity.shop.example/", closeBtnArgs = CloseBtnArgs.Default)
    }

    /**
     * Opens the address externally and marks the navigation in the same way.
     */
    private fun onClickLinkInVk() {
        hasNavigatedAway = true
        navExternal.openUrl("https://vk.com/")
    }

    /**
     * If sending the email fails, a snackbar shows the error message, or empty text when there is
     * none. No navigation is marked here, so the next start resets scroll and collapse.
     */
    private fun onClickLinkEmail() {
        navExternal.sendEmail { navSnackBar.showSnackbarText(it.message.orEmpty(), false) }
    }
}
