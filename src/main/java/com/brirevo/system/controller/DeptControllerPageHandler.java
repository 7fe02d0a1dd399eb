/*
 * Serves a paged department listing. It reads the optional dept and query request parameters and
 * turns each non-empty one into a Dept or Query object through the request's MessageConverter. It
 * then passes both to the host DeptController's page method and returns that Result unchanged
 * inside an ObjectView. Any exception thrown by conversion or by page propagates out of onHandle.
 */
package com.brirevo.system.controller;

import android.content.Context;
import android.text.TextUtils;

import com.common.base.api.Result;
import com.common.base.page.IPage;
import com.common.base.page.Query;
import com.db.modules.system.entity.Dept;
import com.db.modules.system.vo.DeptVO;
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
import com.yanzhenjie.andserver.util.MediaType;
import com.yanzhenjie.andserver.util.TypeWrapper;

import java.io.ByteArrayInputStream;

public final class DeptControllerPageHandler extends MappingHandler {

    /**
     * The host given to the constructor is stored untyped and cast to DeptController on every
     * request, so a host of another type fails with ClassCastException at that cast, not at
     * construction.
     */
    private Object mHost;

    public DeptControllerPageHandler(Object host, Mapping mapping, Addition addition, CrossOrigin crossOrigin) {
        super(host, mapping, addition, crossOrigin);
        this.mHost = host;
    }

    @Override
    protected View onHandle(HttpRequest request, HttpResponse response) throws Throwable {
        Context androidContext = (Context) request.getAttribute("android.context");
        String path = request.getPath();
        HttpMethod httpMethod = request.getMethod();
        Object messageConverterObj = request.getAttribute("http.message.converter");
        MessageConverter messageConverter = null;
        // The converter stays null when the attribute is missing or is not a MessageConverter; in
        // that case neither parameter is converted and page receives two nulls.
        if (messageConverterObj != null && messageConverterObj instanceof MessageConverter) {
            messageConverter = (MessageConverter) messageConverterObj;
        }
        MultipartRequest multipartRequest = null;
        if (request instanceof MultipartRequest) {
            multipartRequest = (MultipartRequest) request;
        }
        RequestBody requestBody = null;
        if (httpMethod.allowBody()) {
            requestBody = request.getBody();
        }
        Dept dept = null;
        Query query = null;
        getPathVariable(path);
        String deptParam = request.getParameter("dept");
        // TextUtils.isEmpty is true for both null and the empty string, so a missing dept
        // parameter becomes "" and the check below skips conversion, leaving dept null. For
        // example, a request carrying only ?query=... reaches page(null, query).
        if (TextUtils.isEmpty(deptParam)) {
            deptParam = "";
        }
        if (messageConverter != null && !TextUtils.isEmpty(deptParam)) {
            // The raw parameter text goes to the converter as a byte stream labelled text/plain;
            // getBytes uses the platform default charset, which is UTF-8 on Android.
            dept = messageConverter.convert(new ByteArrayInputStream(deptParam.getBytes()), MediaType.TEXT_PLAIN, new TypeWrapper<Dept>() {
            }.getType());
        }
        String queryParam = request.getParameter("query");
        if (TextUtils.isEmpty(queryParam)) {
            queryParam = "";
        }
        if (messageConverter != null && !TextUtils.isEmpty(queryParam)) {
            query = messageConverter.convert(new ByteArrayInputStream(queryParam.getBytes()), MediaType.TEXT_PLAIN, new TypeWrapper<Query>() {
            }.getType());
        }

        Result<IPage<DeptVO>> controllerResult = ((DeptController) mHost).page(dept, query);



        return new ObjectView(true, controllerResult);
    }
}
