/*
 * Implements one (Any?) -> Unit callback that does one of two unrelated jobs depending on mode,
 * casting target and the argument to the types each branch needs. In mode 0 it fills a
 * DelegateBuilder with a selector, radio groups and switches, each bound by property reference to
 * a BannerSimpleDelegate. The button-specific groups are added only when the delegate's button
 * flag is set. In any other mode it treats target as ZooCharityDetailsViewModel: it posts a focus
 * action for the help item into messageUi, clears it, and then forwards to the help button
 * callback.
 */
package ru.melvilor.dmbonus.uidemo.delegate

import ru.melvilor.dmbonus.uidemo.delegate.base.DelegateBuilder
import ru.melvilor.dmbonus.uidemo.utils.ItemMapper
import ru.melvilor.dmbonus.uikit.banner.BannerSimpleItem
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.zoo.charity.impl.presentation.screen.details.ZooCharityDetailsViewModel
import com.melvilor.recycli.adapters.RecyclerAction

    /**
     * Shared action: [mode] 0 fills the banner demo configurations of [target],
     * any other mode handles the help button click of the charity details screen.
     */
    class DelegateActions(
        val target: Any,
        val mode: Int,
    ) : Function1<Any?, Unit> {
        /**
         * Each branch casts target and p1 to its own types, so a target and argument that do not
         * match the mode throw ClassCastException rather than being skipped.
         */
        override fun invoke(p1: Any?) {
            when (mode) {
                0 -> {
                    val delegate = target as BannerSimpleDelegate
                    // with makes p1 the receiver, so selector, radioGroup and switch below are
                    // calls on that DelegateBuilder.
                    with(p1 as DelegateBuilder) {
                        // Binds delegate::image to two labeled ImageValue options, one a drawable
                        // resource and one a URL.
                        selector(
                            delegate::image,
                            ItemMapper.fromPairs(
                                listOf(
                                    "Res" to ImageValue.Res(ru.melvilor.dmbonus.uikit.R.drawable.ic_art_happybirthday2),
                                    "Url" to ImageValue.Url("https://cdn.example/images/banners/6f93bc7423432c57dc6896767cc5d3ed21a5bc9d.png"),
                                )
                            )
                        )
                        // Size options are three new Size instances labeled by
                        // ItemMapper.toLabeledItems, unlike the fromPairs groups, which spell
                        // their labels out.
                        radioGroup(
                            delegate::size,
                            coil.compose.g(1),
                            ItemMapper.toLabeledItems(
                                listOf(
                                    BannerSimpleItem.Size.Large(),
                                    BannerSimpleItem.Size.Medium(),
                                    BannerSimpleItem.Size.Small(),
                                )
                            )
                        )
                        radioGroup(
                            delegate::mode,
                            coil.compose.g(1),
                            ItemMapper.toLabeledItems(listOf(BannerSimpleItem.Mode.Light(), BannerSimpleItem.Mode.Dark()))
                        )
                        // Each switch takes a property reference to one of the delegate's flags.
                        switch(delegate::title)
                        switch(delegate::caption)
                        switch(delegate::link)
                        switch(delegate::clickable)
                        switch(delegate::isClosable)
                        switch(delegate::hasShadow)
                        switch(delegate::ads)
                        switch(delegate::button)
                        // Button options are offered only while the banner shows a button
                        if (delegate.button) {
                            // These three groups use fromPairs with fixed labels, and they are
                            // added only on runs where delegate.button is already true.
                            radioGroup(
                                delegate::buttonFill,
                                coil.compose.g(1),
                                ItemMapper.fromPairs(
                                    listOf(
                                        "PRIMARY" to ButtonItem.Fill.PRIMARY,
                                        "SPECIAL" to ButtonItem.Fill.SPECIAL,
                                    )
                                )
                            )
                            radioGroup(
                                delegate::buttonSize,
                                coil.compose.g(1),
                                ItemMapper.fromPairs(
                                    listOf(
                                        "Small" to ButtonItem.Size.Small(),
                                        "Medium" to ButtonItem.Size.Medium(),
                                    )
                                )
                            )
                            radioGroup(
                                delegate::buttonKind,
                                coil.compose.g(1),
                                ItemMapper.fromPairs(
                                    listOf(
                                        "NORMAL" to ButtonItem.Kind.NORMAL,
                                        "MAIN" to ButtonItem.Kind.MAIN,
                                    )
                                )
                            )
                        }
                    }
                }
                else -> {
                    val viewModel = target as ZooCharityDetailsViewModel
                    // The cast only checks p1's type; its value is not used afterwards.
                    p1 as ButtonItem.State
                    val messageUi = viewModel.messageUi
                    // Finds the help item by its fixed id; firstOrNull gives null when items is
                    // empty or has no match, and then no focus action is posted.
                    val item = viewModel.items.value.firstOrNull { it.provideId() == "zoo_charity_details_help_item_id" }
                    if (item != null) {
                        messageUi.value = RecyclerAction.SearchFocusAction(item)
                    }
                    // The reset runs whether or not an item was found, so messageUi does not keep
                    // holding the focus action after this call.
                    messageUi.value = null
                    // The help callback runs last and on every click, even when the help item is
                    // missing.
                    viewModel.dependencies.callbacks.onHelpButtonClick()
                }
            }
        }
    }
