/*
 * Builds a small reflection-based registry. initService instantiates the classes that
 * ClassUtil.getClasses returns for the given packages and the Service annotation, and stores each
 * instance under the interfaces its class implements. initComponent does the same for Component
 * classes, keyed by the class itself. initAutowired then fills the Autowired fields of every
 * registered object from the same map, looked up by field type. initService must run first because
 * it saves the package list that initComponent scans, and initAutowired only sees objects
 * registered before it runs.
 */
package com.common.component;

import android.content.Context;
import android.util.Log;

import com.common.component.annotation.Autowired;
import com.common.component.annotation.Component;
import com.common.component.annotation.Service;
import com.common.uitls.ClassUtil;
import com.common.utils.ColumnUtil;

import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Collectors;

public class ServiceUtil {
    private static final String TAG = "ServiceUtil";

    /**
     * Package names saved by initService and reused by initComponent; null until initService has
     * run.
     */
    private static String[] pks;


    /**
     * Shared registry: keys are interface Class objects for services and concrete Class objects
     * for components, and values are the created instances.
     */
    public static final Map<Object, Object> map = new ConcurrentHashMap<>();

    /**
     * Returns null when nothing was registered under that exact key, so a service must be fetched
     * by its interface type.
     */
    public static <S> S getService(Class<S> sClass) {
        return (S) map.get(sClass);
    }

    /**
     * Each name comes from Class.toString, e.g. "interface com.x.Foo" or "class com.x.Bar".
     */
    public static List<String> getServices() {
        return map.keySet().stream().map(Object::toString).collect(Collectors.toList());
    }

    /**
     * For class Foo extends Base<Bar> this returns Bar; it returns null when the direct superclass
     * has no type arguments.
     */
    public static Class<?> getParamClass(Class<?> clz) {
        Type superClass = clz.getGenericSuperclass();
        if (superClass instanceof ParameterizedType) {
            ParameterizedType parameterizedType = (ParameterizedType) superClass;
            Type[] typeArguments = parameterizedType.getActualTypeArguments();
            if (typeArguments.length > 0) {
                return (Class<?>) typeArguments[0];
            }
        }
        return null;
    }

    public static void initService(Context context, String[] pks) {
        ServiceUtil.pks = pks;
        List<Class<?>> classes =
                ClassUtil.getClasses(context, pks, Service.class);
        classes.forEach(c -> {
            // newInstance runs inside this loop, so a class implementing two interfaces gets a
            // separate instance for each interface, and a class with no interfaces is never
            // registered.
            for (Class aClass : c.getInterfaces()) {
                try {
                    // Needs an accessible no-arg constructor; a failure is printed and only that
                    // entry is skipped.
                    Object o = c.newInstance();
                    map.put(aClass, o);
                    Log.i(TAG, "initService: " + aClass.getSimpleName());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        });
    }


    public static void initAutowired() {
        map.forEach((k, v) -> {
            List<Field> fieldsByAnn = ColumnUtil.getFieldsByAnn(v.getClass(), Autowired.class);
            for (Field field : fieldsByAnn) {
                // Lookup uses the declared field type, so a service field must be typed as its
                // interface and a component field as its concrete class.
                Object p = map.get(field.getType());
                if (p == null) {
                    throw new RuntimeException("no class could be autowired:" + field.getType().getName());
                }
                field.setAccessible(true);
                try {
                    field.set(v, p);
                } catch (IllegalAccessException e) {
                    throw new RuntimeException(e);
                }
            }
        });
    }

    public static void initComponent(Context context) {
        List<Class<?>> classes = ClassUtil.getClasses(context, pks, Component.class);
        classes.forEach(clz -> {
            try {
                Object o = clz.newInstance();
                map.put(clz, o);
                Log.i(TAG, "initComponent: " + clz.getSimpleName());
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

}
