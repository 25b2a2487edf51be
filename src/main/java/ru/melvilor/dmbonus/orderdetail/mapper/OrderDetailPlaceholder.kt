/*
 * Declares an empty class with no members, state or behavior.
 */
package ru.melvilor.dmbonus.orderdetail.mapper

class OrderDetailPlaceholder
