/*
 * Declares an empty class that has no members, parameters or behavior.
 */
package ru.melvilor.dmbonus.orderdetail.mapper

class EmptyOrderDetailMapper
