/*
 * Declares member injection for CriteriaBottomSheetFragment; CriteriaBaseDialog casts its
 * component here.
 */
package ru.melvilor.dmbonus.reviews.presentation.criteria;

public interface CriteriaComponent {
    void inject(CriteriaBottomSheetFragment criteriaBottomSheetFragment);
}
