// Stand-in for androidx.exifinterface (ExifInterface), which Glide 4.12 reads a decoded picture's orientation
// with (on API 27 and up) and which the registry does not serve (androidx.exifinterface:exifinterface:1.2.0
// refused): the members Glide calls, reading the EXIF tags through the platform's android.media.ExifInterface.
package androidx.exifinterface.media;

import java.io.IOException;
import java.io.InputStream;

public class ExifInterface {
    public static final String TAG_ORIENTATION = "Orientation";
    public static final int ORIENTATION_UNDEFINED = 0;
    public static final int ORIENTATION_NORMAL = 1;

    private final android.media.ExifInterface exif;

    public ExifInterface(InputStream inputStream) throws IOException {
        exif = new android.media.ExifInterface(inputStream);
    }

    public int getAttributeInt(String tag, int defaultValue) {
        return exif.getAttributeInt(tag, defaultValue);
    }
}
