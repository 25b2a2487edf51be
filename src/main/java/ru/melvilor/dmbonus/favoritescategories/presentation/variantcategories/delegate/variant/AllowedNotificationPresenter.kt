package ru.melvilor.dmbonus.favoritescategories.presentation.variantcategories.delegate.variant

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow

import ru.melvilor.dmbonus.favoritescategories.api.domain.model.FavoriteCategoryListModel
import ru.melvilor.dmbonus.favoritescategories.api.presentation.FavoriteCategoriesView
import ru.melvilor.dmbonus.favoritescategories.presentation.variantcategories.delegate.action.VariantCategoriesDelegate
import ru.melvilor.dmbonus.favoritescategories.presentation.variantcategories.mapper.AllowedCategoriesNotificationFactory
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.notification.NotificationItem
import ru.melvilor.dmbonus.zoo.R

/**
 * Class for handling notifications for allowed favorite categories
 *
 * @property delegate VariantCategoriesDelegate
 * @property allowedNotificationMapper AllowedCategoriesNotificationFactory
 */
class AllowedNotificationPresenter (
    val delegate: VariantCategoriesDelegate,
    val allowedNotificationMapper: AllowedCategoriesNotificationFactory,
) : FavoriteCategoriesView<NotificationItem.State> {

    /**
     * A MutableStateFlow that holds the state of allowed notification,
     * which can be null if notification is not visible.
     * This property can be observed for changes to the notification.
     */
    val notificationState = MutableStateFlow<NotificationItem.State?>(null)

    /**
     * Emits the current state of the allowed categories notification.
     * If the notification is not visible, the emitted value is null.
     */
    val notificationFlow = notificationState

    /**
     * Registers this presenter with the delegate.
     */
    init {
        // Runs after notificationState and notificationFlow are initialized; the delegate may call
        // render right away, so these properties must stay declared above this block.
        delegate.bindVariantDelegate(this)
    }

    /**
     * Renders the state of allowed categories notification in the user interface.
     * @param state The view state of the allowed categories notification.
     */
    override fun render(state: FavoriteCategoriesView.ViewState) {

        // The notification shows only for a visible, unselected state; every other state clears it
        // to null.
        if (state.isVisible && !state.isSelected) {

            val date = state.date

            val notification = allowedNotificationMapper.create(
                expiredAt = date,
                title = allowedNotificationMapper.resManager.getString(
                    R.string.allowed_favorites_categories_notification_new_title
                ),
                fill = NotificationItem.Fill.BaseLight,
                image = ImageValue.Res(ru.melvilor.dmbonus.uikit.R.drawable.ic_prof_bonus_coins),
                onClick = AllowedClickHandler(
                    0,
                    this,
                    AllowedNotificationPresenter::class.java,
                    "onAllowedClick",
                    "onAllowedClick()V",
                    0,
                    0
                )::invoke
            )

            // StateFlow skips values equal to the current one, so re-rendering the same
            // notification does not re-emit.
            notificationState.value = notification
        }
        else notificationState.value = null
    }
    /**
     * A custom Flow that maps each [FavoriteCategoryListModel] of the upstream flow to [Unit].
     */
    class UnitFlowAdapter(private val flow: Flow<FavoriteCategoryListModel>) : Flow<Unit> {

        /**
         * Custom FlowCollector that emits [Unit] for every received value.
         * @param downstream FlowCollector that will receive the emitted values.
         */
        class ResetEmitCollector<T>(private val downstream: FlowCollector<Unit>) :
            FlowCollector<T> {

            /**
             * Emits [Unit] to the downstream flow for the received value.
             * @param value The received value.
             */
            override suspend fun emit(value: T) {
                // The value is discarded; only the number and timing of emissions reach
                // downstream.
                downstream.emit(Unit)
            }
        }

        /**
         * Collects the values from the upstream Flow and emits them to the downstream Flow.
         * @param collector The downstream FlowCollector to which the values will be emitted.
         */
        override suspend fun collect(collector: FlowCollector<Unit>) {
            // Emits one Unit per upstream element; completion and exceptions come straight from
            // the upstream collect.
            flow.collect(ResetEmitCollector(collector))
        }
    }
}
