/*
 * Holds the two counts shown on the questions and answers tabs.
 */
package ru.melvilor.dmbonus.newreviews.presentation.myquestions.container

data class MyQuestionsAndAnswersTabState(
    val questionsCount: Int,
    val answersCount: Int
)
