/*
 * Builds AndServer's routing table for the authorisation-client endpoints. Each block pairs a
 * Mapping, made of the accepted paths and an HTTP method, with a handler bound to one shared
 * controller. The Addition carries parameter metadata, and only the page route fills it in. The
 * MappingAdapter base class reads the table through getMappingMap and the controller through
 * getHost when it dispatches a request.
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

/**
 * Auto generate by AndServer, do not modify it.
 */
public final class AuthClientControllerAdapter extends MappingAdapter {

    /**
     * Insertion-ordered, so the routes stay in registration order: list, page, add, update,
     * remove, delete.
     */
    private Map<Mapping, RequestHandler> mMappingMap = new LinkedHashMap<>();
    /**
     * One controller serves all six handlers, so its service lookup runs once per adapter.
     */
    private AuthClientController mHost = new AuthClientController();

    public AuthClientControllerAdapter() {
        {
            Mapping mapping = new Mapping();
            Path path = new Path();
            // Registering the path both with and without the trailing slash lets either form of
            // the URL match this route.
            path.addRule("/system/auth-client/list/");
            path.addRule("/system/auth-client/list");
            mapping.setPath(path);
            Method method = new Method();
            // The two read routes accept only GET, and the four write routes below accept only
            // POST.
            method.addRule("GET");
            mapping.setMethod(method);
            Addition addition = new Addition();

            // The null cross-origin argument means no CORS settings are attached to this route.
            mMappingMap.put(mapping, new AuthClientControllerListHandler(mHost, mapping, addition, null));
        }
        {
            Mapping mapping = new Mapping();
            Path path = new Path();
            path.addRule("/system/auth-client/page/");
            path.addRule("/system/auth-client/page");
            mapping.setPath(path);
            Method method = new Method();
            method.addRule("GET");
            mapping.setMethod(method);
            Addition addition = new Addition();
{
// The string-type entry holds the text "param" followed by the page handler's parameter names,
// separated by commas.
String[] stringParam = new String[]{"param", "authClient,query"};
addition.setStringType(stringParam);
}
{
// The primitive-type arrays stay empty because page takes only object parameters.
boolean[] booleanParam = new boolean[]{};
addition.setBooleanType(booleanParam);
}
{
int[] intParam = new int[]{};
addition.setIntType(intParam);
}
{
long[] longParam = new long[]{};
addition.setLongType(longParam);
}
{
short[] shortParam = new short[]{};
addition.setShortType(shortParam);
}
{
float[] floatParam = new float[]{};
addition.setFloatType(floatParam);
}
{
double[] doubleParam = new double[]{};
addition.setDoubleType(doubleParam);
}
{
byte[] byteParam = new byte[]{};
addition.setByteType(byteParam);
}
{
char[] charParam = new char[]{};
addition.setCharType(charParam);
}

            mMappingMap.put(mapping, new AuthClientControllerPageHandler(mHost, mapping, addition, null));
        }
        {
            Mapping mapping = new Mapping();
            Path path = new Path();
            path.addRule("/system/auth-client/add");
            path.addRule("/system/auth-client/add/");
            mapping.setPath(path);
            Method method = new Method();
            // POST, so the add handler can read the AuthClient from the request body.
            method.addRule("POST");
            mapping.setMethod(method);
            Addition addition = new Addition();

            mMappingMap.put(mapping, new AuthClientControllerAddHandler(mHost, mapping, addition, null));
        }
        {
            Mapping mapping = new Mapping();
            Path path = new Path();
            path.addRule("/system/auth-client/update");
            path.addRule("/system/auth-client/update/");
            mapping.setPath(path);
            Method method = new Method();
            method.addRule("POST");
            mapping.setMethod(method);
            Addition addition = new Addition();

            mMappingMap.put(mapping, new AuthClientControllerUpdateHandler(mHost, mapping, addition, null));
        }
        {
            Mapping mapping = new Mapping();
            Path path = new Path();
            // remove and delete share the same method and parameter shape; they differ only in
            // which controller method their handler calls.
            path.addRule("/system/auth-client/remove");
            path.addRule("/system/auth-client/remove/");
            mapping.setPath(path);
            Method method = new Method();
            method.addRule("POST");
            mapping.setMethod(method);
            Addition addition = new Addition();

            mMappingMap.put(mapping, new AuthClientControllerRemoveHandler(mHost, mapping, addition, null));
        }
        {
            Mapping mapping = new Mapping();
            Path path = new Path();
            path.addRule("/system/auth-client/delete");
            path.addRule("/system/auth-client/delete/");
            mapping.setPath(path);
            Method method = new Method();
            method.addRule("POST");
            mapping.setMethod(method);
            Addition addition = new Addition();

            mMappingMap.put(mapping, new AuthClientControllerDeleteHandler(mHost, mapping, addition, null));
        }
    }

    @Override
    protected Map<Mapping, RequestHandler> getMappingMap() {
        // Returned as is, so the base class dispatches from the same map that the constructor
        // filled.
        return mMappingMap;
    }

    @Override
    protected AuthClientController getHost() {
        return mHost;
    }
}
