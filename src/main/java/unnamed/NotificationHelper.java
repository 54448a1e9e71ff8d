package unnamed;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.ans.dtgk.R;
import com.xmile.hongbao.AppActivity;

public class NotificationHelper {


    private Notification buildNotification(Context context, String title, String content, RemoteViews remoteView) {
        Notification notification = new NotificationCompat.Builder(context, "push_channel")
                .setContentTitle(title).setContentText(content)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setOngoing(true)
                .setAutoCancel(true)
                .build();
        notification.contentView = remoteView;
        return notification;
    }

    public void showNotification(Activity context) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel("push_channel", "推送", NotificationManager.IMPORTANCE_DEFAULT);
            notificationChannel.setDescription("描述");
            notificationChannel.setShowBadge(false);
            notificationManager.createNotificationChannel(notificationChannel);
        }

        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.notific_0);
        remoteViews.setOnClickPendingIntent(R.id.notific_candraw_btn2, PendingIntent.getActivity(context,0,
                new Intent(context, AppActivity.class),
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE : 0));
        Notification notification = buildNotification(context, "", "", remoteViews);
        NotificationManagerCompat.from(context).notify(666,notification);

    }
}
