/*
 * Loads the thank-you page banner. A one-shot flow asks the ads loader for slot data and turns its
 * thank-you slot id into banner slot load parameters. flatMapLatest then switches to the slot use
 * case's result flow for those parameters. That flow passes through toStateFlow and
 * BannerResourceFlow, so callers get a success holding the first banner or null.
 */
package ru.melvilor.dmbonus.successpage.domain

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flatMapLatest
import ru.melvilor.dmbonus.ErrorReporter
import ru.melvilor.dmbonus.domain.ads.AdsSlotLoader
import ru.melvilor.dmbonus.domain.banner.BannerSlotsUseCase
import ru.melvilor.dmbonus.model.slots.BannerData
import ru.melvilor.dmbonus.model.slots.SlotsFilter
import ru.melvilor.dmbonus.utils.domain.FlowUseCase
import ru.melvilor.dmbonus.utils.domain.GeneralExceptionHandlerParams
import ru.melvilor.dmbonus.utils.domain.Result2
import ru.melvilor.dmbonus.utils.domain.extensions.toStateFlow

class ThankYouBannerUseCase(
    coroutineDispatcher: CoroutineDispatcher,
    private val adsRepository: AdsSlotLoader,
    private val getSlotInteractor: BannerSlotsUseCase,
    generalExceptionHandlerDelegate: ErrorReporter,
) : FlowUseCase<Unit, BannerData?>(coroutineDispatcher, generalExceptionHandlerDelegate) {

    override fun createFlow(parameters: Unit): Flow<Result2<BannerData?>> {
        val loadParameters = flow {
            // The flow builder body is cold, so prepare runs each time the flow is collected, not
            // when createFlow is called.
            val data = adsRepository.prepare()
            // Requests only active android slots, with banners and creatives expanded and no
            // loading state.
            emit(BannerSlotsUseCase.LoadParameters(data.thankYouPageSlotId, isBannersExpand = true, isCreativeExpand = true, filter = SlotsFilter(isActive = true, platform = "android"), isNeedLoadingState = false))
        }
        return BannerResourceFlow(
            loadParameters.flatMapLatest {
                    // Only one parameter set is emitted, so there is just one inner flow to switch
                    // to.
                    getSlotInteractor.execute(it, GeneralExceptionHandlerParams.DEFAULT)
                }.toStateFlow
        )
    }
}
