/*
 * Uses the same branch-number dispatch as the other order-pay lambdas, with the receiver cast per
 * branch. Branch 0 reads the order transport and delivery method from the view model and hands
 * both to the success-page navigator. The other branch first adds a radio group of appbar types
 * bound to delegate.type, then adds controls conditionally. Each condition re-reads delegate.type,
 * so the controls shown match the type current at build time. The switches hand their changes to
 * OrderPayStateLambda and OrderPayPriceLambda, both with branch 1, and to the listener classes.
 */
package ru.melvilor.dmbonus.orderdetail.presentation.orderpay

import ru.melvilor.dmbonus.successpage.api.model.DeliveryMethod2
import ru.melvilor.dmbonus.uidemo.delegate.AppbarModalDelegate
import ru.melvilor.dmbonus.uidemo.delegate.AppbarProductTypeToggleListener
import ru.melvilor.dmbonus.uidemo.delegate.AppbarTypeListener
import ru.melvilor.dmbonus.uidemo.delegate.AppbarTypeUpdater
import ru.melvilor.dmbonus.uidemo.delegate.SearchQueryHandler
import ru.melvilor.dmbonus.uidemo.delegate.SearchTypeHandler
import ru.melvilor.dmbonus.uidemo.delegate.base.DelegateBuilder
import ru.melvilor.dmbonus.uidemo.utils.fromPairs
import ru.melvilor.dmbonus.uikit.appbaruikit.AppbarV2Item
import ru.melvilor.dmbonus.uikit.base.TextValueState
import ru.melvilor.dmbonus.utils.AppLogger

