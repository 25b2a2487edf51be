package ru.melvilor.dmbonus.domain.legacy.model.giftcard

/**
 * Each valueFromApi equals the constant's name, so either can be matched.
 */
enum class GiftCardActivationStatus(val valueFromApi: String) {

    /**
     * Карта валидна
     */
    VALID("VALID"),

    /**
     * Карта активирована, но срок ее действия скоро кончится
     */
    VALID_EXPIRE_SOON("VALID_EXPIRE_SOON"),

    /**
     * Карта еще не активирована
     */
    PENDING("PENDING"),

    /**
     * Статус не определен
     */
    UNKNOWN("UNKNOWN")

}
