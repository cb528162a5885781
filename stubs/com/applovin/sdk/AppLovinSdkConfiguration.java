// Stand-in for AppLovin's AppLovinSdkConfiguration (the SDK is not served here).
package com.applovin.sdk;

/**
 * Empty here, unlike AppLovin's class, which has getters such as getCountryCode.
 */
public class AppLovinSdkConfiguration {
}
