/*
 * Injection hook that ProblemsBaseFragment calls on first attach.
 */
package ru.melvilor.dmbonus.orderdetail.presentation.problems;

public interface ProblemsInjector {
    void inject(OrderProblemsFragment orderProblemsFragment);
}
