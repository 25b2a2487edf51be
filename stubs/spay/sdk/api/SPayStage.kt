// Stand-in for the SberPay SDK's public API (the SDK is not served by any registry; the tree holds
// only part of its internals under spay/payment). Stage the merchant app runs the SDK against.
package spay.sdk.api

enum class SPayStage {
    Prod,
    SandboxRealBankApp,
    SandBoxWithoutBankApp,
}
