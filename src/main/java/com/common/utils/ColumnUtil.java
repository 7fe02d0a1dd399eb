/*
 * Reflection helpers that read, clear and map an object's fields by name. getFields gathers a
 * class's declared fields plus those of its parent and grandparent and caches the list per class;
 * the other lookups all search that list, and getFieldsByAnn keeps a second cache keyed by class
 * and annotation names. The reading and writing methods are synchronized on the class because they
 * toggle the accessible flag on the shared, cached Field objects.
 */
package com.common.utils;

import com.common.cache.CacheUtil;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

public class ColumnUtil {
    /**
     * Per-class field lists, keyed by the Class object.
     */
    private static final CacheUtil<List<Field>,Object> cacheUtil = new CacheUtil<>();

    /**
     * Annotated-field lists, keyed by the class name followed by the annotation name.
     */
    private static final CacheUtil<List<Field>,String> annUtil = new CacheUtil<>();
    /**
     * 获取所有字段
     * @param cls 实体类
     * @param <T> 泛型
     * @return 返回字段数组
     */
    public static <T> List<Field> getFields(Class<T> cls){
        if (cacheUtil.getValue(cls) != null){
            return cacheUtil.getValue(cls);
        }
        // Fields are collected parent first, then grandparent, then the class's own, and no
        // further ancestors; a lookup by name therefore finds an inherited field before a
        // same-named one declared lower down. Static fields are included.
        List<Field> fields = new ArrayList<>();
        if (cls.getSuperclass() != null){
            fields.addAll(Arrays.asList(cls.getSuperclass().getDeclaredFields()));
            if (cls.getSuperclass().getSuperclass() != null){
                fields.addAll(Arrays.asList(cls.getSuperclass().getSuperclass().getDeclaredFields()));
            }
        }
        fields.addAll(Arrays.asList(cls.getDeclaredFields()));
        cacheUtil.updateValue(cls, fields);
        return fields;
    }

    /**
     * 获取有注解的字段
     * @param cls 实体类
     * @param <T> 泛型
     * @return 返回字段数组
     */
    public static <T>List<Field> getFieldsByAnn(Class<T> cls, Class<? extends Annotation> annotationClass){
        // The two names are joined without a separator to form the cache key.
        String key = cls.getName() + annotationClass.getName();

        if (annUtil.getValue(key) != null){
            return annUtil.getValue(key);
        }
        // Only fields carrying the annotation directly are kept, in getFields order.
        List<Field> fields = getFields(cls).stream().filter(t -> t.isAnnotationPresent(annotationClass)).collect(Collectors.toList());
        annUtil.updateValue(key, fields);

        return fields;
    }


    /**
     * 获取字段值
     * @param t 实体类
     * @param fName 字段名
     * @return 字段值
     * @param <T> 泛型
     */
    public static synchronized <T> String getFieldString(T t, String fName){
        // The first field with the name wins, which is the ancestor's when a subclass redeclares
        // it. A null field value, an unknown name and an access failure all give null.
        List<Field> fields = getFields(t.getClass());
        for (Field field : fields) {
            if (field.getName().equals(fName)){
                try {
                    // Restores the accessible flag after reading, leaving the field as it was
                    // found. The cached fields are shared, so the readers here hold the class lock.
                    boolean access = field.isAccessible();
                    field.setAccessible(true);
                    Object obj = field.get(t);
                    field.setAccessible(access);

                    if (obj != null){
                        return obj.toString();
                    }
                    return null;
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    /**
     * 获取字段值
     * @param t 实体类
     * @param fName 字段名
     * @return 字段值
     * @param <T> 泛型
     */
    public static synchronized <T> Object getFieldVal(T t, String fName){
        // Returns null for inputs that Func.isEmpty rejects, for an unknown field name, and when
        // reading fails, after printing the exception message to stderr.
        if (Func.isEmpty(t) || Func.isEmpty(fName)){
            return null;
        }
        try {
            Field field = getField(t.getClass(), fName);
            if (field == null){
                return null;
            }
            boolean access = field.isAccessible();
            field.setAccessible(true);
            Object obj = field.get(t);
            field.setAccessible(access);
            return obj;
        } catch (Exception e){
            System.err.println(e.getMessage());
        }
        return null;
    }

    public static Field getField(Class<?> cls, String fName){
        // Searches the cached list in its parent-first order and returns null when no field
        // matches.
        return getFields(cls).stream().filter(t -> t.getName().equals(fName)).findFirst().orElse(null);
    }

    /**
     * Only reference-typed fields can take null here; an unknown name is ignored.
     */
    public static synchronized void setFieldNull(Object t, String name){
        try {
            Field field = getField(t.getClass(), name);
            if (field == null) return;
            boolean access = field.isAccessible();
            field.setAccessible(true);
            field.set(t, null);
            field.setAccessible(access);
        } catch (IllegalAccessException e) {
            System.err.println(e.getMessage());
        }
    }

    /**
     * 实体类转map
     * @param entityList 实体类
     */
    public static <T>Map<String, Object> toMap(T ...entityList){
        // Merges each entity's field map in argument order, so a name present in two entities
        // takes the later entity's value; a null varargs array gives an empty map.
        Map<String, Object> map = new HashMap<>();
        if (entityList == null){
            return map;
        }
        Arrays.stream(entityList).forEach(t -> map.putAll(clsToMap(t)));
        return map;
    }

    private static synchronized <T>Map<String, Object> clsToMap(T t){
        Map<String, Object> map = new HashMap<>();
        getFields(t.getClass()).forEach(test -> {
            try {
                boolean access = test.isAccessible();
                test.setAccessible(true);
                // Static fields are skipped so only instance state is copied, and null values are
                // left out of the map.
                if (Modifier.isStatic(test.getModifiers())){
                    return;
                }
                Object obj = test.get(t);
                if (obj != null){
                    map.put(test.getName(), obj);
                }
                test.setAccessible(access);
            } catch (IllegalAccessException e) {
                System.err.println(e.getMessage());
            }

        });
        return map;
    }

}
