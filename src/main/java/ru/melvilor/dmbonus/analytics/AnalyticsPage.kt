/*
 * Lists the pages that analytics can be attributed to, each with its own string value, and lets a
 * page travel in a Parcel by its constant name.
 */
package ru.melvilor.dmbonus.analytics

import android.os.Parcel
import android.os.Parcelable

enum class AnalyticsPage(val value: String) : Parcelable {

    MAIN("main"),
    DEEPLINK("deeplink"),
    CATALOG_ROOT("catalogroot"),
    CATALOG_CATEGORY("catalogcategory"),
    BRANDS("brands"),
    COLLECTIONS("collections"),
    ACTION("action"),
    SALES("sales"),
    PRESENTS("presents"),
    PRODUCT_LIST("goodlist"),
    ORDERS("orders"),
    PREVIOUS_ORDERS("previous_orders"),
    SEARCH("search"),
    SEARCH_RESULT("search_results"),
    PRODUCT_DETAILS("product_page"),
    CART("cart"),
    BARCODE_SCANNER("barcode_scanner"),
    FAVORITES("favorites"),
    FAVORITES_MAIN("favorites_on_main"),
    ACCOUNT("account"),
    RECOMMENDATIONS("recommendations"),
    KIDS("my_children"),
    PUSH("push"),
    CABINET_MAIN("cabinet_main"),
    EXPRESS_DELIVERY("express_delivery"),
    CHECKOUT_PRODUCTS("checkout_products"),
    REVIEWS("reviews"),
    ALL_REFIEWS("all_reviews"),
    MY_REVIEWS("my_reviews"),
    REVIEW_SUCCESS_PAGE("review_success_page"),
    REVIEW_DETAILS("user_review"),
    GALLERY("gallery"),
    ORDER_REVIEW_SUGGEST("order_review_suggest"),
    REVIEW_BEGGAR("notification_sheet"),
    ACTIVE_ORDERS("active_orders"),

    PARTNER_JOURNAL("partner_journal"),

    SUCCESS_PAGE("success_page"),

    DEEP_DISCOUNTS_PROMOTION_CAROUSEL("lovite-moment"),
    CUSTOM_PROMOTION("custom_promotion"),

    SERVICES_MAIN("services_main"),
    SERVICES_JOURNAL("services_journal"),

    REQUEIRED_ADDRESS_LIST("required_address_list"),

    TRIGGER_COMMUNICATIONS("trigger_communications"),

    RAFFLE_BATTLE_PASS("raffle_battle_pass"),

    UNDEFINED("undefined");

    override fun describeContents() = 0

    /**
     * Writes the constant's name, not its value, so PRODUCT_LIST is stored as "PRODUCT_LIST"
     * rather than "goodlist". Renaming a constant changes what is written and read.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
    }

    class ParcelCreator : Parcelable.Creator<AnalyticsPage> {
        /**
         * Looks the name up with valueOf, which throws IllegalArgumentException for an unknown
         * name; the !! throws if the parcel holds a null string.
         */
        override fun createFromParcel(parcel: Parcel) = valueOf(parcel.readString()!!)

        override fun newArray(size: Int) = arrayOfNulls<AnalyticsPage>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AnalyticsPage> = ParcelCreator()
    }

}
