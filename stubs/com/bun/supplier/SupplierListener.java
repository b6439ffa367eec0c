// Stand-in for the MSA OAID SDK: only used as a type.
package com.bun.supplier;

public interface SupplierListener {
}
