// Stand-in for the cloud.galvenor SDK's Huawei push module (see mobile_sdk/Galvenor.kt).
package cloud.galvenor.galvenor_huawei

object GalvenorHuawei
