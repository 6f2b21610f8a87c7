/*
 * Mutable holder with a no-argument constructor and a default on every field, so a JSON mapper can
 * create it and set only the keys present.
 */
package com.norlavik.worldofskins.data.models

/**
 * The get_new reply. Counts absent from the JSON stay -1 (unknown); allow 1 marks a banned skin.
 */
class InfoSkins {
    var id: String? = null
    var author: String? = null
    var comment: String? = null
    var preview: String? = null
    var hash: String? = null
    /**
     * yyyy-MM-dd.
     */
    var date: String? = null
    var likes: Long = -1
    var views: Long = -1
    var downloads: Long = -1
    /**
     * Defaults to 0, so a reply without allow reads as not banned.
     */
    var allow: Long = 0
    /**
     * The skin PNG as base64.
     */
    var image: String? = null
}
