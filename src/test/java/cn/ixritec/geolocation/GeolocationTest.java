/*
 * Robolectric tests drive the Geolocation Cordova plugin and its file provider without a device.
 * The first test loads plugins from config.xml, runs actions through a callback that records each
 * answer, then feeds a settings result back through CordovaInterfaceImpl. The second writes a
 * private file and reads it back through a content URI.
 */
package cn.ixritec.geolocation;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.location.LocationManager;
import androidx.appcompat.app.AppCompatActivity;
import com.valbera.intent.IntentFileProvider;
import java.io.File;
import java.nio.file.Files;
import java.util.Scanner;
import org.apache.cordova.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class GeolocationTest {
    /**
     * JUnit builds a new test instance per method, so each test gets its own activity.
     */
    AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).get();

    @Test
    public void answersGpsState() throws Exception {
        CordovaInterfaceImpl cordova = new CordovaInterfaceImpl(activity);
        ConfigXmlParser config = new ConfigXmlParser();
        config.parse(activity);
        CordovaPlugin plugin = new PluginManager(new CordovaWebViewImpl(null), cordova, config.getPluginEntries()).getPlugin("Geolocation");
        StringBuilder answers = new StringBuilder();
        // Each result's message is appended with no separator, in call order.
        CallbackContext callback = new CallbackContext("1", null) {
            @Override public void sendPluginResult(PluginResult result) { answers.append(result.getMessage()); }
        };
        assertTrue(plugin.execute("isEnabled", "[]", callback));
        assertTrue(plugin.execute("enable", "[]", callback));
        assertEquals("android.settings.LOCATION_SOURCE_SETTINGS", shadowOf(activity).getNextStartedActivity().getAction());
        shadowOf(activity.getSystemService(LocationManager.class)).setProviderEnabled("gps", false);
        // The gps provider is switched off first, so the check triggered by this result sees it
        // disabled.
        cordova.onActivityResult(Geolocation.GPS_REQUEST_CODE, 0, null);
        assertEquals("10", answers.toString());
        assertFalse(plugin.execute("watch", "[]", callback));
    }

    @Test
    public void sharesFiles() throws Exception {
        File file = activity.getFileStreamPath("a.txt");
        // The file lands in the app's private files directory, named a.txt.
        Files.write(file.toPath(), "hi".getBytes());
        // Reading back hi through the content resolver shows the provider for this authority maps
        // the URI to that file.
        assertEquals("hi", new Scanner(activity.getContentResolver().openInputStream(
            IntentFileProvider.getUriForFile(activity, "cn.ixritec.geolocation.files", file))).next());
    }
}
