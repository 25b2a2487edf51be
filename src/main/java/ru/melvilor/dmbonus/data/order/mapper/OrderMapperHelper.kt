/*
 * Declares an empty class with no members or constructor parameters.
 */
package ru.melvilor.dmbonus.data.order.mapper

class OrderMapperHelper
