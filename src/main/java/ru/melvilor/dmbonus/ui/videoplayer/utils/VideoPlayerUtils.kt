/*
 * Reads a UTF-8 stream line by line into one string and closes the stream in every case; any
 * exception during reading gives an empty string.
 */
package ru.melvilor.dmbonus.ui.videoplayer.utils

import java.io.BufferedReader
import java.io.InputStream
import java.io.InputStreamReader

object VideoPlayerUtils {

    fun readHTMLFromUTF8File(inputStream: InputStream): String {
        try {
            val html = StringBuilder()
            val reader = BufferedReader(InputStreamReader(inputStream, "utf-8"))
            var line = reader.readLine()
            while (line != null) {
                // readLine strips terminators, so every line, the last included, ends with a
                // single "\n", even if the input used "\r\n".
                html.append(line).append("\n")
                line = reader.readLine()
            }
            return html.toString()
        } catch (e: Exception) {
            // A read failure yields an empty result below
        } finally {
            inputStream.close()
        }
        return ""
    }
}
