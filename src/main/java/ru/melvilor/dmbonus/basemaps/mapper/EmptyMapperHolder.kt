/*
 * Declares a class with an empty constructor and no members.
 */
package ru.melvilor.dmbonus.basemaps.mapper

class EmptyMapperHolder()
