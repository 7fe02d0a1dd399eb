/*
 * Builds the routing table for SceneController. One controller instance is created and shared by
 * eight handlers, each bound to a Mapping that pairs a /bike/scene path with an HTTP method. list,
 * page and exportJson answer GET, while add, update, remove, delete and start answer POST. The
 * framework reads the table through getMappingMap and the controller through getHost, and both
 * return the objects built once in the constructor.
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

public final class SceneControllerAdapter extends MappingAdapter {

    /**
     * Single SceneController reused by every handler, so all routes share its service reference.
     */
    private SceneController mHost;
    /**
     * LinkedHashMap keeps entries in registration order; the keys are the Mapping objects built
     * below.
     */
    private Map<Mapping, RequestHandler> mMappingMap;

    public SceneControllerAdapter() {
        mHost = new SceneController();
        mMappingMap = new LinkedHashMap<>();

        Mapping mapping0 = new Mapping();

        Path path0 = new Path();
        // Each path is registered with and without a trailing slash, so both /bike/scene/list and
        // /bike/scene/list/ reach the same handler.
        path0.addRule("/bike/scene/list");
        path0.addRule("/bike/scene/list/");
        mapping0.setPath(path0);

        Method method0 = new Method();
        method0.addRule("GET");
        mapping0.setMethod(method0);

        Addition addition0 = new Addition();
        // An empty Addition and a null CrossOrigin are passed, so this route carries no extra
        // attributes or cross-origin settings of its own.
        mMappingMap.put(mapping0, new SceneControllerListHandler(mHost, mapping0, addition0, null));

        Mapping mapping1 = new Mapping();

        Path path1 = new Path();
        path1.addRule("/bike/scene/page");
        path1.addRule("/bike/scene/page/");
        mapping1.setPath(path1);

        Method method1 = new Method();
        method1.addRule("GET");
        mapping1.setMethod(method1);

        Addition addition1 = new Addition();

        // Only the page route fills its Addition. The string values are kept as given, and every
        // other typed array is set empty rather than left unset.
        addition1.setStringType(new String[]{"param", "Scene,query"});
        addition1.setBooleanType(new boolean[]{});
        addition1.setIntType(new int[]{});
        addition1.setLongType(new long[]{});
        addition1.setShortType(new short[]{});
        addition1.setFloatType(new float[]{});
        addition1.setDoubleType(new double[]{});
        addition1.setByteType(new byte[]{});
        addition1.setCharType(new char[]{});

        mMappingMap.put(mapping1, new SceneControllerPageHandler(mHost, mapping1, addition1, null));

        Mapping mapping2 = new Mapping();

        Path path2 = new Path();
        path2.addRule("/bike/scene/exportJson");
        path2.addRule("/bike/scene/exportJson/");
        mapping2.setPath(path2);

        Method method2 = new Method();
        method2.addRule("GET");
        mapping2.setMethod(method2);

        Addition addition2 = new Addition();
        mMappingMap.put(mapping2, new SceneControllerExportJsonHandler(mHost, mapping2, addition2, null));

        Mapping mapping3 = new Mapping();

        Path path3 = new Path();
        path3.addRule("/bike/scene/add");
        path3.addRule("/bike/scene/add/");
        mapping3.setPath(path3);

        Method method3 = new Method();
        method3.addRule("POST");
        mapping3.setMethod(method3);

        Addition addition3 = new Addition();
        mMappingMap.put(mapping3, new SceneControllerAddHandler(mHost, mapping3, addition3, null));

        Mapping mapping4 = new Mapping();

        Path path4 = new Path();
        // update and remove list the slashed form first; both forms are registered either way.
        path4.addRule("/bike/scene/update/");
        path4.addRule("/bike/scene/update");
        mapping4.setPath(path4);

        Method method4 = new Method();
        method4.addRule("POST");
        mapping4.setMethod(method4);

        Addition addition4 = new Addition();
        mMappingMap.put(mapping4, new SceneControllerUpdateHandler(mHost, mapping4, addition4, null));

        Mapping mapping5 = new Mapping();

        Path path5 = new Path();
        path5.addRule("/bike/scene/remove/");
        path5.addRule("/bike/scene/remove");
        mapping5.setPath(path5);

        Method method5 = new Method();
        method5.addRule("POST");
        mapping5.setMethod(method5);

        Addition addition5 = new Addition();
        mMappingMap.put(mapping5, new SceneControllerRemoveHandler(mHost, mapping5, addition5, null));

        Mapping mapping6 = new Mapping();

        Path path6 = new Path();
        path6.addRule("/bike/scene/delete");
        path6.addRule("/bike/scene/delete/");
        mapping6.setPath(path6);

        Method method6 = new Method();
        method6.addRule("POST");
        mapping6.setMethod(method6);

        Addition addition6 = new Addition();
        mMappingMap.put(mapping6, new SceneControllerDeleteHandler(mHost, mapping6, addition6, null));

        Mapping mapping7 = new Mapping();

        Path path7 = new Path();
        path7.addRule("/bike/scene/start");
        path7.addRule("/bike/scene/start/");
        mapping7.setPath(path7);

        Method method7 = new Method();
        method7.addRule("POST");
        mapping7.setMethod(method7);

        Addition addition7 = new Addition();
        // Last of the eight entries. Adding a route means building another Mapping, Path, Method
        // and Addition and putting it into mMappingMap here.
        mMappingMap.put(mapping7, new SceneControllerStartHandler(mHost, mapping7, addition7, null));

    }

    @Override
    protected Map<Mapping, RequestHandler> getMappingMap() {
        // Returns the live map, not a copy, so the framework sees exactly the eight entries built
        // above.
        return mMappingMap;
    }

    @Override
    protected SceneController getHost() {
        // Same instance handed to every handler in the constructor.
        return mHost;
    }
}
