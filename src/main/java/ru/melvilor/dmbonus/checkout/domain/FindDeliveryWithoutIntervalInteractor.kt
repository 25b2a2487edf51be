package ru.melvilor.dmbonus.checkout.domain

/**
 * Handed to DeliveryDelegate; the delegate calls none of its members yet (the search for a
 * delivery without an interval runs in SelectFirstIntervalLambda).
 */
class FindDeliveryWithoutIntervalInteractor
