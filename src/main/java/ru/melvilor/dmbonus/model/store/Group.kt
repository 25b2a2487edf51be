/*
 * Defines exactly two groups, MAIN and OTHERS, with no extra data.
 */
package ru.melvilor.dmbonus.model.store

enum class Group { MAIN, OTHERS }
