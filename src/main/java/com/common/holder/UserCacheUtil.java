/*
 * Tracks logged-in users by token in a static cache, plus a single "local" user held separately.
 * Calls that name a token update or remove both the local user, when its token matches, and the
 * cache entry, so the two stay in step. getUserId reads only the local user.
 */
package com.common.holder;

import com.common.cache.CacheUtil;
import com.common.holder.entity.UserCache;
import com.common.utils.BeanUtils;

import java.util.List;
import java.util.stream.Collectors;

/**
 * @description: Token 容器
 */
public class UserCacheUtil {
    private static UserCache currentLocalUser;
    private static final CacheUtil<UserCache, String> cacheUtil = new CacheUtil<>();

    public static void update(UserCache user, boolean isLocal){
        if (isLocal){
            currentLocalUser = user;
        }
        // user must be non-null, since its token becomes the cache key.
        cacheUtil.updateValue(user.getToken(), user);
    }

    public static void update(String token, String path){
        if (token == null) {
            return;
        }
        // The local user is checked on its own because it may not be the object stored in the
        // cache.
        if (null != currentLocalUser && currentLocalUser.getToken().equals(token)){
            currentLocalUser.updateActiveTime();
            currentLocalUser.setPath(path);
        }
        UserCache userCache = cacheUtil.getValue(token);
        if(userCache!=null){
            userCache.updateActiveTime();
            userCache.setPath(path);
        }
    }

    public static Long getUserId(){
        if (currentLocalUser != null){
            return currentLocalUser.getUserId();
        }
        return null;
    }

    public static void remove(String token){
        // Clearing the local user here keeps getUserId from returning a removed session.
        if (null != currentLocalUser && token.equals(currentLocalUser.getToken())){
            currentLocalUser = null;
        }
        cacheUtil.remove(token);
    }

    // 判断是否有效（存在且在线）
    public static boolean isValid(String token){
        if (token != null
                && cacheUtil.getValue(token) != null
                && cacheUtil.getValue(token).isOnline()){
            return true;
        }
        return false;
    }

    public static <T> T getUserByToken(String token, Class<T> tClass){
        if (token == null) {
            return null;
        }

        UserCache userCache = cacheUtil.getValue(token);
        T user = null;
        if (userCache != null) {
            // Callers get a copy converted to tClass, not the cached user object.
            user = BeanUtils.copy(userCache.getUser(), tClass);
        }
        return user;
    }

    public static List<UserCache> getAllUser(Boolean isOnline){
        // A null isOnline returns every cached user; true or false keeps only users with that
        // online state.
        return cacheUtil.getValues().stream()
                .filter(e->isOnline==null||e.isOnline()==isOnline)
                .collect(Collectors.toList());
    }

}
