/*
 * Declares an empty class with no constructor parameters or members.
 */
package ru.melvilor.dmbonus.catalog.presentation.mapper.goods

class GoodsMapperPlaceholder
