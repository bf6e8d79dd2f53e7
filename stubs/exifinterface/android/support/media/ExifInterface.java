/*
 * Stand-in for com.android.support:exifinterface, which no registry here serves: the two members that
 * Picasso's FileRequestHandler calls, handed on to the platform's android.media.ExifInterface.
 */
package android.support.media;

import java.io.IOException;

public class ExifInterface {

    private final android.media.ExifInterface exif;

    public ExifInterface(String filename) throws IOException {
        // Parsing is left to the platform class, so it follows the device's Android version,
        // unlike the support library, which parses files with its own code.
        exif = new android.media.ExifInterface(filename);
    }

    public int getAttributeInt(String tag, int defaultValue) {
        return exif.getAttributeInt(tag, defaultValue);
    }
}
