/*
 * Supplies the request interceptors registered for a server address. The constructor builds the
 * default chain: login, then logger, then param. onRegister adds the address's own list, followed
 * by the defaults, to the register in list order.
 */
package com.brirevo.web.core.andserver.processor.generator;

import android.content.Context;

import com.brirevo.web.component.LoggerInterceptor;
import com.brirevo.web.component.LoginInterceptor;
import com.brirevo.web.component.ParamInterceptor;
import com.yanzhenjie.andserver.framework.HandlerInterceptor;
import com.yanzhenjie.andserver.register.OnRegister;
import com.yanzhenjie.andserver.register.Register;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class InterceptorRegister implements OnRegister {

    private Map<String, List<HandlerInterceptor>> mMap = new HashMap<>();

    public InterceptorRegister() {
        List<HandlerInterceptor> list = new ArrayList<>();
        list.add(new LoginInterceptor());
        list.add(new LoggerInterceptor());
        list.add(new ParamInterceptor());
        mMap.put("default", list);
    }

    @Override
    public void onRegister(Context context, String address, Register register) {
        List<HandlerInterceptor> interceptorList = mMap.get(address);
        if (interceptorList == null) {
            interceptorList = new ArrayList<>();
        }

        List<HandlerInterceptor> defaults = mMap.get("default");
        // The identity check stops the default list from being appended to itself when the address
        // is "default", which would add every interceptor twice and grow the shared list.
        if (defaults != null && !defaults.isEmpty() && defaults != interceptorList) {
            interceptorList.addAll(defaults);
        }

        if (interceptorList != null && !interceptorList.isEmpty()) {
            for (HandlerInterceptor interceptor : interceptorList) {
                register.addInterceptor(interceptor);
            }
        }
    }
}
