/*
 * Registers the DbController routes with the server framework. The constructor builds one Mapping
 * per endpoint, each pairing path rules with an HTTP method, and binds it to a handler that shares
 * the single DbController instance in mHost. The framework reads the table through getMappingMap()
 * and the shared controller through getHost(). Listing of service names and per-service list and
 * page views answer GET, while delete and clear answer POST; every path is registered both with
 * and without a trailing slash so either form of the URL matches.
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

public final class DbControllerAdapter extends MappingAdapter {

    /**
     * LinkedHashMap keeps the mappings in the order they are added below.
     */
    private Map<Mapping, RequestHandler> mMappingMap = new LinkedHashMap<>();
    /**
     * One controller instance backs every handler, so any state it holds is shared across all five
     * routes.
     */
    private DbController mHost = new DbController();

    public DbControllerAdapter() {
        Mapping mapping0 = new Mapping();
        Path path0 = new Path();
        // This fixed path has three segments, so it cannot be taken for a {dbName} route, which
        // has four.
        path0.addRule("/system/db/list");
        path0.addRule("/system/db/list/");
        mapping0.setPath(path0);
        Method method0 = new Method();
        method0.addRule("GET");
        mapping0.setMethod(method0);
        Addition addition0 = new Addition();
        mMappingMap.put(mapping0, new DbControllerDbListHandler(mHost, mapping0, addition0, null));

        Mapping mapping1 = new Mapping();
        Path path1 = new Path();
        // The {dbName} segment is what the handlers read by name through getPathVariable.
        path1.addRule("/system/db/{dbName}/list/");
        path1.addRule("/system/db/{dbName}/list");
        mapping1.setPath(path1);
        Method method1 = new Method();
        method1.addRule("GET");
        mapping1.setMethod(method1);
        Addition addition1 = new Addition();
        mMappingMap.put(mapping1, new DbControllerListHandler(mHost, mapping1, addition1, null));

        Mapping mapping2 = new Mapping();
        Path path2 = new Path();
        path2.addRule("/system/db/{dbName}/page/");
        path2.addRule("/system/db/{dbName}/page");
        mapping2.setPath(path2);
        Method method2 = new Method();
        method2.addRule("GET");
        mapping2.setMethod(method2);
        Addition addition2 = new Addition();
        mMappingMap.put(mapping2, new DbControllerPageHandler(mHost, mapping2, addition2, null));

        Mapping mapping3 = new Mapping();
        Path path3 = new Path();
        path3.addRule("/system/db/{dbName}/delete/");
        path3.addRule("/system/db/{dbName}/delete");
        mapping3.setPath(path3);
        Method method3 = new Method();
        // Destructive operations are limited to POST, so a plain GET to this path is not mapped to
        // the delete handler.
        method3.addRule("POST");
        mapping3.setMethod(method3);
        Addition addition3 = new Addition();
        mMappingMap.put(mapping3, new DbControllerRemoveHandler(mHost, mapping3, addition3, null));

        Mapping mapping4 = new Mapping();
        Path path4 = new Path();
        path4.addRule("/system/db/{dbName}/clear");
        path4.addRule("/system/db/{dbName}/clear/");
        mapping4.setPath(path4);
        Method method4 = new Method();
        // Clearing a whole table also requires POST.
        method4.addRule("POST");
        mapping4.setMethod(method4);
        Addition addition4 = new Addition();
        // No CrossOrigin is passed to any handler here, so none of these routes carries
        // cross-origin settings.
        mMappingMap.put(mapping4, new DbControllerClearAllHandler(mHost, mapping4, addition4, null));

    }

    @Override
    protected Map<Mapping, RequestHandler> getMappingMap() {
        return mMappingMap;
    }

    @Override
    protected DbController getHost() {
        // Returns the same instance the handlers were built with.
        return mHost;
    }
}
