package ru.melvilor.dmbonus.user.feedback.data.network.mapper

/**
 * Declares a class that has no constructor parameters or members.
 */
class QuestionTypeMapper
