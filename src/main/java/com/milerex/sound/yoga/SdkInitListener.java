/*
 * Listener passed to AppLovin SDK initialization; it keeps the application reference and does
 * nothing when initialization completes.
 */
package com.milerex.sound.yoga;

import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;

class SdkInitListener implements AppLovinSdk.SdkInitializationListener {
    final MyApplication application;
    SdkInitListener(MyApplication application)
    {
        this.application = application;
    }
    @Override
    public void onSdkInitialized(AppLovinSdkConfiguration configuration) {

    }
}
