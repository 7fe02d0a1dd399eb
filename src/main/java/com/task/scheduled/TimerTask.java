/*
 * One scheduled job, built from a class, one of its methods and its ScheduledTask annotation.
 * className and methodName are both marked @IndexKey and never change. interval, delay, timeUnit,
 * running and runTimes stay settable, and id is not set by the constructor.
 */
package com.task.scheduled;

import com.common.annotation.ScheduledTask;
import com.common.inter.IIndexKey;
import com.common.inter.IndexKey;

import java.lang.reflect.Method;
import java.util.concurrent.TimeUnit;

import lombok.Getter;
import lombok.Setter;

/**
 * 一个定时任务: 所在类的实例, 方法和 ScheduledTask 的设置
 */
@Getter
@Setter
public class TimerTask implements IIndexKey {
    private String id;
    @IndexKey
    private final String className;
    @IndexKey
    private final String methodName;
    private final Object target;
    private final Method method;
    private final String description;
    private final boolean log;
    private final String configKey;
    private int interval;
    private int delay;
    private TimeUnit timeUnit;
    private boolean running;
    private int runTimes;

    /**
     * Creates a new instance of the declaring class through its no-argument constructor, so each
     * task owns its target. It throws the declared exceptions when that constructor is missing or
     * not accessible. Timing and logging settings are copied from the annotation.
     */
    public TimerTask(Class<?> c, Method m, ScheduledTask a) throws InstantiationException, IllegalAccessException {
        target = c.newInstance();
        method = m;
        className = c.getName();
        methodName = m.getName();
        description = a.description();
        interval = a.interval();
        delay = a.initDelay();
        timeUnit = a.timeUnit();
        log = a.log();
        configKey = a.configKey();
    }
}
