// Stand-in for the MSA OAID SDK: the supplier that com.bun.miitmdid.c.d.a_2 implements natively.
package com.bun.supplier;

public interface InnerIdSupplier extends IdSupplier {
    void a(SupplierListener listener);

    boolean a();

    String getAAID();

    String getUDID();

    String getVAID();

    void shutDown();
}
