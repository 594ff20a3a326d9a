/*
 * Schedules nine exact-time reminder broadcasts to MyReceiver, spread from today up to 111 days
 * ahead, and can cancel them again. add first calls todayZero, which both returns local midnight
 * and sets the shared before19 flag, then reads that flag to choose the starting day. Each alarm
 * carries its index as both request code and "id" extra, plus a randomly chosen message. cancelAll
 * rebuilds matching PendingIntents for indexes 0 to 8 so the alarm service can find and remove
 * them, and also clears any notifications already shown.
 */
package com.dalsadex.braincrack;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import java.util.Calendar;
import java.util.Date;
import java.util.Random;

public class NotificationUtil {
    /**
     * Written only by todayZero and read by add, so todayZero must run before add reads it.
     */
    private static boolean before19;
    public static String[] text = {"Tap here to start a new brain challenge.",
                                    "Let's start a new brain challenge!",
                                    "Wow,what a hard brain challenge!",
                                    "New puzzles are waiting for you.",
                                    "Play our game and exercise your brain!",
                                    "It's been a long time.How about come back and try new levels?",
                                    "We are always here waiting for you." };
    /**
     * Day offsets from the first reminder day; the array length of nine matches the loop count in
     * cancelAll.
     */
    private static int[] days = {0, 1, 2, 3, 6, 13, 27, 55, 111};

    static long todayZero() {
        Calendar cal = Calendar.getInstance();
        cal.setTime(new Date());
        // At or after 19:00 today's reminder slot has already passed, so add will start from
        // tomorrow.
        if (cal.get(Calendar.HOUR_OF_DAY) >= 19) {
            before19 = false;
        } else {
            before19 = true;
        }
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        long time = cal.getTime().getTime();
        return time;
    }

    public static void add(Context context) {
        try {
            Random random = new Random();
            long zero = todayZero();
            // Shifts every offset by one day when called after 19:00.
            int add = before19 ? 0 : 1;
            AlarmManager alarm = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            for (int i = 0; i < days.length; i++) {
                // Each alarm fires at 19:00 on the offset day plus a random 0 to 59 minutes; for
                // example days[3]=3 with add=1 gives (4*24+19) hours = 115 hours after today's
                // midnight, which is 19:00 four days later, plus up to 59 minutes.
                long time = zero + (((days[i] + add) * 24 + 19) * 60 * 60 * 1000L) + (random.nextInt(60) * 60 * 1000L);
                Intent intent = new Intent(context, MyReceiver.class)
                        .setAction(AndroidLauncher.class.getName());
                // The request code i keeps the nine PendingIntents distinct, so
                // FLAG_UPDATE_CURRENT replaces only an earlier alarm with the same index rather
                // than merging all of them into one.
                intent.putExtra("id", i);
                intent.putExtra("text", appendTextRule(random, i));
                alarm.set(AlarmManager.RTC_WAKEUP, time,
                        android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M ?
                        PendingIntent.getBroadcast(context, i, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE) :
                        PendingIntent.getBroadcast(context, i, intent, PendingIntent.FLAG_UPDATE_CURRENT));
                Log.i("Notification", "add notify id= "+ i +" Notification Time : " + new Date(time));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static String appendTextRule(Random random, int i) {
        int[] t;
        if (i < 5) {
            t = new int[]{1, 2, 3, 4};
        } else {
            t = new int[]{5, 6, 7};
        }
        // Indexes 0 to 4 draw text[0..3] and indexes 5 to 8 draw text[4..6]; text[4..6] includes
        // the "come back" messages, which go to the longer delays.
        int index = t[random.nextInt(t.length)] - 1;
        // Falls back to the first message if the text array is ever shortened below the chosen
        // index.
        return index < text.length ? text[index] : "Tap here to start a new brain challenge.";
    }

    public static void cancelAll(Context context) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancelAll();

        AlarmManager m = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M){
            // Alarm matching ignores extras, so a PendingIntent with the same component, action
            // and request code as the one built in add is enough for cancel to find that alarm.
            for (int x = 0; x < 9; x++) {
                m.cancel(makePendingIntent(context, x, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
            }
        } else {
            for (int x = 0; x < 9; x++) {
                m.cancel(makePendingIntent(context, x, PendingIntent.FLAG_CANCEL_CURRENT));
            }
        }
    }

    /**
     * Builds the same intent shape that add uses, minus the text extra.
     */
    public static PendingIntent makePendingIntent(Context context,int i,int flag){
        return PendingIntent.getBroadcast(context, i, new Intent(context, MyReceiver.class)
              .setAction(AndroidLauncher.class.getName()).putExtra("id", i), flag);
    }
}
