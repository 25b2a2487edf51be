package ru.melvilor.dmbonus.model.error

/**
 * Интерфейс для различных исключений, требующих выхода/сброса данных аторизации
 */
interface LogoutExceptionMarker
