/*
 * Static helpers for null and empty checks, splitting comma-separated text into lists and arrays,
 * snowflake IDs from hutool, camel-case conversion and list operations keyed by SFunction
 * accessors. getFieldName reads the SerializedLambda behind a serializable method reference to
 * recover the getter name and turn it into a field name. prepareForUpdate copies the non-null
 * fields of one object onto another through ColumnUtil.getFields. It also rounds to two decimals
 * and computes a population standard deviation over a list of intervals.
 */
package com.common.utils;

import cn.hutool.core.util.IdUtil;
import cn.hutool.core.util.StrUtil;

import com.common.inter.SFunction;

import java.io.Serializable;
import java.lang.invoke.SerializedLambda;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.function.Function;
import java.util.stream.Collectors;

/**
 * 判断工具
 *
 */
public class Func {
    /**
     * 是否为空
     * @param value
     * @return
     */
    public static boolean isEmpty(Object value) {
        // Overloads are chosen by static type, so a String held in an Object variable comes here
        // and an empty string counts as not empty.
        return Objects.isNull(value);
    }
    /**
     * 是否为空
     * @param value
     * @return
     */
    public static boolean isEmpty(String value) {
        return Objects.isNull(value) || value.equals("");
    }

    public static boolean isEmpty(long[] value) {
        return value == null || value.length < 1;
    }


    public static <T> boolean isEmpty(T[] args) {
        return args == null || args.length == 0;
    }

    /**
     * 是否非空
     * @param data
     * @param <T>
     * @return
     */
    public static <T> boolean isNotEmpty(List<T> data) {
        return data != null && data.size() > 0;
    }

    /**
     * 是否非空
     * @param data
     * @return
     */
    public static boolean isNotEmpty(String data) {
        return data != null && !data.equals("");
    }

    /**
     * 分割String为列表
     * @param
     * @return
     */
    public static List<Long> toLongList(String data) {
        // Pieces are not trimmed; an empty input splits to one empty piece, and that or any
        // non-numeric piece throws NumberFormatException.
        String[] arr = data.split(",");
        List<Long> items = new ArrayList<>();
        for(String s: arr) {
            items.add(Long.parseLong(s));
        }
        return items;
    }

    /**
     * 字符串拆分为列表
     * @param data
     * @return
     */
    public static List<String> toList(String data) {
       // Arrays.asList gives a fixed-size list, so callers cannot add or remove elements.
       return Arrays.asList(StrUtil.splitToArray(data, ","));
    }

    /**
     * 雪花算法
     * @return
     */
    public static long getSnowflake(){
        return IdUtil.getSnowflake(1, 1).nextId();
    }

    public static long getSnowflake(int workerId, int dataCenterId){
        return IdUtil.getSnowflake(workerId, dataCenterId).nextId();
    }

    /**
     * 获取支持lambda表达式的列名
     * @param function
     * @return
     * @param <T>
     */
    public static <T> String getFieldName(SFunction<T, ?> function, Class<T> clazz) {
         // For a reference such as User::getUserName the method name is getUserName, the first
         // three characters are cut to leave UserName, and toCamelCase gives userName.
         Method method = getMethod(function);
         SerializedLambda serializedLambda = getSerializedLambda(method, function);
         String methodName = serializedLambda.getImplMethodName();
         return toCamelCase(methodName.substring(3));
    }
    //获取方法
    private static <T> Method getMethod(SFunction<T, ?> function) {
        // The class of a serializable lambda declares a private writeReplace method that returns a
        // SerializedLambda describing the referenced method.
        try {
            // 获取函数的class
            Class<? extends SFunction> clazz = function.getClass();
            // 通过writeReplace方法生成lambda表达式的字节序列对象
            return clazz.getDeclaredMethod("writeReplace");
        } catch (NoSuchMethodException e) {
            throw new RuntimeException(e);
        }
    }


