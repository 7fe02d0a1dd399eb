/*
 * Picks the exception resolver for a server address, falling back to the "default" entry, and sets
 * it on the AndServer Register.
 */
package com.brirevo.web.core.andserver.processor.generator;

import android.content.Context;

import com.brirevo.web.component.AppExceptionResolver;
import com.yanzhenjie.andserver.framework.ExceptionResolver;
import com.yanzhenjie.andserver.register.OnRegister;
import com.yanzhenjie.andserver.register.Register;

import java.util.HashMap;
import java.util.Map;

public final class ResolverRegister implements OnRegister {

    private Map<String, ExceptionResolver> mMap = new HashMap<>();

    public ResolverRegister() {
        mMap.put("default", new AppExceptionResolver());
    }

    @Override
    public void onRegister(Context context, String address, Register register) {
        // Only "default" is stored, so every address gets the one AppExceptionResolver.
        ExceptionResolver resolver = mMap.get(address);
        if (resolver == null) {
            resolver = mMap.get("default");
        }

        if (resolver != null) {
            register.setResolver(resolver);
        }
    }
}
