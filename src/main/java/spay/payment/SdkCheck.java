/*
 * Two SDK-check request keys, usable wherever a RequestKey is expected.
 */
package spay.payment;

public enum SdkCheck implements RequestKey {
    IS_NOT_DEPRECATED,
    GET_ACTUAL_SDK_VERSION
}
