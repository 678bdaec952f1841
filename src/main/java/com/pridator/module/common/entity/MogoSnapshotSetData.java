/*
 * Carries a list of latitude/longitude points across processes as a Parcelable. writeToParcel
 * writes the count and then each pair, and the Parcel constructor, reached through CREATOR, reads
 * them back in the same order.
 */
package com.pridator.module.common.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * The objects that the car's machine vision saw at one moment.
 */
public class MogoSnapshotSetData implements Parcelable {

    public static class SnapshotObject {
        public final double latitude;
        public final double longitude;

        public SnapshotObject(double latitude, double longitude) {
            this.latitude = latitude;
            this.longitude = longitude;
        }
    }

    public final List<SnapshotObject> objects = new ArrayList<>();

    public MogoSnapshotSetData() {
    }

    protected MogoSnapshotSetData(Parcel in) {
        // A count of zero or less reads no objects; two objects arrive as the int 2 followed by
        // four doubles.
        for (int i = in.readInt(); i > 0; i--) {
            // Java evaluates arguments left to right, so the first double read becomes the
            // latitude, matching the write order.
            objects.add(new SnapshotObject(in.readDouble(), in.readDouble()));
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(objects.size());
        for (SnapshotObject object : objects) {
            dest.writeDouble(object.latitude);
            dest.writeDouble(object.longitude);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<MogoSnapshotSetData> CREATOR = new Creator<MogoSnapshotSetData>() {
        @Override
        public MogoSnapshotSetData createFromParcel(Parcel in) {
            return new MogoSnapshotSetData(in);
        }

        @Override
        public MogoSnapshotSetData[] newArray(int size) {
            return new MogoSnapshotSetData[size];
        }
    };
}
