// Stand-in for SafeDK's DexBridge (the SDK is not served here): the start hook does nothing.
package com.safedk.android.internal;

import android.content.Context;

public class DexBridge {
    public static void appClassOnCreateBefore(Context context) {
    }
}
