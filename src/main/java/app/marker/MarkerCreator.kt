/*
 * Turns a tracker's shared data into Google Maps MarkerOptions whose icon is a bitmap snapshot of
 * an inflated layout showing the user's circle-cropped avatar. The avatar loads with Coil inside
 * the given scope. Only after that coroutine ends is the detached view measured, laid out and
 * drawn to a bitmap, so the options reach the caller through a callback rather than a return
 * value.
 */
package app.marker

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import coil.imageLoader
import coil.request.ImageRequest
import coil.transform.CircleCropTransformation
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import locate.finder.maps.R
import locate.finder.maps.data.model.api.ShareTrackerPublic
import locate.finder.maps.databinding.ItemMarkerBinding

class MarkerCreator(
    private val inflater: LayoutInflater,
    private val scope:CoroutineScope) {


    fun createTrackerMarker(
        shareTracker: ShareTrackerPublic,
        onMarkerReady: (MarkerOptions) -> Unit
    ) {

        // With no last position, nothing is placed and the callback is never called.
        if (shareTracker.lastPosition == null)
            return

        // Inflated with no parent, so the view never joins a window and needs the manual layout
        // params, measure and layout below.
        val binding = ItemMarkerBinding.inflate(inflater, null, false)

        // Launch a coroutine to load the image asynchronously using Coil
        scope.launch {
            // Load the avatar image using Coil

            val imageUrl = shareTracker.user.avatar ?: ""

            val imageLoader = binding.itemMarkerPhoto.context.imageLoader
            val request = ImageRequest.Builder(binding.itemMarkerPhoto.context)
                .data(imageUrl)
                .target(
                    onStart = { placeholder ->
                        binding.itemMarkerPhoto.setImageDrawable(placeholder)
                    },
                    onSuccess = { result ->
                        binding.itemMarkerPhoto.setImageDrawable(result)
                    },
                    onError = { error ->
                        binding.itemMarkerPhoto.setImageDrawable(error)
                    }
                )
                .transformations(listOf(CircleCropTransformation()))
                .placeholder(R.drawable.ic_placeholder)
                .error(R.drawable.ic_placeholder)
                .build()


            // execute suspends until the target callbacks have set the photo or placeholder, so
            // the job ends only after that; the completion handler then runs for any ending,
            // including failure or cancellation.
            imageLoader.execute(request)
        }.invokeOnCompletion {
            // Create a Bitmap and draw the view to it
            val view = binding.root
            // Create LayoutParams for the view
            val layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
            )
            view.layoutParams = layoutParams

            // Measure and layout the view
            view.measure(
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            )
            // UNSPECIFIED lets the wrap-content view take its natural size, and laying out from
            // the origin makes draw paint at the bitmap's top left.
            view.layout(0, 0, view.measuredWidth, view.measuredHeight)

            // Both measured sizes must be above zero; ARGB_8888 keeps alpha at 4 bytes per pixel,
            // so a 120 by 140 view takes 120*140*4 = 67,200 bytes.
            val bitmap = Bitmap.createBitmap(
                view.measuredWidth,
                view.measuredHeight,
                Bitmap.Config.ARGB_8888
            )
            val canvas = Canvas(bitmap)
            view.layout(view.left, view.top, view.right, view.bottom) // Use actual measured dimensions
            view.draw(canvas)

            val markerIcon = BitmapDescriptorFactory.fromBitmap(bitmap)

            // Get the last position and name from the tracker data
            val latitude = shareTracker.lastPosition!!.lat
            // The !! relies on the early return at the top of the method.
            val longitude = shareTracker.lastPosition!!.lng
            val name = shareTracker.user.userName



            onMarkerReady(
                MarkerOptions().apply {
                    icon(markerIcon)
                    position(LatLng(latitude, longitude))
                    title(name)// Tracker's name
                }
            )
        }

    }


    /** The name the tracking coroutines call. */
    fun build(shareTracker: ShareTrackerPublic, onMarkerReady: (MarkerOptions) -> Unit) =
        createTrackerMarker(shareTracker, onMarkerReady)
}
