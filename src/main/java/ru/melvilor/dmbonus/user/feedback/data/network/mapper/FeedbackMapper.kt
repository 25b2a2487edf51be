/*
 * Declares a class that has no constructor parameters or members.
 */
package ru.melvilor.dmbonus.user.feedback.data.network.mapper

class FeedbackMapper
