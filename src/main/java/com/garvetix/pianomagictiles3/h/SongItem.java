/*
 * Holds one song entry's values and makes it Parcelable, so it can be written into a Parcel and
 * rebuilt through CREATOR.
 */
package com.garvetix.pianomagictiles3.h;

import android.os.Parcel;
import android.os.Parcelable;

public class SongItem implements Parcelable {
    public int position;
    public String label;
    public float progress;
    public int score;
    public int level;

    public SongItem() {
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcel values carry no names, so this write order must match the reads in the Parcel
        // constructor; changing one side alone misreads every later field.
        dest.writeInt(this.position);
        dest.writeString(this.label);
        dest.writeFloat(this.progress);
        dest.writeInt(this.score);
        dest.writeInt(this.level);
    }

    protected SongItem(Parcel in) {
        this.position = in.readInt();
        this.label = in.readString();
        this.progress = in.readFloat();
        this.score = in.readInt();
        this.level = in.readInt();
    }

    public static final Parcelable.Creator<SongItem> CREATOR = new Parcelable.Creator<SongItem>() {
        @Override
        public SongItem createFromParcel(Parcel source) {
            // Reads the fields back in the same order writeToParcel wrote them.
            return new SongItem(source);
        }

        @Override
        public SongItem[] newArray(int size) {
            return new SongItem[size];
        }
    };
}
