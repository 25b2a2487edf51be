/*
 * Drives the pets button and the pet-profile onboarding tooltip on the main page, only in zoo
 * builds. loadPets syncs pet profiles and maps the result into petsFlow, then decides whether the
 * tooltip is worth showing. The tooltip waits on three inputs: parent eligibility, full visibility
 * of its anchor (reported through doOnAnchorVisibleFully) and the availability flag set during
 * loading. The tooltip's end animation stores a preference flag, so the tooltip is not offered
 * again.
 */
package ru.melvilor.dmbonus.mainpage.main.delegates

import androidx.core.content.edit
import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import ru.melvilor.dmbonus.ErrorReporter
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.authorization.api.navigation.AuthNavigator
import ru.melvilor.dmbonus.authorization.api.navigation.argument.AuthSocialEntryPointArgument
import ru.melvilor.dmbonus.authorization.domain.usecase.state.IsAuthorizedUseCaseImpl
import ru.melvilor.dmbonus.basepresentation.BaseDelegate
import ru.melvilor.dmbonus.buildconfig_api.BuildConfigProvider
import ru.melvilor.dmbonus.domain.usersapi.authapi.model.AuthorizationReason
import ru.melvilor.dmbonus.mainpage.mapper.zoo.PetButtonMapper
import ru.melvilor.dmbonus.mainpage.ui.button_pets.ButtonIconsPetItem
import ru.melvilor.dmbonus.petprofile.api.domain.model.PetConstructorModel
import ru.melvilor.dmbonus.petprofile.api.domain.model.PetType
import ru.melvilor.dmbonus.petprofile.api.domain.model.PetsState
import ru.melvilor.dmbonus.petprofile.api.nav.model.PetListArgs
import ru.melvilor.dmbonus.petprofile.impl.domain.usecase.sync.SyncPetProfileUseCase
import ru.melvilor.dmbonus.preferences.AppPreferences
import ru.melvilor.dmbonus.uikit.onboardingtooltip.BoardingTooltipOverlayPopup
import ru.melvilor.dmbonus.uikit.onboardingtooltip.item.BoardingTooltipItem
import ru.melvilor.dmbonus.utils.CallerFinder
import ru.melvilor.dmbonus.utils.PRESET_RECT_PETS
import ru.melvilor.dmbonus.utils.isZooBuild
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.zoo.R
import ru.melvilor.dmbonus.zoo.petlist.api.nav.PetListNav