    //构造序列化Lambda
    private static <T> SerializedLambda getSerializedLambda(Method method, SFunction<T, ?> function) {
        // 通过序列化后的内容获得SerializedLambda对象
        // 临时打开方法的访问开关，调用后恢复
        boolean isAccessible = method.isAccessible();
        method.setAccessible(true);
        SerializedLambda serializedLambda = null;
        try {
            // invoke runs writeReplace on the lambda instance, and its result is cast to
            // SerializedLambda.
            serializedLambda = (SerializedLambda) method.invoke(function);
        } catch (IllegalAccessException |
                 InvocationTargetException e) {
            throw new RuntimeException(e);
        }
        method.setAccessible(isAccessible);
        return serializedLambda;
    }


    public static String toCamelCase(String data) {
        // A null or empty string comes back unchanged; otherwise hutool turns user_name into
        // userName and the first character is forced to lower case.
        if(isEmpty(data)) return data;
        String item = StrUtil.toCamelCase(data);
        return item.substring(0, 1).toLowerCase() + item.substring(1);
    }

    public static String toBigCamelCase(String data) {
        if(isEmpty(data)) return data;
        String item = StrUtil.toCamelCase(data);
        // Same path as toCamelCase with the first character upper-cased, so user_name becomes
        // UserName.
        return item.substring(0, 1).toUpperCase() + item.substring(1);
    }

    public static <T> boolean contains(T[] args, T arg) {
        if(isEmpty(args)) return false;
        // A null array or null arg returns false; null elements never match because
        // arg.equals(null) is false.
        if(isEmpty(arg)) return false;
        for(T item: args) {
            if(arg.equals(item)) {
                return true;
            }
        }
        return false;
    }

    public static boolean equals(Object a, Object b) {
        return Objects.equals(a, b);
    }

    public static long[] toLongArray(String data) {
        String[] arr = data.split(",");
        int size = arr.length;
        long[] result = new long[size];
        for (int i = 0; i < size; i++) {
            result[i] = Long.parseLong(arr[i]);
        }
        return result;
    }
    public static long[] toLongArray(List<Long> data) {
        // Nulls are removed before sizing, so the array holds only the non-null values in order.
        data = data.stream().filter(Objects::nonNull).collect(Collectors.toList());
        int size = data.size();
        long[] result = new long[size];
        for (int i = 0; i < size; i++) {
            if(data.get(i) != null)result[i] = (long)data.get(i);
        }
        return result;
    }

    public static int toInt(byte[] bytes, int index) {
        // 低字节按无符号处理，避免符号扩展覆盖高字节
        return (bytes[index] << 8) | (bytes[index + 1] & 0xFF);
    }
    public static Long toLong(Serializable data) {
        // Parses the value's toString, so both "12" and a Long 12 give 12L.
        return Long.parseLong(data.toString());
    }

    /**
     * Picks evenly spaced elements; 10 elements with elementCount 4 give step 2.5 and indices 0,
     * 2, 5 and 7.
     */
    public static <T> List<T> selectElements(List<T> originalList, int elementCount) {
        List<T> selectedElements = new ArrayList<>();
        int totalElements = originalList.size();

        // A list no longer than elementCount is copied whole; an elementCount of zero skips the
        // loop and returns an empty list.
        if (totalElements <= elementCount) {
            return new ArrayList<>(originalList);
        }

        double step = (double) totalElements / elementCount;

        for (int i = 0; i < elementCount; i++) {
            selectedElements.add(originalList.get((int) (i * step)));
        }

        return selectedElements;
    }

    /**
     * 提取单个属性列表
     * @param data
     * @param prop
     * @return
     * @param <T>
     * @param <R>
     */
    public static <T,R> List<R> getPropList(List<T> data, SFunction<T,R> prop) {
        // Null results are dropped after mapping, so the output can be shorter than data.
        return data.stream().map(prop).filter(Objects::nonNull).collect(Collectors.toList());
    }

