package ru.melvilor.dmbonus.model

/**
 * The name the API uses for an enum constant (ExpressMode's modes).
 */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FIELD)
annotation class ApiName(val value: String)
