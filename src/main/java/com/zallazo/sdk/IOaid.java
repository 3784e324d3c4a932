/*
 * Device-id source that OaidImpl implements; OaidSDKTest reads the ids through it.
 */
package com.zallazo.sdk;

public interface IOaid {
    void init();

    void startGetOaid();

    boolean isSupportOaid();

    String getOaid();

    String getVaid();

    String getAaid();

    boolean isSupportMethod(String methodName);
}
