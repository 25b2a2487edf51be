/*
 * Holds only the class declaration EmptyInstorePlusReporter, which has no state or behaviour.
 */
package ru.melvilor.dmbonus.checkout.domain

class EmptyInstorePlusReporter
