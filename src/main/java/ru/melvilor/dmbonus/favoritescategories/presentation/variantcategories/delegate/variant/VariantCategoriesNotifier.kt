/*
 * Turns view states pushed by the bound delegate into a notification banner state that UI code
 * reads from publicStateFlow. The constructor registers the instance with the delegate, and render
 * is then called with each ViewState. A hidden state clears the flow to null, and a visible one
 * builds either the selected-categories banner here or the allowed-categories banner through the
 * factory. A banner is written only while the flow holds null, so a shown banner stays until a
 * hidden state clears it. Both banner clicks store the cached category list before navigating, and
 * observeData turns the delegate's model stream into bare Unit signals.
 */
package ru.melvilor.dmbonus.favoritescategories.presentation.variantcategories.delegate.variant

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.favoritescategories.api.domain.model.FavoriteCategoryListModel
import ru.melvilor.dmbonus.favoritescategories.api.presentation.FavoriteCategoriesView
import ru.melvilor.dmbonus.favoritescategories.presentation.variantcategories.delegate.action.VariantCategoriesDelegate
import ru.melvilor.dmbonus.favoritescategories.presentation.variantcategories.mapper.AllowedCategoriesNotificationFactory
import ru.melvilor.dmbonus.favoritescategories.presentation.variantcategories.mapper.VariantCategoriesDependencies
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.base.TextValueState
import ru.melvilor.dmbonus.uikit.notification.NotificationItem
import ru.melvilor.dmbonus.utils.DpRectPresets
import ru.melvilor.dmbonus.zoo.R
import ru.melvilor.dmbonus.uikit.R as UikitR

/**
 * selectedNotificationMapper supplies the resource manager and date formatter for the selected
 * banner, while allowedNotificationMapper builds the whole allowed banner.
 */
class VariantCategoriesNotifier(
    private val delegate: VariantCategoriesDelegate,
    private val allowedNotificationMapper: AllowedCategoriesNotificationFactory,
    private val selectedNotificationMapper: VariantCategoriesDependencies
) : FavoriteCategoriesView {

    /**
     * Holds null while nothing is shown, and null is also the only value from which render writes
     * a new banner, because both branches use compareAndSet with expect = null.
     */
    private val stateFlow = MutableStateFlow<NotificationItem.State?>(value = null)
    /**
     * This is the same instance as stateFlow, so a value written here by outside code also blocks
     * render's compareAndSet until something resets it to null.
     */
    val publicStateFlow: MutableStateFlow<NotificationItem.State?> = stateFlow

    init {
        // stateFlow is declared above this block, so it is already initialized if the delegate
        // calls render during binding.
        delegate.bindVariantDelegate(this)
    }

    override fun render(state: FavoriteCategoriesView.ViewState) {
        // Setting null removes the banner and lets the compareAndSet calls below write again on
        // the next visible state.
        if (!state.isVisible) {
            stateFlow.value = null
            return
        }

        val purchaseDate = state.date
        val insets = DpRectPresets.presetRect008

        if (state.isSelected) {
            val dateStringFormat = R.string.selected_favorites_categories_title_format
            val infoButtonText = R.string.selected_favorites_categories_notification_old_open
            // Puts the cached category list, if present, into the result store under
            // DATA_LOADED_KEY before opening the selected screen with the main bonus source; with
            // an empty cache it still navigates but stores nothing.
            val action: () -> Unit = {
                val source = Analytics.BonusSource.BONUS_MAIN.value
                delegate.favoriteCategoriesCache.get()?.let { delegate.resultStore.putResult(it, "DATA_LOADED_KEY") }
                delegate.navigation.openSelectedCategories(source)
            }

            val text = selectedNotificationMapper.resManager.getString2(infoButtonText)
            val imgRes = ImageValue.Res(UikitR.drawable.ic_prof_bonus_coins)
            // Full month name of the purchase date
            val month = purchaseDate?.let { date ->
                selectedNotificationMapper.formatter.dateFormat.run {
                    // Sets the pattern on the object returned by dateFormat before formatting, so
                    // the result is the month name alone.
                    applyPattern("MMMM")
                    format(date)
                }
            }
            // The write happens only if the flow is still null, so a new state is dropped while a
            // banner is shown. A null purchase date makes month null, and the title format then
            // receives an empty string.
            stateFlow.compareAndSet(
                expect = null,
                update = NotificationItem.State(
                    bannerTag = "selected_favorites_categories_notification_view",
                    type = NotificationItem.Size.Medium,
                    title = TextValueState(
                        selectedNotificationMapper.resManager.getFormattedString(dateStringFormat, month ?: "")
                    ),
                    info = TextValueState(
                        text
                    ),
                    fill = NotificationItem.Fill.Default,
                    imgRes = imgRes,
                    bgRes = null,
                    isInfoArrow = true,
                    margins = insets,
                    padding = DpRectPresets.presetRect001,
                    infoClick = { action() },
                    infoTextClickListener = {
                        action.invoke()
                    }
                )
            )
        } else {
            // Allowed branch: the click steps match the selected branch but open the allowed
            // screen, and the raw date and layout choices are passed on to
            // allowedNotificationMapper.create.
            val infoButtonText = R.string.allowed_favorites_categories_notification_old_title

            val action: () -> Unit = {
                val source = Analytics.BonusSource.BONUS_MAIN.value
                delegate.favoriteCategoriesCache.get()?.let { delegate.resultStore.putResult(it, "DATA_LOADED_KEY") }
                delegate.navigation.openAllowedCategories(source)
            }
            stateFlow.compareAndSet(
                expect = null,
                update = allowedNotificationMapper.create(
                    date = purchaseDate,
                    title = allowedNotificationMapper.resManager.getString2(infoButtonText),
                    fill = NotificationItem.Fill.Default,
                    imgRes = ImageValue.Res(UikitR.drawable.ic_prof_bonus_coins),
                    margins = insets,
                    infoClick = action
                )
            )
        }
    }

    /**
     * delegate.createStateFlow() is called once, when observeData runs, and each collect of the
     * returned flow then collects that source and emits one Unit per model.
     */
    fun observeData(list: List<FavoriteCategoriesView.ProductValue>): Flow<Unit> {
        return DataLoadedFlow(source = delegate.createStateFlow())
    }

    /** Emits [Unit] for every model coming from [source]. */
    private class DataLoadedFlow(private val source: Flow<FavoriteCategoryListModel>) : Flow<Unit> {

        /**
         * Wraps the downstream collector so each upstream value reaches it as Unit, and exceptions
         * or cancellation from source pass straight through.
         */
        override suspend fun collect(collector: FlowCollector<Unit>) {
            source.collect(DataLoadedCollector(collector = collector))
        }
    }

    private class DataLoadedCollector<T>(private val collector: FlowCollector<Unit>) : FlowCollector<T> {

        override suspend fun emit(categories : T) {
            // The cast throws ClassCastException for any value that is not a
            // FavoriteCategoryListModel, which ends collection; otherwise the value itself is
            // discarded.
            categories as FavoriteCategoryListModel
            collector.emit(value = Unit)
        }
    }
}
