// Stand-in for the RuStore review SDK (not served): the review session a review flow is launched with.
package ru.rustore.sdk.review.model

class ReviewInfo
