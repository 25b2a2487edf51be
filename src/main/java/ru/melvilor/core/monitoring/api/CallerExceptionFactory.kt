package ru.melvilor.core.monitoring.api

object CallerExceptionFactory {

    /**
     * Creates ApmCustomException with the class and method name of the caller of the method that calls this one
     */
    fun create(): ApmCustomException {
        return try {
            // The fixed depth 3 depends on the call chain, so wrapping create in another helper
            // shifts the reported frame.
            val methodName = Thread.currentThread().stackTrace[3].methodName
            val className = Thread.currentThread().stackTrace[3].className
            ApmCustomException(className, methodName)
        } catch (e: Throwable) {
            ApmCustomException("Undefined", "Undefined")
        }
    }
}
