/*
 * ConditionsBottomSheetBase casts its Hilt component to this interface and passes itself in once,
 * on attach.
 */
package ru.melvilor.dmbonus.children.conditions;

public interface ConditionsSelectionListener {
    void onConditionSelected(ConditionsBottomSheetFragment sheet);
}
