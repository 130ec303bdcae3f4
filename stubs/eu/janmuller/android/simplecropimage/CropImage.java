package eu.janmuller.android.simplecropimage;

import android.app.Activity;

/**
 * Stand-in for the simple-crop-image library's crop screen (not served by a registry).
 */
public class CropImage extends Activity {
}
