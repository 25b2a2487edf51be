/*
 * Declares an empty class in this package with no members.
 */
package ru.melvilor.dmbonus.domain.cart.mapper

class MapperStubTwo
