/*
 * Builds the routing table for configuration requests: a GET route that lists configs and a POST
 * route that updates one. Each route is bound to a handler that shares the single controller held
 * here. The framework reads the routes through getMappingMap and the controller through getHost.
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

public final class SystemConfigControllerAdapter extends MappingAdapter {
    /**
     * Created with the adapter and passed to both handlers, so they share one config service.
     */
    private SystemConfigController mHost = new SystemConfigController();
    private Map<Mapping, RequestHandler> mMappingMap = new LinkedHashMap<>();

    public SystemConfigControllerAdapter() {
        Mapping mapping;
        Path path;
        Method method;
        Addition addition;
        // Each path is registered both with and without a trailing slash, so either form reaches
        // the handler.
        mapping = new Mapping();
        path = new Path();
        path.addRule("/system/systemConfig/getConfigs/");
        path.addRule("/system/systemConfig/getConfigs");
        mapping.setPath(path);
        method = new Method();
        method.addRule("GET");
        mapping.setMethod(method);
        addition = new Addition();
        mMappingMap.put(mapping, new SystemConfigControllerGetConfigsHandler(mHost, mapping, addition, null));

        mapping = new Mapping();
        path = new Path();
        // Updates require POST; a GET to this path does not match this mapping.
        path.addRule("/system/systemConfig/updateConfig");
        path.addRule("/system/systemConfig/updateConfig/");
        mapping.setPath(path);
        method = new Method();
        method.addRule("POST");
        mapping.setMethod(method);
        addition = new Addition();
        mMappingMap.put(mapping, new SystemConfigControllerUpdateConfigHandler(mHost, mapping, addition, null));

    }

    @Override
    protected Map<Mapping, RequestHandler> getMappingMap() {
        return mMappingMap;
    }

    @Override
    protected SystemConfigController getHost() {
        return mHost;
    }

}
