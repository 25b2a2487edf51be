/*
 * A single function object that, depending on type, either reacts to a switch on the chat screen
 * or turns a promo model into a promo list item paired with its days-left count. The constructor
 * arguments are stored untyped and cast on each call, so first, second and the call argument must
 * match the chosen branch or the casts throw ClassCastException.
 */
package ru.melvilor.dmbonus.chat

import java.util.Date
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.model.promo.PromoItemModel
import ru.melvilor.dmbonus.product.presentation.productpage.mapper.MapperDependencies
import ru.melvilor.dmbonus.product.presentation.productpage.mapper.UrlDeepLinkHandler
import ru.melvilor.dmbonus.product.ui.promoitem.PromoItem
import ru.melvilor.dmbonus.uikit.switchItem.SwitchItem
import ru.melvilor.dmbonus.utils.DpRectPresets
import ru.melvilor.dmbonus.utils.PriceFormatter
import ru.melvilor.dmbonus.utils.time.DateUtils2
import ru.melvilor.dmbonus.zoo.R

/**
 * [type] 0 handles a switch change of the chat screen, any other value maps a promo item.
 */
class ChatStateOrPromoMapper(
    private val type: Int,
    private val first: Any?,
    private val second: Any?,
) : (Any?) -> Any {

    override fun invoke(arg: Any?): Any = when (type) {
        0 -> onSwitchChanged(first as ChatViewModel, second as String, arg as SwitchItem.State)
        else -> mapPromo(first as MapperDependencies, second as Analytics.GoodsViewFrom, arg as PromoItemModel)
    }

    /**
     * If there is a stored switch state, it is republished as checked. The user is then sent to
     * channel settings for channelId when notifications are enabled, or to the app's settings
     * otherwise.
     */
    private fun onSwitchChanged(viewModel: ChatViewModel, channelId: String, state: SwitchItem.State) {
        val navigation = viewModel.navigation
        viewModel.switchState?.copy(checked = true)?.let {
            viewModel.switchStateLive.value = it
        }
        if (viewModel.settings.notifications.isEnabled()) {
            navigation.openChannelSettings(channelId)
        } else {
            navigation.openAppSettings()
        }
    }

    private fun mapPromo(
        dependencies: MapperDependencies,
        from: Analytics.GoodsViewFrom,
        model: PromoItemModel,
    ): Pair<Int, PromoItem.State> {
        // A missing or unparseable end time falls back to the current time.
        val date = DateUtils2.parseAnyDate(model.endTime) ?: Date()

        val daysUntilDate = DateUtils2.daysUntilDate(date)
        // For example, 5 days left gives the formatted up-to-date title in the base colour. A
        // count of 1 gives the tomorrow label and 2 gives the two-days label. A count of 0 or any
        // negative count gives the today label, and these three use the focus colour.
        val endData = when {
            daysUntilDate > 2 -> PromoItem.EndData(
                title = dependencies.resManager.getFormattedString(
                    R.string.product_promo_upto_days_left,
                    PriceFormatter.formatDate(date.time),
                ),
                colorId = R.color.base_normal,
            )
            else -> {
                val strId = when (daysUntilDate) {
                    1 -> R.string.product_promo_tomorrow_left
                    2 -> R.string.product_promo_2_days_left
                    else -> R.string.product_promo_today_left
                }
                PromoItem.EndData(
                    title = dependencies.resManager.getString(strId),
                    colorId = R.color.focus_normal,
                )
            }
        }

        // The id puts promo_item_ before the model id, so model 42 becomes promo_item_42, and a
        // missing title becomes an empty string.
        return daysUntilDate to PromoItem.State(
            id = "promo_item_" + model.id,
            title = model.shortTitle.orEmpty(),
            subtitle = model.title.orEmpty(),
            endData = endData,
            image = model.url,
            roundedRect = DpRectPresets.presetRectDefault,
            onClickAction = UrlDeepLinkHandler(dependencies, from)
        )
    }
}
