/*
 * Handles the report-by-id request. It reads the required id and the optional num query parameters
 * and converts num to an Integer through the request's MessageConverter. Both go to
 * BikeReportController.getMyReport, and the Result comes back wrapped in an ObjectView.
 */
package com.brirevo.bike.controller;

import android.content.Context;
import android.text.TextUtils;

import com.common.base.api.Result;
import com.brirevo.bike.vo.BikeReportVO;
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
import com.yanzhenjie.andserver.util.MediaType;
import com.yanzhenjie.andserver.util.TypeWrapper;

import java.io.ByteArrayInputStream;

public final class BikeReportControllerGetMyReportHandler extends MappingHandler {

    /**
     * onHandle casts this host to BikeReportController on every call, so it must be one.
     */
    private Object mHost;

    public BikeReportControllerGetMyReportHandler(Object host, Mapping mapping, Addition addition, CrossOrigin crossOrigin) {
        super(host, mapping, addition, crossOrigin);
        this.mHost = host;
    }

    @Override
    protected View onHandle(HttpRequest req, HttpResponse resp) throws Throwable {
        Context context = (Context) req.getAttribute("android.context");
        String path = req.getPath();
        String varPath = path;
        HttpMethod method = req.getMethod();
        // The converter comes from a request attribute and stays null when that attribute is
        // absent or of another type.
        Object converterObj = req.getAttribute("http.message.converter");
        MessageConverter converter = null;
        if (converterObj != null && converterObj instanceof MessageConverter) {
            converter = (MessageConverter) converterObj;
        }
        MultipartRequest multipartRequest = null;
        if (req instanceof MultipartRequest) {
            multipartRequest = (MultipartRequest) req;
        }

        // For methods that allow a body, the body is read before any parameter is taken.
        if (method.allowBody()) {
            req.getBody();
        }

        this.getPathVariable(varPath);
        String id;
        Integer num = null;
        {
            String parameterValue = req.getParameter("id");
            // An absent or empty id rejects the request with ParamMissingException before the
            // controller runs.
            if (TextUtils.isEmpty(parameterValue)) {
                throw new ParamMissingException("id");
            }
            try {
                id = String.valueOf(parameterValue);
            } catch (Throwable e) {
                throw new ParamValidateException(e);
            }
        }
        {
            String parameterValue = req.getParameter("num");
            // An empty num falls back to the text "100", which the converter turns into the
            // Integer 100.
            if (TextUtils.isEmpty(parameterValue)) {
                parameterValue = "100";
            }
            // Without a converter, num stays null and the controller receives null.
            if (converter != null && !TextUtils.isEmpty(parameterValue)) {
                byte[] data = parameterValue.getBytes();
                TypeWrapper<Integer> wrapper = new TypeWrapper<Integer>() {
                };
                // The text is fed to the converter as a text/plain stream, and the anonymous
                // TypeWrapper subclass supplies Integer as the target type.
                num = (Integer) converter.convert(new ByteArrayInputStream(data), MediaType.TEXT_PLAIN, wrapper.getType());
            }
        }

        Result<BikeReportVO> result = ((BikeReportController)mHost).getMyReport(id, num);
        return new ObjectView(true, result);
    }
}