// Branch 0 opens the success page when an error is received; any other branch builds the appbar demo configuration.
class OrderPayBuildLambda(
    private val capturedReceiver: Any,
    private val branch: Int
) : Function1<Any?, Unit>
{
    override operator fun invoke(param1: Any?)
    {
        when (branch)
        {
            0 ->
            {
                val viewModel = capturedReceiver as OrderPayViewModel
                // The log level is only referenced; no message is written.
                AppLogger.Level.VERBOSE
                // When deliveryTypeVariants is null, PICKUP is used as the delivery method.
                viewModel.navSuccessPage.navigateToOrderDetails(
                    viewModel.orderTransport,
                    viewModel.deliveryTypeVariants ?: DeliveryMethod2.PICKUP
                )
            }
            else ->
            {
                val delegate = capturedReceiver as AppbarModalDelegate
                val builder = param1 as DelegateBuilder
                with(builder) {
                    // Each entry is labelled with the simple class name of its type. The Modal
                    // entry reuses delegate.modalType, while the other five are new instances
                    // built on every invoke and share delegate::onButtonClick as their click
                    // handler. Both text states of TwoButtons use the TextButton class name, and
                    // both of its buttons use the sticky flag.
                    radioGroup(
                        delegate::type,
                        AppbarTypeListener(delegate),
                        listOf(
                            (AppbarV2Item.Type.Modal::class.simpleName ?: "") to delegate.modalType,
                            (AppbarV2Item.Type.Icons::class.simpleName ?: "") to AppbarV2Item.Type.Icons(
                                delegate.createButtons(),
                                delegate::onButtonClick
                            ),
                            (AppbarV2Item.Type.TextButton::class.simpleName ?: "") to AppbarV2Item.Type.TextButton(
                                TextValueState(AppbarV2Item.Type.TextButton::class.simpleName ?: ""),
                                delegate.sticky,
                                delegate::onButtonClick,
                                delegate::onButtonClick
                            ),
                            (AppbarV2Item.Type.Search::class.simpleName ?: "") to AppbarV2Item.Type.Search(
                                AppbarV2Item.SearchData(
                                    query = SearchQueryHandler(delegate)
                                ),
                                delegate::onButtonClick,
                                isSearchEnabled = !delegate.isSearchDisabled,
                                onBackButtonClick = delegate::onButtonClick
                            ),
                            (AppbarV2Item.Type.TwoButtons::class.simpleName ?: "") to AppbarV2Item.Type.TwoButtons(
                                TextValueState(AppbarV2Item.Type.TextButton::class.simpleName ?: ""),
                                delegate.sticky,
                                TextValueState(AppbarV2Item.Type.TextButton::class.simpleName ?: ""),
                                delegate.sticky,
                                delegate::onButtonClick,
                                delegate::onButtonClick
                            ),
                            (AppbarV2Item.Type.Product2::class.simpleName ?: "") to AppbarV2Item.Type.Product2(
                                AppbarV2Item.SearchData(
                                    query = SearchTypeHandler(delegate)
                                ),
                                delegate::onButtonClick,
                                delegate.favorite,
                                delegate::onButtonClick,
                                delegate::onButtonClick,
                                delegate.enabled,
                                delegate::onFavoriteClick
                            )
                        ).fromPairs()
                    )

                    val currentType = delegate.type
                    // Only Modal, Icons, TextButton and Search get the Light/Dark fill choice.
                    // TwoButtons and Product2 never show it.
                    if (currentType !is AppbarV2Item.Type.TwoButtons && currentType !is AppbarV2Item.Type.Product2) {
                        radioGroup(
                            delegate::fill,
                            coil.compose.g(1),
                            listOf(
                                (AppbarV2Item.Fill.Light::class.simpleName ?: "") to AppbarV2Item.Fill.Light(),
                                (AppbarV2Item.Fill.Dark::class.simpleName ?: "") to AppbarV2Item.Fill.Dark()
                            ).fromPairs()
                        )
                    }

                    val finalType = delegate.type
                    // Title controls are hidden for Search, and for Product2 only when it has a
                    // search field. For example, Product2 with isHasSearchField false still gets
                    // the long-title switch.
                    if (finalType !is AppbarV2Item.Type.Search &&
                        !(finalType is AppbarV2Item.Type.Product2 && finalType.isHasSearchField)) {

                        // Product2 never gets the title defaults switch, only the long-title
                        // switch below.
                        if (delegate.type !is AppbarV2Item.Type.Product2) {
                            switchDefaults(
                                delegate::title,
                                kotlinx.serialization.modules.f(delegate, 1)
                            )
                        }

                        // Toggling runs OrderPayStateLambda branch 1, which rebuilds
                        // delegate.titleState. longTitleSwitchEnabled is passed as the switch's
                        // third argument.
                        switch(
                            delegate::isLongTitle,
                            OrderPayStateLambda(delegate, 1),
                            delegate.longTitleSwitchEnabled
                        )
                    }

                    val textButtonType = delegate.type
                    // The text-buttons switch appears for TextButton and TwoButtons.
                    // OrderPayPriceLambda branch 1 writes the toggled value back into the type by
                    // copy.
                    if (textButtonType is AppbarV2Item.Type.TextButton || textButtonType is AppbarV2Item.Type.TwoButtons) {
                        switchDefaults(
                            delegate::isTextButtonsEnabled,
                            OrderPayPriceLambda(delegate, 1)
                        )
                    }

                    // The check at the title block reads isHasSearchField, so flipping this toggle
                    // changes which title controls appear on the next build.
                    if (delegate.type is AppbarV2Item.Type.Product2) {
                        switchDefaults(
                            delegate::isHasSearchField,
                            AppbarProductTypeToggleListener(delegate)
                        )
                    }

                    val iconType = delegate.type
                    // The icons switch appears for Icons and Search and is handled by
                    // AppbarTypeUpdater.
                    if (iconType is AppbarV2Item.Type.Icons || iconType is AppbarV2Item.Type.Search) {
                        switchDefaults(
                            delegate::isHasIcons,
                            AppbarTypeUpdater(delegate)
                        )
                    }
                }
            }
        }
    }
}
