/*
 * Builds the routing table for AuthController. The constructor creates one controller, then
 * registers nine mappings, each pairing a path, an HTTP method and an Addition with a handler that
 * wraps that same controller. The framework asks getMappingMap for the table and getHost for the
 * controller when it matches an incoming request. A LinkedHashMap keeps the mappings in the order
 * they are added. Every path is registered both with and without a trailing slash, so
 * /system/auth/login and /system/auth/login/ reach the same handler.
 */
package com.brirevo.system.controller;

import com.yanzhenjie.andserver.framework.handler.MappingAdapter;
import com.yanzhenjie.andserver.framework.handler.RequestHandler;
import com.yanzhenjie.andserver.framework.mapping.Addition;
import com.yanzhenjie.andserver.framework.mapping.Mapping;
import com.yanzhenjie.andserver.framework.mapping.Method;
import com.yanzhenjie.andserver.framework.mapping.Path;

import java.util.LinkedHashMap;
import java.util.Map;

public final class AuthControllerAdapter extends MappingAdapter {
    /**
     * Single controller shared by every handler built below.
     */
    private AuthController mHost;
    /**
     * Mapping-to-handler table, filled once in the constructor and returned as is by
     * getMappingMap.
     */
    private Map<Mapping, RequestHandler> mMappingMap;

    public AuthControllerAdapter() {
        mHost = new AuthController();
        mMappingMap = new LinkedHashMap<>();

        {
            // GET user-info is served by AuthControllerUserInfoHandler. Each handler here receives
            // null as its last argument, so no cross-origin settings are attached to any auth
            // route.
            Mapping mapping = new Mapping();
            Path path = new Path();
            path.addRule("/system/auth/user-info/");
            path.addRule("/system/auth/user-info");
            mapping.setPath(path);
            Method method = new Method();
            method.addRule("GET");
            mapping.setMethod(method);
            Addition addition = new Addition();
            mMappingMap.put(mapping, new AuthControllerUserInfoHandler(mHost, mapping, addition, null));
        }
        {
            // GET routes, and GET buttons below, follow the same pattern with an empty Addition.
            Mapping mapping = new Mapping();
            Path path = new Path();
            path.addRule("/system/auth/routes");
            path.addRule("/system/auth/routes/");
            mapping.setPath(path);
            Method method = new Method();
            method.addRule("GET");
            mapping.setMethod(method);
            Addition addition = new Addition();
            mMappingMap.put(mapping, new AuthControllerRoutesHandler(mHost, mapping, addition, null));
        }
        {
            Mapping mapping = new Mapping();
            Path path = new Path();
            path.addRule("/system/auth/buttons/");
            path.addRule("/system/auth/buttons");
            mapping.setPath(path);
            Method method = new Method();
            method.addRule("GET");
            mapping.setMethod(method);
            Addition addition = new Addition();
            mMappingMap.put(mapping, new AuthControllerButtonsHandler(mHost, mapping, addition, null));
        }
        {
            Mapping mapping = new Mapping();
            Path path = new Path();
            // POST register is the first route whose Addition carries the string skipLogin. Every
            // other typed array is set empty, leaving skipLogin as its only attribute for code
            // that reads the Addition.
            path.addRule("/system/auth/register/");
            path.addRule("/system/auth/register");
            mapping.setPath(path);
            Method method = new Method();
            method.addRule("POST");
            mapping.setMethod(method);
            Addition addition = new Addition();
            addition.setStringType(new String[]{"skipLogin"});
            addition.setBooleanType(new boolean[]{});
            addition.setIntType(new int[]{});
            addition.setLongType(new long[]{});
            addition.setShortType(new short[]{});
            addition.setFloatType(new float[]{});
            addition.setDoubleType(new double[]{});
            addition.setByteType(new byte[]{});
            addition.setCharType(new char[]{});
            mMappingMap.put(mapping, new AuthControllerRegisterHandler(mHost, mapping, addition, null));
        }
        {
            Mapping mapping = new Mapping();
            Path path = new Path();
            // POST captcha carries the same skipLogin attribute but is dispatched to
            // AuthControllerRegisterHandler1, a separate class from the register handler above.
            path.addRule("/system/auth/captcha/");
            path.addRule("/system/auth/captcha");
            mapping.setPath(path);
            Method method = new Method();
            method.addRule("POST");
            mapping.setMethod(method);
            Addition addition = new Addition();
            addition.setStringType(new String[]{"skipLogin"});
            addition.setBooleanType(new boolean[]{});
            addition.setIntType(new int[]{});
            addition.setLongType(new long[]{});
            addition.setShortType(new short[]{});
            addition.setFloatType(new float[]{});
            addition.setDoubleType(new double[]{});
            addition.setByteType(new byte[]{});
            addition.setCharType(new char[]{});
            mMappingMap.put(mapping, new AuthControllerRegisterHandler1(mHost, mapping, addition, null));
        }
        {
            Mapping mapping = new Mapping();
            Path path = new Path();
            // POST login also carries skipLogin, so register, captcha and login are the only three
            // mappings tagged this way.
            path.addRule("/system/auth/login/");
            path.addRule("/system/auth/login");
            mapping.setPath(path);
            Method method = new Method();
            method.addRule("POST");
            mapping.setMethod(method);
            Addition addition = new Addition();
            addition.setStringType(new String[]{"skipLogin"});
            addition.setBooleanType(new boolean[]{});
            addition.setIntType(new int[]{});
            addition.setLongType(new long[]{});
            addition.setShortType(new short[]{});
            addition.setFloatType(new float[]{});
            addition.setDoubleType(new double[]{});
            addition.setByteType(new byte[]{});
            addition.setCharType(new char[]{});
            mMappingMap.put(mapping, new AuthControllerLoginHandler(mHost, mapping, addition, null));
        }
        {
            Mapping mapping = new Mapping();
            Path path = new Path();
            // POST updateUserInfo, update-password and logout use a plain Addition without the
            // skipLogin tag, like the GET routes.
            path.addRule("/system/auth/updateUserInfo/");
            path.addRule("/system/auth/updateUserInfo");
            mapping.setPath(path);
            Method method = new Method();
            method.addRule("POST");
            mapping.setMethod(method);
            Addition addition = new Addition();
            mMappingMap.put(mapping, new AuthControllerUpdateUserInfoHandler(mHost, mapping, addition, null));
        }
        {
            Mapping mapping = new Mapping();
            Path path = new Path();
            path.addRule("/system/auth/update-password/");
            path.addRule("/system/auth/update-password");
            mapping.setPath(path);
            Method method = new Method();
            method.addRule("POST");
            mapping.setMethod(method);
            Addition addition = new Addition();
            mMappingMap.put(mapping, new AuthControllerUpdatePasswordHandler(mHost, mapping, addition, null));
        }
        {
            Mapping mapping = new Mapping();
            Path path = new Path();
            path.addRule("/system/auth/logout");
            path.addRule("/system/auth/logout/");
            mapping.setPath(path);
            Method method = new Method();
            method.addRule("POST");
            mapping.setMethod(method);
            Addition addition = new Addition();
            mMappingMap.put(mapping, new AuthControllerLogoutHandler(mHost, mapping, addition, null));
        }
    }

    @Override
    protected Map<Mapping, RequestHandler> getMappingMap() {
        return mMappingMap;
    }

    @Override
    protected AuthController getHost() {
        return mHost;
    }
}
