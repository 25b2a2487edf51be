/*
 * Builds a compact text summary of storage use: total directory and file counts, then the first
 * three directories and first ten files in the order given. Each entry is a row of
 * semicolon-separated fields, with name and relative path cut to 25 characters.
 */
package ru.melvilor.dmbonus.services.apm

fun buildSummary(
    dirs: List<DirectoryInfoItem>,
    files: List<FileInfoItem>
): String {
    val sb = StringBuilder()
    // These are the two characters backslash and n, not a newline, so the whole summary is one
    // line of text.
    val lineBreak = "\\n"
    val splitKey = ";"
    sb.append("Dirs:${dirs.size}${splitKey}Files:${files.size}$lineBreak")
    sb.append("Dirs(s,fc,rp,n):$lineBreak")
    dirs.take(3).forEach {
        val name = it.name.take(25)
        val relativePath = it.relativePath.take(25)
        sb.append("${it.sizeMb}$splitKey${it.numberOfFiles}$splitKey${relativePath}$splitKey$name$lineBreak")
    }
    sb.append("Files(s,fc,rp,n):$lineBreak")
    files.take(10).forEach {
        val name = it.name.take(25)
        val relativePath = it.relativePath.take(25)
        sb.append("${it.sizeMb}$splitKey${relativePath}$splitKey$name$lineBreak")
    }
    return sb.toString().removeSuffix(lineBreak)
}
