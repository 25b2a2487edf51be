package ru.melvilor.dmbonus.reviews.domain

/**
 * Page size is fixed at 10 for every call, whatever the entity.
 */
suspend fun ReviewsInteractor.fetchReviewsPageCoroutine(entityId: Int) =
    run {
        val appFlavor = reviewsPartitionUseCase.get()
        // An empty platform filter is sent as null
        val platform = buildString { appendSplitPlatform(appFlavor?.value) }.takeIf(String::isNotEmpty)
        reviewsRepository.fetchReviewsPage(10, entityId, false, platform)
    }
