/*
 * Builds the route table for the tenant controller. One controller instance is created and handed
 * to seven handler objects, each keyed by a Mapping that pairs its path rules with one HTTP
 * method. The base MappingAdapter reads the table through getMappingMap and the host through
 * getHost, so the constructor must fill both before the adapter serves requests. The read routes
 * (list, select, page) accept GET; the write routes (add, update, remove, delete) accept POST.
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

public final class TenantControllerAdapter extends MappingAdapter {
  /**
   * Shared by all seven handlers, so every route calls into the same controller and its single
   * service.
   */
  private TenantController mHost;

  /**
   * LinkedHashMap keeps the routes in registration order, so iterating the map visits list first
   * and delete last.
   */
  private Map<Mapping, RequestHandler> mMappingMap;

  public TenantControllerAdapter() {
    mMappingMap = new LinkedHashMap<Mapping, RequestHandler>();
    // Created before the blocks below because every handler constructor receives this same
    // reference.
    mHost = new TenantController();
    { 
      Mapping mapping = new Mapping();
      Path path = new Path();
      // Each route registers both the bare and the trailing-slash form, so /system/tenant/list and
      // /system/tenant/list/ reach the same handler.
      path.addRule("/system/tenant/list");
      path.addRule("/system/tenant/list/");
      mapping.setPath(path);
      Method method = new Method();
      method.addRule("GET");
      mapping.setMethod(method);
      // An empty Addition carries no parameter metadata; only the page route fills one in.
      Addition addition = new Addition();
      mMappingMap.put(mapping, new TenantControllerListHandler(mHost,mapping,addition,null));
    }
    { 
      Mapping mapping = new Mapping();
      Path path = new Path();
      path.addRule("/system/tenant/select/");
      path.addRule("/system/tenant/select");
      mapping.setPath(path);
      Method method = new Method();
      method.addRule("GET");
      mapping.setMethod(method);
      Addition addition = new Addition();
      mMappingMap.put(mapping, new TenantControllerSelectHandler(mHost,mapping,addition,null));
    }
    { 
      Mapping mapping = new Mapping();
      Path path = new Path();
      path.addRule("/system/tenant/page");
      path.addRule("/system/tenant/page/");
      mapping.setPath(path);
      Method method = new Method();
      method.addRule("GET");
      mapping.setMethod(method);
      Addition addition = new Addition();
      // Records the two parameter names the page handler reads, tenant and query, under the string
      // entry; every other typed array is set empty.
      addition.setStringType(new String[]{"param","tenant,query"});
      addition.setBooleanType(new boolean[]{ });
      addition.setIntType(new int[]{ });
      addition.setLongType(new long[]{ });
      addition.setShortType(new short[]{ });
      addition.setFloatType(new float[]{ });
      addition.setDoubleType(new double[]{ });
      addition.setByteType(new byte[]{ });
      addition.setCharType(new char[]{ });
      mMappingMap.put(mapping, new TenantControllerPageHandler(mHost,mapping,addition,null));
    }
    { 
      Mapping mapping = new Mapping();
      Path path = new Path();
      path.addRule("/system/tenant/add");
      path.addRule("/system/tenant/add/");
      mapping.setPath(path);
      Method method = new Method();
      // Registered for POST because the add handler reads the Tenant from the request body;
      // without a body the tenant stays null and the request is rejected.
      method.addRule("POST");
      mapping.setMethod(method);
      Addition addition = new Addition();
      mMappingMap.put(mapping, new TenantControllerAddHandler(mHost,mapping,addition,null));
    }
    { 
      Mapping mapping = new Mapping();
      Path path = new Path();
      path.addRule("/system/tenant/update");
      path.addRule("/system/tenant/update/");
      mapping.setPath(path);
      Method method = new Method();
      method.addRule("POST");
      mapping.setMethod(method);
      Addition addition = new Addition();
      mMappingMap.put(mapping, new TenantControllerUpdateHandler(mHost,mapping,addition,null));
    }
    { 
      Mapping mapping = new Mapping();
      Path path = new Path();
      path.addRule("/system/tenant/remove");
      path.addRule("/system/tenant/remove/");
      mapping.setPath(path);
      Method method = new Method();
      method.addRule("POST");
      mapping.setMethod(method);
      Addition addition = new Addition();
      // remove and delete take the same ids parameter but reach different service calls,
      // deleteLogic for remove and delete for delete.
      mMappingMap.put(mapping, new TenantControllerRemoveHandler(mHost,mapping,addition,null));
    }
    { 
      Mapping mapping = new Mapping();
      Path path = new Path();
      path.addRule("/system/tenant/delete");
      path.addRule("/system/tenant/delete/");
      mapping.setPath(path);
      Method method = new Method();
      method.addRule("POST");
      mapping.setMethod(method);
      Addition addition = new Addition();
      mMappingMap.put(mapping, new TenantControllerDeleteHandler(mHost,mapping,addition,null));
    }
  }

  @Override
  protected Map<Mapping, RequestHandler> getMappingMap() {
    // Returns the same map instance that the constructor filled.
    return mMappingMap;
  }

  @Override
  protected TenantController getHost() {
    return mHost;
  }
}
