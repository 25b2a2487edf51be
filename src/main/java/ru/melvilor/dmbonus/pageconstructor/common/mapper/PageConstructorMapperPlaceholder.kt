/*
 * Declares an empty class with no state or behavior.
 */
package ru.melvilor.dmbonus.pageconstructor.common.mapper

class PageConstructorMapperPlaceholder
