/*
 * Loads a page of previously purchased goods. The flow may emit Loading, then reads personal price
 * parameters and picks a split platform when order partition is on. It then queries the repository
 * and emits one Success. Dispatchers.IO is handed to the FlowUseCase base.
 */
package ru.melvilor.dmbonus.domain.purchasedproducts

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import ru.melvilor.dmbonus.ErrorReporter
import ru.melvilor.dmbonus.domain.legacy.model.goods.PreviouslyPurchasedGoods
import ru.melvilor.dmbonus.domain.orderpartition.OrderPartitionGate
import ru.melvilor.dmbonus.domain.user.PersonalPriceParamsUseCase
import ru.melvilor.dmbonus.domain.usersapi.purchasedproducts.PurchasedProductsRepository
import ru.melvilor.dmbonus.utils.domain.FlowUseCase
import ru.melvilor.dmbonus.utils.domain.Result2

class PurchasedProductsUseCase(
    private val purchasedProductsRepository: PurchasedProductsRepository,
    private val getPersonalPriceParamsInteractor: PersonalPriceParamsUseCase,
    private val getOrderPartitionInteractor: OrderPartitionGate,
    generalExceptionHandlerDelegate: ErrorReporter
) : FlowUseCase<PurchasedProductsUseCase.Parameters, PreviouslyPurchasedGoods>(
    Dispatchers.IO,
    generalExceptionHandlerDelegate
) {

    /**
     * offset defaults to 0, so a caller that sets only limit gets the first page. site may be null
     * and is forwarded as given.
     */
    data class Parameters(
        val offset: Int = 0,
        val limit: Int,
        val expand: String,
        val site: String?,
        val isNeedLoadingState: Boolean
    )

    override fun createFlow(parameters: Parameters): Flow<Result2<PreviouslyPurchasedGoods>> = flow {
        /**
         * Loading is emitted only when requested, before any suspending call, so a collector can
         * show progress first.
         */
        if (parameters.isNeedLoadingState) {
            emit(Result2.Loading)
        }
        val persParams = getPersonalPriceParamsInteractor.loadPersonalPriceParams()

        /**
         * platform stays null when the partition flag is off or when the split platform call
         * returns null.
         */
        val platform = if (getOrderPartitionInteractor.orderPartitionFlag) {
            getOrderPartitionInteractor.getSplitPlatformInteractor.invoke()?.value
        } else {
            null
        }
        /**
         * The repository takes limit before offset, which is the reverse of the order in
         * Parameters.
         */
        val result = purchasedProductsRepository.getPurchasedProducts(
            parameters.limit,
            parameters.offset,
            parameters.expand,
            platform,
            persParams.isShowPersonalPrice,
            persParams.userSegment,
            parameters.site
        )
        emit(Result2.Success(result))
    }
}
