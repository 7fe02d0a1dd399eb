/*
 * Builds the routing table for role-menu requests. The constructor pairs each path-and-method rule
 * with a handler bound to one shared controller. The framework reads the routes through
 * getMappingMap and the controller through getHost. Five routes are registered: list by GET, and
 * add, update, remove and delete by POST. Every handler receives the same controller instance, so
 * its service is shared by all of them.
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

public final class RoleMenuControllerAdapter extends MappingAdapter {
    /**
     * This single controller is passed to every handler and returned by getHost.
     */
    private RoleMenuController mHost = new RoleMenuController();
    /**
     * Insertion-ordered, so the routes are held in the order they are registered below.
     */
    private Map<Mapping, RequestHandler> mMappingMap = new LinkedHashMap<>();

    public RoleMenuControllerAdapter() {
        Mapping mapping;
        Path path;
        Method method;
        Addition addition;
        // Each route adds its path both with and without a trailing slash, so either form reaches
        // the same handler. The method rule limits the route to the listed verb; for example, a
        // POST to the list path does not match this mapping.
        mapping = new Mapping();
        path = new Path();
        path.addRule("/system/RoleMenu/list/");
        path.addRule("/system/RoleMenu/list");
        mapping.setPath(path);
        method = new Method();
        method.addRule("GET");
        mapping.setMethod(method);
        addition = new Addition();
        // The empty Addition and the null cross-origin argument attach no extra conditions or
        // cross-origin settings to the route.
        mMappingMap.put(mapping, new RoleMenuControllerListHandler(mHost, mapping, addition, null));

        mapping = new Mapping();
        path = new Path();
        path.addRule("/system/RoleMenu/add");
        path.addRule("/system/RoleMenu/add/");
        mapping.setPath(path);
        method = new Method();
        method.addRule("POST");
        mapping.setMethod(method);
        addition = new Addition();
        mMappingMap.put(mapping, new RoleMenuControllerAddHandler(mHost, mapping, addition, null));

        mapping = new Mapping();
        path = new Path();
        path.addRule("/system/RoleMenu/update");
        path.addRule("/system/RoleMenu/update/");
        mapping.setPath(path);
        method = new Method();
        method.addRule("POST");
        mapping.setMethod(method);
        addition = new Addition();
        mMappingMap.put(mapping, new RoleMenuControllerUpdateHandler(mHost, mapping, addition, null));

        mapping = new Mapping();
        path = new Path();
        path.addRule("/system/RoleMenu/remove/");
        path.addRule("/system/RoleMenu/remove");
        mapping.setPath(path);
        method = new Method();
        method.addRule("POST");
        mapping.setMethod(method);
        addition = new Addition();
        mMappingMap.put(mapping, new RoleMenuControllerRemoveHandler(mHost, mapping, addition, null));

        mapping = new Mapping();
        path = new Path();
        path.addRule("/system/RoleMenu/delete/");
        path.addRule("/system/RoleMenu/delete");
        mapping.setPath(path);
        method = new Method();
        method.addRule("POST");
        mapping.setMethod(method);
        addition = new Addition();
        mMappingMap.put(mapping, new RoleMenuControllerDeleteHandler(mHost, mapping, addition, null));

    }

    @Override
    protected Map<Mapping, RequestHandler> getMappingMap() {
        return mMappingMap;
    }

    @Override
    protected RoleMenuController getHost() {
        return mHost;
    }

}
