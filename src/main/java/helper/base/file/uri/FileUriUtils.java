package helper.base.file.uri;

import android.net.Uri;

import androidx.core.content.FileProvider;

import com.blankj.utilcode.util.Utils;

import java.io.File;

/**
 * content:// URIs of the app's files, through its FileProvider.
 */
public class FileUriUtils {

    public static Uri toUri(File file) {
        return FileProvider.getUriForFile(Utils.getApp(), Utils.getApp().getPackageName() + ".fileprovider", file);
    }
}
