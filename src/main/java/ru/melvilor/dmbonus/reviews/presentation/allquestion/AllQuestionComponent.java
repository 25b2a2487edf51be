/*
 * Lets the generated component inject dependencies into an AllQuestionsFragment.
 */
package ru.melvilor.dmbonus.reviews.presentation.allquestion;

public interface AllQuestionComponent {
    void inject(AllQuestionsFragment fragment);
}
