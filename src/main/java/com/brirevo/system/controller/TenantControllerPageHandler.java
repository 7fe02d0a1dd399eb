/*
 * Handles GET /system/tenant/page. It reads two request parameters, tenant and query, turns each
 * string into an object with the server's message converter, and passes both to the shared
 * controller's page. The paged TenantVO Result comes back as an object view. tenant is optional
 * and may reach the controller as null; query is required, and without it the request stops with
 * ParamMissingException.
 */
package com.brirevo.system.controller;

import android.content.Context;
import android.text.TextUtils;

import com.common.base.api.Result;
import com.common.base.page.IPage;
import com.common.base.page.Query;
import com.db.modules.system.entity.Tenant;
import com.db.modules.system.vo.TenantVO;
import com.yanzhenjie.andserver.error.ParamMissingException;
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
import com.yanzhenjie.andserver.util.MediaType;
import com.yanzhenjie.andserver.util.TypeWrapper;

import java.io.ByteArrayInputStream;
import java.lang.reflect.Type;

public final class TenantControllerPageHandler extends MappingHandler {
  private Object mHost;

  public TenantControllerPageHandler(Object host, Mapping mapping, Addition addition,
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

    Tenant tenant = null;
    String tenantStr = request.getParameter("tenant");
    // A null parameter becomes the empty string, and the next check then skips conversion. So with
    // no tenant parameter, page receives a null tenant.
    if (TextUtils.isEmpty(tenantStr)) {
      tenantStr = "";
    }
    if (msgConverter != null && !TextUtils.isEmpty(tenantStr)) {
        // getBytes uses the platform default charset. The bytes are wrapped as a stream and
        // declared text/plain, leaving the converter to decide how that text becomes a Tenant.
        byte[] tenantCache = tenantStr.getBytes();
        ByteArrayInputStream tenantBuffer = new ByteArrayInputStream(tenantCache);
        Type type = new TypeWrapper<Tenant>() {}.getType();
        tenant = msgConverter.convert(tenantBuffer, MediaType.TEXT_PLAIN, type);
    }

    Query query = null;
    String queryStr = request.getParameter("query");
    // Unlike tenant, an empty or missing query is fatal: ParamMissingException names query and
    // page is never called.
    if (TextUtils.isEmpty(queryStr)) {
      throw new ParamMissingException("query");
    }
    // Past the throw above, queryStr is non-empty, so only a missing converter can leave query
    // null at this point.
    if (msgConverter != null && !TextUtils.isEmpty(queryStr)) {
        byte[] queryCache = queryStr.getBytes();
        ByteArrayInputStream queryBuffer = new ByteArrayInputStream(queryCache);
        Type type = new TypeWrapper<Query>() {}.getType();
        query = msgConverter.convert(queryBuffer, MediaType.TEXT_PLAIN, type);
    }

    Result<IPage<TenantVO>> responseBody = ((TenantController) mHost).page(
        tenant, query);

    ObjectView objectView = new ObjectView(true, responseBody);
    return objectView;
  }
}
