/*
 * Extracts plain text from Word files with Apache POI, HWPF for .doc and XWPF for .docx. Each
 * method opens the file, extracts and closes everything, and swaps any failure for a logged empty
 * string.
 */
package helper.app.document.text;

import android.util.Log;

import org.apache.poi.hwpf.HWPFDocument;
import org.apache.poi.hwpf.extractor.WordExtractor;
import org.apache.poi.xwpf.extractor.XWPFWordExtractor;
import org.apache.poi.xwpf.usermodel.XWPFDocument;

import java.io.FileInputStream;
import java.io.InputStream;

/**
 * The text of a Word document. A document that can't be read gives an empty text.
 */
public class DocTextReader {
    private static final String TAG = "DocTextReader";

    /** A .doc (Word 97-2003) file. */
    public static String readDoc(String path) {
        // try-with-resources closes the extractor, then the stream, even when extraction fails.
        try (InputStream in = new FileInputStream(path);
             WordExtractor extractor = new WordExtractor(new HWPFDocument(in))) {
            return extractor.getText();
        } catch (Exception e) {
            Log.e(TAG, "can't read " + path, e);
            return "";
        }
    }

    /** A .docx (Office Open XML) file. */
    public static String readDocx(String path) {
        // A .doc handed to this reader fails to parse and also returns "".
        try (InputStream in = new FileInputStream(path);
             XWPFWordExtractor extractor = new XWPFWordExtractor(new XWPFDocument(in))) {
            return extractor.getText();
        } catch (Exception e) {
            Log.e(TAG, "can't read " + path, e);
            return "";
        }
    }
}
