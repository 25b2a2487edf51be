/*
 * Data holder wrapping a list of links as request parameters.
 */
package spay.payment

data class GetAgreementLinksTitlesUseCaseRequestParams(
    val links: List<Any>,
)
