package ru.melvilor.dmbonus.model.bonus

/**
 * Screen state for bonus card binding. Its two cases keep when-expressions exhaustive.
 */
enum class BindBonusCardStatusScreenState {
    /**
     * Первый заход пользователя (карта не может быть привязана)
     */
    NON_BINDING,

    /**
     * Карта уже привязана
     */
    CARD_ALREADY_LINKED
}
