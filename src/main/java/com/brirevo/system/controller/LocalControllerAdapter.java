/*
 * Builds the routing table for LocalController. The constructor creates one controller instance
 * and registers a Mapping for each endpoint under /system/local, pairing a path, an HTTP method
 * and an Addition with the handler that calls the matching controller method. The framework reads
 * the table through getMappingMap and the shared instance through getHost. All registration
 * happens once, in the constructor, so the map is complete before any request can be dispatched
 * through this adapter.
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

public final class LocalControllerAdapter extends MappingAdapter {

    /**
     * This single controller is shared by every handler in the map, so all ten endpoints act on
     * one instance.
     */
    private LocalController mHost;

    /**
     * The map is insertion-ordered, so iterating it visits mappings in the order the constructor
     * adds them.
     */
    private Map<Mapping, RequestHandler> mMappingMap;

    public LocalControllerAdapter() {
        // The controller is created before any handler, so each handler constructor receives the
        // same non-null host.
        mHost = new LocalController();
        mMappingMap = new LinkedHashMap<>();
        {
            // Each block below is self-contained, with fresh Mapping, Path, Method and Addition
            // objects, so no rule leaks from one endpoint into the next.
            Mapping mapping = new Mapping();
            Path path = new Path();
            // Each endpoint gets two rules, with and without a trailing slash, so both
            // /system/local/getAppInfo and /system/local/getAppInfo/ reach the same handler. The
            // order of the two rules varies between blocks.
            path.addRule("/system/local/getAppInfo/");
            path.addRule("/system/local/getAppInfo");
            mapping.setPath(path);
            Method method = new Method();
            // Only GET is listed, so another method on this path does not match this mapping.
            method.addRule("GET");
            mapping.setMethod(method);
            Addition addition = new Addition();
            // The skipLogin string tag is attached here and also to initSystem, getBleStatus,
            // reconnect and inputSn. getLoginUsers, checkUpdate, isUpdate, getProgress and
            // updateApp get a bare Addition, so any behaviour keyed on this tag splits along those
            // lines.
            addition.setStringType(new String[]{"skipLogin"});
            // The remaining typed arrays are set to empty arrays, so a tagged Addition has all
            // nine fields filled while a bare Addition leaves them unset.
            addition.setBooleanType(new boolean[]{});
            addition.setIntType(new int[]{});
            addition.setLongType(new long[]{});
            addition.setShortType(new short[]{});
            addition.setFloatType(new float[]{});
            addition.setDoubleType(new double[]{});
            addition.setByteType(new byte[]{});
            addition.setCharType(new char[]{});
            // A null CrossOrigin is passed, so this mapping supplies no per-endpoint cross-origin
            // rule.
            mMappingMap.put(mapping, new LocalControllerGetAppInfoHandler(mHost, mapping, addition, null));
        }
        {
            Mapping mapping = new Mapping();
            Path path = new Path();
            path.addRule("/system/local/initSystem");
            path.addRule("/system/local/initSystem/");
            mapping.setPath(path);
            Method method = new Method();
            method.addRule("GET");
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
            mMappingMap.put(mapping, new LocalControllerInitSystemHandler(mHost, mapping, addition, null));
        }
        {
            Mapping mapping = new Mapping();
            Path path = new Path();
            path.addRule("/system/local/getLoginUsers/");
            path.addRule("/system/local/getLoginUsers");
            mapping.setPath(path);
            Method method = new Method();
            method.addRule("GET");
            mapping.setMethod(method);
            Addition addition = new Addition();
            mMappingMap.put(mapping, new LocalControllerGetLoginUsersHandler(mHost, mapping, addition, null));
        }
        {
            Mapping mapping = new Mapping();
            Path path = new Path();
            path.addRule("/system/local/checkUpdate");
            path.addRule("/system/local/checkUpdate/");
            mapping.setPath(path);
            Method method = new Method();
            method.addRule("GET");
            mapping.setMethod(method);
            Addition addition = new Addition();
            mMappingMap.put(mapping, new LocalControllerCheckUpdateHandler(mHost, mapping, addition, null));
        }
        {
            Mapping mapping = new Mapping();
            Path path = new Path();
            path.addRule("/system/local/isUpdate/");
            path.addRule("/system/local/isUpdate");
            mapping.setPath(path);
            Method method = new Method();
            method.addRule("GET");
            mapping.setMethod(method);
            Addition addition = new Addition();
            mMappingMap.put(mapping, new LocalControllerIsUpdateHandler(mHost, mapping, addition, null));
        }
        {
            Mapping mapping = new Mapping();
            Path path = new Path();
            path.addRule("/system/local/getProgress/");
            path.addRule("/system/local/getProgress");
            mapping.setPath(path);
            Method method = new Method();
            method.addRule("GET");
            mapping.setMethod(method);
            Addition addition = new Addition();
            mMappingMap.put(mapping, new LocalControllerGetProgressHandler(mHost, mapping, addition, null));
        }
        {
            Mapping mapping = new Mapping();
            Path path = new Path();
            // getBleStatus and reconnect share the tag, and reconnect starts a Bluetooth
            // reconnection through a plain GET request.
            path.addRule("/system/local/getBleStatus/");
            path.addRule("/system/local/getBleStatus");
            mapping.setPath(path);
            Method method = new Method();
            method.addRule("GET");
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
            mMappingMap.put(mapping, new LocalControllerGetBleStatusHandler(mHost, mapping, addition, null));
        }
        {
            Mapping mapping = new Mapping();
            Path path = new Path();
            path.addRule("/system/local/reconnect/");
            path.addRule("/system/local/reconnect");
            mapping.setPath(path);
            Method method = new Method();
            method.addRule("GET");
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
            mMappingMap.put(mapping, new LocalControllerReconnectHandler(mHost, mapping, addition, null));
        }

        {
            Mapping mapping = new Mapping();
            Path path = new Path();
            path.addRule("/system/local/inputSn/");
            path.addRule("/system/local/inputSn");
            mapping.setPath(path);
            Method method = new Method();
            // inputSn accepts only POST, unlike the GET endpoints above, and is tagged like the
            // status and reconnect endpoints.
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
            mMappingMap.put(mapping, new LocalControllerInputSnHandler(mHost, mapping, addition, null));
        }
        {
            Mapping mapping = new Mapping();
            Path path = new Path();
            path.addRule("/system/local/updateApp");
            path.addRule("/system/local/updateApp/");
            mapping.setPath(path);
            Method method = new Method();
            method.addRule("POST");
            mapping.setMethod(method);
            // updateApp is POST-only and untagged, so it falls in the same Addition group as
            // checkUpdate, isUpdate and getProgress.
            Addition addition = new Addition();
            mMappingMap.put(mapping, new LocalControllerUpdateAppHandler(mHost, mapping, addition, null));
        }
    }

    @Override
    protected Map<Mapping, RequestHandler> getMappingMap() {
        // Returns the live map, not a copy, so changes made through it alter routing for this
        // adapter.
        return mMappingMap;
    }

    @Override
    protected LocalController getHost() {
        // This is the same instance every handler was built with, so callers of getHost act on the
        // state the handlers use.
        return mHost;
    }
}
