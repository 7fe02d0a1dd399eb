/*
 * Deletes users over HTTP by taking the required "ids" query parameter and passing it to the host
 * controller's remove method. onHandle first does the shared request setup. It then rejects a
 * missing or empty "ids" with ParamMissingException. The value goes to the controller as the raw
 * parameter text, and the controller's Result becomes the REST response.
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

/**
 * Mapping handler.
 */
public final class UserControllerRemoveHandler extends MappingHandler {

    /**
     * Controller instance that onHandle casts to UserController.
     */
    private Object mHost;

    public UserControllerRemoveHandler(Object object,
            Mapping mapping,
            Addition addition,
            CrossOrigin crossOrigin) {
        super(object,
                mapping,
                addition,
                crossOrigin);

        mHost = object;
    }

    /**
     * Reads only the query string, so ids sent in a request body are not seen.
     */
    @Override
    protected View onHandle(HttpRequest request,
            HttpResponse response) throws Throwable {
        Context context = (Context)request.getAttribute("android.context");
        String path = request.getPath();

        HttpMethod method = request.getMethod();
        
        Object attribute = request.getAttribute("http.message.converter");
        MessageConverter converter = null;
        if (null != attribute && attribute instanceof MessageConverter)
            converter = (MessageConverter)attribute;


        MultipartRequest multiRequest = null;
        if (request instanceof MultipartRequest) {
            multiRequest = (MultipartRequest)request;
        }

        if (method.allowBody())
            request.getBody();

        
        getPathVariable(path);

        String ids_param_str = request.getParameter("ids");
        // A null or "" parameter ends the request here, before remove can run.
        if (TextUtils.isEmpty(ids_param_str)) {
            throw new ParamMissingException("ids");
        }
        String ids = null;
        try {
            // String.valueOf of a non-null String yields the same text. Any conversion failure
            // would be rethrown as ParamValidateException.
            ids = String.valueOf(ids_param_str);
        } catch (Throwable e) {
            throw new ParamValidateException(e);
        }
        // The ids text is passed unchanged; it is not split or parsed here. Whatever list format
        // the controller expects must already be in the parameter.
        Result<Object> result = ((UserController)mHost).remove(ids);

        // The true flag marks the Result as serialized REST output.
        return new ObjectView(true, result);
    }

}
