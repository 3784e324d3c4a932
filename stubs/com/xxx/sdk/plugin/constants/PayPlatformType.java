/*
 * Plain stand-in for the channel SDK's pay platform types (the channel SDK is served by no registry).
 */
package com.xxx.sdk.plugin.constants;

public enum PayPlatformType {
    WEIXIN
}
