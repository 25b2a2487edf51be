/*
 * Turns a user's subscription data into a flat list of recycler items for a settings screen, made
 * of a header followed by one toggle per subscription, grouped by channel. create passes one
 * mutable list through the section builders in order, so the email items come before the SMS
 * items. Each toggle is built by createSwitchState, which disables it while the request state
 * reports progress. Each toggle sends a change to the caller's onSubscriptionChanged callback only
 * when the new value differs from the one the item was built with.
 */
package ru.melvilor.dmbonus.mapper.personal

import android.app.Application
import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.model.domain.cabinet.subscription.Subscription
import ru.melvilor.dmbonus.model.domain.cabinet.subscription.UserSubscriptions
import ru.melvilor.dmbonus.ui.R
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.ui.switchitem.SwitchItem
import ru.melvilor.dmbonus.ui.titleitem.TitleItem
import ru.melvilor.dmbonus.utils.ViewUtils

class CabinetPersonalDataDistributionsMapper(
    private val app: Application,
) {

    /**
     * Stable ids for the toggle items, one per channel and brand. The section titles use their own
     * literal ids instead.
     */
    companion object {
        const val DM_EMAIL_SWITCH_ID = "email_distributions_dm_switch"
        const val ZOO_EMAIL_SWITCH_ID = "email_distributions_zoo_switch"

        const val DM_SMS_SWITCH_ID = "sms_distributions_dm_switch"

        const val DM_PUSH_SWITCH_ID = "push_distributions_dm_switch"
        const val ZOO_PUSH_SWITCH_ID = "push_distributions_zoo_switch"
    }

    /**
     * Builds a fresh list on each call. The switch callbacks close over the subscriptions passed
     * here, so after a change is applied, the list has to be built again from the updated data.
     */
    fun create(
        subscriptions: UserSubscriptions,
        requestState: RequestState,
        onSubscriptionChanged: (Subscription) -> Unit,
    ): List<RecyclerItem> {
        // Shared accumulator that each add helper appends to, so the order of the calls sets the
        // order of the items.
        val list = mutableListOf<RecyclerItem>()

        addEmailDistributions(
            list = list,
            dm = subscriptions.melvilorEmail,
            zoozavr = subscriptions.zoozavrEmail,
            requestState = requestState,
            onSubscriptionChanged = onSubscriptionChanged
        )


        addSmsDistributions(
            list = list,
            dm = subscriptions.smsMelvilor,
            requestState = requestState,
            onSubscriptionChanged = onSubscriptionChanged
        )

        return list
    }

    /**
     * Appends a push header and two push toggles, in the same shape as the email section.
     */
    private fun addPushDistributions(
        list: MutableList<RecyclerItem>,
        dm: Subscription.MelviLorPush,
        zoozavr: Subscription.ZoozavrPush,
        requestState: RequestState,
        onSubscriptionChanged: (Subscription) -> Unit,
    ) {
        list.addAll(
            listOf(
                TitleItem.State(
                    id = "push_distributions_title",
                    title = app.getString(R.string.cabinet_push_distributions_title),
                    styleId = R.style.BiggestHeaderTextStyle,
                    maxLines = 2,
                ),
                createSwitchState(
                    id = DM_PUSH_SWITCH_ID,
                    title = app.getString(R.string.cabinet_push_distributions_dm_title),
                    selected = dm.isEnabled,
                    requestState = requestState,
                    selectedChanged = { _, selected ->
                        if (dm.isEnabled != selected) {
                            // Example: dm.isEnabled is false and the user turns the switch on.
                            // Then selected is true, the two values differ, and a copy of dm built
                            // with true as its first constructor argument is passed up. A callback
                            // that carries false is dropped.
                            onSubscriptionChanged(dm.copy(selected))
                        }
                    }
                ),
                createSwitchState(
                    id = ZOO_PUSH_SWITCH_ID,
                    title = app.getString(R.string.cabinet_push_distributions_zoo_title),
                    selected = zoozavr.isEnabled,
                    requestState = requestState,
                    selectedChanged = { _, selected ->
                        if (zoozavr.isEnabled != selected) {
                            // Same guard as above. The comparison is against the zoozavr value
                            // captured when the list was built, not any later state.
                            onSubscriptionChanged(zoozavr.copy(selected))
                        }
                    }
                ),
            )
        )
    }

    private fun addEmailDistributions(
        list: MutableList<RecyclerItem>,
        dm: Subscription.MelviLorEmail,
        zoozavr: Subscription.ZoozavrEmail,
        requestState: RequestState,
        onSubscriptionChanged: (Subscription) -> Unit,
    ) {
        // The email header allows three lines, one more than the push and SMS headers.
        list.addAll(
            listOf(
                TitleItem.State(
                    id = "email_distributions_title",
                    title = app.getString(R.string.cabinet_email_distributions_title),
                    styleId = R.style.BiggestHeaderTextStyle,
                    maxLines = 3,
                ),
                createSwitchState(
                    id = DM_EMAIL_SWITCH_ID,
                    title = app.getString(R.string.cabinet_email_distributions_dm_title),
                    selected = dm.isEnabled,
                    requestState = requestState,
                    selectedChanged = { _, selected ->
                        if (dm.isEnabled != selected) {
                            onSubscriptionChanged(dm.copy(selected))
                        }
                    }
                ),
                createSwitchState(
                    id = ZOO_EMAIL_SWITCH_ID,
                    title = app.getString(R.string.cabinet_email_distributions_zoo_title),
                    selected = zoozavr.isEnabled,
                    requestState = requestState,
                    selectedChanged = { _, selected ->
                        if (zoozavr.isEnabled != selected) {
                            onSubscriptionChanged(zoozavr.copy(selected))
                        }
                    }
                ),
            )
        )
    }


    /**
     * The SMS section has a header and a single toggle, for the dm subscription only.
     */
    private fun addSmsDistributions(
        list: MutableList<RecyclerItem>,
        dm: Subscription.MelviLorSms,
        requestState: RequestState,
        onSubscriptionChanged: (Subscription) -> Unit,
    ) {
        list.addAll(
            listOf(
                TitleItem.State(
                    id = "sms_distributions_title",
                    title = app.getString(R.string.cabinet_sms_distributions_title),
                    styleId = R.style.BiggestHeaderTextStyle,
                    maxLines = 2,
                ),
                createSwitchState(
                    id = DM_SMS_SWITCH_ID,
                    title = app.getString(R.string.cabinet_sms_distributions_dm_title),
                    selected = dm.isEnabled,
                    requestState = requestState,
                    selectedChanged = { _, selected ->
                        if (dm.isEnabled != selected) {
                            // If the list is not rebuilt after a change, toggling back to the
                            // original value matches the captured dm.isEnabled, and nothing is
                            // emitted.
                            onSubscriptionChanged(dm.copy(selected))
                        }
                    }
                ),
            )
        )
    }


    /**
     * Each lambda passed here ignores the id argument of selectedChanged, since it already holds
     * its own subscription. enabled is the inverse of requestState.isProgress, so every switch in
     * a list built during a request is disabled. Heights are given as dp values and converted by
     * ViewUtils.dp.
     */
    private fun createSwitchState(
        id: String,
        title: String,
        selected: Boolean,
        requestState: RequestState,
        selectedChanged: (id: String, selected: Boolean) -> Unit,
    ) = SwitchItem.State(
        id = id,
        title = title,
        selected = selected,
        enabled = !requestState.isProgress,
        height = ViewUtils.dp(54f),
        switchHeight = ViewUtils.dp(32f),
        switchBackgroundRes = ru.melvilor.dmbonus.zoo.R.color.colorBlack,
        selectedChanged = selectedChanged
    )

}