class MainPagePetsDelegate(
    private val mapper: PetButtonMapper,
    private val navPetList: PetListNav,
    private val navAuthorization: AuthNavigator,
    private val syncRemoteLocalPetProfileUseCase: SyncPetProfileUseCase,
    private val generalExceptionHandlerDelegate: ErrorReporter,
    private val isAuthorizedUseCase: IsAuthorizedUseCaseImpl,
    private val resManager: ResourceProvider,
    private val dmPreferences: AppPreferences,
    val buildConfigProvider: BuildConfigProvider,
) : BaseDelegate(), BoardingTooltipOverlayPopup.Provider {
    /**
     * Null means no pets button; it is set back to null when the sync fails.
     */
    private val petsState = MutableStateFlow<ButtonIconsPetItem.State?>(null)
    val petsFlow = petsState.asStateFlow()

    private val tooltipState = MutableStateFlow<BoardingTooltipItem.State?>(null)
    val tooltipFlow = tooltipState.asStateFlow()

    /**
     * Coroutine that waits for the tooltip to become ready; it is replaced or cancelled whenever
     * pets reload or the tooltip is rescheduled.
     */
    private var pendingJob: Job? = null
    private var isAnchorVisible = false
    /**
     * Whether the loaded pets justify the tooltip; it is false between the start of a load and its
     * result.
     */
    private var petsAvailable = false

    /**
     * True only when the parent implements ParentListener and is eligible, the anchor is fully
     * visible and petsAvailable is set.
     */
    private val isTooltipReady: Boolean
        get() = (parentListener as? ParentListener)?.isEligible == true && isAnchorVisible && petsAvailable

    // Onclick
    private fun onClickUserPets() {
        // Authorized users go straight to the pet list; everyone else is sent to social sign-in
        // with a pet-list reason.
        if (isAuthorizedUseCase.execute()) {
            navPetList.openPetList(
                PetListArgs(
                    analyticsType = Analytics.PetProfileType.MAIN
                )
            )
        } else {
            navAuthorization.openSocialEntry(
                AuthSocialEntryPointArgument(
                    key = resManager.getString(R.string.authorize_for_bonus_title),
                    reasonModel = AuthorizationReason.PetProfile(key = AuthorizationReason.PetProfile.Key.LIST)
                )
            )
        }
    }

    suspend fun loadPets() {
        if (!buildConfigProvider.isZooBuild()) return
        // Stops any tooltip wait left over from an earlier load before the availability flag is
        // reset.
        pendingJob?.cancel()
        petsAvailable = false

        // A failed sync is reported and also clears the button state in the second onFailure, so
        // no stale pets remain shown.
        runCatching { syncRemoteLocalPetProfileUseCase.syncPetProfile() }
            .onFailure {
                generalExceptionHandlerDelegate.reportError(it, CallerFinder.findCaller(), false, true)
            }
            .onSuccess { petsState ->
                when (petsState) {
                    is PetsState.Loaded -> updatePets(petsState.pets)

                    is PetsState.Suggested -> {
                        // Suggested pet types build the anonymous variant of the button.
                        this.petsState.value = mapper.buildPetButtonState(
                            isAuthorized = false,
                            listAnonymous = petsState.items,
                            onClick = ::onClickUserPets
                        )
                        // For example, [BIRD] gives false, while [BIRD, CAT] and an empty list
                        // both give true.
                        petsAvailable = petsState.items.isEmpty() || petsState.items.any {
                            it == PetType.CAT || it == PetType.DOG
                        }
                        showTooltipIfNeeded()
                    }

                    is PetsState.Updated -> updatePets(petsState.pets)
                }
            }
            .onFailure {
                this.petsState.value = null
            }
    }

    /**
     * The tooltip is offered until the preference flag is stored by doOnEndAnimationTooltip; a
     * missing flag reads as false.
     */
    fun needsOnboardingTooltip(): Boolean {
        return buildConfigProvider.isZooBuild() &&
            dmPreferences.preferences.getBoolean("IS_PET_PROFILE_ONBOARDING_TOOLTIP", false).not()
    }

    private fun showTooltipIfNeeded() {
        if (needsOnboardingTooltip()) {
            pendingJob?.cancel()
            pendingJob = delegateScope.launch(Dispatchers.IO) {
                // Resumes at once if everything is already ready; otherwise it polls every 100 ms
                // in a child job.
                val isReady = suspendCancellableCoroutine<Boolean> { cont ->
                    if (isTooltipReady) {
                        cont.resume(true)
                    } else {
                        val job = delegateScope.launch {
                            // Wait until the tooltip can be shown
                            while (!isTooltipReady) delay(100)
                            cont.resume(true)
                        }
                        // Cancelling pendingJob also stops the polling job, so no orphan loop
                        // keeps running.
                        cont.invokeOnCancellation { job.cancel() }
                    }
                }
                if (isReady) {
                    // compareAndSet with null as the expected value leaves a tooltip that is
                    // already showing untouched.
                    tooltipState.compareAndSet(
                        expect = null,
                        update = BoardingTooltipItem.State(
                            id = "pets_boarding_tooltip_id",
                            caption = BoardingTooltipItem.Text(
                                text = mapper.resManager.getString(R.string.pet_boarding_tooltip_caption),
                                R.style.Regular_135_BaseDark
                            ),
                            paddings = PRESET_RECT_PETS,
                            buttonNarrowCaption = mapper.resManager.getString(R.string.pet_boarding_tooltip_narrow_caption),
                            onClickButtonNarrow = ::onClickUserPets
                        )
                    )
                }
            }
        }
    }

    /**
     * Called by the tooltip overlay; a visible anchor can complete a pending readiness wait.
     */
    override fun doOnAnchorVisibleFully(isVisible: Boolean) {
        isAnchorVisible = isVisible
    }

    private fun updatePets(pets: List<PetConstructorModel>) {
        petsState.value = mapper.buildPetButtonState(
            isAuthorized = true,
            listAuth = pets,
            onClick = ::onClickUserPets
        )
        // A registered dog or cat without a birthday, or no pets at all, makes the tooltip
        // relevant. For example, a single cat with a filled birthday gives false.
        petsAvailable = pets.isEmpty() || pets.any { it.typeModel.isDogOrCat() && it.birthday.isEmpty() }
        showTooltipIfNeeded()
    }

    /**
     * Persists the flag so needsOnboardingTooltip returns false from then on, then hides the
     * tooltip.
     */
    override fun doOnEndAnimationTooltip() {
        dmPreferences.preferences.edit {
            putBoolean("IS_PET_PROFILE_ONBOARDING_TOOLTIP", true)
        }
        tooltipState.value = null
    }

    /**
     * The parent delegate implements this interface to gate the tooltip through isEligible.
     */
    interface ParentListener {
        val isEligible: Boolean
    }
}
