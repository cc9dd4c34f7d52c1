/*
 * Checks whether location providers are on and helps the user turn them on, either by opening the
 * system location settings from a dialog or by asking Play services to check settings for a
 * high-accuracy request. getCanLocation and isGpsEnabled query the LocationManager obtained at
 * construction and cache their results in fields. turnOnGPS reports success through an optional
 * callback, while a resolvable failure starts a system dialog whose result returns to the activity
 * under REQUEST_CHECK_SETTINGS.
 */
package ru.pelnovia.racecontrol.core.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.IntentSender
import android.location.LocationManager
import android.provider.Settings
import android.util.Log

import androidx.appcompat.app.AlertDialog

import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsResponse
import com.google.android.gms.location.SettingsClient
import com.google.android.gms.tasks.Task
import com.google.android.material.dialog.MaterialAlertDialogBuilder

class GpsHelper(private val activity: Activity) {

    private var canGetLocation = false

    private var isGpsEnabled = false

    var isNetworkEnabled = false

    lateinit var locationManager: LocationManager

    init {
        locationManager = activity.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    }

    /**
     * Returns true when either the GPS or the network provider is enabled; any exception from the
     * provider checks gives false and leaves canGetLocation unchanged.
     */
    fun getCanLocation(): Boolean {
        try {
            //getting GPS status
            isGpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)

            //getting network status
            isNetworkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
            canGetLocation =
                if (!isGpsEnabled && !isNetworkEnabled) {
                    false
                } else {
                    true
                }
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        }
        return canGetLocation
    }

    fun isGpsEnabled(): Boolean {
        // Refreshes only the GPS flag; the network flag stays as last read.
        isGpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
        return isGpsEnabled
    }

    fun showSettingsAlert(): AlertDialog {
        val alertDialog = MaterialAlertDialogBuilder(activity).apply {
            setTitle("Геолокация")
            setMessage("Включите геолокацию для обозначения вашего местоположения на карте")
            // Only opens the system location settings screen; nothing here tells the caller when
            // the user returns or whether location is now on.
            setPositiveButton("Включить в настройках") { _, _ ->
                val intent =
                    Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                activity.startActivity(intent)
            }
            setNegativeButton(android.R.string.cancel) { dialog, _ ->
                dialog.cancel()
            }
        }.show()
        return alertDialog
    }

    fun turnOnGPS(listener: ((LocationSettingsResponse) -> Unit)? = null) {
        val request: LocationRequest =
            LocationRequest.Builder(LocationRequest.PRIORITY_HIGH_ACCURACY, 500)
                .setWaitForAccurateLocation(false).build()

        val builder: LocationSettingsRequest.Builder = LocationSettingsRequest.Builder()
            .addLocationRequest(request)

        val client: SettingsClient = LocationServices.getSettingsClient(activity)

        val task: Task<LocationSettingsResponse> =
            client.checkLocationSettings(builder.build())

        task.addOnFailureListener {
            it.printStackTrace()
            Log.e(TAG, "turnOnGPS: ${it.message}")
            // Only a resolvable failure prompts the user; other failures are logged and the
            // listener is not called.
            if (it is ResolvableApiException) {
                try {
                    it.startResolutionForResult(activity, REQUEST_CHECK_SETTINGS)
                } catch (ex: IntentSender.SendIntentException) {
                    ex.printStackTrace()
                }
            }
        }.addOnSuccessListener { response ->
            listener?.invoke(response)
        }
    }

    companion object {
        private const val TAG = "GPSHelper"
        const val REQUEST_CHECK_SETTINGS: Int = 12345
    }
}
