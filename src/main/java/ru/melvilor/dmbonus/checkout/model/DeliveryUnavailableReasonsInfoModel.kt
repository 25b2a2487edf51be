/*
 * Nullable product names, reason SKUs and reason text, plus a string join helper.
 */
package ru.melvilor.dmbonus.checkout.model

data class DeliveryUnavailableReasonsInfoModel(
  val products: List<String>?,
  val reasonSku: List<String>?,
  val reason: String?
) {

  companion object {

    fun joinWithSeparator(
      separator: String,
      list: List<String>
    ) = buildString {
      for ((i, element) in list.withIndex()) {
        append(element)
        // A separator goes only between elements, so ["a","b"] with ", " gives "a, b". An empty
        // list appends nothing.
        if (i < list.size - 1) append(separator)
      }
    }
  }
}
