/*
 * Posts a notification when the broadcast arrives, using the intent's text extra or a default
 * message. The id extra becomes the notification id, so a repeated id replaces the earlier
 * notification. Tapping it opens AndroidLauncher. The branches differ by API level: a channel from
 * API 26, the immutable pending-intent flag from API 23, and a large icon only from API 21.
 */
package com.dalsadex.braincrack;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.util.Log;

public class MyReceiver extends BroadcastReceiver {

	String ColorStr="#53c95b";
	String channelID = "my_channel_01";
	String channelName ="BrainCrackChannelName";
	@Override
	public void onReceive(Context context, Intent intent){
   try {
		Log.i("Notification","onReceive");
		NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		String appname = context.getResources().getString(R.string.app_name);
		String content = intent.getStringExtra("text");
		// Null or empty text falls back to the built-in message.
		if(content==null||content.equals("")) {
			content="Tap here to play Neon Hockey and have fun!";
		}
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			// A channel must exist before notifying on API 26 and up; creating one again with the
			// same ID leaves the existing channel in place.
			manager.createNotificationChannel(new NotificationChannel(channelID, channelName,
                    NotificationManager.IMPORTANCE_DEFAULT));

			Notification.Builder builder = new Notification.Builder(context, channelID);
			Intent actintent = new Intent(context, AndroidLauncher.class);
			PendingIntent pintent;
			pintent = PendingIntent.getActivity(context, 0, actintent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

			// A missing id defaults to 0, so notifications sent without one replace each other.
			int id = intent.getIntExtra("id", 0);
			builder.setSmallIcon(R.drawable.app_icon)
					.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_launcher))
					.setContentIntent(pintent).setContentTitle(appname)
					.setContentText(content);
			manager.notify(id, builder.build());
			Log.i("Notification", "onReceive" + content);
		}
		else {
			Notification.Builder builder = new Notification.Builder(context);
			Intent actintent = new Intent(context, AndroidLauncher.class);
			PendingIntent pintent;
			if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
				pintent = PendingIntent.getActivity(context, 0, actintent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
			} else {
				pintent = PendingIntent.getActivity(context, 0, actintent, PendingIntent.FLAG_UPDATE_CURRENT);
			}
			int id = intent.getIntExtra("id", 0);
			if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
				builder.setSmallIcon(R.drawable.app_icon)
						.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_launcher))
						.setContentIntent(pintent).setContentTitle(appname)
						.setContentText(content);
				manager.notify(id, builder.build());
			} else {
				builder.setSmallIcon(R.drawable.ic_launcher)
						.setContentIntent(pintent).setContentTitle(appname)
						.setContentText(content);
				manager.notify(id, builder.build());
			}
			Log.i("Notification", "onReceive" + content);
		}

	} catch (Exception e) {
		e.printStackTrace();
	} catch (NoClassDefFoundError e) {
		e.printStackTrace();
	}
	}

}
