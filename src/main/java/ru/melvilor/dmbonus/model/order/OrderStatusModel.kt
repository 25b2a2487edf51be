/*
 * Enumerates order statuses, each paired with the lowercase snake_case string that stands for it
 * in API data.
 */
package ru.melvilor.dmbonus.model.order

/**
 * nameFromApi holds the raw status string, so matching API text to a constant has to compare
 * against this field, because the uppercase constant names never equal these strings.
 */
enum class OrderStatusModel(val nameFromApi: String) {

    READY_FOR_ISSUANCE("ready_for_issuance"),
    PARTIALLY_READY_FOR_ISSUANCE("partially_ready_for_issuance"),
    IN_STORE_PARTIALLY_COMPLETED("in_store_partially_completed"),
    COURIER_SELECTED("courier_selected"),
    IN_STORE("in_store"),
    AWAITING_CONFIRMATION("awaiting_confirmation"),
    WAITING("waiting"),
    APPROVED("approved"),
    READY_TO_PACKING("ready_to_packing"),
    PACKED("packed"),
    SHIPPED("shipped"),
    UNCALL("uncall"),
    NEW("new"),
    CANCELLING("cancelling"),
    CANCELLED("cancelled"),
    DRAFT("draft"),
    RETURNED_FOR_REVISION("returned_for_revision"),
    AWAITING_PAYMENT("awaiting_payment"),
    AWAITING_ADDITIONAL_PAYMENT("awaiting_additional_payment"),
    REALIZATION("realization"),
    PARTIAL_REALIZATION("partial_realization"),
    MOVED_TO_RETAIL("moved_to_retail"),
    /**
     * The API string here is return, not returned, so this constant's name differs from its string
     * by more than case.
     */
    RETURNED("return"),
    PROCESSED("processed"),
    SHIPPED_TO_POINT("shipped_to_point"),
    DELIVERED("delivered"),
    REALIZATION_AND_RETURN("realization_and_return"),
    REALIZATION_AND_OTHERS("realization_and_others"),
    PARTIAL_RETURN("partial_return"),
    ORDER_CLOSED("order_closed"),
    NOT_DELIVERED_TO_STORE("not_delivered_to_store"),

}
