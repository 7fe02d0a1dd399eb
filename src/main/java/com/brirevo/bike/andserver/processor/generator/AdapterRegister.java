/*
 * Supplies AndServer with the handler adapters for the bike usage, bike report and scene
 * controllers. The constructor stores them under the key "default". onRegister gives the framework
 * every adapter stored for the given package plus that default group.
 */
package com.brirevo.bike.andserver.processor.generator;

import android.content.Context;

import com.brirevo.bike.controller.BikeReportControllerAdapter;
import com.brirevo.bike.controller.BikeUsageControllerAdapter;
import com.brirevo.bike.controller.SceneControllerAdapter;
import com.yanzhenjie.andserver.framework.handler.HandlerAdapter;
import com.yanzhenjie.andserver.register.OnRegister;
import com.yanzhenjie.andserver.register.Register;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class AdapterRegister implements OnRegister {

    private Map<String, List<HandlerAdapter>> mMap = new HashMap<>();

    public AdapterRegister() {
        List<HandlerAdapter> list;
        list = new ArrayList<>();
        list.add(new BikeUsageControllerAdapter());
        list.add(new BikeReportControllerAdapter());
        list.add(new SceneControllerAdapter());
        mMap.put("default", list);
    }

    @Override
    public void onRegister(Context context, String packageName, Register register) {
        List<HandlerAdapter> list = mMap.get(packageName);
        if (list == null) list = new ArrayList<>();

        List<HandlerAdapter> defaults = mMap.get("default");
        // Defaults are appended only when the package list is not the default list itself. So the
        // name "default" registers the three adapters once, and any other name gets a fresh list
        // holding the same three.
        if (defaults != null && !defaults.isEmpty() && defaults != list) list.addAll(defaults);

        if (list != null && !list.isEmpty()) {
            // Adapters are added in list order: usage, then report, then scene.
            for (HandlerAdapter adapter : list) {
                register.addAdapter(adapter);
            }
        }
    }
}
