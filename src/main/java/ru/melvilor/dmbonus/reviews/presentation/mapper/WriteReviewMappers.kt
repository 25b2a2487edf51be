/*
 * Bundles the resource provider with the shared ReviewFormMapper and names four form steps as
 * singleton FormStep markers.
 */
package ru.melvilor.dmbonus.reviews.presentation.mapper

import ru.melvilor.dmbonus.utils.resources.ResourceProvider

class WriteReviewMappers(
    val resManager: ResourceProvider,
    val commonMapper: ReviewFormMapper,
) {
    interface FormStep {
        object FirstStep : FormStep
        object SecondStep : FormStep
        object ThirdStep : FormStep
        object FourthStep : FormStep
    }
}
