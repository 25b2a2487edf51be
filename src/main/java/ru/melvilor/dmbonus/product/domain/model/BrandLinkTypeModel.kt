/*
 * Enumerates the three kinds of target a brand link can refer to.
 */
package ru.melvilor.dmbonus.product.domain.model

enum class BrandLinkTypeModel {
    BRAND,
    COLLECTION,
    CATEGORY
}
