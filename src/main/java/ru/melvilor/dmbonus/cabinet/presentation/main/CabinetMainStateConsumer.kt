/*
 * Dispatches on classId between two bodies. Id 0 takes a nullable list of recycler items and maps
 * the id of each recommendation-list state to an attach callback. It installs that map on the
 * fragment's adapter only while the adapter is empty, and then binds the list. Any other id fills
 * a DelegateBuilder for the promo code demo: radio groups are built from enum entries or fixed
 * lists, followed by six switches.
 */
package ru.melvilor.dmbonus.cabinet.presentation.main

import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.ui.recommendations.GoodsRecommendationsListItem
import ru.melvilor.dmbonus.uidemo.delegate.LowercaseEntries
import ru.melvilor.dmbonus.uidemo.delegate.UiDemoPromoCodeDelegate
import ru.melvilor.dmbonus.uidemo.delegate.base.DelegateBuilder
import ru.melvilor.dmbonus.uidemo.utils.ItemMapper
import ru.melvilor.dmbonus.uikit.promocode.PromoCodeItem
import ru.melvilor.dmbonus.utils.AttachCallbacksFactory
import java.util.Locale

/**
 * Shared body of two lambdas: [classId] 0 binds the cabinet list into a [CabinetMainFragment],
 * any other value builds the configurations of a [UiDemoPromoCodeDelegate].
 */
class CabinetMainStateConsumer(
    @JvmField val target: Any?,
    @JvmField val classId: Int,
) : (Any?) -> Any? {

    override fun invoke(value: Any?): Any? {
        when (classId) {
            0 -> {
                val fragment = target as CabinetMainFragment
                @Suppress("UNCHECKED_CAST")
                val list = value as List<RecyclerItem>?
                val map = LinkedHashMap<String, Any>()
                // A null list leaves the map empty. If the adapter is also empty, that empty map
                // is still installed, and the bind step below is skipped.
                if (list != null) {
                    val states = ArrayList<GoodsRecommendationsListItem.State>()
                    for (item in list) {
                        // Only GoodsRecommendationsListItem.State items get attach callbacks;
                        // other item kinds are filtered out here.
                        if (item is GoodsRecommendationsListItem.State) {
                            states.add(item)
                        }
                    }
                    for (state in states) {
                        // Keys come from provideId(). Two states with the same id keep only the
                        // later callback, while LinkedHashMap keeps the key's first insertion
                        // position.
                        map[state.provideId()] = AttachCallbacksFactory.create(CabinetMainActionRunner(state, 0))
                    }
                }
                // Attach listeners are only set while the adapter is still empty
                val adapter = fragment.recyclerAdapter
                // The empty check runs before bindState. Once a non-empty list has been bound,
                // later calls no longer install their maps, so the callbacks built for later
                // states are discarded. A null adapter skips both installing and binding.
                if (adapter != null && adapter.itemCount == 0) {
                    fragment.recyclerAdapter?.setAttachListeners(map)
                }
                if (list != null) {
                    fragment.recyclerAdapter?.bindState(list)
                }
                return Unit
            }
            else -> {
                val delegate = target as UiDemoPromoCodeDelegate
                val builder = value as DelegateBuilder
                // dateItems is presized to the entry count and filled by
                // LowercaseEntries.addLowercased, one call per SelectedDate entry in declaration
                // order with Locale.ROOT.
                val dateEntries = UiDemoPromoCodeDelegate.SelectedDate.entries
                val dateItems = ArrayList<Any?>(dateEntries.size)
                for (entry in dateEntries) {
                    LowercaseEntries.addLowercased(entry.name, Locale.ROOT, "toLowerCase(...)", entry, dateItems)
                }
                // The date group uses the default-argument variant, while the three groups after
                // it pass an extra argument from coil.compose.g(1).
                DelegateBuilder.addRadioGroupDefault(builder, builder, delegate::date, ItemMapper.toNamedItems(dateItems))
                // The redeem options are a fixed two-element list whose first element is null.
                val redeemItems = ItemMapper.toLabeledItems(
                    listOf(
                        null,
                        "\u2022 \u041c\u043d\u043e\u0433\u043e\u0440\u0430\u0437\u043e\u0432\u044b\u0439: 19 \u0448\u0442.",
                    )
                )
                DelegateBuilder.addRadioGroup(builder, delegate::redeemValue, coil.compose.g(1), redeemItems)
                val fillEntries = PromoCodeItem.Fill.entries
                val fillItems = ArrayList<Any?>(fillEntries.size)
                for (entry in fillEntries) {
                    LowercaseEntries.addLowercased(entry.name, Locale.ROOT, "toLowerCase(...)", entry, fillItems)
                }
                // Fill options follow the same presize-and-lowercase pattern as the dates, over
                // the PromoCodeItem.Fill entries.
                DelegateBuilder.addRadioGroup(builder, delegate::fill, coil.compose.g(1), ItemMapper.toNamedItems(fillItems))
                val dateColorItems = ItemMapper.toLabeledItems(
                    listOf(PromoCodeItem.DateColor.Base, PromoCodeItem.DateColor.Focus)
                )
                // Date colors are a fixed list of Base then Focus rather than being derived from
                // the enum entries.
                DelegateBuilder.addRadioGroup(builder, delegate::dateColor, coil.compose.g(1), dateColorItems)
                // Six boolean switches follow in this order, all with the identical trailing
                // arguments null, false and 6.
                DelegateBuilder.addSwitchDefaults(builder, builder, delegate::isLongPrice, null, false, 6)
                DelegateBuilder.addSwitchDefaults(builder, builder, delegate::isLimited, null, false, 6)
                DelegateBuilder.addSwitchDefaults(builder, builder, delegate::withListingButton, null, false, 6)
                DelegateBuilder.addSwitchDefaults(builder, builder, delegate::customHeaderStyle, null, false, 6)
                DelegateBuilder.addSwitchDefaults(builder, builder, delegate::customDescriptionStyle, null, false, 6)
                DelegateBuilder.addSwitchDefaults(builder, builder, delegate::isShowTimer, null, false, 6)
                return Unit
            }
        }
    }
}
