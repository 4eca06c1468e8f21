/*
 * Declares sixteen static native methods, each taking one int and returning another. No Java body
 * exists, so each call is resolved against native code loaded into the process. A library
 * providing them must be loaded before the first call, otherwise the call throws
 * UnsatisfiedLinkError.
 */
package com;

public class SMC {
    public static native int DCvJcyQvgCZTCgsTmYDM(int code);
    public static native int KAYNodxpTCasmWwCodwn(int code);
    public static native int MhxlftzkNtCuAJyjADnq(int code);
    public static native int TGYeaIJYOaWZvHxVmKDD(int code);
    public static native int XkrZtGlmbmwFlLGwxADM(int code);
    public static native int fLiZASEgvIpmExZCtiMk(int code);
    public static native int ghJEXpJvtIXeZLAtJTHD(int code);
    public static native int jGVWqBKELqixiMZbNYql(int code);
    public static native int lDuNTHKVVUroggiRkVWx(int code);
    public static native int mCHQbIKyHVNsBZKRWSMh(int code);
    public static native int mgEepIdMzbuKPlrVSEnt(int code);
    public static native int ruzzXniBXhnPKSBknOLe(int code);
    public static native int tuPtRGdOFCmsvqpKrhag(int code);
    public static native int vRvPkxkVWQydRHvbMBXC(int code);
    public static native int xfJOISSemfXpNYxKRmaU(int code);
    public static native int yQrmoRJtIFYCpUOXRdNf(int code);
}
