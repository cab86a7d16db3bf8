/*
 * A Realm model of a document record that can also travel between screens as a Parcelable. The
 * getters and setters go through realmGet$/realmSet$, so on a managed proxy they reach the
 * database row, and on a plain object they reach the fields. The parcel form carries only the two
 * strings and rebuilds an unmanaged object on the other side.
 */
package com.raldator.module_pdf_watermark.ui.bean;

import android.os.Parcel;
import android.os.Parcelable;

import io.realm.Realm;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.RealmResults;

/**
 * A document the module knows: its file name and where it is stored.
 */
public class PDFWatermarkFileInfo extends RealmObject implements Parcelable {

    /**
     * On a managed proxy these fields stay unset; the values live in the row, so read them through
     * the getters.
     */
    public String fileName;
    public String filePath;

    public PDFWatermarkFileInfo() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public String getFileName() {
        return realmGet$fileName();
    }

    public void setFileName(String fileName) {
        realmSet$fileName(fileName);
    }

    public String getFilePath() {
        return realmGet$filePath();
    }

    public void setFilePath(String filePath) {
        realmSet$filePath(filePath);
    }

    public String realmGet$fileName() {
        return fileName;
    }

    public void realmSet$fileName(String value) {
        fileName = value;
    }

    public String realmGet$filePath() {
        return filePath;
    }

    public void realmSet$filePath(String value) {
        filePath = value;
    }

    /** The stored records of the file at this path. */
    public static RealmResults<PDFWatermarkFileInfo> queryByPath(Realm realm, String path) {
        // "filePath" must match the field name exactly; no match gives empty results, and several
        // records with the same path all come back.
        return realm.where(PDFWatermarkFileInfo.class).equalTo("filePath", path).findAll();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order in createFromParcel: name, then path.
        dest.writeString(getFileName());
        dest.writeString(getFilePath());
    }

    public static final Creator<PDFWatermarkFileInfo> CREATOR = new Creator<PDFWatermarkFileInfo>() {
        @Override
        public PDFWatermarkFileInfo createFromParcel(Parcel source) {
            // The rebuilt object is unmanaged, a plain copy with no link to any row.
            PDFWatermarkFileInfo info = new PDFWatermarkFileInfo();
            info.setFileName(source.readString());
            info.setFilePath(source.readString());
            return info;
        }

        @Override
        public PDFWatermarkFileInfo[] newArray(int size) {
            return new PDFWatermarkFileInfo[size];
        }
    };
}
