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
 * Routing table for the role endpoints. Each path and HTTP method pair maps to a handler, and
 * every handler calls into one shared RoleController.
 */
public final class RoleControllerAdapter extends MappingAdapter {

    /**
     * Every handler built below gets this single instance, so any state it holds is shared by all
     * role requests.
     */
    private RoleController mHost;
    private Map<Mapping, RequestHandler> mMappingMap;

    public RoleControllerAdapter() {
        this.mHost = new RoleController();
        // LinkedHashMap keeps insertion order, so iterating the map visits the routes in the order
        // they are registered here.
        this.mMappingMap = new LinkedHashMap<>();


        Mapping roletree = new Mapping();
        Path roleTreePath = new Path();
        // The plain and trailing-slash forms are both registered, so "/system/role/tree" and
        // "/system/role/tree/" reach the same handler. Every route below follows the same rule.
        roleTreePath.addRule("/system/role/tree/");
        roleTreePath.addRule("/system/role/tree");
        roletree.setPath(roleTreePath);
        Method roletreeMethod = new Method();
        // Only GET matches. Other methods on this path are not routed to this handler.
        roletreeMethod.addRule("GET");
        roletree.setMethod(roletreeMethod);

        Addition roletreeAddition = new Addition();

        mMappingMap.put(roletree,
                new RoleControllerTreeHandler(mHost, roletree, roletreeAddition, null));

        Mapping rolelist = new Mapping();
        Path roleListPath = new Path();
        roleListPath.addRule("/system/role/list");
        roleListPath.addRule("/system/role/list/");
        rolelist.setPath(roleListPath);
        Method rolelistMethod = new Method();
        rolelistMethod.addRule("GET");
        rolelist.setMethod(rolelistMethod);

        Addition rolelistAddition = new Addition();

        mMappingMap.put(rolelist,
                new RoleControllerListHandler(mHost, rolelist, rolelistAddition, null));

        Mapping role = new Mapping();
        Path rolePagePath = new Path();
        rolePagePath.addRule("/system/role/page/");
        rolePagePath.addRule("/system/role/page");
        role.setPath(rolePagePath);
        Method roleMethod = new Method();
        roleMethod.addRule("GET");
        role.setMethod(roleMethod);

        Addition roleAddition = new Addition();
        // Declares the query parameters the page handler reads, "role" and "query". The empty
        // typed arrays declare that no primitive-typed parameters are expected.
        roleAddition.setStringType(new String[]{"param", "role,query"});
        roleAddition.setBooleanType(new boolean[0]);
        roleAddition.setIntType(new int[0]);
        roleAddition.setLongType(new long[0]);
        roleAddition.setShortType(new short[0]);
        roleAddition.setFloatType(new float[0]);
        roleAddition.setDoubleType(new double[0]);
        roleAddition.setByteType(new byte[0]);
        roleAddition.setCharType(new char[0]);

        mMappingMap.put(role,
                new RoleControllerPageHandler(mHost, role, roleAddition, null));

        Mapping roleadd = new Mapping();
        Path roleAddPath = new Path();
        roleAddPath.addRule("/system/role/add");
        roleAddPath.addRule("/system/role/add/");
        roleadd.setPath(roleAddPath);
        Method roleaddMethod = new Method();
        // Add, update, remove, delete and grant accept only POST. The handlers read a body only
        // when the method allows one.
        roleaddMethod.addRule("POST");
        roleadd.setMethod(roleaddMethod);

        Addition roleaddAddition = new Addition();

        mMappingMap.put(roleadd,
                new RoleControllerAddHandler(mHost, roleadd, roleaddAddition, null));

        Mapping roleUpdate = new Mapping();
        Path roleUpdatePath = new Path();
        roleUpdatePath.addRule("/system/role/update/");
        roleUpdatePath.addRule("/system/role/update");
        roleUpdate.setPath(roleUpdatePath);
        Method roleUpdateMethod = new Method();
        roleUpdateMethod.addRule("POST");
        roleUpdate.setMethod(roleUpdateMethod);

        Addition roleUpdateAddition = new Addition();

        mMappingMap.put(roleUpdate,
                new RoleControllerUpdateHandler(mHost, roleUpdate, roleUpdateAddition, null));

        Mapping roleRemove = new Mapping();
        Path roleRemovePath = new Path();
        roleRemovePath.addRule("/system/role/remove");
        roleRemovePath.addRule("/system/role/remove/");
        roleRemove.setPath(roleRemovePath);
        Method roleRemoveMethod = new Method();
        roleRemoveMethod.addRule("POST");
        roleRemove.setMethod(roleRemoveMethod);

        Addition roleRemoveAddition = new Addition();

        mMappingMap.put(roleRemove,
                new RoleControllerRemoveHandler(mHost, roleRemove, roleRemoveAddition, null));

        Mapping roleDelete = new Mapping();
        Path roleDeletePath = new Path();
        roleDeletePath.addRule("/system/role/delete");
        roleDeletePath.addRule("/system/role/delete/");
        roleDelete.setPath(roleDeletePath);
        Method roleDeleteMethod = new Method();
        roleDeleteMethod.addRule("POST");
        roleDelete.setMethod(roleDeleteMethod);

        Addition roleDeleteAddition = new Addition();

        mMappingMap.put(roleDelete,
                new RoleControllerDeleteHandler(mHost, roleDelete, roleDeleteAddition, null));

        Mapping roleGrant = new Mapping();
        Path roleGrantPath = new Path();
        roleGrantPath.addRule("/system/role/grant");
        roleGrantPath.addRule("/system/role/grant/");
        roleGrant.setPath(roleGrantPath);
        Method roleGrantMethod = new Method();
        roleGrantMethod.addRule("POST");
        roleGrant.setMethod(roleGrantMethod);

        Addition roleGrantAddition = new Addition();

        mMappingMap.put(roleGrant,
                new RoleControllerGrantHandler(mHost, roleGrant, roleGrantAddition, null));

    }

    /**
     * The base adapter resolves requests through this map. No entries are added after the
     * constructor returns.
     */
    @Override
    protected Map<Mapping, RequestHandler> getMappingMap() {
        return mMappingMap;
    }

    @Override
    protected RoleController getHost() {
        return mHost;
    }
}