    /**
     * 提取单个属性去重列表
     * @param data
     * @param prop
     * @return
     * @param <T>
     * @param <R>
     */
    public static <T,R> List<R> getPropDistinctList(List<T> data, SFunction<T,R> prop) {
        // distinct uses equals and keeps the first occurrence in order.
        return data.stream().map(prop).filter(Objects::nonNull).distinct().collect(Collectors.toList());
    }

    /**
     * 获取对象字段，避免null报错
     * @param obj 可为null
     * @param prop
     * @return
     * @param <T>
     * @param <R>
     */
    public static <T,R> R safeGet(T obj, SFunction<T,R> prop) {
        if(obj == null) return null;
        return prop.apply(obj);
    }
    /**
     * The default is returned both for a null obj and for a null value from prop.
     */
    public static <T,R> R safeGet(T obj, SFunction<T,R> prop, R defaultValue) {
        if(obj == null) return defaultValue;
        R value = prop.apply(obj);
        return value != null ? value: defaultValue;
    }

    /**
     * 保留2位小数
     * @param data
     * @return
     */
    public static double formatScale(double data) {
        // Scales by 100, rounds with Math.round and scales back, so 3.14159 becomes 3.14.
        return Math.round(data * 100) / (double)100;
    }

    public static String[] toStringArray(List<Long> data) {
        data = data.stream().filter(Objects::nonNull).collect(Collectors.toList());
        int size = data.size();
        String[] result = new String[size];
        for (int i = 0; i < size; i++) {
            if(data.get(i) != null)result[i] = String.valueOf(data.get(i));
        }
        return result;
    }

    /**
     * 更新模式 locks为原始值，即服务端快照，secret为更新值，即客户端
     * @param locks 只读
     * @param secret 修改后的值
     * @param <E>
     * @return
     */
    public static <E> E prepareForUpdate(E locks, E secret) {
        // Each field that is non-null on secret overwrites the same field on locks, nulls leave
        // locks unchanged, and locks is returned mutated; when either argument is null, secret is
        // returned as is.
        if(locks != null && secret != null) {
            ColumnUtil.getFields(locks.getClass()).forEach(field -> {
                try {
                    field.setAccessible(true);
                    Object value = field.get(secret);
                    if(value != null) {
                        field.set(locks, value);
                    }
                } catch (IllegalAccessException e) {
                    // A field that cannot be read or written is printed and skipped, so the rest
                    // still copy.
                    e.printStackTrace();
                } finally {
                    field.setAccessible(false);
                }
            });
            return locks;
        }
        return secret;
    }

    /**
     * Uses isEmpty(Object), so only null counts as empty; a null array or any null element gives
     * true, and no arguments give false.
     */
    public static boolean isAnyEmpty(Object... args) {
        if(args == null) return true;
        for (Object obj : args) {
            if(isEmpty(obj)) {
                return true;
            }
        }
        return false;
    }

    public static <T, R> Map<R, T> toMap(List<T> list, SFunction<T, R> sFunction) {
        if (isEmpty(list)) {
            return new HashMap<>();
        }
        // Elements that are null or map to a null key are dropped, and Collectors.toMap throws
        // IllegalStateException when two elements share a key.
        return list.stream().filter(Objects::nonNull).filter(re -> sFunction.apply(re) != null).collect(Collectors.toMap(sFunction, Function.identity()));
    }

    public static boolean isNotEmpty(Object data) {
        return data != null;
    }


    public static String decode(String content) {
        return SecurityUtil.decryptByAES(content);
    }

    /**
     * Divides by count rather than count - 1; for 800, 900 and 1000 the mean is 900, the variance
     * 6666.67 and the result 81.65. An empty list gives NaN, which formatScale rounds to 0.0.
     */
    public static double calculateSDNN(List<Double> RRs) {
        int count = RRs.size();
        double mean =0,sd=0;
        for(double rr:RRs){
            mean+=rr;
        }
        mean = mean / count;

        for(double rr:RRs){
            sd += Math.pow(rr - mean, 2);
        }
        sd = Math.sqrt(sd / count);
        return Func.formatScale(sd);
    }
}
