/*
 * Gson target mapping the JSON "query" field into the queries string.
 */
package com.norlavik.worldofskins.data.dto;

import com.google.gson.annotations.SerializedName;

public class SearchTopQuery {
    @SerializedName("query")
    public String queries;
}
