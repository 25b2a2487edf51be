package ru.melvilor.dmbonus.domain.legacy.model.giftcard

/**
 * Same four values as GiftCardActivationStatus, but with no API string.
 */
enum class BasketGiftCardActivationStatus {

    /**
     * Карта активированна
     */
    VALID,

    /**
     * Карта еще не активирована
     */
    PENDING,

    /**
     * Карта активирована, но скоро кончится ее срок годности
     */
    VALID_EXPIRE_SOON,

    /**
     * Статус не определен.
     */
    UNKNOWN
}
