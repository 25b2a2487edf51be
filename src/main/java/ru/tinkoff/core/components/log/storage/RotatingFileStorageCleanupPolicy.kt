package ru.tinkoff.core.components.log.storage

/**
 * Парметры очистки хранилища. Очистка FIFO.
 * @param maxSize размер хранилища в байтах
 */
class RotatingFileStorageCleanupPolicy(
    internal val maxSize: Long
)
