/*
 * Declares a mapper type that has no members or behavior.
 */
package ru.melvilor.dmbonus.data.freethresholddelivery.mapper

class ThresholdDeliveryMapper
