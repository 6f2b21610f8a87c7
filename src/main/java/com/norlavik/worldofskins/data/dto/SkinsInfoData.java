/*
 * Holds one skin's metadata as plain strings, filled by Gson from the JSON keys in the annotations
 * or built directly through the public constructor, and carried between Android components as a
 * Parcelable. The Parcel constructor and writeToParcel move the eight fields in one fixed order,
 * and CREATOR is the hook the framework uses to rebuild instances, or arrays of them, from a
 * parcel.
 */
package com.norlavik.worldofskins.data.dto;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class SkinsInfoData implements Parcelable {

    @SerializedName("id")
    public String id;
    @SerializedName("likes")
    public String likes;
    @SerializedName("downloads")
    public String downloads;
    @SerializedName("views")
    public String views;
    @SerializedName("comment")
    public String comment;
    @SerializedName("author")
    public String author;
    @SerializedName("date")
    public String date;
    @SerializedName("hash")
    public String hash;


    public SkinsInfoData(String id, String likes, String downloads, String views, String comment, String author, String date, String hash) {
        this.id = id;
        this.likes = likes;
        this.downloads = downloads;
        this.views = views;
        this.comment = comment;
        this.author = author;
        this.date = date;
        this.hash = hash;
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them; adding, removing or
     * reordering a field on one side without the other shifts every later value into the wrong
     * field.
     */
    protected SkinsInfoData(Parcel in) {
        id = in.readString();
        likes = in.readString();
        downloads = in.readString();
        views = in.readString();
        comment = in.readString();
        author = in.readString();
        date = in.readString();
        hash = in.readString();
    }

    public static final Creator<SkinsInfoData> CREATOR = new Creator<SkinsInfoData>() {
        @Override
        public SkinsInfoData createFromParcel(Parcel in) {
            return new SkinsInfoData(in);
        }

        @Override
        public SkinsInfoData[] newArray(int size) {
            return new SkinsInfoData[size];
        }
    };

    /**
     * The flags argument is not used; every field is written as a string, including nulls, which
     * readString hands back as null.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(id);
        parcel.writeString(likes);
        parcel.writeString(downloads);
        parcel.writeString(views);
        parcel.writeString(comment);
        parcel.writeString(author);
        parcel.writeString(date);
        parcel.writeString(hash);
    }

    /**
     * Zero means the parcel holds no special objects such as file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}
