/*
 * Builds the screen state for a list of pet profiles: an app bar, a mixed list of banners, pet
 * rows and a notice, plus a pair of bottom buttons, all published as StateFlows. refresh runs one
 * coroutine that loads pets, then birthdays, then terms, then a remote-local sync whose successful
 * emissions reload pets. Birthdays and terms are only stored in fields that showPets reads at its
 * next render, so the first render of a refresh uses the previous values (empty and null on first
 * launch). Row and banner clicks come back through the ChosenComponentCompat.Listener callbacks
 * and become Navigator calls.
 */
package ru.melvilor.dmbonus.petprofile.presentation.list

import android.text.TextUtils
import android.view.Gravity
import android.widget.ImageView
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.basepresentation.BaseViewModel
import ru.melvilor.dmbonus.basepresentation.GeneralExceptionHandlerDelegate
import ru.melvilor.dmbonus.domain.cabinet.birthday.BirthdayRecipient
import ru.melvilor.dmbonus.erroranalytics.utils.ErrorAnalyticsUtils
import ru.melvilor.dmbonus.exchanger.Exchanger
import ru.melvilor.dmbonus.ext.TextExt
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.featureflags.FeatureFlags
import ru.melvilor.dmbonus.nav.Navigator
import ru.melvilor.dmbonus.nav.model.petprofile.PetCreaterArgs
import ru.melvilor.dmbonus.nav.model.petprofile.PetEditorArgs
import ru.melvilor.dmbonus.nav.model.petprofile.PetListArgs
import ru.melvilor.dmbonus.petprofile.analytics.PetProfileAnalytics
import ru.melvilor.dmbonus.petprofile.domain.auth.GetPetProfileListUseCase
import ru.melvilor.dmbonus.petprofile.domain.birthday.GetBirthdayPetProfileUseCase
import ru.melvilor.dmbonus.petprofile.domain.sync.SyncRemoteLocalPetProfileUseCase
import ru.melvilor.dmbonus.petprofile.domain.terms.GetTermsPetProfileUseCase
import ru.melvilor.dmbonus.petprofile.mappers.ChosenComponentCompat
import ru.melvilor.dmbonus.petprofile.models.PetDraft
import ru.melvilor.dmbonus.petprofile.models.PetType
import ru.melvilor.dmbonus.petprofile.models.birthday.PetBirthdayModel
import ru.melvilor.dmbonus.petprofile.models.birthday.SimplePetsBirthdayModel
import ru.melvilor.dmbonus.petprofile.models.creater.PetCreaterType
import ru.melvilor.dmbonus.petprofile.models.term.PetTermsModel
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.uikit.ImageRound
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.TextStyleValue
import ru.melvilor.dmbonus.uikit.appbar.AppBarItem
import ru.melvilor.dmbonus.uikit.banner.BannerSimpleItem
import ru.melvilor.dmbonus.uikit.base.ColorValue
import ru.melvilor.dmbonus.uikit.base.ImageState
import ru.melvilor.dmbonus.uikit.base.RE_40_40
import ru.melvilor.dmbonus.uikit.base.TextValueState
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.uikit.categoryitem.CategoryItem
import ru.melvilor.dmbonus.uikit.dmtextitem.DmTextItem
import ru.melvilor.dmbonus.uikit.notification.NotificationItem
import ru.melvilor.dmbonus.utils.Dimens
import ru.melvilor.dmbonus.utils.domain.DataResult

