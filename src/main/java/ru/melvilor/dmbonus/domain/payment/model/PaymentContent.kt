/*
 * Groups the Mokka, Vanta and Dolyame content blocks. The companion detects the %VALUE%
 * placeholder in text and replaces every occurrence of it with a given value, leaving text without
 * the placeholder unchanged.
 */
package ru.melvilor.dmbonus.domain.payment.model

data class PaymentContent(
    val mokkaV2: PaymentContentMokka,
    val vanta: PaymentContentVanta,
    val dolyame: PaymentContentDolyame
) {

    companion object {
        private const val VALUE_TEMPLATE = "%VALUE%"

        fun hasTemplateValue(data: String): Boolean {
            return data.contains(VALUE_TEMPLATE)
        }

        fun processTemplate(template: String, value: String): String {
            return template.replace(VALUE_TEMPLATE, value)
        }
    }
}
