package ru.tinkoff.dolyame.sdk.internal.common.project

import androidx.fragment.app.Fragment

/** The fragment's argument [key], read once on first use (throws if the arguments lack it). */
@Suppress("UNCHECKED_CAST", "DEPRECATION")
internal fun <T : Any> Fragment.arg(key: String): Lazy<T> =
    lazy { requireNotNull(requireArguments().get(key)) { "Argument $key is missing" } as T }
