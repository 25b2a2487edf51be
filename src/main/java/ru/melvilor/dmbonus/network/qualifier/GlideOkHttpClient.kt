/*
 * A separate marker annotation, also kept only in class files, not at runtime.
 */
package ru.melvilor.dmbonus.network.qualifier

@Retention(AnnotationRetention.BINARY)
annotation class GlideOkHttpClient
