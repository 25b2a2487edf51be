/*
 * Log failure record holding a message, a method name and a throwable, compared by value: two
 * records are equal only when all three fields are equal.
 */
package ru.tinkoff.dolyame.sdk.internal.core.logger.logger


class TcbLogRecord(
        val message: String,
        val method: String,
        val throwable: Throwable
) : LogFailure() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TcbLogRecord) return false

        if (message != other.message) return false
        if (method != other.method) return false
        if (throwable != other.throwable) return false

        return true
    }

    override fun hashCode(): Int {
        var result = message.hashCode()
        // Folding with 31 over the same three fields in the same order keeps hashCode consistent
        // with equals.
        result = 31 * result + method.hashCode()
        result = 31 * result + throwable.hashCode()
        return result
    }

    override fun toString(): String {
        return "TCB(message=$message, method=$method, throwable=$throwable)"
    }

}
