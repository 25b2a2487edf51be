/*
 * Annotation kept in compiled class files but hidden from runtime reflection.
 */
package ru.melvilor.dmbonus.network.qualifier

@Retention(AnnotationRetention.BINARY)
annotation class ApiOkHttpClient
