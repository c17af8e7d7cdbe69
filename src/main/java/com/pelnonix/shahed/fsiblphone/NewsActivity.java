/*
 * Shows the activity_news layout and, each time the activity is created, posts a notification
 * saying the feature is still in testing.
 */
package com.pelnonix.shahed.fsiblphone;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.support.v7.app.AppCompatActivity;

public class NewsActivity extends AppCompatActivity {

    private final Context myContext = getBaseContext();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news);
        NotificationCompat.Builder mbuilder =
                new NotificationCompat.Builder(this)
                        .setSmallIcon(R.mipmap.ic_launcher)
                        .setContentTitle("In Testing Phase")
                        .setAutoCancel(true)
                        .setContentText("Update will available soon");
        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // The id is fixed at 1, so a repeat post replaces the earlier notification instead of
        // adding another; setAutoCancel removes it when tapped.
        notificationManager.notify(1,mbuilder.build());

    }
}
