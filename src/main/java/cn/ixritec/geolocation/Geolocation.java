/*
 * Cordova plugin that reports whether the GPS location provider is on, as 1 or 0, or opens the
 * system location settings screen and reports the GPS state once that screen returns. The callback
 * from the latest execute call is kept in a field so onActivityResult can answer it later.
 */
package cn.ixritec.geolocation;

import android.app.Activity;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;

public class Geolocation extends CordovaPlugin {

    private CallbackContext mCallbackContext;

    public static final String TAG = "Geolocation";
    public static final int GPS_REQUEST_CODE = 1001;

    public static final String ACTION_IS_ENABLED = "isEnabled";
    public static final String ACTION_ENABLE = "enable";

    @Override
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) throws JSONException {
        // Saved for every action because the enable path answers later from onActivityResult; a
        // later call replaces it.
        mCallbackContext = callbackContext;
        if (action.equals(ACTION_IS_ENABLED)) {
            callbackContext.success(isGpsEnabled() ? 1 : 0);
            return true;
        }
        if (action.equals(ACTION_ENABLE)) {
            Intent gpsOptionsIntent = new Intent(
                Settings.ACTION_LOCATION_SOURCE_SETTINGS
            );
            cordova.setActivityResultCallback(this);
            // The resultCode is not used; the GPS state is read again when the settings screen
            // returns.
            cordova.getActivity().startActivityForResult(gpsOptionsIntent, GPS_REQUEST_CODE);
            return true;
        }
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Results for other request codes are left alone.
        if (requestCode == GPS_REQUEST_CODE) {
            mCallbackContext.success(isGpsEnabled() ? 1 : 0);
        }
    }

    private boolean isGpsEnabled() {
        LocationManager locationManager = (LocationManager) cordova.getActivity().getSystemService(Activity.LOCATION_SERVICE);
        if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            return true;
        }
        return false;
    }

}
