/*
 * Declares an empty class with no members, state or behaviour.
 */
package ru.melvilor.dmbonus.cabinet.mapper.orderfaq

class OrderFaqMarker
