/*
 * Handles a tap on the address control. Without a saved address it shows the unavailable-address
 * screen; otherwise it shows the delivery methods. In both cases it then tracks a
 * CoinsClickAddressEvent carrying the project.
 */
package ru.melvilor.dmbonus.promocoins.presentation.main.delegate

import ru.melvilor.dmbonus.promocoins.presentation.main.analytics.event.CoinsClickAddressEvent

internal class ShowAddressOrExchangeAction(
    private val presenter: PromocoinsPresenter,
    private val project: String
) : () -> Unit {

    override fun invoke() {
        with(presenter) {
            if (!addressInteractor.hasSavedAddress()) {
                navAddress.showUnavailableAddress()
            } else {
                navCommon.showDeliveryMethods()
            }

            // The event is tracked after navigation on both branches, using MainScreenAnalytics'
            // tracker type and its inherited trackEvent.
            promocoinsMainScreenAnalytics.apply {
                trackEvent(
                    tracker,
                    CoinsClickAddressEvent(
                        CoinsClickAddressEvent.CoinsClickAddressData().apply {
                            putIfNotEmpty(project, "project", null)
                        }
                    )
                )
            }
        }
    }

}
