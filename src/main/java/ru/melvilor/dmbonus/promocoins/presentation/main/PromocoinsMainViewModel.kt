/*
 * Drives the promocoins main screen. loadMainScreen publishes a progress item to stateFlow, then
 * loads config, user, status, prizes and required-address data one after another inside
 * viewModelScope. It bundles them into MainScreenDomainModel and lets stateDelegate turn that into
 * a background color and recycler items. Any failure except cancellation is logged and shown as an
 * error item. start registers exchanger listeners and then loads, while onStop removes both keys.
 */
package ru.melvilor.dmbonus.promocoins.presentation.main

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.melvilor.recycli.adapters.RecyclerItem
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.ErrorReporter
import ru.melvilor.dmbonus.basepresentation.DelegatingViewModel
import ru.melvilor.dmbonus.authorization.domain.usecase.state.IsAuthorizedUseCaseImpl
import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods
import ru.melvilor.dmbonus.domain.usersapi.favorites.model.RequiredAddressDataModel
import ru.melvilor.dmbonus.domain.usersself.UsersSelfRepository
import ru.melvilor.dmbonus.exchanger.DataMediator
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.featureflags.FeatureFlagManager
import ru.melvilor.dmbonus.featureflags.lazyBooleanFlag
import ru.melvilor.dmbonus.preferences.AppPreferences
import ru.melvilor.dmbonus.promocoins.domain.data.PromocoinsConfig
import ru.melvilor.dmbonus.promocoins.domain.data.PromocoinsUserStatusModel
import ru.melvilor.dmbonus.promocoins.domain.usecase.ClaimPromocoinsUseCase as GetPromocoinsConfigUseCase
import ru.melvilor.dmbonus.promocoins.domain.usecase.RefreshPromocoinsUseCase as GetPromocoinsPrizesUseCase
import ru.melvilor.dmbonus.promocoins.domain.usecase.RefreshPromocoinsUseCase as GetPromocoinsUserStatusUseCase
import ru.melvilor.dmbonus.promocoins.presentation.main.analytics.MainScreenAnalytics
import ru.melvilor.dmbonus.promocoins.presentation.main.analytics.event.CoinsMainScreenViewEvent
import ru.melvilor.dmbonus.domain.usersapi.model.UserSelf
import ru.melvilor.dmbonus.promocoins.presentation.main.delegate.PromocoinsPresenter
import ru.melvilor.dmbonus.ui.progresserror.RequestState

