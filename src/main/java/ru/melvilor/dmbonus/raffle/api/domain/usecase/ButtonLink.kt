package ru.melvilor.dmbonus.raffle.api.domain.usecase

/**
 * Модель перехода по кнопкам
 */
class ButtonLink(
    val alias: String,

    /**
     * Ссылка для перехода
     */
    val url: String
)
