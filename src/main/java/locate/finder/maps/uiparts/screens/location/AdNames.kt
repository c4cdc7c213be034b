package locate.finder.maps.uiparts.screens.location

import android.content.Context
import ads.RewardedAdApi

/** The name the map screen loads its rewarded ad by. */
fun RewardedAdApi.loadAd(context: Context) = loadRewardedAd(context)
