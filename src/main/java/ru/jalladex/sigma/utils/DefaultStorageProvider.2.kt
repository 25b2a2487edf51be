package ru.jalladex.sigma.utils

/**
 * Empty-bodied PropertyProvider singleton; any state would be shared by every caller.
 */
object DefaultStorageProvider : PropertyProvider
