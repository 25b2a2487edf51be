// Stand-in for the Galvenor SDK's Huawei push provider (cloud.galvenor, not served by any
// registry).
package cloud.galvenor.galvenor_huawei

import cloud.galvenor.mobile_sdk.PushServiceHandler

object GalvenorHuawei : PushServiceHandler
