/*
 * Checkpoints at which product codes are checked; each name is written into the reported message.
 */
package ru.melvilor.dmbonus.domain.product

enum class ProductState {
    AFTER_LOAD_PRODUCT,
    AFTER_LOAD_SIZE_PRODUCT,
    AFTER_LOAD_PRODUCTS_CATALOG,
    BEFORE_ACTION_PLUS,
    BEFORE_ACTION_MINUS,
    BEFORE_ACTION_BUY,
    BEFORE_API_CHANGE_COUNT,
    BEFORE_API_BUY,
    BEFORE_API_DELETE;
}
