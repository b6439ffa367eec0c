/*
 * Implements InnerIdSupplier with every overridden method declared native, including the four
 * string getters, isSupported and shutDown, so their work runs through JNI. On the Java side, the
 * class only stores the Context passed to the constructor and sets the fields' starting values.
 */
package com.bun.miitmdid.c.d;

import android.content.Context;

import com.bun.supplier.InnerIdSupplier;
import com.bun.supplier.SupplierListener;

public class a_2 implements InnerIdSupplier {
    private SupplierListener f;
    private boolean e = false;
    /**
     * These three strings start out empty rather than null.
     */
    private String b = "";
    private String c = "";
    private String d = "";
    private Context a;

    public a_2(Context a) {
        this.a = a;
    }

    static native Context access$2200(a_2 p0);

    static native String access$2300(a_2 p0, String p1);

    private native void b();

    static native void access$2400(a_2 p0);

    @Override
    public native void a(SupplierListener p0);

    @Override
    public native boolean a();

    @Override
    public native String getAAID();

    @Override
    public native String getOAID();

    @Override
    public native String getUDID();

    @Override
    public native String getVAID();

    @Override
    public native boolean isSupported();

    @Override
    public native void shutDown();
}
