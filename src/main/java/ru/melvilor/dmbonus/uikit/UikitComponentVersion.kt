/*
 * Tags declarations with a version string kept for runtime reflection.
 */
package ru.melvilor.dmbonus.uikit

import kotlin.annotation.AnnotationRetention

@Retention(AnnotationRetention.RUNTIME)
annotation class UikitComponentVersion(val version: String)
