package ru.melvilor.dmbonus.model.store

/**
 * Описание фильтра но картам
 */
interface MapFilter
