/*
 * Exception whose message joins the given class and method names with " | ".
 */
package ru.melvilor.core.monitoring.api

class ApmCustomException(
    val className: String,
    val methodName: String,
) : Exception("$className | $methodName")
