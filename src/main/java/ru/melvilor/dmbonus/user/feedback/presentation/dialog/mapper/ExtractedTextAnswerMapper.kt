/*
 * Declares a class with no members, constructor parameters or behavior of its own.
 */
package ru.melvilor.dmbonus.user.feedback.presentation.dialog.mapper

class ExtractedTextAnswerMapper
