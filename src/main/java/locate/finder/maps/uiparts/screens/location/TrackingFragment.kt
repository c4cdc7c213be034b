/*
 * Shows a map with a list of tracked members and feeds the device's own position into the injected
 * view model. When the view is created it checks location permission and either starts fused
 * location updates or asks for the permission. It then loads the map, or reuses the view model's
 * map, registers a receiver for location provider changes, and wires the buttons and LiveData
 * observers that switch the member sheet between collapsed, expanded and selected. Location
 * results and GPS on/off changes flow through the two inner classes into the view model, a
 * notification and a snackbar. onDestroyView stops the updates, the trackers and the receiver.
 */
package locate.finder.maps.uiparts.screens.location

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.location.LocationManager
import android.os.Bundle
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager

import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.snackbar.Snackbar

import dagger.hilt.android.AndroidEntryPoint

import ui.navigation.SheetState

import javax.inject.Inject

import ads.RewardedAdApi

import app.marker.MarkerCreator as MarkerIconFactory

import locate.finder.maps.R
import locate.finder.maps.data.notifications.RemoveNotificationService

import locate.finder.maps.data.notifications.LocationNotificationManager

import locate.finder.maps.databinding.FragmentTrackingBinding

import app.tracking2.TrackingHiltBase
import app.tracking2.MapReadyCallback
import app.tracking2.MemberAdapter
import app.tracking2.TrackingViewModel
import app.tracking2.SettingsClickListener
import app.ui.listeners.ClickHandler
import androidx.appcompat.app.AlertDialog

/**
 * Takes its view model, notification manager and ad manager by Hilt injection, so all three are
 * set before onAttach uses the view model.
 */
@AndroidEntryPoint
class TrackingFragment : TrackingHiltBase() {

    @Inject
    internal lateinit var locationNotificationManager: LocationNotificationManager

    @Inject
    lateinit var viewModel: TrackingViewModel

    @Inject
    internal lateinit var rewardedAdManager: RewardedAdApi
    private lateinit var binding: FragmentTrackingBinding

    /**
     * A toggle passes the row position and new flag to the view model. A click clears the earlier
     * selection, switches the sheet to SELECTED and stores the member, then animates the camera to
     * the member's last position; a member with no last position leaves the camera where it is.
     */
    private val adapter = MemberAdapter(
        onItemEnableChanged = { position, enabled ->
            viewModel.updateMemberSharing(position, enabled)
        },
        onItemClick = { tracker ->
            viewModel.clearSelection()
            viewModel.setCurrentSheetState(SheetState.SELECTED)
            viewModel.setCurrentSelectedMember(tracker)
            tracker.lastPosition?.let { pos ->
                viewModel.googleMap.animateCamera(CameraUpdateFactory.newLatLng(LatLng(pos.lat, pos.lng)))
            }
        }
    )
    /**
     * Kept so a later GPS-enabled event can dismiss it; null whenever no GPS snackbar is showing.
     */
    private var snackbar: Snackbar? = null

    //Location
    private val mapReadyCallback = MapReadyCallback(this)

    /**
     * Only the newest fix in each batch is used; an empty batch changes nothing.
     */
    internal inner class LocationUpdateListener : LocationCallback() {
        override fun onLocationResult(result: LocationResult) {
            val location = result.locations.lastOrNull()
            if (location != null) {
                viewModel.updateMyLocation(location)
            }
        }
    }

