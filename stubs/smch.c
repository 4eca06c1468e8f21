/* Stand-in for the native library smch: each com.SMC entry point hands back the code it was given. */
#include <jni.h>

#define SMC(name) JNIEXPORT jint JNICALL Java_com_SMC_##name(JNIEnv *env, jclass cls, jint code) { return code; }

SMC(DCvJcyQvgCZTCgsTmYDM)
SMC(KAYNodxpTCasmWwCodwn)
SMC(MhxlftzkNtCuAJyjADnq)
SMC(TGYeaIJYOaWZvHxVmKDD)
SMC(XkrZtGlmbmwFlLGwxADM)
SMC(fLiZASEgvIpmExZCtiMk)
SMC(ghJEXpJvtIXeZLAtJTHD)
SMC(jGVWqBKELqixiMZbNYql)
SMC(lDuNTHKVVUroggiRkVWx)
SMC(mCHQbIKyHVNsBZKRWSMh)
SMC(mgEepIdMzbuKPlrVSEnt)
SMC(ruzzXniBXhnPKSBknOLe)
SMC(tuPtRGdOFCmsvqpKrhag)
SMC(vRvPkxkVWQydRHvbMBXC)
SMC(xfJOISSemfXpNYxKRmaU)
SMC(yQrmoRJtIFYCpUOXRdNf)
