/*
 * Models the payloads of trigger notifications as a sealed hierarchy, so a `when` over
 * `NotificationContent` can cover every variant without an else branch. Each variant repeats the
 * shared identity fields as overrides and forwards them to the base constructor, then adds its own
 * display data.
 */
package ru.melvilor.dmbonus.model.triggercommunication

import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods
import ru.melvilor.dmbonus.domain.legacy.model.goods.widgetcustomization.WidgetElements
import ru.melvilor.dmbonus.domain.usersapi.advertisement.AdsCreativeData

sealed class NotificationContent (
    open val id: String,
    open val cancellationToken: String,
    open val promotionId: String,
    open val promotionName: String,
    open val buttonAction: String?
) {

    /**
     * Unlike the other variants, buttonText here is nullable. Because this is a data class,
     * equality compares the goods and widget element lists too.
     */
    data class Products(
        override val id: String,
        override val cancellationToken: String,
        override val promotionId: String,
        override val promotionName: String,
        override val buttonAction: String? = null,
        val buttonText: String?,
        val title: String,
        val items: List<Goods>,
        val widgetElements: List<WidgetElements>
    ) : NotificationContent(id, cancellationToken, promotionId, promotionName, buttonAction)


    /**
     * Image, title, text and timer may all be absent, but adsCreativeData must always be supplied.
     */
    data class Information(
        override val id: String,
        override val cancellationToken: String,
        override val promotionId: String,
        override val promotionName: String,
        override val buttonAction: String? = null,
        val buttonText: String,
        val image: Image?,
        val title: String?,
        val text: String?,
        val timer: String?,
        val adsCreativeData: AdsCreativeData
    ) : NotificationContent(id, cancellationToken, promotionId, promotionName, buttonAction)

    /**
     * Push takes no buttonAction parameter and passes null to the base, so buttonAction on every
     * Push is always null.
     */
    data class Push(
        override val id: String,
        override val cancellationToken: String,
        override val promotionId: String,
        override val promotionName: String,
        val buttonText: String,
        val image: Image?,
        val title: String?,
        val text: String?
    ) : NotificationContent(id, cancellationToken, promotionId, promotionName, null)

    data class Form(
        override val id: String,
        override val cancellationToken: String,
        override val promotionId: String,
        override val promotionName: String,
        override val buttonAction: String? = null,
        val buttonText: String,
        val title: String,
        val text: String?,
        val inputPlaceholder: String,
        val withEvaluation: Boolean
    ) : NotificationContent(id, cancellationToken, promotionId, promotionName, buttonAction)

    /**
     * Image is nested here but is not a NotificationContent variant, and any of its fields may be
     * null.
     */
    data class Image(
        val imageUrl: String?,
        val imageHeight: Int?,
        val imageWidth: Int?
    )
}
