/*
 * Shared list that TaskManager.initTask fills and startTimeTask schedules.
 */
package com.task.scheduled;

import java.util.ArrayList;
import java.util.List;

public class DevelopUtils {

    public static final List<TimerTask> timeTasks = new ArrayList<>();

}
