/*
 * For controller-method requests, gathers all request parameters into one JSON object string. It
 * stores that string under each parameter key listed in the method's addition, so a handler can
 * take every parameter as a single JSON argument. It returns false, so the request always
 * continues to the handler.
 */
package com.brirevo.web.component;

import com.common.uitls.JsonUtil;
import com.common.utils.ColumnUtil;
import com.common.utils.Func;
import com.brirevo.web.util.AdditionUtil;
import com.yanzhenjie.andserver.framework.HandlerInterceptor;
import com.yanzhenjie.andserver.framework.handler.MethodHandler;
import com.yanzhenjie.andserver.framework.handler.RequestHandler;
import com.yanzhenjie.andserver.framework.mapping.Addition;
import com.yanzhenjie.andserver.http.HttpRequest;
import com.yanzhenjie.andserver.http.HttpResponse;
import com.yanzhenjie.andserver.util.MultiValueMap;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 参数拦截器
 */
public class ParamInterceptor implements HandlerInterceptor {
    @Override
    public boolean onIntercept(HttpRequest request, HttpResponse response, RequestHandler handler) {
        if (handler instanceof MethodHandler) {
            convertParam(request, handler);
        }
        return false;
    }

    /**
     * 转换参数，此处仅仅做一个简单的处理
     *
     * @param request
     */
    private void convertParam(HttpRequest request, RequestHandler handler) {
        MultiValueMap<String, String> params = request.getParameter();
        // The addition is read reflectively from the handler's mAddition field; a handler without
        // one, or without string types, is left unchanged.
        Object addition = ColumnUtil.getFieldVal(handler, "mAddition");
        if (addition == null) {
            return;
        }
        try {
            String[] stringType = ( (Addition) addition ).getStringType();
            if (Func.isEmpty(stringType)) {
                return;
            }
            // 需要转换的参数列表
            List<String> paramKeyList = getParamKeys(stringType);

            // 参数值
            List<String> paramValueList = getParamValue(params);
            // 替换值
            for (String key : paramKeyList) {
                // Every listed key gets the same one-element list, replacing its previous values.
                // For example, query a=1&b=2 with the listed key data makes data's only value a
                // JSON object holding a=1 and b=2.
                request.getParameter().put(key, paramValueList);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private List<String> getParamValue(MultiValueMap<String, String> params) {
        Map<String, String> valueMap = new HashMap<>();
        params.forEach((key, value) -> {
            // Only the first value of each parameter is kept and parameters with no values are
            // left out, so repeated parameters lose their later values.
            if (value != null && value.size() > 0) {
                valueMap.put(key, value.get(0));
            }
        });
        return Collections.singletonList(JsonUtil.toJsonString(valueMap));
    }

    /**
     * 获取参数key
     *
     * @param paramString
     * @return
     */
    private List<String> getParamKeys(String[] paramString) {
        return Func.toList(AdditionUtil.formatAddition(paramString).getParam());
    }

}
