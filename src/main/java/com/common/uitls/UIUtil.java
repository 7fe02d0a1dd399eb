/*
 * Turns an object's UI-annotated fields into a map keyed by field name, and reads the screen
 * density to pick an image scale factor.
 */
package com.common.uitls;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.common.annotation.UI;
import com.common.entity.UIEntity;
import com.common.utils.ColumnUtil;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

public class UIUtil {
    public static <T> Map<String, UIEntity> toUIEntityMap(T t){
        Class<?> clazz = t.getClass();
        Map<String, UIEntity> map = new HashMap<>();
        // Each annotated field becomes a UIEntity built from its name and annotation; a null t
        // fails at getClass.
        for (Field field : ColumnUtil.getFieldsByAnn(clazz, UI.class)) {
            UI ui = field.getAnnotation(UI.class);
            if (ui==null){
                continue;
            }
            String name = field.getName();
            UIEntity uiEntity = new UIEntity(name, ui);
            map.put(name,uiEntity);
        }
        return map;
    }
    public static int getScreenDpi(Context context) {
        final DisplayMetrics outMetrics = new DisplayMetrics();
        final WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.densityDpi;
    }

    /**
     * 根据分辨率获取计算图片大小的比例
     */
    public static float getScale(Context context) {
        // Each bound is inclusive: up to 120 dpi gives 2, up to 240 gives 1, up to 480 gives 0.5,
        // up to 640 gives 0.25, and anything higher falls back to 1; for example, 420 dpi gives
        // 0.5.
        int dpi = getScreenDpi(context);
        if (dpi<=120){
            return 2f;
        }else if (dpi<=160){
            return 1;
        }else if (dpi<=240){
            return 1;
        }else if (dpi<=320){
            return 0.5f;
        }else if (dpi<=480){
            return 0.5f;
        }else if (dpi<=640){
            return 0.25f;
        }else {
            return 1;
        }
    }
}
