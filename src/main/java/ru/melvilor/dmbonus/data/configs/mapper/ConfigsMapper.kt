/*
 * Declares an empty class with no state or members.
 */
package ru.melvilor.dmbonus.data.configs.mapper

class ConfigsMapper()
