/*
 * Lists five ad slot kinds, each paired with its slot-name string.
 */
package ru.melvilor.dmbonus.model.ads

enum class AdsSlotType(val value:String) {
    TOP_CAROUSEL("catalogTop"),
    GOODS_LIST("categoryProductsList"),
    TOP_BASKET("cartTop"),
    TOP_SERVICE_CAROUSEL("utilityMain"),
    PRODUCT_PAGE("productPage"),
}
