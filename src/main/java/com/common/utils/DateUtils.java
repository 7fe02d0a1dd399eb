/*
 * Formats and parses dates, times and durations as strings, mostly with the patterns yyyy-MM-dd
 * HH:mm:ss, yyyyMMddHHmmss and yyyy-MM-dd. In this class the two shared SimpleDateFormat fields
 * are touched only inside static synchronized methods, so those calls take turns on the class
 * lock, while the other methods build a fresh formatter on each call. Duration formatters switch
 * to UTC so that a millisecond count prints as elapsed time with no zone offset added.
 * getIntegrateTime rounds the clock to a period boundary, and toTimeStr and toDate turn that value
 * into text and back into a Date.
 */
package com.common.utils;

import com.common.exceptions.ServerRuntimeException;

import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

/**
 * 日期工具类
 */
public class DateUtils {
    /**
     * 日期对象转字符串
     */
    public static final SimpleDateFormat SIMPLE_DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * Shared like SIMPLE_DATE_FORMAT, and read here only by getNowTimestamp under the class lock.
     */
    public static final SimpleDateFormat TIMESTAMP_FORMAT = new SimpleDateFormat("yyyyMMddHHmmss");
    public static String convertDateForSuffix(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
        return format.format(date);
    }
    public static String convertDate(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }
    /**
     * The argument is seconds, scaled to milliseconds and printed as minutes:seconds in UTC, so
     * 125 gives 02:05; whole hours are dropped, so 3725 also gives 02:05.
     */
    public static String convertMS(Integer date) {
        if(date == null || date<=0){
            return "00:00";
        }
        Date d = new Date(date*1000);
        SimpleDateFormat sdf=new SimpleDateFormat("mm:ss");
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        return sdf.format(d);
    }
    public static String getToDayMorning() {
        // Digits and colons are not pattern letters, so they print literally and the result is
        // today's date at midnight in the default zone.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd 00:00:00");
        return format.format(new Date());
    }
    public static String convertDate(Date date, int backDay) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Calendar is lenient, so subtracting past the first of the month rolls back into the
        // previous month, and a negative backDay moves forward.
        calendar.set(Calendar.DATE, calendar.get(Calendar.DATE) - backDay);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(calendar.getTime());
    }

    /**
     * 转日期格式字符串 yyyy-MM-dd HH:mm:ss
     * @param date
     * @return
     */
    public static synchronized String convertDateTime(Date date) {
        // A null date gives an empty string rather than an exception.
        if(date == null) {
           return "";
        }
        return SIMPLE_DATE_FORMAT.format(date);
    }

    /**
     * 返回当前日期时间 yyyy-MM-dd HH:mm:ss
     * @return
     */
    public static String getNowDateTime() {
        return convertDateTime(new Date());
    }

    public static synchronized String getNowTimestamp(){
        return  TIMESTAMP_FORMAT.format(new Date());
    }

    public static String getNowDate() {
        return convertDate(new Date());
    }

    /**
     * 返回当前时间与字符串时间差
     * @param date
     * @return 毫秒
     */
    public static synchronized int getIntervalNow(String date) {
        // date is a time of day such as 18:30:00, joined to today's date; the result is the
        // milliseconds until that moment, negative once it has passed.
        String timeStr = convertDate(new Date()) + " " + date;
        Date d = SIMPLE_DATE_FORMAT.parse(timeStr, new ParsePosition(0));
        return Math.toIntExact(d.getTime() - new Date().getTime());
    }


    public static synchronized long getYearInterval(String date) {
        // The result is in milliseconds since date.
        return new Date().getTime() - SIMPLE_DATE_FORMAT.parse(date, new ParsePosition(0)).getTime();
    }

    /**
     * A null or empty string yields the current time, and a string that does not match the pattern
     * is rethrown as ServerRuntimeException.
     */
    public static synchronized Date toDate(String date) {
        if(Func.isEmpty(date)) {
            return new Date();
        }
        try {
            return SIMPLE_DATE_FORMAT.parse(date);
        } catch (ParseException e) {
            throw new ServerRuntimeException(e);
        }
    }

    /**
     * 时间 毫秒数转时分秒
     * @param millisecond
     * @return
     */
    public static String convertHMSZH(long millisecond) {
        SimpleDateFormat format = new SimpleDateFormat("mm分ss秒");
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        long sdh = 3600;
        // Hours are counted apart because the mm field wraps at 60; for 3725000 ms h is 1 and fv
        // is 02分05秒, giving 1小时02分05秒.
        long h = millisecond / 1000 / sdh;
        String fv = format.format(millisecond);
        if(h > 0) {
            return h + "小时" + fv;
        }
        return fv;
    }

    public static String convertHmsEn(long millisecond) {
        SimpleDateFormat format = new SimpleDateFormat("mm:ss");
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        long sdh = 3600;
        long h = millisecond / 1000 / sdh;
        String fv = format.format(millisecond);
        if(h > 0) {
            // 3725000 ms gives 1:02:05 and 125000 ms gives 00:02:05; hours are not zero-padded.
            return h + ":" + fv;
        }
        return "00:" + fv;
    }


    /**
     * HH wraps at 24, so a duration of a day or more loses its whole days.
     */
    public static String convertHms(long millisecond) {
        SimpleDateFormat format = new SimpleDateFormat("HH:mm:ss", Locale.ROOT);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(millisecond);
    }

    public static synchronized String toTimeStr(long time) {
        return SIMPLE_DATE_FORMAT.format(time);
    }

    /**
     * Returns seconds until the next multiple of the period counted from the epoch; for 5 MINUTES
     * per is 300000, and with now % per at 120000 the result is 180.
     */
    public static long getDelayWithTime(int timeUnit, TimeUnit timeType) {
        long unit = getUnitSeconds(timeType) * 1000;
        long now = System.currentTimeMillis();
        int per = (int)(timeUnit * unit);
        return (per - (now % per)) / 1000;
    }

    /**
     * Only DAYS, HOURS and MINUTES are mapped; every other TimeUnit, SECONDS and smaller included,
     * counts as one second.
     */
    public static long getUnitSeconds(TimeUnit timeType) {
        long unit;
        switch (timeType) {
            case DAYS:
                unit = 86400L;
                break;
            case HOURS:
                unit = 3600L;
                break;
            case MINUTES:
                unit = 60L;
                break;
            default:
                unit = 1L;
        }
        return unit;
    }

    /**
     * Rounds the current time to the nearest period boundary counted from the epoch, so day
     * periods fall on UTC midnight.
     */
    public static String getIntegrateTime(int timeUnit, TimeUnit timeType) {
        long unit = getUnitSeconds(timeType) * 1000;
        long now = System.currentTimeMillis();
        int per = (int)(timeUnit * unit);
        long idx = now / per;
        //取整
        if(now % per > (per / 2)) idx += 1;
        return toTimeStr(idx * per);
    }

    public static Date getIntegrateDate(int timeUnit, TimeUnit timeType) {
        return toDate(getIntegrateTime(timeUnit, timeType));
    }

    /**
     * True when logDate is on or before createDate plus days, so the last day is included; an
     * unparsable date prints the trace and returns false.
     */
    public static boolean isWithinDays(String createDate, String logDate, int days) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date create = sdf.parse(createDate);
            Date log = sdf.parse(logDate);
            Calendar cal = Calendar.getInstance();
            cal.setTime(create);
            cal.add(Calendar.DAY_OF_MONTH, days);
            Date limit = cal.getTime();
            return !log.after(limit);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Both strings go through toDate, so an empty one counts as now; any failure, including a
     * wrapped parse error or an int overflow, yields 0, and the result is negative when end
     * precedes start.
     */
    public static Integer getSeconds(String start, String end) {
        try {
            Date sd = DateUtils.toDate(start);
            Date ed = DateUtils.toDate(end);
            return Math.toIntExact((ed.getTime() - sd.getTime()) / 1000);
        }catch (Exception e) {
            return 0;
        }
    }

    public static Integer getSeconds(Date start, Date end) {
        try {
            // A null date throws NullPointerException, which the catch turns into 0.
            long d= (end.getTime() - start.getTime())/1000;
            return Math.toIntExact(d);
        }catch (Exception e) {
            return 0;
        }
    }
}
