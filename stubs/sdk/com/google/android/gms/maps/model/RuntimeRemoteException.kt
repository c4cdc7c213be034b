// Stand-in for the Google Maps SDK's RuntimeRemoteException.
package com.google.android.gms.maps.model

import android.os.RemoteException

class RuntimeRemoteException(e: RemoteException) : RuntimeException(e)
