/*
 * Declares the injection entry point that the container fragment base casts its component to.
 */
package ru.melvilor.dmbonus.reviews.presentation.myquestions.container;

public interface ContainerInjector {
    void inject(MyQuestionsContainerFragment fragment);
}
