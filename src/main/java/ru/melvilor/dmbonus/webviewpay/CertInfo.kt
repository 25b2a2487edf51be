/*
 * Immutable value pair of an Int resource id and a String alias.
 */
package ru.melvilor.dmbonus.webviewpay

data class CertInfo(val resourceId: Int, val alias: String)
