/*
 * Applies web configuration to an AndServer Register. The config is looked up by server address
 * and falls back to the entry stored under "default". The chosen config fills a fresh Delegate;
 * its websites become adapters and its multipart settings are copied onto the register.
 */
package com.brirevo.web.core.andserver.processor.generator;

import android.content.Context;

import com.brirevo.web.component.MyConfig;
import com.yanzhenjie.andserver.framework.config.Delegate;
import com.yanzhenjie.andserver.framework.config.WebConfig;
import com.yanzhenjie.andserver.framework.website.Website;
import com.yanzhenjie.andserver.register.OnRegister;
import com.yanzhenjie.andserver.register.Register;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class ConfigRegister implements OnRegister {

    private Map<String, WebConfig> mMap = new HashMap<>();

    public ConfigRegister() {
        mMap.put("default", new MyConfig());
    }

    @Override
    public void onRegister(Context context, String address, Register register) {
        // Only the "default" key is ever stored, so every address resolves to the MyConfig
        // instance made in the constructor.
        WebConfig config = mMap.get(address);
        if (config == null) {
            config = mMap.get("default");
        }

        if (config != null) {
            Delegate delegate = Delegate.newInstance();
            config.onConfig(context, delegate);
            List<Website> websites = delegate.getWebsites();
            if (websites != null && !websites.isEmpty()) {
                for (Website website : websites) {
                    register.addAdapter(website);
                }
            }
            register.setMultipart(delegate.getMultipart());
        }
    }
}
