/*
 * Registers AndServer handler adapters for the system controllers. The constructor puts eleven
 * controller adapters under the "default" group. onRegister passes the requested group's adapters,
 * plus the default ones, to the Register. Only the default group is ever filled here, so every
 * group name ends up with the same eleven adapters.
 */
package com.brirevo.web.system.andserver.processor.generator;

import android.content.Context;

import com.brirevo.system.controller.AuthClientControllerAdapter;
import com.brirevo.system.controller.AuthControllerAdapter;
import com.brirevo.system.controller.DbControllerAdapter;
import com.brirevo.system.controller.DeptControllerAdapter;
import com.brirevo.system.controller.LocalControllerAdapter;
import com.brirevo.system.controller.MenuControllerAdapter;
import com.brirevo.system.controller.RoleControllerAdapter;
import com.brirevo.system.controller.RoleMenuControllerAdapter;
import com.brirevo.system.controller.SystemConfigControllerAdapter;
import com.brirevo.system.controller.TenantControllerAdapter;
import com.brirevo.system.controller.UserControllerAdapter;
import com.yanzhenjie.andserver.framework.handler.HandlerAdapter;
import com.yanzhenjie.andserver.register.OnRegister;
import com.yanzhenjie.andserver.register.Register;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class AdapterRegister implements OnRegister {
    /**
     * Maps a group name to its adapters; it is filled only in the constructor.
     */
    private Map<String, List<HandlerAdapter>> mMap = new HashMap<>();
    public AdapterRegister(){
        List<HandlerAdapter> list;
        list = new ArrayList<>();
        list.add(new SystemConfigControllerAdapter());
        list.add(new TenantControllerAdapter());
        list.add(new UserControllerAdapter());
        list.add(new RoleMenuControllerAdapter());
        list.add(new LocalControllerAdapter());
        list.add(new DbControllerAdapter());
        list.add(new RoleControllerAdapter());
        list.add(new MenuControllerAdapter());
        list.add(new AuthControllerAdapter());
        list.add(new AuthClientControllerAdapter());
        list.add(new DeptControllerAdapter());
        mMap.put("default", list);
    }
    @Override
    public void onRegister(Context context, String groupName, Register config) {
          // A group with no entry gets a new list, so the defaults are copied into that list and
          // not into a stored one.
          List<HandlerAdapter> list  = mMap.get(groupName);
        if(list == null){
            list = new ArrayList<>();
        }
        List<HandlerAdapter> adapterList = mMap.get("default");
        // The identity check stops the default list from being added to itself when groupName is
        // "default", which would register every adapter twice.
        if(adapterList != null && !adapterList.isEmpty() && adapterList != list){
            list.addAll(adapterList);
        }
        if(list != null && !list.isEmpty()){
            for (HandlerAdapter adapter : list) {
                config.addAdapter(adapter);
            }
        }

    }
}
