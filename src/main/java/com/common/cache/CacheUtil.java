/*
 * Keeps values in a concurrent map that is emptied as a whole once a timeout passes with no
 * further update. Each timed constructor and each updateValue starts a fresh single-thread
 * scheduler and shuts down the previous one, so the clock restarts at every write. On expiry the
 * optional callback sees the full map before it is cleared.
 */
package com.common.cache;

import java.util.Collection;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * 通用cache
 */
public class CacheUtil<T,K>{

    private int max;
    private final Map<K, T> map = new ConcurrentHashMap<>();
    TimeUnit unit;
    long timeout;
    private ScheduledExecutorService scheduledExecutorService;

    private ICallBack<T,K> callBack;

    /**
     * With this constructor timeout stays 0, so entries are never cleared on a timer.
     */
    public CacheUtil() {
    }


    /**
     * The timeout is read as milliseconds. The callback is assigned after scheduling, but the task
     * reads the field only when it runs, so it still sees the callback.
     */
    public CacheUtil(int timeout, ICallBack<T, K> callBack) {
        this.timeout = timeout;
        this.unit = TimeUnit.MILLISECONDS;
        clearWhenTimeOut();
        this.callBack = callBack;
    }

    public CacheUtil(int timeout,TimeUnit unit){
        this.timeout = timeout;
        this.unit = unit;
        clearWhenTimeOut();
    }

    private void clearWhenTimeOut(){
        // Zero disables timed clearing entirely.
        if (timeout == 0){
            return;
        }
        // Stopping the old scheduler drops its pending clear; without this, a task scheduled by an
        // earlier write would still empty the map.
        if (scheduledExecutorService != null){
            try {
                scheduledExecutorService.shutdownNow();
            }catch (Exception e){

            }
        }
        scheduledExecutorService =
                Executors.newSingleThreadScheduledExecutor();
        scheduledExecutorService.schedule(() -> {
            if (map.size() > 0){
                System.out.println(map+"到期清理了");
                if (callBack != null){
                    callBack.onTimeOut(map);
                }
                map.clear();
            }
        },timeout,unit);
    }

    public T getValue(K key){
        return map.get(key);
    }


    public T getValue(K key,T defaultVal){
        return map.getOrDefault(key,defaultVal);
    }

    /**
     * 根据key来设置值
     */
    public void updateValue(K key,T val){
        map.put(key,val);
        clearWhenTimeOut();
    }

    /**
     *  获取map
     */
    public Map<K, T> getCaheMap() {
        // Returns the live map, so changes made through it skip updateValue and do not restart the
        // timeout.
        return map;
    }

    /**
     *  获取所有值
     */
    public  Collection<T> getValues(){
        return  map.values();
    }

    /**
     * 移除
     */
    public void remove(K key){
        // A null key is ignored, since ConcurrentHashMap would throw on it.
        if (key == null){
            return;
        }
        map.remove(key);
    }

    /**
     * 清空
     */
    public void clear(){
        map.clear();
    }

    /**
     * 过期时回调
     */
    public interface ICallBack<T,K>{
        /**
         * 过期时回调
         */
        void onTimeOut(Map<K,T> map);
    }
}
