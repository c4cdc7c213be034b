// Stand-in for the Google Maps SDK's BitmapDescriptor and BitmapDescriptorFactory: a marker image.
package com.google.android.gms.maps.model

import android.graphics.Bitmap

class BitmapDescriptor internal constructor(val bitmap: Bitmap)

object BitmapDescriptorFactory {
    @JvmStatic fun fromBitmap(image: Bitmap) = BitmapDescriptor(image)
}
