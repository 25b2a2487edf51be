/*
 * Private slot-name constants on the JVM class AdsSlotAliasesConfigKt. Five of them match
 * AdsSlotType values, and the other two are the thank-you page and the config type tag.
 */
@file:JvmName("AdsSlotAliasesConfigKt")

package ru.melvilor.dmbonus.model.ads

private const val CATEGORY_PRODUCTS_LIST_SLOT = "categoryProductsList"

private const val CART_TOP_SLOT = "cartTop"

private const val SERVICE_CAROUSEL_SLOT = "utilityMain"

private const val CATALOG_TOP_SLOT = "catalogTop"

private const val PRODUCT_PAGE_SLOT = "productPage"

/**
 * No AdsSlotType entry carries this value.
 */
private const val THANK_YOU_PAGE_SLOT = "thankYouPage"

private const val ALIAS_CONFIG_TYPE = "slotsaliases"
