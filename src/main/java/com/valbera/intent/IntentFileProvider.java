/*
 * Subclasses the support library FileProvider unchanged, giving it its own class name.
 */
package com.valbera.intent;

import android.support.v4.content.FileProvider;

public class IntentFileProvider extends FileProvider {
}
