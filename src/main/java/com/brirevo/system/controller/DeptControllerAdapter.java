/*
 * Builds the routing table for department endpoints. One DeptController is created, and each route
 * gets its own handler bound to that shared controller. Every route pairs a Path, listing the URL
 * with and without a trailing slash, with a Method allowing GET for reads or POST for writes. The
 * framework reads the table through getMappingMap and the controller through getHost, and both
 * return objects built in the constructor.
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

public final class DeptControllerAdapter extends MappingAdapter {

    /**
     * Shared by all eight handlers below, so any state the controller holds is common to every
     * request.
     */
    private DeptController mHost;
    /**
     * LinkedHashMap keeps the registration order of the blocks below when the map is iterated.
     */
    private Map<Mapping, RequestHandler> mMappingMap;

    public DeptControllerAdapter() {
        mHost = new DeptController();
        mMappingMap = new LinkedHashMap<Mapping, RequestHandler>();
        {
            Mapping mapping = new Mapping();
            Path path = new Path();
            // Both slash forms are registered, so a request with a trailing slash still matches
            // this route.
            path.addRule("/system/dept/tree/");
            path.addRule("/system/dept/tree");
            mapping.setPath(path);
            Method method = new Method();
            method.addRule("GET");
            mapping.setMethod(method);
            Addition addition = new Addition();
            // A null CrossOrigin attaches no cross-origin settings to this route.
            mMappingMap.put(mapping, new DeptControllerTreeHandler(mHost, mapping, addition, null));
        }
        {
            Mapping mapping = new Mapping();
            Path path = new Path();
            path.addRule("/system/dept/listByParent/");
            path.addRule("/system/dept/listByParent");
            mapping.setPath(path);
            Method method = new Method();
            method.addRule("GET");
            mapping.setMethod(method);
            Addition addition = new Addition();
            // listByParent accepts only GET; its parent id arrives as a query parameter that its
            // handler reads.
            mMappingMap.put(mapping, new DeptControllerListByParentHandler(mHost, mapping, addition, null));
        }
        {
            Mapping mapping = new Mapping();
            Path path = new Path();
            path.addRule("/system/dept/list/");
            path.addRule("/system/dept/list");
            mapping.setPath(path);
            Method method = new Method();
            method.addRule("GET");
            mapping.setMethod(method);
            Addition addition = new Addition();
            mMappingMap.put(mapping, new DeptControllerListHandler(mHost, mapping, addition, null));
        }
        {
            Mapping mapping = new Mapping();
            Path path = new Path();
            path.addRule("/system/dept/page/");
            path.addRule("/system/dept/page");
            mapping.setPath(path);
            Method method = new Method();
            method.addRule("GET");
            mapping.setMethod(method);
            Addition addition = new Addition();
            // Only the page route fills its Addition: this two-entry string array is set, and
            // every other type array is set empty.
            addition.setStringType(new String[]{"param","dept,query"});
            addition.setBooleanType(new boolean[]{});
            addition.setIntType(new int[]{});
            addition.setLongType(new long[]{});
            addition.setShortType(new short[]{});
            addition.setFloatType(new float[]{});
            addition.setDoubleType(new double[]{});
            addition.setByteType(new byte[]{});
            addition.setCharType(new char[]{});
            mMappingMap.put(mapping, new DeptControllerPageHandler(mHost, mapping, addition, null));
        }
        {
            Mapping mapping = new Mapping();
            Path path = new Path();
            path.addRule("/system/dept/add");
            path.addRule("/system/dept/add/");
            mapping.setPath(path);
            Method method = new Method();
            // Write routes accept only POST, so a GET to this path does not match this mapping.
            method.addRule("POST");
            mapping.setMethod(method);
            Addition addition = new Addition();
            mMappingMap.put(mapping, new DeptControllerAddHandler(mHost, mapping, addition, null));
        }
        {
            Mapping mapping = new Mapping();
            Path path = new Path();
            path.addRule("/system/dept/update");
            path.addRule("/system/dept/update/");
            mapping.setPath(path);
            Method method = new Method();
            method.addRule("POST");
            mapping.setMethod(method);
            Addition addition = new Addition();
            mMappingMap.put(mapping, new DeptControllerUpdateHandler(mHost, mapping, addition, null));
        }
        {
            Mapping mapping = new Mapping();
            Path path = new Path();
            path.addRule("/system/dept/remove");
            path.addRule("/system/dept/remove/");
            mapping.setPath(path);
            Method method = new Method();
            method.addRule("POST");
            mapping.setMethod(method);
            Addition addition = new Addition();
            mMappingMap.put(mapping, new DeptControllerRemoveHandler(mHost, mapping, addition, null));
        }
        {
            Mapping mapping = new Mapping();
            Path path = new Path();
            path.addRule("/system/dept/delete/");
            path.addRule("/system/dept/delete");
            mapping.setPath(path);
            Method method = new Method();
            method.addRule("POST");
            mapping.setMethod(method);
            Addition addition = new Addition();
            mMappingMap.put(mapping, new DeptControllerDeleteHandler(mHost, mapping, addition, null));
        }
    }

    /**
     * Load all Mapping-Handler.
     *
     * @return Map.
     */
    @Override
    protected Map<Mapping, RequestHandler> getMappingMap() {
        // Returns the field itself, not a copy, so later changes to the map would change routing.
        return mMappingMap;
    }

    /**
     * Get controller.
     *
     * @return Controller.
     */
    @Override
    protected DeptController getHost() {
        // The same instance the handlers were given, so framework access and handler calls share
        // one controller.
        return mHost;
    }

}
