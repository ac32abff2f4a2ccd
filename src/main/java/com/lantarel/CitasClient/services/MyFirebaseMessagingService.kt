/*
 * Turns incoming Firebase Cloud Messaging data messages into system notifications that open the
 * NotificationInfo screen. The known payload keys are copied as extras onto the launching intent,
 * and the title and body are read back from those extras for the notification text. Each
 * notification gets a new id from a counter stored in shared preferences, so successive messages
 * appear side by side instead of replacing one another.
 */
package com.lantarel.CitasClient.services

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import android.os.Build
import android.util.Log
import androidx.core.app.NotificationCompat
import com.lantarel.CitasClient.R
import com.lantarel.CitasClient.activitys.NotificationInfo
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

class MyFirebaseMessagingService : FirebaseMessagingService() {

    private val lastNotificationIdKey = "PREFERENCE_LAST_NOTIF_ID"

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        // A notification is built only when the message has a non-empty data payload; a message
        // with only a notification part is just logged here.
        Log.d("FirebaseMessagingService", "emoteMessage.from: ${remoteMessage.from}")

        // Check if message contains a data payload.
        if (remoteMessage.data.isNotEmpty()) {
            Log.d("FirebaseMessagingService", "Message data payload: ${remoteMessage.data}")

            val notificationTitle = remoteMessage.data["notification_title"]
            val notificationBody = remoteMessage.data["notification_body"]
            val notificationFooter = remoteMessage.data["notification_footer"]
            val barberShopId= remoteMessage.data["barber_shop_id"]
            val huid= remoteMessage.data["huid"]
            val waitingListNotificationDay= remoteMessage.data["waiting_list_notification_day"]
            // Extras are added only for keys present in the payload, so NotificationInfo must
            // treat each of them as optional.
            val intent = Intent(this, NotificationInfo::class.java)
            notificationTitle?.let { intent.putExtra("notification_title",it) }
            notificationBody?.let { intent.putExtra("notification_body",it) }
            notificationFooter?.let { intent.putExtra("notification_footer",it) }
            barberShopId?.let { intent.putExtra("barber_shop_id",it) }
            huid?.let { intent.putExtra("huid",it) }
            waitingListNotificationDay?.let { intent.putExtra("waiting_list_notification_day",it) }
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            // a unique action keeps the pending intent of each notification distinct
            intent.action = System.currentTimeMillis().toString()
            // Every notification uses the same request code, so the intent action is what tells
            // them apart; FLAG_IMMUTABLE is required for pending intents on Android 12 and later.
            val requestCode = 125
            val pendingIntent = PendingIntent.getActivity(
                this, requestCode, intent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
            val channelId = getString(R.string.default_notification_channel_id)
            val notificationSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
            val notificationBuilder =
                NotificationCompat.Builder(this, channelId)
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setContentTitle(intent.getStringExtra("notification_title"))
                    .setContentText(intent.getStringExtra("notification_body"))
                    .setAutoCancel(true)
                    .setSound(notificationSoundUri)
                    .setContentIntent(pendingIntent)
            val notificationManager =
                getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // Since android Oreo notification channel is needed.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Calling this with an id that already exists does not create a second channel.
                val channel = NotificationChannel(channelId, "Channel human readable title", NotificationManager.IMPORTANCE_DEFAULT)
                notificationManager.createNotificationChannel(channel)
            }
            val sharedPreferences = this.getSharedPreferences("sharedPreferences", Context.MODE_PRIVATE)
            // Worked example: a stored value of 5 gives id 6, which is saved and used. A stored
            // value of Int.MAX_VALUE - 1 increments to Int.MAX_VALUE and wraps to 0, so the id
            // stays non-negative.
            var currentNotificationId = sharedPreferences.getInt(lastNotificationIdKey, 0)
            currentNotificationId++
            if (currentNotificationId == Int.MAX_VALUE) {
                currentNotificationId = 0
            }
            // apply() writes to disk asynchronously, but it updates the in-memory value at once,
            // so the next message reads the new id.
            sharedPreferences.edit().putInt(lastNotificationIdKey, currentNotificationId).apply()
            notificationManager.notify(currentNotificationId, notificationBuilder.build())
        }
    }

}
