/*
 * Marks a scheduled method with its interval, initial delay, time unit and logging flag, all read
 * at runtime.
 */
package com.common.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.util.concurrent.TimeUnit;

/**
 * 定时任务方法: interval 为 0 时只在 initDelay 后运行一次
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface ScheduledTask {
    String description() default "";

    /**
     * With every default left as it is, a method runs once right away: interval 0 means one run,
     * after an initDelay of 0 seconds.
     */
    int interval() default 0;

    int initDelay() default 0;

    TimeUnit timeUnit() default TimeUnit.SECONDS;

    boolean log() default false;

    /**
     * 配置项, 有值时不按整点对齐
     */
    String configKey() default "";
}
