package com.zallazo.sdk.oaid;

/**
 * Same entry as MdidSdkHelper_22.
 */
public class MdidSdkHelper_25 extends MdidSdkHelper_22 {
}
