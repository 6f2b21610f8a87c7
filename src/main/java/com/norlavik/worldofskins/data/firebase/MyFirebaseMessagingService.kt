/*
 * Receives push messages and acts only on those sent to the new-skin topic that carry data. When
 * the payload's update code is 108, it reads the id, author, date, preview and hash fields and
 * builds a SkinsData from them. The date is parsed as yyyy-MM-dd in the English locale.
 */
package com.norlavik.worldofskins.data.firebase

import com.norlavik.worldofskins.data.db.SkinsData
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

import java.text.SimpleDateFormat
import java.util.Locale

class MyFirebaseMessagingService : FirebaseMessagingService() {

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)
        // The sender must be exactly "/topics/new_skin_message_2".
        if (remoteMessage.from != null && remoteMessage.from == TOPICS + UPLOAD_NEW_SKIN && remoteMessage.data.isNotEmpty()) {
            // If the code is missing, the comparison fails. If the code is not numeric, toInt
            // throws.
            if (remoteMessage.data["code_update"]?.toInt() == 108) {
                //new set Skin
                val id = remoteMessage.data["id"]
                val author = remoteMessage.data["author"]
                val date = remoteMessage.data["date"]
                val preview = remoteMessage.data["preview"]
                val hash = remoteMessage.data["hash"]
                val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
                // Text that does not match yyyy-MM-dd makes parse throw a ParseException.
                val dateParse = simpleDateFormat.parse(date)
                val newSkin = SkinsData().apply {
                    // A missing or non-numeric id throws here.
                    this.skinId = id!!.toLong()
                    this.author = author
                    this.date = dateParse
                    this.preview = preview
                    this.hash = hash
                }
            }
        }


    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
    }

    override fun onDeletedMessages() {
        super.onDeletedMessages()
    }

    companion object {
        private const val TAG = "MyFirebaseMsgService"
        private const val TOPICS = "/topics/"
        const val UPLOAD_NEW_SKIN = "new_skin_message_2"
    }

}
