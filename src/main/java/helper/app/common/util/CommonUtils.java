/*
 * Helpers for document screens that strip a file name's extension and offer a content URI to other
 * apps through the system share sheet.
 */
package helper.app.common.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/**
 * Small helpers of the document screens.
 */
public class CommonUtils {

    /** "report.v2.docx" gives "report.v2"; a name without a dot stays as it is. */
    public static String getFileNameWithoutExtension(String fileName) {
        int dot = fileName.lastIndexOf('.');
        // dot > 0 keeps a name that starts with its only dot whole: ".nomedia" stays ".nomedia";
        // "a." gives "a".
        return dot > 0 ? fileName.substring(0, dot) : fileName;
    }

    /** Offers the file to the apps that can receive it. */
    public static void shareFile(Activity activity, Uri uri) {
        Intent send = new Intent(Intent.ACTION_SEND);
        // The MIME type comes from the URI's provider and is null when the provider doesn't know
        // it.
        send.setType(activity.getContentResolver().getType(uri));
        send.putExtra(Intent.EXTRA_STREAM, uri);
        // Without this grant a receiving app could not open the content URI.
        send.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // A null title shows the system's default chooser heading.
        activity.startActivity(Intent.createChooser(send, null));
    }
}
