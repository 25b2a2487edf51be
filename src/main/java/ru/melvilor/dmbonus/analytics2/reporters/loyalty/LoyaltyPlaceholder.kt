/*
 * Declares an empty class with no members or behaviour.
 */
package ru.melvilor.dmbonus.analytics2.reporters.loyalty

class LoyaltyPlaceholder
