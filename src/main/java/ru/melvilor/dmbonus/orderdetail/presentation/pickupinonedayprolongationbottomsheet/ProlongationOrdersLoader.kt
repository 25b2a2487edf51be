/*
 * Loads a group's orders for the prolongation sheet, stores the raw response on the owner, and
 * turns the orders whose in-store storage date matches the owner's prolongation date into list
 * item states, each with a title line and a row of goods previews. The owner supplies the group
 * guid, date, mapper, repository and error handler. It receives the items through resultFlow,
 * followed by updateButtonState. A failed request is reported and printed, and the previous items
 * stay in place.
 */
package ru.melvilor.dmbonus.orderdetail.presentation.pickupinonedayprolongationbottomsheet

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.melvilor.dmbonus.ext.orZeroInt
import ru.melvilor.dmbonus.ext.toFormattedString
import ru.melvilor.dmbonus.model.order.response.OrdersResponse
import ru.melvilor.dmbonus.orderdetail.ui.prolongationorders.ProlongationOrdersItem
import ru.melvilor.dmbonus.ui.basketordergoodspreview.BasketGoodsPreviewItem
import ru.melvilor.dmbonus.utils.ScreenUtils.getScreenWidth
import ru.melvilor.dmbonus.utils.findCaller
import ru.melvilor.dmbonus.utils.time.DateUtils2
import ru.melvilor.dmbonus.zoo.R

internal class ProlongationOrdersLoader(val owner: ProlongationViewModel) {

    suspend fun load() {
        val errorHandler = owner.exceptionHandlerDelegate
        // The request runs on IO. Any throwable except cancellation goes to errorHandler and
        // becomes a failure, so load() itself throws only when cancelled.
        val result: Result<OrdersResponse?> = try {
            Result.success(
                withContext(Dispatchers.IO) {
                    owner.ordersInteractor.orderRepository.loadGroupOrders(owner.prolongationGroupGuid, "price,products", true)
                }
            )
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            errorHandler.reportError(e, findCaller(), true, true)
            Result.failure(e)
        }
        result.onSuccess { response ->
            owner.order = response
            // A null response or a null order list stops here, which skips both the item update
            // and updateButtonState.
            val orders = response?.orders ?: return@onSuccess
            // An order with a null prolongation compares as null, so it matches only if
            // prolongationDate is null too.
            val items = orders
                .filter { it.prolongation?.instoreStorageDate == owner.prolongationDate }
                .map { order ->
                    val mapper = owner.prolongationOrderMapper
                    // number of goods previews that fit into the screen width
                    val maxImagesCount = (getScreenWidth() - mapper.largeImageSize) / mapper.smallImageSize
                    // Creation time is parsed as UTC. A missing or unparsable time, or a missing
                    // total, reaches the format string as null.
                    val orderInfo = mapper.resManager.getFormattedString(
                        R.string.alternative_delivery_prolongation_order_title,
                        order.code,
                        DateUtils2.parseUtcDateTime(order.creationTime.orEmpty())?.let { DateUtils2.formatDayMonthNbsp(it) },
                        order.costs?.total?.value?.toFormattedString()
                    )
                    val goodsCount = order.entries?.size.orZeroInt()
                    // Previews fill the width left after the large image, using integer division.
                    // For example, a 1080 px screen with a 360 px large image and 150 px small
                    // images gives 720 / 150 = 4 previews. Seven entries then give extraItemCount
                    // 3, and two entries give -2.
                    ProlongationOrdersItem.State(
                        id = order.code,
                        title = orderInfo,
                        extraItemCount = goodsCount - maxImagesCount,
                        goodsPreviewsState = BasketGoodsPreviewItem.State(
                            goods = if (maxImagesCount > 0)
                                order.entries?.take(maxImagesCount)?.mapNotNull {
                                    // Entries the mapper turns into null are dropped after take,
                                    // so the row can hold fewer previews than maxImagesCount.
                                    mapper.goodsPreviewMapper.fromOrderEntry(it, true)
                                }.orEmpty()
                            else emptyList(),
                            sizeInDp = 40
                        )
                    )
                }
            // This replaces the whole list, so when no orders match, an empty list is published.
            owner.resultFlow.value = items
            owner.updateButtonState()
        }
        result.exceptionOrNull()?.printStackTrace()
    }
}
