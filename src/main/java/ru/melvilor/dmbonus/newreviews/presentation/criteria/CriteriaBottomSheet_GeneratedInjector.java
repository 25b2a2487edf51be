/*
 * Declares the component method that fills a CriteriaBottomSheet's injected members.
 */
package ru.melvilor.dmbonus.newreviews.presentation.criteria;

public interface CriteriaBottomSheet_GeneratedInjector {
  void injectCriteriaBottomSheet(CriteriaBottomSheet criteriaBottomSheet);
}
