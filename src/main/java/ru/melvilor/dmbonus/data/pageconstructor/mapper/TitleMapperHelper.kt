/*
 * Declares an empty class that has no members or constructor parameters.
 */
package ru.melvilor.dmbonus.data.pageconstructor.mapper

class TitleMapperHelper
