/*
 * Gson target that maps the JSON "id" field into a string.
 */
package com.norlavik.worldofskins.data.dto;

import com.google.gson.annotations.SerializedName;

public class SearchQuery {
    @SerializedName("id")
    public String id;
}
