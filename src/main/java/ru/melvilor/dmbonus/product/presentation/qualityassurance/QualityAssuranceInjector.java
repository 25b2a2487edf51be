/*
 * Injection entry point QualityAssuranceDialog casts its component to, filling a
 * QualityAssuranceFragment's dependencies.
 */
package ru.melvilor.dmbonus.product.presentation.qualityassurance;

public interface QualityAssuranceInjector {
    void injectQualityAssurance(QualityAssuranceFragment qualityAssuranceFragment);
}