    /**
     * Acts only on PROVIDERS_CHANGED_ACTION; any other action in the filter is ignored. With GPS
     * on it clears the notification, restarts updates and hides the snackbar; with GPS off it
     * shows the notification and an indefinite snackbar.
     */
    internal inner class LocationProviderReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val action = intent.action
            if (LocationManager.PROVIDERS_CHANGED_ACTION == action) {
                val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
                if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                    locationNotificationManager.cancelNotification(requireContext())
                    requestLocationUpdates()
                    setGpsSnackbarVisible(false)
                } else {
                    locationNotificationManager.showNotification(requireContext())
                    setGpsSnackbarVisible(true)
                }
            }
        }
    }

    /**
     * Single instances are needed: removeLocationUpdates and unregisterReceiver in onDestroyView
     * must receive the same objects that were registered, or they match nothing.
     */
    private val locationCallback = LocationUpdateListener()
    private val locationReceiver = LocationProviderReceiver()

    /**
     * Assigned in onAttach, which runs before onViewCreated, so the first requestLocationUpdates
     * call finds it set.
     */
    private lateinit var fusedLocationClient: FusedLocationProviderClient

    /**
     * The result maps each requested permission to whether it was granted. Updates start only if
     * every entry is true, and the settings dialog appears if any entry is false. For example,
     * coarse granted and fine refused gives no updates and shows the dialog.
     */
    @SuppressLint("MissingPermission")
    private val permissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) { permissions ->
        if (permissions.all { it.value }) {
            requestLocationUpdates()
        }
        if (!permissions.all { it.value }) showLocationSettingsDialog()
    }

    /**
     * Attaches the shared adapter to a vertical list, and starts loading the rewarded ad as soon
     * as the view exists.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentTrackingBinding.inflate(inflater)
        binding.rvListMembers.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = this@TrackingFragment.adapter
        }

        rewardedAdManager.loadAd(requireContext())
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Either the fine or the coarse permission is enough to start updates at once; when both
        // are missing, both are requested together.
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
            ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
        ) {
            requestLocationUpdates()
        } else {
            permissionLauncher.launch(
                arrayOf(
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION
                )
            )
        }
        // The map lives in the child fragment manager. Because the cast is to a nullable type, a
        // missing map fragment just skips getMapAsync. When the view model already has a map, the
        // async load is skipped and the trackers are started directly.
        val mapFragment = childFragmentManager.findFragmentById(R.id.mapView) as SupportMapFragment?
        if (!viewModel.isGoogleMapInitialized()) {
            mapFragment?.getMapAsync(mapReadyCallback)
        } else {
            viewModel.initLocationTrackers()
        }

        val intentFilter = IntentFilter(LocationManager.PROVIDERS_CHANGED_ACTION)
        intentFilter.addAction(Intent.ACTION_PROVIDER_CHANGED)
        // Starts RemoveNotificationService before the provider receiver is registered.
        requireActivity().startService(Intent(requireContext(), RemoveNotificationService::class.java))
        activity?.registerReceiver(locationReceiver, intentFilter)

        binding.btnAddNewMember.setOnClickListener(ClickHandler(1, this))
        binding.btnZoomAdd.setOnClickListener { viewModel.zoomCurrentLocation(zoomIn = true) }
        binding.btnZoomRemove.setOnClickListener { viewModel.zoomCurrentLocation(zoomIn = false) }
        binding.btnMyLocation.setOnClickListener { viewModel.zoomToCurrentLocation() }
        // The button's action depends on the current sheet state. SELECTED clears the selection,
        // resets the header and shows the members group with an up arrow. EXPANDED hides the group
        // with a down arrow. COLLAPSED, or no value yet, shows the group.
        binding.btnListMembers.setOnClickListener {
            when (viewModel.currentSheetState.value) {
                SheetState.SELECTED -> {
                    viewModel.clearSelection()
                    binding.tvMembersHeader.text = getString(R.string.label_members)
                    binding.llMapMembersGroup.isGone = false
                    binding.btnListMembers.setImageDrawable(
                        ContextCompat.getDrawable(requireContext(), R.drawable.ic_arrow_up_small)
                    )
                }
                SheetState.EXPANDED -> {
                    binding.llMapMembersGroup.isGone = true
                    binding.btnListMembers.setImageDrawable(
                        ContextCompat.getDrawable(requireContext(), R.drawable.ic_arrow_down_small)
                    )
                }
                SheetState.COLLAPSED,
                null -> {
                    binding.llMapMembersGroup.isGone = false
                    binding.btnListMembers.setImageDrawable(
                        ContextCompat.getDrawable(requireContext(), R.drawable.ic_arrow_up_small)
                    )
                }
            }
        }

        /** Ui */
        viewModel.sharedTrackerList.observe(viewLifecycleOwner) {
            adapter.submitList(it)
        }

        // Keeps the group and the button icon in step with the state. COLLAPSED hides the group,
        // EXPANDED shows it and resets the header, and SELECTED hides it and shows the close icon.
        viewModel.currentSheetState.observe(viewLifecycleOwner) { state ->
            when (state) {
                SheetState.COLLAPSED -> {
                    binding.llMapMembersGroup.isGone = true
                    binding.btnListMembers.setImageDrawable(
                        ContextCompat.getDrawable(requireContext(), R.drawable.ic_arrow_down_small)
                    )
                }
                SheetState.EXPANDED -> {
                    binding.tvMembersHeader.text = getString(R.string.label_members)
                    binding.llMapMembersGroup.isGone = false
                    binding.btnListMembers.setImageDrawable(
                        ContextCompat.getDrawable(requireContext(), R.drawable.ic_arrow_up_small)
                    )
                }
                SheetState.SELECTED -> {
                    binding.llMapMembersGroup.isGone = true
                    binding.btnListMembers.setImageDrawable(
                        ContextCompat.getDrawable(requireContext(), R.drawable.ic_member_close)
                    )
                }
                null -> {}
            }
        }

        // A null or empty list swaps the list for the no-results panel. The value, null included,
        // is passed to the adapter in both cases.
        viewModel.currentSheetStateNoResult.observe(viewLifecycleOwner) { trackers ->
            if (trackers.isNullOrEmpty()) {
                binding.rvListMembers.isGone = true
                binding.llNoResults.isGone = false
            } else {
                binding.llNoResults.isGone = true
                binding.rvListMembers.isGone = false
            }
            adapter.updateData(trackers)
        }

        // The header shows the selected member's user name, or the default members label when
        // nothing is selected.
        viewModel.currentSelectedMember.observe(viewLifecycleOwner) {
            if (it == null) {
                binding.tvMembersHeader.text = getString(R.string.label_members)
            } else {
                binding.tvMembersHeader.text = it.user.userName
            }
        }

        // A toast appears only for true, and the view model is then told the error was shown.
        viewModel.mNetworkError.observe(viewLifecycleOwner) {
            if (it) {
                Toast.makeText(
                    requireContext(),
                    "Server connection error :(",
                    Toast.LENGTH_LONG
                ).show()
                viewModel.onNetworkErrorShown()
            }
        }
    }

    /** A refused location permission: the dialog's button opens the app's settings. */
    private fun showLocationSettingsDialog() {
        // The positive button starts with a null listener because getButton returns null until the
        // dialog is shown. Its listener is set in the show listener, and a listener set directly
        // on the button keeps the dialog from closing on its own.
        val dialog = AlertDialog.Builder(requireContext()).setMessage(R.string.label_location_permission)
            .setPositiveButton(R.string.label_open_settings, null).create()
        dialog.setOnShowListener {
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(SettingsClickListener(dialog, this))
        }
        dialog.show()
    }

    @SuppressLint("ShowToast")
    private fun setGpsSnackbarVisible(visible: Boolean) {
        if (visible) {
            snackbar = Snackbar.make(binding.root, getString(R.string.error_gps_disabled), Snackbar.LENGTH_INDEFINITE).apply {
                anchorView = binding.snackbarAnchor
                show()
            }
        } else {
            snackbar?.dismiss()
            snackbar = null
        }
    }

    /**
     * Suppressed because callers reach this only after a permission check or grant.
     */
    @SuppressLint("MissingPermission")
    private fun requestLocationUpdates() {
        val locationManager =
            requireActivity().getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // Updates are requested only while GPS is enabled, with a 10_000 ms interval (10 seconds).
        // Results are delivered on the main looper, so the callback runs on the UI thread. With
        // GPS off, it shows the notification and snackbar and requests nothing.
        if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            locationNotificationManager.cancelNotification(requireContext())
            fusedLocationClient.requestLocationUpdates(
                LocationRequest.Builder(10_000L).build(),
                locationCallback,
                Looper.getMainLooper()
            )
        } else {
            locationNotificationManager.showNotification(requireContext())
            setGpsSnackbarVisible(true)
        }
    }

    /**
     * Runs before any view exists. It creates the location client and gives the view model a
     * MarkerIconFactory built from this context's inflater and the view model's scope.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(activity as Activity)
        viewModel.lifecycleWatcher = MarkerIconFactory(LayoutInflater.from(context), viewModel.viewModelScope)
    }

    override fun onStart() {
        super.onStart()
        // Attaches the view model's loginWatcher to the activity each time the fragment starts,
        // with null as the second argument.
        viewModel.loginWatcher.attach(requireActivity(), null)
    }

    /**
     * Clears the notification only when GPS is on. Together with onPause, which always shows it,
     * the notification stays up while the fragment is not resumed.
     */
    override fun onResume() {
        super.onResume()
        val locationManager =
            requireActivity().getSystemService(Context.LOCATION_SERVICE) as LocationManager
        if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            locationNotificationManager.cancelNotification(requireContext())
        }
    }

    override fun onPause() {
        super.onPause()
        locationNotificationManager.showNotification(requireContext())
    }

    /**
     * Saves the last position first, then stops location updates with the same callback object,
     * stops the trackers, unregisters the receiver and shows the notification, all before super
     * tears the view down.
     */
    override fun onDestroyView() {
        viewModel.saveLastPositionOnDestroy()
        fusedLocationClient.removeLocationUpdates(locationCallback)
        viewModel.stopTrackers()
        activity?.unregisterReceiver(locationReceiver)
        locationNotificationManager.showNotification(requireContext())
        super.onDestroyView()
    }

    /**
     * Both constants hold 0.
     */
    companion object {
        const val INITIAL_STATE = 0
        const val NONE = 0
    }
}
