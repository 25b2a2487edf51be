package ru.melvilor.dmbonus.utils

import android.content.Context
import java.util.concurrent.Callable

/**
 * Reads an HTML style template from the app's assets; its `%s` takes the content
 * (see [TemplateFormatMapper]).
 */
class StyleFileLoader(private val context: Context, private val fileName: String) : Callable<String> {

    constructor(holder: ContextHolder, fileName: String) : this(holder.context, fileName)

    override fun call(): String = context.assets.open(fileName).bufferedReader().use { it.readText() }
}
