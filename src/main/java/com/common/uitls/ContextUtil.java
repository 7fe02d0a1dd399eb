/*
 * Keeps process-wide lists of registered activities and services, and offers start-if-not-running
 * and quit-everything helpers. Callers register through addActivity and addService. quitAll
 * finishes each listed activity, takes each listed service out of the foreground, then ends the
 * process.
 */
package com.common.uitls;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

public class ContextUtil {
    public static List<Activity> activities = new ArrayList<>();
    public static List<Service> services = new ArrayList<>();

    /**
     * Matches by fully qualified class name, e.g. the value of MyService.class.getName().
     */
    public static boolean isServiceRunning(String serviceName, Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (service.service.getClassName().equals(serviceName)) {
                return true;
            }
        }
        return false;
    }


    public static void startService(Context context, Class<? extends Service> serviceClass) {
        if (!ContextUtil.isServiceRunning(serviceClass.getName(), context)) {
            context.startService(new Intent(context, serviceClass));
        }
    }

    public static void quitAll() {
        for (Activity activity : activities) {
            activity.finish();
        }
        for (Service service : services) {
            service.stopForeground(true);
        }
        // Exiting the process ends the services too; stopForeground above only removes their
        // foreground status.
        System.exit(0);
    }

    public static void addActivity(Activity activity) {
        // Activities that are already destroyed are dropped before each add. Duplicates are not
        // checked, and the services list is never pruned.
        activities.removeIf(Activity::isDestroyed);
        activities.add(activity);
    }

    public static void addService(Service service) {
        services.add(service);
    }

}
