/*
 * Maps three GET routes to handlers that all call one shared BikeReportController instance. Each
 * route accepts its path both with and without a trailing slash. getMappingMap and getHost hand
 * this table and the host to the MappingAdapter base, which dispatches requests to the matching
 * handler.
 */
package com.brirevo.bike.controller;

import com.yanzhenjie.andserver.framework.handler.MappingAdapter;
import com.yanzhenjie.andserver.framework.handler.RequestHandler;
import com.yanzhenjie.andserver.framework.mapping.Addition;
import com.yanzhenjie.andserver.framework.mapping.Mapping;
import com.yanzhenjie.andserver.framework.mapping.Method;
import com.yanzhenjie.andserver.framework.mapping.Path;

import java.util.LinkedHashMap;
import java.util.Map;

public final class BikeReportControllerAdapter extends MappingAdapter {

    private BikeReportController mHost = new BikeReportController();
    /**
     * LinkedHashMap keeps the routes in the order the blocks below build them.
     */
    private Map<Mapping, RequestHandler> mMappingMap = new LinkedHashMap<>();

    public BikeReportControllerAdapter() {
        {
            // Each block builds its own Mapping, Path, Method and Addition, so no two routes share
            // rule objects.
            Mapping mapping = new Mapping();
            Path path = new Path();
            path.addRule("/bike/report/getById");
            path.addRule("/bike/report/getById/");
            mapping.setPath(path);
            Method method = new Method();
            method.addRule("GET");
            mapping.setMethod(method);
            Addition addition = new Addition();
            // No CrossOrigin is given, so the handler receives null for it.
            mMappingMap.put(mapping, new BikeReportControllerGetMyReportHandler(mHost, mapping, addition, null));
        }{
            Mapping mapping = new Mapping();
            Path path = new Path();
            path.addRule("/bike/report/list");
            path.addRule("/bike/report/list/");
            mapping.setPath(path);
            Method method = new Method();
            method.addRule("GET");
            mapping.setMethod(method);
            Addition addition = new Addition();
            mMappingMap.put(mapping, new BikeReportControllerGetReportListHandler(mHost, mapping, addition, null));
        }{
            Mapping mapping = new Mapping();
            Path path = new Path();
            path.addRule("/bike/report/page");
            path.addRule("/bike/report/page/");
            mapping.setPath(path);
            Method method = new Method();
            method.addRule("GET");
            mapping.setMethod(method);
            Addition addition = new Addition();
            // Declares the string-typed parameter names for the page route; every other typed
            // array is set empty.
            addition.setStringType(new String[] { "param", "search,query" });
            addition.setBooleanType(new boolean[] { });
            addition.setIntType(new int[] { });
            addition.setLongType(new long[] { });
            addition.setShortType(new short[] { });
            addition.setFloatType(new float[] { });
            addition.setDoubleType(new double[] { });
            addition.setByteType(new byte[] { });
            addition.setCharType(new char[] { });
            mMappingMap.put(mapping, new BikeReportControllerGetReportPageHandler(mHost, mapping, addition, null));
        }
    }

    @Override
    protected Map<Mapping, RequestHandler> getMappingMap() {
        return mMappingMap;
    }

    @Override
    protected BikeReportController getHost() {
        return mHost;
    }
}
