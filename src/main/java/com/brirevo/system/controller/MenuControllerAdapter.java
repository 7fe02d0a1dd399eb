/*
 * Registers the menu routes with AndServer. The constructor builds one Mapping per MenuController
 * method; each matches a path with and without a trailing slash plus one HTTP method, and is
 * paired with the handler class for that method. tree, grant-tree, role-tree-keys and page accept
 * GET, while add, update, remove and delete accept POST. Every handler shares one MenuController,
 * which getHost also returns, and getMappingMap hands the whole table to MappingAdapter for
 * request matching.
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

public final class MenuControllerAdapter extends MappingAdapter {

    /**
     * LinkedHashMap keeps insertion order, so iterating this map follows the order in which the
     * routes are added in the constructor.
     */
    private Map<Mapping, RequestHandler> mMappingMap = new LinkedHashMap<>();

    /**
     * One controller shared by every handler here, so its menu service is looked up only once per
     * adapter.
     */
    private MenuController mHost = new MenuController();

    public MenuControllerAdapter() {
        Mapping mRequestTree = new Mapping();
        {
            Path mPath = new Path();
            // Each path is listed twice, with and without the trailing slash, so both
            // /system/menu/tree and /system/menu/tree/ reach the same handler.
            mPath.addRule("/system/menu/tree");
            mPath.addRule("/system/menu/tree/");
            mRequestTree.setPath(mPath);

            Method mMethod = new Method();
            mMethod.addRule("GET");
            mRequestTree.setMethod(mMethod);
        }
        Addition mAdditionTree = new Addition();
        // The null cross-origin argument attaches no CrossOrigin settings to this route; the same
        // applies to every route below.
        mMappingMap.put(mRequestTree, new MenuControllerTreeHandler(mHost, mRequestTree, mAdditionTree, null));
        Mapping mRequestGrantTree = new Mapping();
        {
            Path mPath = new Path();
            mPath.addRule("/system/menu/grant-tree");
            mPath.addRule("/system/menu/grant-tree/");
            mRequestGrantTree.setPath(mPath);

            Method mMethod = new Method();
            mMethod.addRule("GET");
            mRequestGrantTree.setMethod(mMethod);
        }
        Addition mAdditionGrantTree = new Addition();
        mMappingMap.put(mRequestGrantTree, new MenuControllerGrantTreeHandler(mHost, mRequestGrantTree, mAdditionGrantTree, null));
        Mapping mRequestRoleTreeKeys = new Mapping();
        {
            Path mPath = new Path();
            mPath.addRule("/system/menu/role-tree-keys/");
            mPath.addRule("/system/menu/role-tree-keys");
            mRequestRoleTreeKeys.setPath(mPath);

            Method mMethod = new Method();
            mMethod.addRule("GET");
            mRequestRoleTreeKeys.setMethod(mMethod);
        }
        Addition mAdditionRoleTreeKeys = new Addition();
        mMappingMap.put(mRequestRoleTreeKeys, new MenuControllerRoleTreeKeysHandler(mHost, mRequestRoleTreeKeys, mAdditionRoleTreeKeys, null));
        Mapping mRequestPage = new Mapping();
        {
            Path mPath = new Path();
            mPath.addRule("/system/menu/page/");
            mPath.addRule("/system/menu/page");
            mRequestPage.setPath(mPath);

            Method mMethod = new Method();
            mMethod.addRule("GET");
            mRequestPage.setMethod(mMethod);
        }
        Addition mAdditionPage = new Addition();
{
// Only the page route carries Addition data: a string array holding "param" and "menu,query".
// Every other route gets an empty Addition.
String[] mRoot = new String[]{"param","menu,query"};
mAdditionPage.setStringType(mRoot);

// Each typed setter receives an empty array, so no boolean, numeric or char values are attached to
// the page route.
mAdditionPage.setBooleanType(new boolean[]{
        });
mAdditionPage.setIntType(new int[]{
        });
mAdditionPage.setLongType(new long[]{
        });
mAdditionPage.setShortType(new short[]{
        });
mAdditionPage.setFloatType(new float[]{
        });
mAdditionPage.setDoubleType(new double[]{
        });
mAdditionPage.setByteType(new byte[]{
        });
mAdditionPage.setCharType(new char[]{
        });
}
        mMappingMap.put(mRequestPage, new MenuControllerPageHandler(mHost, mRequestPage, mAdditionPage, null));
        Mapping mRequestAdd = new Mapping();
        {
            Path mPath = new Path();
            mPath.addRule("/system/menu/add");
            mPath.addRule("/system/menu/add/");
            mRequestAdd.setPath(mPath);

            Method mMethod = new Method();
            // add, update, remove and delete list only POST, so a GET to these paths does not
            // match their mappings.
            mMethod.addRule("POST");
            mRequestAdd.setMethod(mMethod);
        }
        Addition mAdditionAdd = new Addition();
        mMappingMap.put(mRequestAdd, new MenuControllerAddHandler(mHost, mRequestAdd, mAdditionAdd, null));
        Mapping mRequestUpdate = new Mapping();
        {
            Path mPath = new Path();
            mPath.addRule("/system/menu/update");
            mPath.addRule("/system/menu/update/");
            mRequestUpdate.setPath(mPath);

            Method mMethod = new Method();
            mMethod.addRule("POST");
            mRequestUpdate.setMethod(mMethod);
        }
        Addition mAdditionUpdate = new Addition();
        // update has its own path and handler, separate from add, although both controller methods
        // call saveOrUpdate.
        mMappingMap.put(mRequestUpdate, new MenuControllerUpdateHandler(mHost, mRequestUpdate, mAdditionUpdate, null));
        Mapping mRequestRemove = new Mapping();
        {
            Path mPath = new Path();
            mPath.addRule("/system/menu/remove/");
            mPath.addRule("/system/menu/remove");
            mRequestRemove.setPath(mPath);

            Method mMethod = new Method();
            mMethod.addRule("POST");
            mRequestRemove.setMethod(mMethod);
        }
        Addition mAdditionRemove = new Addition();
        mMappingMap.put(mRequestRemove, new MenuControllerRemoveHandler(mHost, mRequestRemove, mAdditionRemove, null));
        Mapping mRequestDelete = new Mapping();
        {
            Path mPath = new Path();
            mPath.addRule("/system/menu/delete");
            mPath.addRule("/system/menu/delete/");
            mRequestDelete.setPath(mPath);

            Method mMethod = new Method();
            mMethod.addRule("POST");
            mRequestDelete.setMethod(mMethod);
        }
        Addition mAdditionDelete = new Addition();
        // delete is added last, so it is also the last entry when the map is iterated.
        mMappingMap.put(mRequestDelete, new MenuControllerDeleteHandler(mHost, mRequestDelete, mAdditionDelete, null));
    }

    @Override
    protected Map<Mapping, RequestHandler> getMappingMap() {
        // Returns the field itself, not a copy, so the table built in the constructor is what
        // MappingAdapter searches.
        return mMappingMap;
    }

    @Override
    protected MenuController getHost() {
        // The same instance that was passed to every handler in the constructor.
        return mHost;
    }

}
