/*
 * Lets the generated component inject dependencies into QuestionSortFragment.
 */
package ru.melvilor.dmbonus.reviews.presentation.allquestion.sort;

public interface AllQuestionSortComponent {
    void inject(QuestionSortFragment fragment);
}
