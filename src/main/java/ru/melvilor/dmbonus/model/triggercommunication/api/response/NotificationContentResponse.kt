/*
 * Gson-mapped model of one trigger-communication notification: a promotion's id and name plus a
 * nested Content object holding a type tag, a Data block of display fields and optional ad
 * creative data. Every field is nullable, so any key missing from the JSON stays null and readers
 * must check each one before use.
 */
package ru.melvilor.dmbonus.model.triggercommunication.api.response

import com.google.gson.annotations.SerializedName
import ru.melvilor.dmbonus.domain.legacy.model.commons.AppSourceX
import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods
import ru.melvilor.dmbonus.domain.legacy.model.goods.widgetcustomization.WidgetElements
import ru.melvilor.dmbonus.model.ads.AdsCreativeDataResponse

data class NotificationContentResponse(
    @SerializedName("promotionId")
    val promotionId: String?,
    @SerializedName("promotionName")
    val promotionName: String?,
    @SerializedName("content")
    val content: Content?
) {

    data class Content(
        @SerializedName("type")
        val type: ContentType?,
        @SerializedName("data")
        val data: Data?,
        @SerializedName("adsCreativeData")
        val adsCreativeData: AdsCreativeDataResponse?
    )

    enum class ContentType {
        /**
         * Gson reads each constant by the string in its SerializedName, and a type string matching
         * no constant deserializes to null.
         */
        @SerializedName("INFORMATION")
        INFORMATION,
        @SerializedName("PRODUCTS")
        PRODUCTS,
        @SerializedName("FORM")
        FORM,
        @SerializedName("PUSH")
        PUSH
    }

    /**
     * Unlike the camelCase keys beside it, widgetElements is read from the snake_case key
     * "widget_elements".
     */
    data class Data(
        @SerializedName("image")
        val image: Image?,
        @SerializedName("title")
        val title: String?,
        @SerializedName("text")
        val text: String?,
        @SerializedName("buttonText")
        val buttonText: String?,
        @SerializedName("buttonAction")
        val buttonAction: String?,
        @SerializedName("timer")
        val timer: String?,
        @SerializedName("inputPlaceholder")
        val inputPlaceholder: String?,
        @SerializedName("withEvaluation")
        val withEvaluation: Boolean?,
        @SerializedName("items")
        val items: List<Goods>?,
        @SerializedName("widget_elements")
        val widgetElements: List<WidgetElements>?
    )

    /**
     * The JSON nests the source one level deeper, as "image" inside "image".
     */
    data class Image(
        @SerializedName("image")
        val image: AppSourceX?
    )
}
