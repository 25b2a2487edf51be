package ru.melvilor.dmbonus.push

/**
 * Обертка для сервисов [FirebaseMessagingService]
 */
interface PushService
