/*
 * Gson target holding the "count" JSON field as a string.
 */
package com.norlavik.worldofskins.data.dto;

import com.google.gson.annotations.SerializedName;

public class SearchCountResult {
    @SerializedName("count")
    public String count;
}
