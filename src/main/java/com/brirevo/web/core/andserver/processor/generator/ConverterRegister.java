/*
 * Picks the message converter for a server address, falling back to the "default" entry, and sets
 * it on the AndServer Register.
 */
package com.brirevo.web.core.andserver.processor.generator;

import android.content.Context;

import com.brirevo.web.component.AppMessageConverter;
import com.yanzhenjie.andserver.framework.MessageConverter;
import com.yanzhenjie.andserver.register.OnRegister;
import com.yanzhenjie.andserver.register.Register;

import java.util.HashMap;
import java.util.Map;

public final class ConverterRegister implements OnRegister {

    private Map<String, MessageConverter> mMap = new HashMap<>();

    public ConverterRegister() {
        mMap.put("default", new AppMessageConverter());
    }

    @Override
    public void onRegister(Context context, String address, Register register) {
        // No other key is stored, so every address gets the single AppMessageConverter.
        MessageConverter converter = mMap.get(address);
        if (converter == null) {
            converter = mMap.get("default");
        }

        if (converter != null) {
            register.setConverter(converter);
        }
    }
}
