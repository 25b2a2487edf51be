/*
 * Runs as a no-argument function against the view model. It reads the stored slot id, requests
 * active banner slots for the current region and the DM brand, and maps the first returned banner
 * into dialog text, background image and button states. Progress is shown before any check and
 * reset to Idle only on success. A missing id, an empty list or an error result all go to
 * showError. The button's click publishes an open-app or open-market event, chosen by isTablet,
 * and then pops navigation.
 */
package ru.melvilor.dmbonus.zooonboardingindm.dialog

import android.widget.ImageView
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.domain.banner.BannerSlotsUseCase
import ru.melvilor.dmbonus.model.slots.SlotsFilter
import ru.melvilor.dmbonus.ui.image.ImageItem
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.utils.AppConfig
import ru.melvilor.dmbonus.utils.domain.GeneralExceptionHandlerParams
import ru.melvilor.dmbonus.utils.domain.Result2
import ru.melvilor.dmbonus.zoo.R

/**
 * Loads the zoo onboarding banner and fills the view model's text, image and button states from it.
 */
class LoadBannerReference(
    private val viewModel: ZooOnboardingInDmBannerViewModel
) : Function0<Unit> {

    override fun invoke() {
        with(viewModel) {
            viewModelScope.launch {
                // The slot id comes from stored onboarding state; when it is null or empty, no
                // request is made and the error branch at the end runs.
                val dialogId = dmPreferences.zooOnboardingState.bottomSheetDmId

                // This is set before the id check, so the missing-id path also starts from the
                // progress state.
                progressState.value = RequestState.Progress()
                if (dialogId.isNullOrEmpty().not()) {
                    // Collecting inside viewModelScope handles each emitted result in turn and
                    // stops when the scope is cancelled; isNeedLoadingState = false is passed, and
                    // any result other than success or error falls to the else branch and is
                    // ignored.
                    getSlotsInteractor.execute(
                        BannerSlotsUseCase.LoadParameters(
                            slotId = dialogId.orEmpty(),
                            isBannersExpand = true,
                            isCreativeExpand = true,
                            filter = SlotsFilter(
                                isActive = true,
                                region = regionsRepository.getCurrentRegion().iso,
                                site = AppConfig.BrandCode.DM.value
                            ),
                            isNeedLoadingState = false
                        ),
                        GeneralExceptionHandlerParams.DEFAULT
                    ).collect {
                        when (it) {
                            is Result2.Success -> {
                                progressState.value = RequestState.Idle
                                val banners = it.data
                                if (banners.isNotEmpty()) {
                                    // Only the first banner is used. A null description becomes an
                                    // empty string.
                                    dialogState.value = banners.firstOrNull()?.description.orEmpty()

                                    imageState.value = ImageItem.State(
                                        id = "bgImageBackground",
                                        icon = ImageValue.Url(value = banners.firstOrNull()?.image.orEmpty()),
                                        scaleType = ImageView.ScaleType.FIT_XY,
                                        container = ImageItem.Container(
                                            width = ViewDimension.MatchParent,
                                            height = ViewDimension.WrapContent
                                        )
                                    )

                                    // takeIf runs on the already non-null title. On a phone, the
                                    // banner's title is kept even when it is empty; for example, a
                                    // null title gives an empty label. On a tablet, takeIf yields
                                    // null, so the goto-purchase string resource is shown instead.
                                    buttonState.value = ButtonItem.State(
                                        id = "_buttonState",
                                        text = banners.firstOrNull()?.buttonTitle.orEmpty()
                                            .takeIf { isTablet.not() } ?:
                                            resManager.getString(R.string.dm_zoo_onboarding_btn_goto_purchase),
                                        size = ButtonItem.Size.Medium(),
                                        kind = ButtonItem.Kind.MAIN,
                                        fill = ButtonItem.Fill.ALT,
                                        onClick = {
                                            contentState.value =
                                                if (isTablet) ZooOnboardingInDmBannerViewModel.Event.OpenAppEvent
                                                else ZooOnboardingInDmBannerViewModel.Event.OpenMarketEvent
                                            nav.pop()
                                        },
                                        width = ViewDimension.MatchParent
                                    )
                                } else {
                                    // An empty list is handled in the same way as an error result.
                                    ZooOnboardingInDmBannerViewModel.showError(viewModel)
                                }
                            }

                            is Result2.Error -> {
                                ZooOnboardingInDmBannerViewModel.showError(viewModel)
                            }

                            else -> Unit
                        }
                    }
                } else {
                    ZooOnboardingInDmBannerViewModel.showError(viewModel)
                }
            }
        }
    }
}
