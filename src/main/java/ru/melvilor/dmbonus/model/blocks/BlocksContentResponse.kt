/*
 * Gson model of a block's content: texts, colours, pictures, buttons, layout, slot, products,
 * discounts and categories. After parsing, allColorsToUppercase can be called to normalise the
 * colour strings in place.
 */
package ru.melvilor.dmbonus.model.blocks

import com.google.gson.annotations.SerializedName
import ru.melvilor.dmbonus.domain.legacy.model.commons.PictureResponse
import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods
import ru.melvilor.dmbonus.domain.legacy.model.goods.widgetcustomization.WidgetElements
import ru.melvilor.dmbonus.model.blocks.specialevents.CyberContent
import ru.melvilor.dmbonus.model.category.response.CategoryResponse

/**
 * As a data class, its equals, hashCode and copy include the var colour fields, so the results of
 * those calls change after allColorsToUppercase runs.
 */
data class BlocksContentResponse(
    @SerializedName("path")
    val path: String?,
    @SerializedName("subtype")
    val subtype: String?,
    @SerializedName("background")
    val background: String?,
    @SerializedName("backgroundImage")
    val backgroundImage: PictureResponse?,
    @SerializedName("picture")
    val picture: PictureResponse?,
    @SerializedName("personal")
    val personal: Boolean?,
    @SerializedName("buttonColor")
    var buttonColor: String?,
    @SerializedName("buttonText")
    val buttonText: String?,
    @SerializedName("buttonTextColor")
    var buttonTextColor: String?,
    @SerializedName("buttonUrl")
    val buttonUrl: String?,
    @SerializedName("buttons")
    var buttons: List<OffersAndDiscountsButton>?,
    @SerializedName("layout")
    val layout: BlocksLayoutResponse?,
    @SerializedName("placement")
    val placement: String?,
    @SerializedName("slot")
    val slot: BlocksSlotResponse?,
    @SerializedName("subtitle")
    val subtitle: String?,
    @SerializedName("subtitleColor")
    var subtitleColor: String?,
    @SerializedName("title")
    val title: String?,
    @SerializedName("titleColor")
    var titleColor: String?,
    @SerializedName("titleText")
    val titleText: String?,
    @SerializedName("titleIcon")
    val titleIcon: PictureResponse?,
    @SerializedName("widget_elements")
    val widgetElements: List<WidgetElements>?,
    @SerializedName("products")
    val products: List<Goods>?,
    @SerializedName("percent")
    val percent: List<DiscountInfo>?,
    @SerializedName("currency")
    val currency: List<DiscountInfo>?,
    @SerializedName("categories")
    val categories: List<CategoryResponse>?,
    @SerializedName("cyber")
    val cyber: CyberContent?,
    @SerializedName("categoryId")
    val categoryId: String?,
    @SerializedName("end")
    val end: String?
){
    // Rewrites the mutable colour properties to upper case, for example "#ffaa00" becomes
    // "#FFAA00"; calling it again changes nothing.
    fun allColorsToUppercase(){
        // Uses the safe-call operator, so a null colour stays null rather than becoming a string.
        buttonColor = buttonColor?.uppercase()
        buttonTextColor = buttonTextColor?.uppercase()
        // A null buttons list stays null and an empty list stays empty. Otherwise the list is
        // replaced by a new one with new button objects.
        buttons = buttons?.map {
            // Uses copy so that only background and textColor change; the other button fields are
            // carried over as they are.
            it.copy(background = it.background?.uppercase(), textColor = it.textColor?.uppercase())
        }
        // Subtitle and title colours are handled the same way; colours held in val properties are
        // not touched.
        subtitleColor = subtitleColor?.uppercase()
        titleColor = titleColor?.uppercase()
    }
}
