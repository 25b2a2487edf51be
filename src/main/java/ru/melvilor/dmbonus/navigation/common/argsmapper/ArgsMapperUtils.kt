/*
 * Declares an empty class with no properties or methods of its own.
 */
package ru.melvilor.dmbonus.navigation.common.argsmapper

class ArgsMapperUtils
