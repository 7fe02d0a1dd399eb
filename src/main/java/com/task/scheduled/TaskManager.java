/*
 * Finds Task-annotated classes under com.task and wraps each public method carrying ScheduledTask
 * as a TimerTask, which then runs on a two-thread scheduled executor. Collection must come before
 * scheduling, since startTimeTask reads the DevelopUtils.timeTasks list that initTask fills.
 * Minute and hour tasks are converted to seconds first, and each run is invoked reflectively with
 * its running flag and run count updated around it.
 */
package com.task.scheduled;

import android.util.Log;

import com.common.annotation.ScheduledTask;
import com.common.annotation.Task;
import com.common.config.AppConfig;
import com.common.thread.MyThreadFactory;
import com.common.uitls.ClassUtil;
import com.common.utils.DateUtils;
import com.common.utils.Func;

import java.lang.reflect.InvocationTargetException;
import java.util.Arrays;
import java.util.Objects;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class TaskManager {

    private static final String TAG = "TaskManager";

    private static TaskManager instance;

    private static final String[] PATH_LIST = {"com.task"};

    /**
     * The instance is created lazily under a class lock, so concurrent first calls still share one
     * instance.
     */
    public static TaskManager getInstance(){
        synchronized (TaskManager.class){
            if (instance == null){
                instance = new TaskManager();
            }
            return instance;
        }
    }

    ScheduledExecutorService scheduledExecutorService = Executors.newScheduledThreadPool(2, new MyThreadFactory("TimeTask"));


    private TaskManager(){

    }

    /**
     * Each call appends to DevelopUtils.timeTasks and schedules the whole list again, so earlier
     * tasks get scheduled once more.
     */
    public void initTasks(){
        // init ScheduledTask
        initTask();
        startTimeTask();
    }

    private void initTask(){
        // getMethods returns only public methods, including inherited ones, so annotated
        // non-public methods are never picked up.
        ClassUtil.getClasses(AppConfig.getInstance().getContext(), PATH_LIST, Task.class).stream()
                .filter(Objects::nonNull)
                .forEach(c ->
                        Arrays.stream(c.getMethods()).forEach(method -> {
                            if (method.isAnnotationPresent(ScheduledTask.class)){
                                ScheduledTask scheduledTask = method.getAnnotation(ScheduledTask.class);
                                if (scheduledTask == null){
                                    return;
                                }
                                try {
                                    TimerTask timerTask = new TimerTask(c, method, scheduledTask);
                                    timerTask.setId(String.valueOf(timerTask.getLongIndexKey()));
                                    // Only minute or hour tasks without a config key are
                                    // recomputed; all others keep the delay, interval and unit
                                    // TimerTask was built with.
                                    if (TimeUnit.MINUTES.equals(scheduledTask.timeUnit()) || TimeUnit.HOURS.equals(scheduledTask.timeUnit())){
                                        if (Func.isEmpty(timerTask.getConfigKey())){
                                            long subTime = DateUtils.getDelayWithTime(scheduledTask.interval(), scheduledTask.timeUnit());
                                            int unitTime = (int) DateUtils.getUnitSeconds(scheduledTask.timeUnit());
                                            // Values here are in seconds; e.g. if unitTime is 60,
                                            // initDelay 5 and interval 10 give delay 300 and
                                            // interval 600, and a subTime of 120 becomes 720.
                                            int delay = scheduledTask.initDelay() * unitTime;
                                            int interval = scheduledTask.interval() * unitTime;
                                            if (delay > subTime){
                                                // 第一次延时到底层倍数时间的延迟下次一倍时间
                                                // eg 设定3小时，延时1小时36分，则延迟2小时24分开始运行
                                                subTime += interval;
                                            }
                                            timerTask.setDelay((int) subTime);
                                            // The unit switches to SECONDS together with delay and
                                            // interval so all three agree when scheduled.
                                            timerTask.setTimeUnit(TimeUnit.SECONDS);
                                            timerTask.setInterval(interval);
                                        }
                                    }
                                    DevelopUtils.timeTasks.add(timerTask);
                                } catch (InstantiationException | IllegalAccessException e) {
                                    e.printStackTrace();
                                }
                            }
                        })
                );
    }

    private int getSubTime(String s){
        int seconds = DateUtils.getIntervalNow(s)/1000;
        return seconds < 0 ? seconds + 24*60*60 : seconds;
    }

    private void startTimeTask(){
        DevelopUtils.timeTasks.forEach(task -> {
            // Exceptions are caught inside the runnable, so a failing run does not stop later
            // fixed-rate runs.
            Runnable runnable = () -> {
                try {
                    if (task.isLog()) {
                        Log.w(TAG, new StringBuilder().append("start").append(task.getInterval() == 0 ? "Delay" : "Interval")
                                .append("Task: ").append(task.getDescription()).toString());
                    }
                    invokeTask(task);
                }catch (Exception e){
                    e.printStackTrace();
                }
            };
            // An interval of 0 means a single delayed run; any other value repeats at a fixed rate
            // after the same delay.
            if (task.getInterval() == 0){
                scheduledExecutorService.schedule(runnable, task.getDelay(), task.getTimeUnit());
            }else {
                scheduledExecutorService.scheduleAtFixedRate(runnable, task.getDelay(), task.getInterval(), task.getTimeUnit());
            }
        });
    }

    private void invokeTask(TimerTask task) throws InvocationTargetException, IllegalAccessException {
        task.setRunning(true);
        // The method is invoked on getTarget with no arguments, so scheduled methods must take
        // none; if it throws, runTimes is not increased and running stays true.
        task.getMethod().invoke(task.getTarget());
        task.setRunTimes(task.getRunTimes() + 1);
        task.setRunning(false);
    }

}
