/*
 * Pair of counts that the container shows in its two tab titles.
 */
package ru.melvilor.dmbonus.reviews.presentation.myquestions.container

data class MyQuestionsAndAnswersTabState(val questionsCount: Int, val answersCount: Int)
