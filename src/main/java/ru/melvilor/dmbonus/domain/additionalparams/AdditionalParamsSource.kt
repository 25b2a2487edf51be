/*
 * Base for sources that turn request path segments into key-value parameters. Subclasses implement
 * parseParams, and the companion's path checks can be called either as plain functions or as List
 * extensions.
 */
package ru.melvilor.dmbonus.domain.additionalparams

abstract class AdditionalParamsSource {

    data class AdditionalParam(
        val key: String,
        val value: String
    )

    /** Null or empty when the request gets no parameter from this source. */
    abstract fun parseParams(params: List<String>): List<AdditionalParam>?

    companion object {
        /**
         * getOrNull makes a short path give false instead of throwing. For example,
         * ["v4","carts","submit"] is both a cart path and a submit path, but it is not a checkout
         * path.
         */
        fun isCartPath(path: List<String>): Boolean =
            (path.getOrNull(0) == "v3" || path.getOrNull(0) == "v4") && path.getOrNull(1) == "carts"

        fun isCheckoutPath(path: List<String>): Boolean = isCartPath(path) && path.getOrNull(2) == "checkout"

        fun isSubmitPath(path: List<String>): Boolean = isCartPath(path) && path.getOrNull(2) == "submit"

        /** The same checks, called on the path segments. */
        @JvmName("isCartPathOf")
        fun List<String>.isCartPath(): Boolean = isCartPath(this)

        /**
         * Each JvmName keeps an extension from clashing on the JVM with the same-named function
         * above, because both take one List parameter.
         */
        @JvmName("isCheckoutPathOf")
        fun List<String>.isCheckoutPath(): Boolean = isCheckoutPath(this)

        @JvmName("isSubmitPathOf")
        fun List<String>.isSubmitPath(): Boolean = isSubmitPath(this)
    }
}
