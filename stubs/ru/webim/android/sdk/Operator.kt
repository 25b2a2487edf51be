// Stand-in for the Webim chat SDK (see Webim.kt): a support operator (the stand-in has none).
package ru.webim.android.sdk

interface Operator {
    val id: Id
    val name: String

    data class Id(val value: String) {
        override fun toString() = value
    }
}
