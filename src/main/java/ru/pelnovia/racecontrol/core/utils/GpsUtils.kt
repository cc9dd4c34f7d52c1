/*
 * Asks for GPS to be switched on and reports through onGpsListener. turnGPSOn first checks the GPS
 * provider directly. If it is off, it runs a Play services settings check, built in init for a
 * high-accuracy request. On failure it either shows the system resolution dialog, whose result
 * comes back to the activity under GPS_REQUEST, or shows a toast when settings cannot be changed
 * here. The context must be an Activity for the off branch.
 */
package ru.pelnovia.racecontrol.core.utils

import android.app.Activity
import android.content.Context
import android.content.IntentSender
import android.location.LocationManager
import android.util.Log
import android.widget.Toast

import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsStatusCodes
import com.google.android.gms.location.SettingsClient

class GpsUtils(
    private val context: Context,
    private var onGpsListener: ((Boolean) -> Unit)? = null
) {
    private val mSettingsClient: SettingsClient = LocationServices.getSettingsClient(context)
    private val locationRequest: LocationRequest =
        LocationRequest.Builder(LocationRequest.PRIORITY_HIGH_ACCURACY, 500)
            .setWaitForAccurateLocation(false).build()
    private val mLocationSettingsRequest: LocationSettingsRequest
    private val locationManager: LocationManager =
        context.getSystemService(Context.LOCATION_SERVICE) as LocationManager

    fun turnGPSOn() {
        val isGPSEnable = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
        if (!isGPSEnable) {
            mSettingsClient
                .checkLocationSettings(mLocationSettingsRequest)
                .addOnSuccessListener(context as Activity) {
                    if (onGpsListener != null) {
                        onGpsListener!!(true)
                    }
                }
                .addOnFailureListener(context) { e ->
                    when ((e as ApiException).statusCode) {
                        LocationSettingsStatusCodes.RESOLUTION_REQUIRED -> try {
                            // Show the dialog by calling startResolutionForResult()
                            val rae = e as ResolvableApiException
                            rae.startResolutionForResult(context, GPS_REQUEST)
                        } catch (sie: IntentSender.SendIntentException) {
                            Log.i(TAG, "PendingIntent unable to execute request.")
                        }
                        LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE -> {
                            val errorMessage =
                                "Location settings are inadequate, and cannot be " + "fixed here. Fix in Settings."
                            Log.e(TAG, errorMessage)
                            Toast.makeText(context, errorMessage, Toast.LENGTH_LONG).show()
                        }
                    }
                }
        } else {
            // GPS is already on, so there is no settings check and the listener is told true right
            // away.
            onGpsListener?.invoke(true)
        }
    }

    companion object {
        const val GPS_REQUEST = 1001
        const val LOCATION_REQUEST = 1000
        private const val TAG = "GpsUtils"
    }

    init {
        val mBuilder = LocationSettingsRequest.Builder().addLocationRequest(locationRequest)
        // setAlwaysShow(true) marks location as required, so the resolution dialog is shown
        // without a "never" choice.
        mBuilder.setAlwaysShow(true)
        mLocationSettingsRequest = mBuilder.build()
    }
}
