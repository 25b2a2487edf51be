/*
 * Pairs a method string with optional unavailable-reason info.
 */
package ru.melvilor.dmbonus.checkout.model

data class DeliveryUnavailableReasonsModel(
  val info: DeliveryUnavailableReasonsInfoModel?,
  val method: String
)
