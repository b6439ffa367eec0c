// Stand-in for a class of the MSA OAID SDK that b names as a field type; no member of it is used.
package com.bun.miitmdid.c.j.b;

public class c {
}