class PetsListViewModel(private val mapper: ChosenComponentCompat,
                        private val getTermsPetProfileUseCase: GetTermsPetProfileUseCase,
                        private val generalExceptionHandlerDelegate: GeneralExceptionHandlerDelegate,
                        private val nav: Navigator,
                        private val analytics: Analytics,
                        private val analyticsPet: PetProfileAnalytics,
                        private val getBirthdayPetProfileUseCase: GetBirthdayPetProfileUseCase,
                        private val syncRemoteLocalPetProfileUseCase: SyncRemoteLocalPetProfileUseCase,
                        private val exchanger: Exchanger,
                        private val feature: FeatureFlags,
                        private val getListPetProfileUseCase: GetPetProfileListUseCase,
                        stateHandle: SavedStateHandle
): BaseViewModel(),
    ChosenComponentCompat.Listener {

    /**
     * Last loaded terms. It stays null until loadTerms succeeds and keeps its old value when a
     * later load fails; its amount decides whether the terms text button is shown.
     */
    private var terms: PetTermsModel? = null
    /**
     * One more than the highest sortOrder seen in the last non-empty list, passed to the creator
     * and editor. It stays 0 until pets are shown, and it is not reset when the list becomes
     * empty.
     */
    private var maxSortOrder = 0

    /**
     * Navigation arguments read from the saved state under this key. It may be null, in which case
     * every analyticsType passed on is null too.
     */
    private val listArgs = stateHandle.get<PetListArgs>("ANALYTICS_TYPE")

    /**
     * Primary and secondary bottom buttons. showPets and showError replace both together, so
     * nothing else needs to reset them.
     */
    private val _buttonsState = MutableStateFlow(ChosenComponentCompat.ButtonsState.Hidden)
    val buttonsFlow = _buttonsState.asStateFlow()

    private val _appBarState = MutableStateFlow<AppBarItem.State?>(null)
    val appBarFlow = _appBarState.asStateFlow()

    private val _requestState = MutableStateFlow<RequestState>(RequestState.Idle)
    val requestStateFlow = _requestState.asStateFlow()

    /**
     * Heterogeneous list of BannerSimpleItem, CategoryItem and NotificationItem states, in display
     * order.
     */
    private val _itemsState = MutableStateFlow(listOf<Any>())
    val itemsFlow = _itemsState.asStateFlow()

    /**
     * Only read by showPets and cleared when the create banner is clicked.
     */
    private var showCreateBanner = false

    /**
     * Holiday data used by the next showPets call. It stays empty while the bonus flag is off and
     * keeps old data when a load fails.
     */
    private var birthdayModels: List<PetBirthdayModel> = emptyList()

    init {
        _appBarState.value = AppBarItem.State.Icons(
            appBarConfig = AppBarItem.AppBarConfig(
                title = mapper.resourceManager.getString(
                    ru.melvilor.dmbonus.zoo.R.string.pets_list_title
                )
            ),
            leftButton = AppBarItem.ButtonIconConfig(
                iconRes = ru.melvilor.dmbonus.uikit.R.drawable.ic_24_arrow_long_left,
                onClick = ::onBackPressed
            )
        )
        // Other screens can ask for a reload through this key. onCleared removes the subscription.
        exchanger.subscribe("REFRESH_PET_LIST") { refresh() }
        refresh()
    }

    /**
     * The steps run one after another in a single coroutine. A failing step handles its own error
     * and returns, so the later steps still run.
     */
    fun refresh() {
        viewModelScope.launch {
            loadPets()
            loadBirthdays()

            loadTerms()

            syncPetProfile()
        }
    }

    /**
     * A failed load leaves the previous terms in place instead of clearing them.
     */
    private suspend fun loadTerms() {
        val result = try {
            withContext(Dispatchers.IO) { getTermsPetProfileUseCase.getTerms() }
        } catch (e: Throwable) {
            generalExceptionHandlerDelegate.handle(e, ErrorAnalyticsUtils.getErrorPlace(), false, true)
            return
        }
        // Stored only. The terms button shows up at the next showPets call, such as the one that
        // follows a successful sync.
        terms = result
    }

    /**
     * On failure the error state replaces the list and the buttons are hidden. On success the
     * whole list is rebuilt.
     */
    private suspend fun loadPets() {
        val result = try {
            withContext(Dispatchers.IO) {
                getListPetProfileUseCase.getPets()
            }
        } catch (e: Throwable) {
            generalExceptionHandlerDelegate.handle(e, ErrorAnalyticsUtils.getErrorPlace(), false, false)
            showError()
            return
        }
        showPets(result)
    }

    private suspend fun loadBirthdays() {
        // With the bonus flag off, birthdays are never requested and birthdayModels stays as it
        // was.
        if (!feature.isEnabled(FeatureFlag.BonusPetProfile)) {
            return
        }
        val result = try {
            getBirthdayPetProfileUseCase.getBirthdays(true)
        } catch (e: Throwable) {
            generalExceptionHandlerDelegate.handle(e, ErrorAnalyticsUtils.getErrorPlace(), false, false)
            return
        }
        // Like terms, this only feeds the next render and does not touch the current list.
        birthdayModels = result
    }

    private suspend fun syncPetProfile() {
        try {
            // Each Success emission from the sync flow triggers a fresh loadPets, so a sync that
            // emits twice re-renders twice. That re-render also reflects birthdays and terms
            // loaded earlier in refresh. Other results are ignored.
            syncRemoteLocalPetProfileUseCase.sync(Unit).collect { result ->
                if (result is DataResult.Success) {
                    loadPets()
                }
            }
        } catch (e: Throwable) {
            generalExceptionHandlerDelegate.handle(e, ErrorAnalyticsUtils.getErrorPlace(), false, false)
        }
    }

    override fun onClickHoliday(model: SimplePetsBirthdayModel) {
        nav.openPetBirthday(model)
    }

    override fun onClickAfterOnBoardingBannerItem() {
        nav.openBirthdayPets(BirthdayRecipient.PETS)
    }

    /**
     * Clears the flag before leaving, so the banner is gone if this ViewModel renders again, then
     * pops this screen and closes the pets tab.
     */
    override fun onClickCreateBannerItem() {
        showCreateBanner = false
        nav.pop()
        nav.closePetsTab()
    }

    /**
     * Rows whose data is not a PetDraft are ignored. The pets-opened event is tracked only once,
     * guarded by the shared isTracked flag on analyticsPet.
     */
    override fun onClickCategoryItem(state: CategoryItem.State) {
        (state.data as? PetDraft)?.let { pet ->
            if (!analyticsPet.isTracked) {
                analyticsPet.analytics.trackPetsOpened()
                analyticsPet.isTracked = true
            }
            nav.openPetEditor(PetEditorArgs.Edit(
                petId = pet.id,
                analyticsType = listArgs?.analyticsType,
                maxSortOrder = maxSortOrder
            ))
        }
    }

    /**
     * The analytics type falls back to an empty string when the args or their type are absent. The
     * same maxSortOrder is used here as when editing.
     */
    fun onClickAddNewPet(state: ButtonItem.State) {
        analytics.setAnalyticsType(listArgs?.analyticsType?.value ?: "")

        nav.openPetCreater(
            PetCreaterArgs(petCreaterType = PetCreaterType.CREATE,
                           analyticsType = listArgs?.analyticsType,
                           maxSortOrder = maxSortOrder)
        )
    }

    private fun showError() {
        _requestState.value = RequestState.Error(
            onErrorClick = ::onClickReload
        )
        // Hidden buttons keep the add action unreachable while the list has not loaded.
        _buttonsState.value = ChosenComponentCompat.ButtonsState.Hidden
    }

    /**
     * Builds the full screen state from the pet list. Either it sets the Empty state and returns
     * early, or it sets the items, the buttons and Idle. The items flow is left untouched in the
     * empty case.
     */
    private fun showPets(data: List<PetDraft>) {
        val isEmpty = data.isEmpty()
        // With no pets, only a single add button with its own label is shown. The clickable
        // description and the terms text appear only with the bonus flag on.
        if (isEmpty) {
            val buttonOneState = mapper.createButton(::onClickAddNewPet, Dimens.buttonPadding).run {
                copy(text = mapper.resourceManager.getString(ru.melvilor.dmbonus.zoo.R.string.pets_list_add_pet))
            }
            _buttonsState.value = ChosenComponentCompat.ButtonsState(buttonOneState, null)
            _requestState.value = RequestState.Empty(
                imagePidRes = ru.melvilor.dmbonus.uikit.R.drawable.ic_art_mypet,
                description = mapper.resourceManager.getString(
                    ru.melvilor.dmbonus.zoo.R.string.pets_list_empty_bonus
                ),
                styleDescription = ru.melvilor.dmbonus.zoo.R.style.Regular_100_Primary,
                onDescriptionClick = ::onClickTermsOfPromotions.takeIf {
                    mapper.featureFlags.isEnabled(FeatureFlag.BonusPetProfile)
                },
                termsConditionsText = mapper.resourceManager.getString(
                    ru.melvilor.dmbonus.zoo.R.string.pets_list_condition_promotion
                ).takeIf { mapper.featureFlags.isEnabled(FeatureFlag.BonusPetProfile) }
            )
            return
        }

        // For example, sortOrders 0, 3 and 1 give maxSortOrder 4.
        data.maxByOrNull { it.sortOrder }?.let { pet ->
            maxSortOrder = pet.sortOrder + 1
        }

        // Local copies keep the whole render consistent with the values at the time of the call.
        val showCreateBanner = showCreateBanner
        val birthdayModels = birthdayModels

        val featureFlags = mapper.featureFlags

        // True when at least one dog or cat has no birth date and the bonus flag is on. The same
        // condition adds a warning to that pet's row below.
        val render1 = data.any { pet ->
            pet.birthDate.isEmpty() && pet.type.isDogOrCat()
        } && featureFlags.isEnabled(FeatureFlag.BonusPetProfile)

        val resultList = mutableListOf<Any>()

        // The after-onboarding banner is shown only when no holiday banner was added
        if (birthdayModels.let {
            // When a holiday banner is built, the let returns the non-null result of add. That
            // makes the comparison with null false, so the after-onboarding banner is skipped.
            mapper.listItemsMapper.createHolidayBanner(
                it,
                Dimens.bannerPadding
            ) {
                onClickHoliday(it)
            }?.let {
                resultList.add(it)
            }
        } == null && render1
        ) {
            resultList.add(BannerSimpleItem.State(
                id = "after_onboarding_banner_pet_id",
                backgroundColor = ColorValue.Res(ru.melvilor.dmbonus.zoo.R.color.pet_after_onboarding_banner),
                icon = ImageValue.Res(ru.melvilor.dmbonus.uikit.R.drawable.ic_art_banner_add_pet_promotion),
                mode = BannerSimpleItem.Mode.Light(),
                size = BannerSimpleItem.Size.Large(),
                title = mapper.listItemsMapper.resourceManager.getString(ru.melvilor.dmbonus.zoo.R.string.pets_banners_after_onboarding),
                clickProvider = BannerSimpleItem.ClickProvider(onClick = ::onClickAfterOnBoardingBannerItem)
            ))
        }

        // Each pet becomes one row. Its icon comes from the PetType whose value equals the type
        // code, with OTHER used when none matches.
        val categoryItems = data.map {
            val error = if (it.birthDate.isEmpty() &&
                it.type.isDogOrCat()
            ) {
                mapper.resourceManager.getString(ru.melvilor.dmbonus.zoo.R.string.pets_list_warning)
            } else {
                null
            }
            val type = it.type

            val imageRes =
                (PetType.entries.firstOrNull { petType -> petType.value == type.code }
                    ?: PetType.OTHER).iconResId

            val icon = ImageValue.Res(imageRes).run {
                ImageState(
                    value = this,
                    imageSize = RE_40_40
                )
            }

            val avatar = it.photo?.url
            // A photo is used only when the photo flag is on and a URL exists. If the image fails
            // to load, it falls back to the type icon.
            val photo = if (featureFlags.isEnabled(FeatureFlag.PhotoPetProfile) &&
                    avatar != null
            ) {
                ImageState(
                    value = ImageValue.Url(
                        url = avatar,
                        errorImageRes = imageRes
                    ),
                    scaleType = ImageView.ScaleType.CENTER_CROP,
                    imageSize = RE_40_40,
                    round = ImageRound.Radius(
                        radius = 20
                    )
                )
            } else {
                null
            }
            // Dogs and cats fall back to the type name, other pets to the breed first
            val title =
                if (type.isDogOrCat()) {
                    when {
                        it.name.isNotEmpty() -> it.name
                        else -> type.name
                    }
                } else {
                    when {
                        it.name.isEmpty() -> it.breed.name.takeIf { it.isNotEmpty() } ?: type.name
                        else -> it.name
                    }
                }

            // The photo, when present, replaces the type icon. The PetDraft itself is kept as data
            // so that onClickCategoryItem can open it.
            CategoryItem.State(
                id = it.id,
                title = TextValueState(
                    text = title,
                    style = TextStyleValue.Res(
                        res = ru.melvilor.dmbonus.zoo.R.style.Bold_100B_Black
                    ),
                    truncateAt = TextUtils.TruncateAt.END
                ),
                error = error?.let {
                    TextValueState(
                        text = it,
                        style = TextStyleValue.Res(ru.melvilor.dmbonus.zoo.R.style.Regular_70_Primary),
                    )
                },
                icon = photo ?: icon,
                clickAction = ImageValue.Res(ru.melvilor.dmbonus.uikit.R.drawable.ic_24_arrow_short_right),
                showDivider = true,
                data = it,
                onClick = ::onClickCategoryItem,
            )
        }.toMutableList()

        // Only the last pet row loses its divider. Any banners or notice follow without one.
        if (categoryItems.isNotEmpty()) {
            categoryItems[categoryItems.lastIndex] = categoryItems[categoryItems.lastIndex].copy(
                showDivider = false
            )
        }
        val resultItems = categoryItems.toMutableList<Any>()
        if (showCreateBanner) {
            resultItems.add(BannerSimpleItem.State(
                id =  "create_banner_pet_id",
                backgroundColor = ColorValue.Res(ru.melvilor.dmbonus.zoo.R.color.pet_offer_banner),
                icon = ImageValue.Res(ru.melvilor.dmbonus.uikit.R.drawable.ic_art_banner_added_pet),
                mode = BannerSimpleItem.Mode.Light(),
                size = BannerSimpleItem.Size.Large(),
                title = mapper.listItemsMapper.resourceManager.getString(ru.melvilor.dmbonus.zoo.R.string.pets_banners_create_pet),
                clickProvider = BannerSimpleItem.ClickProvider(onClick = ::onClickCreateBannerItem)
            ))
        }
        // For example, with exactly 10 pets the limit notice is appended, and the add button below
        // becomes null.
        if (resultItems.count { it is CategoryItem.State } >= 10) {
            resultItems.add(NotificationItem.State(
                id = "notification_pets_list_id",
                title = TextValueState(
                    text = TextExt.capitalizeFirst(
                        mapper.listItemsMapper.resourceManager.getString(
                            ru.melvilor.dmbonus.zoo.R.string.pets_banners_limit
                        )
                    ),
                    style = TextStyleValue.Res(
                        ru.melvilor.dmbonus.zoo.R.style.Regular_100_Black
                    )
                ),
                icon = ImageValue.Res(
                    ru.melvilor.dmbonus.uikit.R.drawable.ic_other_info
                ),
                fill = NotificationItem.Fill.BaseAdditional(),
                size = NotificationItem.Size.Medium
            ))
        }
        resultList.addAll(resultItems)

        // Banners and the notice are not CategoryItem states, so this equals the pet count checked
        // above.
        val isCategoryLimitReachedList = resultList.count { it is CategoryItem.State } >= 10
        // Terms count only with the bonus flag on and a non-empty amount. This also picks the add
        // button's padding, so the button's spacing changes when the terms text is absent.
        val showTermsOfPromotions =
            feature.isEnabled(FeatureFlag.BonusPetProfile) && !terms?.amount.isNullOrEmpty()

        val buttonOneState = when {
            isCategoryLimitReachedList -> null
            else -> mapper.createButton(
                ::onClickAddNewPet,
                if (showTermsOfPromotions) Dimens.buttonPadding else Dimens.buttonPaddingWithoutTerms
            )
        }

        // The terms text button shows the loaded amount and opens the promotion terms. It can
        // appear even when the add button is hidden by the limit.
        val buttonTwoState = if (showTermsOfPromotions) {
            DmTextItem.State(
                id = "terms_of_promotions_text_id",
                text = mapper.resourceManager.getString(
                    ru.melvilor.dmbonus.zoo.R.string.pets_list_terms_of_promotions_button,
                    terms?.amount ?: ""
                ),
                style = ru.melvilor.dmbonus.zoo.R.style.Regular_70_Primary,
                onClick = ::onClickTermsOfPromotions,
                textColor = ColorValue.Res(
                    ru.melvilor.dmbonus.zoo.R.color.baselight5
                ),
                gravity = Gravity.CENTER,
                padding = Dimens.termsTextPadding
            )
        } else {
            null
        }

        _buttonsState.value = ChosenComponentCompat.ButtonsState(buttonOneState, buttonTwoState)

        _itemsState.value = resultList

        // Idle clears any earlier Error or Empty state so that the list is shown.
        _requestState.value = RequestState.Idle
    }

    /**
     * Removes the refresh subscription registered in init before the base cleanup runs.
     */
    override fun onCleared() {
        exchanger.unsubscribe("REFRESH_PET_LIST")
        super.onCleared()
    }
}
