/*
 * Declares an empty class with no members, constructors or behaviour.
 */
package ru.melvilor.dmbonus.domain.delivery

class DeliveryConstants
