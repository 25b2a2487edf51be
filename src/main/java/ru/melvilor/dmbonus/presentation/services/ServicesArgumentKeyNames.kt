/*
 * Bundle argument keys shared by the services screens for provider, product, service category and
 * provider URL values.
 */
package ru.melvilor.dmbonus.presentation.services

object ServicesArgumentKeyNames {
    const val KEY_PROVIDER_ID = "key_provider_id"
    const val KEY_PRODUCT_ID = "key_product_id"
    const val KEY_SERVICE_CATEGORY_ID = "key_service_category_id"
    const val KEY_PROVIDER_URL = "key_provider_url"
}
