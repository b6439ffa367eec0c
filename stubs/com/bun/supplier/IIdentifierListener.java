// Stand-in for the MSA OAID SDK: told whether the device offers ids, and by which supplier.
package com.bun.supplier;

public interface IIdentifierListener {
    void OnSupport(boolean isSupport, IdSupplier supplier);
}
