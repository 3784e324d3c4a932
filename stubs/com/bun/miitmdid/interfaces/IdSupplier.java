/*
 * Plain stand-in for the MSA OAID SDK's id supplier (a device identifier service that no registry serves).
 */
package com.bun.miitmdid.interfaces;

public interface IdSupplier {
    String getOAID();

    String getVAID();

    String getAAID();
}
