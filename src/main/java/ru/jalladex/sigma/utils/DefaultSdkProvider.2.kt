package ru.jalladex.sigma.utils

/**
 * Shared singleton; declares nothing beyond what PropertyProvider already provides.
 */
object DefaultSdkProvider : PropertyProvider
