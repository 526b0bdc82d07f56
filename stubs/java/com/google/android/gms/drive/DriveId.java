// Stand-in for Google Drive Android API's DriveId (com.google.android.gms:play-services-drive, not served here): the picked document's content uri.
package com.google.android.gms.drive;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

public class DriveId implements Parcelable {
    /**
     * The only state is a content uri, so this stub's DriveId carries no Drive resource id and
     * parcels as just that uri.
     */
    final Uri uri;

    DriveId(Uri uri) {
        this.uri = uri;
    }

    public DriveFile asDriveFile() {
        return new DriveFile(uri);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(uri, flags);
    }

    public static final Creator<DriveId> CREATOR = new Creator<DriveId>() {
        @Override
        public DriveId createFromParcel(Parcel source) {
            return new DriveId(source.readParcelable(Uri.class.getClassLoader()));
        }

        @Override
        public DriveId[] newArray(int size) {
            return new DriveId[size];
        }
    };
}
