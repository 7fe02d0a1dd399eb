/*
 * Handles POST /system/tenant/update. It converts the request body into a Tenant with the message
 * converter stored as a request attribute, hands it to the shared controller's update, and returns
 * the Result as an object view. Its decoding matches the add handler. On the controller, both
 * routes make the same saveOrUpdate call, so the service sees the same request either way.
 */
package com.brirevo.system.controller;

import android.content.Context;

import com.common.base.api.Result;
import com.db.modules.system.entity.Tenant;
import com.yanzhenjie.andserver.error.BodyMissingException;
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
import com.yanzhenjie.andserver.http.RequestBody;
import com.yanzhenjie.andserver.http.multipart.MultipartRequest;
import com.yanzhenjie.andserver.util.TypeWrapper;

import java.lang.reflect.Type;

public final class TenantControllerUpdateHandler extends MappingHandler {
  /**
   * Held as Object and cast to TenantController only when update runs.
   */
  private Object mHost;

  public TenantControllerUpdateHandler(Object host, Mapping mapping, Addition addition,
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
    RequestBody body = null;
    // body becomes non-null only when the method allows one, and the conversion below depends on
    // it; the adapter registers this route for POST.
    if (httpMethod.allowBody()) {
      body = request.getBody();
    }

    // 获取路径变量。
    getPathVariable(localPath);

    Tenant tenant = null;
    if (msgConverter != null && body != null) {
        Type type = new TypeWrapper<Tenant>() {}.getType();
        // The anonymous TypeWrapper captures Tenant as the target type. The body's declared
        // content type is passed along so the converter can choose how to parse the stream.
        tenant = msgConverter.convert(body.stream(), body.contentType(), type);
    }
    // A missing converter, an absent body and a converter that returns null all end here in
    // BodyMissingException.
    if (tenant == null) {
      throw new BodyMissingException();
    }

    Result<Object> responseBody = ((TenantController) mHost).update(
        tenant);

    ObjectView objectView = new ObjectView(true, responseBody);
    return objectView;
  }
}
