/*
 * Plain stand-in for the MSA OAID SDK's listener (a device identifier service that no registry serves).
 */
package com.bun.supplier;

public interface IIdentifierListener {
    void OnSupport(boolean isSupport, IdSupplier supplier);
}
