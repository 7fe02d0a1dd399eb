/*
 * Handles GET /system/tenant/list by calling the shared controller's list, which takes no
 * arguments, and returning its Result as an object view. The Result holds every Tenant entity; no
 * request parameter or body value is passed into the call.
 */
package com.brirevo.system.controller;

import android.content.Context;

import com.common.base.api.Result;
import com.db.modules.system.entity.Tenant;
import com.yanzhenjie.andserver.framework.MessageConverter;
import com.yanzhenjie.andserver.framework.cross.CrossOrigin;
import com.yanzhenjie.andserver.framework.handler.MappingHandler;
import com.yanzhenjie.andserver.framework.mapping.Addition;
import com.yanzhenjie.andserver.framework.mapping.Mapping;
import com.yanzhenjie.andserver.framework.view.ObjectView;
import com.yanzhenjie.andserver.framework.view.View;
import com.yanzhenjie.andserver.http.HttpMethod;
import com.yanzhenjie.andserver.http.HttpRequest;
import com.yanzhenjie.andserver.http.HttpResponse;
import com.yanzhenjie.andserver.http.multipart.MultipartRequest;

import java.util.List;

public final class TenantControllerListHandler extends MappingHandler {
  /**
   * Typed Object and cast to TenantController when list is invoked, so the adapter must supply
   * that type.
   */
  private Object mHost;

  public TenantControllerListHandler(Object host, Mapping mapping, Addition addition,
      CrossOrigin crossOrigin) {
    super(host, mapping, addition, crossOrigin);
    this.mHost = host;
  }

  @Override
  protected View onHandle(HttpRequest request, HttpResponse response) throws Throwable {
    Context context = (Context) request.getAttribute("android.context");
    String localPath = request.getPath();
    HttpMethod httpMethod = request.getMethod();
    Object converterAttribute = request.getAttribute("http.message.converter");
    MessageConverter msgConverter = null;
    if (converterAttribute != null && converterAttribute instanceof MessageConverter) {
      msgConverter = (MessageConverter) converterAttribute;
    }

    // 检测文件上传请求。
    if (request instanceof MultipartRequest) {
      MultipartRequest multipartRequest = (MultipartRequest) request;
    }

    // 检测http body，只有请求方法（request method）支持body，才会在这里面取body。
    if (httpMethod.allowBody()) {
      request.getBody();
    }

    // 获取路径变量。
    getPathVariable(localPath);

    // Returns raw Tenant entities, whereas the select route returns the same tenants converted to
    // TenantVO through TenantWrapper.
    Result<List<Tenant>> responseBody = ((TenantController) mHost).list();

    // The Result object is wrapped unchanged as the view for this route.
    ObjectView objectView = new ObjectView(true, responseBody);
    return objectView;
  }
}
