/*
 * Builds the routing table for the bike usage endpoints. The constructor creates one
 * BikeUsageController. For each endpoint it pairs a Mapping of path and HTTP method with a handler
 * that unpacks request parameters and calls the matching controller method. The framework reads
 * the table through getMappingMap and the controller through getHost, and the constructor fills
 * both before any request can arrive. Four routes accept GET and six accept POST.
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

public final class BikeUsageControllerAdapter extends MappingAdapter {

    /**
     * The one controller instance handed to every handler below, so any state it holds is shared
     * by all ten routes.
     */
    private BikeUsageController mHost;
    /**
     * Insertion-ordered, so iteration yields the routes in the order they are registered in the
     * constructor.
     */
    private Map<Mapping, RequestHandler> mMappingMap;

    public BikeUsageControllerAdapter() {
        super();

        this.mHost = new BikeUsageController();
        this.mMappingMap = new LinkedHashMap<>();

        // Every route follows the same recipe: a Path with two rules, one with and one without the
        // trailing slash so both URL forms match; a Method rule; an Addition; then a handler keyed
        // by the Mapping.
        Mapping myList = new Mapping();
        Path myListPath = new Path();
        myListPath.addRule("/bike/usage/my-list");
        myListPath.addRule("/bike/usage/my-list/");
        myList.setPath(myListPath);
        Method myListMethod = new Method();
        myListMethod.addRule("GET");
        myList.setMethod(myListMethod);
        Addition myListAddition = new Addition();
        // Only the my-list and page routes fill their Addition. Here the strings "param" and
        // "usage,query" are recorded, and "usage" and "query" are the names the handler reads as
        // parameters. Every other typed array is set to empty.
        myListAddition.setStringType(new String[]{"param", "usage,query"});
        myListAddition.setBooleanType(new boolean[]{});
        myListAddition.setIntType(new int[]{});
        myListAddition.setLongType(new long[]{});
        myListAddition.setShortType(new short[]{});
        myListAddition.setFloatType(new float[]{});
        myListAddition.setDoubleType(new double[]{});
        myListAddition.setByteType(new byte[]{});
        myListAddition.setCharType(new char[]{});
        // Each handler gets the shared host, its own mapping and its own addition. Null is passed
        // for the cross-origin settings.
        mMappingMap.put(myList,
                new BikeUsageControllerMyListHandler(mHost, myList, myListAddition, null));

        Mapping list = new Mapping();
        Path listPath = new Path();
        listPath.addRule("/bike/usage/list");
        listPath.addRule("/bike/usage/list/");
        list.setPath(listPath);
        Method listMethod = new Method();
        listMethod.addRule("GET");
        list.setMethod(listMethod);
        // Left as constructed with no typed values set, like the Additions of every route except
        // my-list and page.
        Addition listAddition = new Addition();
        mMappingMap.put(list,
                new BikeUsageControllerListHandler(mHost, list, listAddition, null));

        Mapping page = new Mapping();
        Path pagePath = new Path();
        pagePath.addRule("/bike/usage/page/");
        pagePath.addRule("/bike/usage/page");
        page.setPath(pagePath);
        Method pageMethod = new Method();
        pageMethod.addRule("GET");
        page.setMethod(pageMethod);
        Addition pageAddition = new Addition();
        pageAddition.setStringType(new String[]{"param", "usage,query"});
        pageAddition.setBooleanType(new boolean[]{});
        pageAddition.setIntType(new int[]{});
        pageAddition.setLongType(new long[]{});
        pageAddition.setShortType(new short[]{});
        pageAddition.setFloatType(new float[]{});
        pageAddition.setDoubleType(new double[]{});
        pageAddition.setByteType(new byte[]{});
        pageAddition.setCharType(new char[]{});
        mMappingMap.put(page,
                new BikeUsageControllerPageHandler(mHost, page, pageAddition, null));

        Mapping userInfo = new Mapping();
        Path userInfoPath = new Path();
        userInfoPath.addRule("/bike/usage/userInfo/");
        userInfoPath.addRule("/bike/usage/userInfo");
        userInfo.setPath(userInfoPath);
        Method userInfoMethod = new Method();
        userInfoMethod.addRule("GET");
        userInfo.setMethod(userInfoMethod);
        Addition userInfoAddition = new Addition();
        mMappingMap.put(userInfo,
                new BikeUsageControllerUserInfoHandler(mHost, userInfo, userInfoAddition, null));

        Mapping remove = new Mapping();
        Path removePath = new Path();
        removePath.addRule("/bike/usage/remove/");
        removePath.addRule("/bike/usage/remove");
        remove.setPath(removePath);
        Method removeMethod = new Method();
        removeMethod.addRule("POST");
        remove.setMethod(removeMethod);
        Addition removeAddition = new Addition();
        mMappingMap.put(remove,
                new BikeUsageControllerRemoveHandler(mHost, remove, removeAddition, null));

        Mapping delete = new Mapping();
        Path deletePath = new Path();
        deletePath.addRule("/bike/usage/delete/");
        deletePath.addRule("/bike/usage/delete");
        delete.setPath(deletePath);
        Method deleteMethod = new Method();
        deleteMethod.addRule("POST");
        delete.setMethod(deleteMethod);
        Addition deleteAddition = new Addition();
        mMappingMap.put(delete,
                new BikeUsageControllerDeleteHandler(mHost, delete, deleteAddition, null));

        // The mapping named enableMock answers the switchMock path and is served by the
        // enable-mock handler, which requires an enable parameter.
        Mapping enableMock = new Mapping();
        Path enableMockPath = new Path();
        enableMockPath.addRule("/bike/usage/switchMock");
        enableMockPath.addRule("/bike/usage/switchMock/");
        enableMock.setPath(enableMockPath);
        Method enableMockMethod = new Method();
        enableMockMethod.addRule("POST");
        enableMock.setMethod(enableMockMethod);
        Addition enableMockAddition = new Addition();
        mMappingMap.put(enableMock,
                new BikeUsageControllerEnableMockHandler(mHost, enableMock, enableMockAddition, null));

        // The three speed routes share one shape: POST only, an empty Addition and their own
        // handler class.
        Mapping setSpeed = new Mapping();
        Path setSpeedPath = new Path();
        setSpeedPath.addRule("/bike/usage/setSpeed");
        setSpeedPath.addRule("/bike/usage/setSpeed/");
        setSpeed.setPath(setSpeedPath);
        Method setSpeedMethod = new Method();
        setSpeedMethod.addRule("POST");
        setSpeed.setMethod(setSpeedMethod);
        Addition setSpeedAddition = new Addition();
        mMappingMap.put(setSpeed,
                new BikeUsageControllerSetSpeedHandler(mHost, setSpeed, setSpeedAddition, null));

        Mapping setInitSpeed = new Mapping();
        Path setInitSpeedPath = new Path();
        setInitSpeedPath.addRule("/bike/usage/setInitSpeed");
        setInitSpeedPath.addRule("/bike/usage/setInitSpeed/");
        setInitSpeed.setPath(setInitSpeedPath);
        Method setInitSpeedMethod = new Method();
        setInitSpeedMethod.addRule("POST");
        setInitSpeed.setMethod(setInitSpeedMethod);
        Addition setInitSpeedAddition = new Addition();
        mMappingMap.put(setInitSpeed,
                new BikeUsageControllerSetInitSpeedHandler(mHost, setInitSpeed, setInitSpeedAddition, null));

        Mapping setZeroSpeed = new Mapping();
        Path setZeroSpeedPath = new Path();
        setZeroSpeedPath.addRule("/bike/usage/setZeroSpeed");
        setZeroSpeedPath.addRule("/bike/usage/setZeroSpeed/");
        setZeroSpeed.setPath(setZeroSpeedPath);
        Method setZeroSpeedMethod = new Method();
        setZeroSpeedMethod.addRule("POST");
        setZeroSpeed.setMethod(setZeroSpeedMethod);
        Addition setZeroSpeedAddition = new Addition();
        mMappingMap.put(setZeroSpeed,
                new BikeUsageControllerSetZeroSpeedHandler(mHost, setZeroSpeed, setZeroSpeedAddition, null));
    }

    /**
     * Returns the live map built in the constructor, not a copy.
     */
    @Override
    protected Map<Mapping, RequestHandler> getMappingMap() {
        return mMappingMap;
    }

    /**
     * Narrows the return type to BikeUsageController, the same instance each handler casts its
     * Object host to.
     */
    @Override
    protected BikeUsageController getHost() {
        return mHost;
    }
}
