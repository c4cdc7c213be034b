// Stand-in for Unity Ads' SCAR ad handlers (they forward ad events to Unity's web view, which is not here): plain.
package com.unity3d.services.ads.gmascar.handlers

open class ScarRewardedAdHandler

open class ScarInterstitialAdHandler
