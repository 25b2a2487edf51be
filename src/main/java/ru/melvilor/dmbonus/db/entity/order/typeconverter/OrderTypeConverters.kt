/*
 * Declares an empty class with no fields or methods.
 */
package ru.melvilor.dmbonus.db.entity.order.typeconverter

class OrderTypeConverters