class PromocoinsMainViewModel(
    feature: FeatureFlagManager,
    private val getPromocoinsConfigUseCase: GetPromocoinsConfigUseCase,
    private val getPromocoinsUserStatusUseCase: GetPromocoinsUserStatusUseCase,
    private val isAuthorizedUseCase: IsAuthorizedUseCaseImpl,
    private val getPromocoinsPrizesUseCase: GetPromocoinsPrizesUseCase,
    private val getUserInteractor: UsersSelfRepository,
    private val preferences: AppPreferences,
    private val stateDelegate: PromocoinsPresenter,
    private val generalExceptionHandlerDelegate: ErrorReporter,
    private val promocoinsMainScreenAnalytics: MainScreenAnalytics,
    private val exchanger: DataMediator,
    savedStateHandle: SavedStateHandle,
) : DelegatingViewModel(savedStateHandle) {

    /**
     * Read through delegates; both flags go into every RequiredAddressDomainModel, and the
     * third-stage flag also decides in start whether the save-location key is observed.
     */
    private val requiredAddressThirdStageEnabled by feature.lazyBooleanFlag(FeatureFlag.RequiredAddressThirdStage)
    private val optionalRequiredAddressEnabled by feature.lazyBooleanFlag(FeatureFlag.OptionalRequiredAddress)

    /**
     * Created once per view model, so each start passes the same listener instances to observeKey.
     */
    private val saveLocationListener = BooleanObserverOne(this)
    private val exchangeListener = BooleanObserverTwo(this)

    /**
     * Null until loadMainScreen first runs; afterwards it holds a progress, content or error
     * model.
     */
    private val stateFlow = MutableStateFlow<MainScreenUiModel?>(null)
    val state = stateFlow.asStateFlow()

    data class MainScreenUiModel(
        val backgroundColor: Int?,
        val recyclerItems: List<RecyclerItem>
    )

    data class GetPrizesAddressParams(
        val storeId: String? = null,
        val pickupPointId: String? = null,
        val lat: String? = null,
        val lon: String? = null,
    )

    /**
     * The progress model is set synchronously before the coroutine starts, so a reload shows
     * progress immediately.
     */
    fun loadMainScreen() {
        val uiModel = MainScreenUiModel(
            backgroundColor = null,
            recyclerItems = listOf(RequestState.Progress())
        )
        stateFlow.value = uiModel

        viewModelScope.launch {
            // fetches the screen data and replaces the progress state
            stateFlow.value = try {
                // Config is fetched first because its campaignAlias keys the status and prize
                // requests and its blocks supply the background color.
                val config = getPromocoinsConfigUseCase.config()
                val user = (getUserInteractor.loadUser() as? UserSelf.Authorized)?.user
                // A guest has no status: the screen shows no coins and its actions lead to sign-in.
                val userStatus = user?.let { getPromocoinsUserStatusUseCase.repository.requestPromocoin(config.campaignAlias, it.phone) }
                // Prizes are requested for guests too, with only the campaign alias set and every
                // other argument null.
                val prizes = getPromocoinsPrizesUseCase.repository.updateCampaign(config.campaignAlias, null, null, null, null, null)
                // Address data is bundled with both flag values so the mapping in stateDelegate
                // can decide how to treat the address.
                val addressModel = RequiredAddressDomainModel(
                    stateDelegate.addressInteractor.requiredAddressRepository.getRequiredAddressData(),
                    requiredAddressThirdStageEnabled,
                    optionalRequiredAddressEnabled,
                )
                // Authorization comes from its own use case rather than from the loaded user, so
                // it is queried separately after the other loads.
                val domain = MainScreenDomainModel(isAuthorizedUseCase.execute(), config, userStatus, prizes, addressModel)
                // The view event is sent only after every load has succeeded, with the campaign
                // alias added under the "project" key when it is not empty.
                promocoinsMainScreenAnalytics.trackEvent(
                    promocoinsMainScreenAnalytics.tracker,
                    CoinsMainScreenViewEvent(CoinsMainScreenViewEvent.CoinsMainScreenViewData().apply { putIfNotEmpty(config.campaignAlias, "project", null) })
                )
                MainScreenUiModel(stateDelegate.parseColor(config.blocks.prizes.backgroundColor), stateDelegate.mapItems(domain))
            } catch (e: CancellationException) {
                // Rethrown so that cancelling viewModelScope stops the load rather than replacing
                // the state with an error.
                throw e
            } catch (e: Throwable) {
                generalExceptionHandlerDelegate.log(e)
                // The reload callback references loadMainScreen itself, so a tap restarts the
                // whole sequence, progress item included.
                MainScreenUiModel(null, listOf(RequestState.Error(reloadClicked = ::loadMainScreen)))
            }
        }
    }

    // MARK: LIFECYCLE
    override fun start() {
        super.start()

        if (requiredAddressThirdStageEnabled) {
            // The save-location key is observed only while the third-stage flag is on.
            exchanger.observeKey("PERFORM_ACTIONS_AFTER_SAVE_LOCATION", saveLocationListener)
        }
        exchanger.observeKey("PROMOCOINS_ACTION_AFTER_EXCHANGE", exchangeListener)
        // Runs after the observers are registered, so every start reloads the screen.
        loadMainScreen()
    }

    override fun onStop() {
        super.onStop()

        // Both keys are removed on every stop, even when the save-location key was never observed.
        exchanger.removeKey("PERFORM_ACTIONS_AFTER_SAVE_LOCATION")
        exchanger.removeKey("PROMOCOINS_ACTION_AFTER_EXCHANGE")
    }

    /**
     * Holds everything stateDelegate.mapItems needs; userStatusModel is null for a guest.
     */
    data class MainScreenDomainModel(
        val isAuthorized: Boolean,
        val config: PromocoinsConfig,
        val userStatusModel: PromocoinsUserStatusModel?,
        val prizes: List<Goods>,
        val addressModel: RequiredAddressDomainModel,
    )

    /**
     * requiredAddressModel is whatever getRequiredAddressData returned and may be null.
     */
    data class RequiredAddressDomainModel(
        val requiredAddressModel: RequiredAddressDataModel?,
        val isRequiredAddressEnabled: Boolean,
        val isOptionalRequiredAddressEnabled: Boolean,
    )
}
