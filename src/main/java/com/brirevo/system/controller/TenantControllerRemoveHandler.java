/*
 * Handles POST /system/tenant/remove. It reads the ids request parameter, refuses an absent or
 * empty value, and passes the string unchanged to the shared controller's remove, which calls the
 * service's deleteLogic. The Result comes back as an object view. Apart from the route and the
 * controller method, the steps match the delete handler.
 */
package com.brirevo.system.controller;

import android.content.Context;
import android.text.TextUtils;

import com.common.base.api.Result;
import com.yanzhenjie.andserver.error.ParamMissingException;
import com.yanzhenjie.andserver.error.ParamValidateException;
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

public final class TenantControllerRemoveHandler extends MappingHandler {
  /**
   * Typed Object and cast at the call, so it must be the TenantController the adapter created.
   */
  private Object mHost;

  public TenantControllerRemoveHandler(Object host, Mapping mapping, Addition addition,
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

    // Several ids in one value, such as 4,7, stay a single string; this handler does no splitting
    // or number parsing.
    String ids = request.getParameter("ids");
    // A request with ids= or with no ids at all fails with ParamMissingException before the
    // controller runs.
    if (TextUtils.isEmpty(ids)) {
      throw new ParamMissingException("ids");
    }
    String ids_;
    try {
      // The value is already a String, so this returns the same text; a Throwable from it would
      // surface as ParamValidateException.
      ids_ = String.valueOf(ids);
    } catch (Throwable throwable) {
      throw new ParamValidateException(throwable);
    }

    Result<Object> responseBody = ((TenantController) mHost).remove(
        ids_);

    ObjectView objectView = new ObjectView(true, responseBody);
    return objectView;
  }
}
