/*
 * Lists the element kinds a widget can show; Gson maps each JSON string, such as cart-button, to
 * its constant through @SerializedName, and getText returns that same string.
 */
package ru.melvilor.dmbonus.domain.legacy.model.goods.widgetcustomization

import com.google.gson.annotations.SerializedName

enum class WidgetCustomizationType(private val text: String) {
    @SerializedName("image") IMAGE("image"),
    @SerializedName("name") NAME("name"),
    @SerializedName("price") PRICE("price"),
    @SerializedName("ratings") RATINGS("ratings"),
    @SerializedName("variants") VARIANTS("variants"),
    @SerializedName("cart-button") CART_BUTTON("cart-button"),
    @SerializedName("labels") LABELS("labels"),
    @SerializedName("favorites") FAVORITES("favorites"),
    @SerializedName("sizes") SIZES("sizes"),
    @SerializedName("quantity-per-package") QUANTITY_PER_PACKAGE("quantity-per-package");

    fun getText() = text
}
