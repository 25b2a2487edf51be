/*
 * Declares one method that injects dependencies into a given WriteReviewFragment.
 */
package ru.melvilor.dmbonus.newreviews.presentation.writereview3;

public interface WriteReviewFragment_GeneratedInjector {
  void injectWriteReviewFragment(WriteReviewFragment writeReviewFragment);
}
