/*
 * Static helpers for arrays, lists and byte buffers: emptiness checks, hex text to and from bytes,
 * slicing and joining through Hutool's ArrayUtil, byte-pair swaps, big-endian short packing, bit
 * unpacking, searching, reversing, list-to-map builders and de-duplication by key. The hex
 * formatters funnel into the four-argument byteArrToHex, and the multi-key distinctByKey wraps
 * each element in a Distinct holder and filters with the stateful single-key predicate.
 * sortedByKey returns a natural-order comparator from CustomSort that splits key strings into
 * digit runs and other characters, comparing runs by numeric value.
 */
package com.common.utils;

import cn.hutool.core.util.ArrayUtil;
import cn.hutool.core.util.HexUtil;

import com.common.inter.SFunction;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.stream.Collectors;

public class ArrayUtils {
    /**判断数组是否为空*/
    public static <T>boolean isEmpty(T[] vals){
        return vals == null || vals.length == 0;
    }

    /**判断集合是否为空*/
    public static <T>boolean isEmpty(List<T> list){
        return list == null || list.size() == 0;
    }
    public static <T>boolean isNotEmpty(List<T> list){
        return !isEmpty(list);
    }
    /**判断数组是否为空*/
    public static boolean isEmpty(boolean[] vals){
        return vals == null || vals.length == 0;
    }
    /**判断数组是否非空*/
    public static boolean isNotEmpty(byte[] vals){
        return !isEmpty(vals);
    }

    /**判断数组是否非空*/
    public static boolean isNotEmpty(short[] vals){
        return (vals != null && vals.length != 0);
    }

    /**判断数组是否非空*/
    public static  <T>boolean isNotEmpty(T[] vals){
        return !isEmpty(vals);
    }

    /**判断数组是否为空*/
    public static boolean isEmpty(byte[] vals){
        return vals == null || vals.length == 0;
    }

    /**
     * Null elements are left as 0 instead of being unboxed, so a list [1, null, 3] yields {1, 0,
     * 3}; a null list throws at vals.size().
     */
    public static byte[] toArray(List<Byte> vals){
        byte[] valsArr = new byte[vals.size()];
        for (int i = 0; i<vals.size();i++){
            if ( vals.get(i) != null){
                valsArr[i] = vals.get(i);
            }
        }
        return valsArr;
    }

    public static <T>T[] toArray(List<T> vals, Class<T> cls){
        return ArrayUtil.toArray(vals, cls);
    }

    public static byte[] toBytes(String hexStr){
        // Spaces are stripped first so grouped text like "0A FF" decodes; an odd digit count gets
        // a leading zero, so "ABC" becomes "0ABC" and decodes to {0x0A, (byte) 0xBC}.
        hexStr = hexStr.replace(" ", "");
        if (hexStr.length() % 2 != 0){
            hexStr = "0" + hexStr;
        }
        return HexUtil.decodeHex(hexStr);
    }

    public static byte[] toBytes(String hexStr, int count){
        StringBuilder hexSb = new StringBuilder(hexStr.replace(" ", ""));
        // count is a number of hex characters, not bytes: "1F" with count 4 is padded to "001F"
        // and decodes to {0x00, 0x1F}; text already at or above count is left as it is.
        while (hexSb.length() < count){
            hexSb.insert(0, "0");
        }
        return HexUtil.decodeHex(hexSb.toString());
    }

    public static <T> Predicate<T> distinctByKey(Function<? super T, ?> keyExtractor) {
        // The seen set lives inside the returned predicate, so each call starts fresh and the
        // predicate passes only the first element for each key; the concurrent set lets a parallel
        // stream share it. Reusing one predicate across two streams keeps the keys seen in the
        // first.
        final Set<Object> seen = ConcurrentHashMap.newKeySet();
        return t -> seen.add(keyExtractor.apply(t));
    }

    @SafeVarargs
    public static <T, R> List<T> distinctByKey(List<T> list, SFunction<T, R>... sFunctions) {
        // Keeps the first element for each combined key, in encounter order. A null field result
        // adds only the comma, so results ("ab", null) give the key "2:ab,," while ("ab", "") give
        // "2:ab,0:,".
        return list.stream()
                .map(t -> {
                    // The key gives each result its length and a separator, so ("ab","c") and
                    // ("a","bc") stay apart.
                    StringBuilder sb = new StringBuilder();
                    for (SFunction<T, R> fn : sFunctions) {
                        Object fv = fn.apply(t);
                        if (fv != null) {
                            sb.append(fv.toString().length()).append(':').append(fv);
                        }
                        sb.append(',');
                    }
                    return new Distinct<>(t, sb.toString());
                })
                .filter(distinctByKey(Distinct::getName))
                .map(Distinct::getT)
                .collect(Collectors.toList());
    }

    public static byte[] addAll(byte[]... vs){
        return ArrayUtil.addAll(vs);
    }

    public static int[] addAll(int[]... vs){
        return ArrayUtil.addAll(vs);
    }
    public static <T> String join(List<T> vals){
        return ArrayUtil.join(vals.toArray(), ",");
    }
    public static <T> String join(List<T> vals, String symbol){
        return ArrayUtil.join(vals.toArray(), symbol);
    }
    public static <T> T[] sub(T[] vals, int startIndexInclude, int endIndexExclude){
        return ArrayUtil.sub(vals, startIndexInclude, endIndexExclude);
    }
    public static <T> T[] sub(T[] vals, int startIndexInclude){
        return ArrayUtil.sub(vals, startIndexInclude, vals.length);
    }
    public static byte[] sub(byte[] vals, int startIndexInclude, int endIndexExclude){
        return ArrayUtil.sub(vals, startIndexInclude, endIndexExclude);
    }
    public static byte[] subLength(byte[] vals, int startIndexInclude, int length){
        return ArrayUtil.sub(vals, startIndexInclude, length + startIndexInclude);
    }
    public static short[] subLength(short[] vals, int startIndexInclude, int length){
        return ArrayUtil.sub(vals, startIndexInclude, length +startIndexInclude);
    }
    public static byte[] sub(byte[] vals, int startIndexInclude){
        return ArrayUtil.sub(vals, startIndexInclude, vals.length);
    }


    /**
     * Formats a Byte with %02x, which prints a negative value as its unsigned byte, so (byte) -1
     * gives "FF" and 10 gives "0A".
     */
    public static String Byte2Hex(Byte inByte) {
        return String.format("%02x", inByte).toUpperCase();
    }

    /**
     * Null or empty input gives an empty string here, whereas the four-argument form returns a
     * single space for null.
     */
    public static String byteArrToHex(byte[] vals){
        if (isEmpty(vals)) {
            return "";
        }
        return byteArrToHex(vals, 0, vals.length, " ");
    }


    /**
     * end is clamped to the array length by the four-argument form, so a large end prints the
     * whole array.
     */
    public static String byteArrToHex(byte[] vals, int end){
        if (isEmpty(vals)) {
            return "";
        }
        return byteArrToHex(vals, 0, end, " ");
    }

    public static String byteArrToHexTo100(byte[] vals){
        // Prints at most the first 100 bytes and appends "..." only when more exist; a null array
        // throws at vals.length.
        return byteArrToHex(vals, 0, Math.min(vals.length, 100), " ") + (vals.length > 100 ? "..." : "");
    }

    public static String byteArrToHex(byte[] vals, int begin, int end) {
        return byteArrToHex(vals, begin, end, " ");
    }

    public static String byteArrToHex(byte[] vals, int begin, int end, String divide) {
        if (vals == null) {
            return " ";
        }
        // Clamping end keeps the loop inside the array; begin is used as given, so it must be
        // non-negative.
        end = end >= vals.length ? vals.length : end;
        StringBuilder sb = new StringBuilder();
        int start = begin;
        // Each byte is followed by the separator, so {0x0A, 0xFF} builds "0A FF " before the trim
        // below.
        while (start < end) {
            sb.append(Byte2Hex(vals[start++]));
            sb.append(divide);
        }
        // Deletes one character, which matches the one-character separators passed by the
        // overloads here; with an empty separator nothing is removed, and a single byte such as
        // "0A " still loses its trailing space because its length exceeds one.
        if (sb.length() > 1 && !"".equals(divide)) {
            sb.deleteCharAt(sb.length() - 1);
        }
        return sb.toString();
    }

    /**
     * Returns the lowest index holding val, or -1 when no element matches.
     */
    public static int findFirstByte(byte[] vals , byte val){
        for (int i = 0; i < vals.length; i++) {
            if (val == vals[i]){
                return i;
            }
        }
        return -1;
    }

    /**
     * Scans from the end, so it returns the highest matching index, or -1.
     */
    public static int findEndByte(byte[] vals , byte val){
        for (int i = vals.length - 1; i >= 0; i--) {
            if (val == vals[i]){
                return i;
            }
        }
        return -1;
    }


    /**
     * Indexes are collected in ascending order; no match gives an empty list, not null.
     */
    public  static ArrayList<Integer> findIndexsInBytes(byte[] vals, byte val){
        ArrayList<Integer> indexs = new ArrayList<>();
        for (int i = 0; i < vals.length; i++) {
            if (val == vals[i]){
                indexs.add(i);
            }
        }
        return indexs;
    }

    public static byte[] changedEnduan(byte[] vals){
        if (isEmpty(vals)){
            return vals;
        }
        // Arrays shorter than two bytes have no pair to swap and come back unchanged.
        if (vals.length < 2) {
            return vals;
        }
        // Swaps each adjacent byte pair. Even lengths swap in the caller's own array, which is
        // both changed and returned; odd lengths first append one zero byte, so {A, B, C} becomes
        // {B, A, 0, C}.
        byte[] newVals = (vals.length % 2 == 0) ? vals : addAll(vals, new byte[1]);
        for (int i = 0; i < newVals.length; i = i + 2) {
            if ((i + 1) < newVals.length){
                byte tmp = newVals[i];
                newVals[i] = newVals[i + 1];
                newVals[i + 1] = tmp;
            }
        }
        return newVals;
    }

    /**
     * Reads big-endian pairs: {0x12, 0x34, 0x56} gives {0x1234}, and a trailing odd byte is
     * dropped because the count is length / 2. Masking with 0xff stops sign extension of the low
     * byte from overwriting the high byte.
     */
    public static short[] bytesToShorts(byte[] bs) {
        int m = 0;
        int dLen = bs.length >> 1;
        short[] shorts = new short[dLen];
        for (int i = 0; i < dLen; i++) {
            m = i << 1;
            shorts[i] = (short) (((bs[m] & 0xff) << 8) | (bs[m + 1] & 0xff));
        }
        return shorts;
    }

    /**
     * Inverse of bytesToShorts: each short is written high byte first, so 0x1234 becomes {0x12,
     * 0x34} and the output is twice the input length.
     */
    public static byte[] shortsToBytes(short[] arr) {
        final int twoByte = 2;
        byte[] bytes = new byte[arr.length << 1];
        for (int i = 0; i < bytes.length; i += twoByte) {
            short tempShort = arr[i >> 1];
            bytes[i] = (byte) ((tempShort & 0xff00) >> 8);
            bytes[i + 1] = (byte) (tempShort & 0xff);
        }
        return bytes;
    }

    /**
     * 从startPos开始，每个字节的每一位转换为一个bool值（低位在前）
     */
    public static boolean[] toBooleanArray(byte[] bytes, int startPos) {
        // Every byte from startPos on yields eight entries; a startPos beyond the array length
        // makes the size negative and the allocation throws.
        boolean[] resultBoolArray = new boolean[(bytes.length - startPos) * 8];
        for (int i = startPos; i < bytes.length; i++) {
            int offset = (i - startPos) * 8;
            copyToBooleanArray(resultBoolArray, offset, bytes[i]);
        }
        return resultBoolArray;
    }


    /**
     * Writes the eight bits of boolData low bit first into positions offset to offset + 7,
     * stopping quietly at the array end; 0x05 gives true, false, true, then five false. The shift
     * copies the sign bit in from the top, but within eight steps only the original eight bits
     * reach bit 0.
     */
    public static void copyToBooleanArray(boolean[] srcBoolArray, int offset, byte boolData) {
        if (srcBoolArray == null) {
            return;
        }
        for (int i = offset; i < offset + 8; i++) {
            if (i >= srcBoolArray.length) {
                return;
            }
            srcBoolArray[i] = (boolData & 0x01) == 0x01;
            boolData = (byte) (boolData >> 0x1);
        }
    }

    /**
     * Appends each byte's decimal value, so the 0/1 bytes from copyBooleanArray become a string
     * like "1010"; other values print as numbers such as "-1".
     */
    public static String boolbytesArrToStr(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(b);
        }
        return sb.toString();
    }

    /**
     * Same low-bit-first order as copyToBooleanArray, but stores each bit as byte 0 or 1 and
     * throws for a null array instead of returning.
     */
    public static void copyBooleanArray(byte[] srcBoolArray, int offset, byte boolData) throws Exception {
        if (srcBoolArray == null) {
            throw new Exception("srcBoolArray length is invalid");
        }
        for (int i = offset; i < offset + 8; i++) {
            if (i >= srcBoolArray.length) {
                return;
            }
            srcBoolArray[i] = (byte) (boolData & 0x01);
            boolData = (byte) (boolData >> 0x1);
        }
    }

    /**
     * Treats each element as one bit, with index i as bit i, so {1, 0, 1} gives 5; it expects the
     * 0/1 bytes that copyBooleanArray writes. Java masks long shift counts to six bits, so only
     * the first 64 elements land on distinct bits.
     */
    public static long bitBytesToLong(byte[] bytes) {
        long result = 0;
        for (int i = 0; i < bytes.length; i++) {
            result |= ((long) bytes[i] << i);
        }
        return result;
    }

    /**
     * Joins with commas through the list overload.
     */
    public static String join(String[] strArr) {
        return join(Arrays.asList(strArr));
    }

    /**
     * replaceIndex offsets both sides: bytes from replaceBytes[replaceIndex] onward go to src
     * starting at srcPos + replaceIndex. With srcPos 4, replaceIndex 1 and three replacement
     * bytes, replaceBytes[1..2] land in src[5..6]; when replaceIndex exceeds the replacement
     * length nothing is copied.
     */
    public static void replace(byte[] src, int srcPos, byte[] replaceBytes, int replaceIndex) {
        if (replaceBytes.length - replaceIndex >= 0)
            System.arraycopy(replaceBytes, replaceIndex, src, srcPos + replaceIndex, replaceBytes.length - replaceIndex);
    }

    /**
     * 将字节数组转换成int,传入数据异常的数据，并不代表返回的数据是确定的
     *
     * @param bytes 一个字节数组，数组长度需大于2
     */
    public static int calTransId(final byte[] bytes, int cindex) {
        // Arrays of two or fewer bytes give 0, so a result needs at least three bytes in the
        // array.
        if (isEmpty(bytes) || bytes.length <= 2) {
            return 0;
        }
        // The bytes at cindex and cindex + 1 form a big-endian unsigned 16-bit value: 0x12 then
        // 0x34 give 0x1234, which is 4660.
        return (bytes[cindex] & 0xFF) << 8 | (bytes[cindex + 1] & 0xFF) & 0xFFFF;
    }
    public static int calTransId(final byte[] bytes) {
        return calTransId(bytes,0);
    }

    public static <T> Comparator<T> sortedByKey(SFunction<T,?> fn) {
        // Each call creates its own CustomSort, so comparators from separate calls keep separate
        // key functions.
        CustomSort<T> customSort = new CustomSort<T>();
        return customSort.sorted(fn);
    }

    public static String byteArrToHexWithoutBlank(byte[] responseBytes) {
        // An empty separator leaves the hex digits packed, as in "0AFF"; a null array throws at
        // responseBytes.length.
        return byteArrToHex(responseBytes,0,responseBytes.length,"");
    }

    /**
     * Reverses in place by swapping mirrored ends; the middle element of an odd-length array stays
     * put.
     */
    public static void reversedArray(byte[] bytes,int index_) {
        for (int i = 0; i < bytes.length/2; i++) {
            byte temp = bytes[i];
            bytes[i] = bytes[bytes.length - i - 1];
            bytes[bytes.length - i - 1] = temp;
        }
    }

    /**
     * Same in-place mirror swap as the byte version.
     */
    public static void reversedArray(int[] ints) {
        for (int i = 0; i < ints.length/2; i++) {
            int temp = ints[i];
            ints[i] = ints[ints.length - i - 1];
            ints[ints.length - i - 1] = temp;
        }
    }


    /**
     * Same in-place mirror swap, applied to object references.
     */
    public static <T> void reversedArray(T[] arrays) {
        for (int i = 0; i < arrays.length/2; i++) {
            T temp = arrays[i];
            arrays[i] = arrays[arrays.length - i - 1];
            arrays[arrays.length - i - 1] = temp;
        }
    }

    public static boolean intsContain(int[] arrays,int tar) {
        for(int v:arrays){
            if(v==tar){
                return true;
            }
        }
        return false;
    }

    /**
     * True when any value of tar occurs in arrays; an empty tar gives false.
     */
    public static boolean intsContain(int[] arrays,int[] tar) {
        for (int idx_:tar) {
            if(intsContain(arrays,idx_)){
                return true;
            }
        }
        return false;
    }


    /**
     * Removes every occurrence of num into a new array; when num is absent the same array instance
     * comes back, so callers cannot rely on getting a copy.
     */
    public static int[] removeItem(int[] ints, int num) {
        if(intsContain(ints,num)){
            return Arrays.stream(ints).filter(x -> x != num).toArray();
        }else {
            return ints;
        }
    }

    /**
     * Applies removeItem once per value; with no values the input array itself is returned.
     */
    public static int[] removeItems(int[] ints,int ...nums) {
        for (int num:nums) {
            ints = removeItem(ints,num);
        }
        return ints;
    }

    public static boolean isEmpty(int[] ints) {
        if(ints == null){
            return true;
        }
        return ints.length == 0;
    }

    /**
     * Skips the first start elements and hands each remaining one to action with its zero-based
     * position in the iterable: start 2 over [a, b, c] calls action(2, c). A negative start is
     * treated as 0.
     */
    public static <T> void forEach(int start,
                                   Iterable<? extends T> iter,
                                   BiConsumer<Integer, ? super T> action) {
        Objects.requireNonNull(iter);
        Objects.requireNonNull(action);
        int idx = 0;
        if (start<0) start = 0;
        for (T x:iter) {
          idx++;
          if(idx<=start)continue;
          action.accept(idx-1, x);
        }
    }

    /**
     * Calls equals on each element, so every element must be non-null; a null array or a null
     * target gives false.
     */
    public static <T> boolean contains(T[] arrTarg, T tar) {
        if(arrTarg == null || tar == null){
            return false;
        }
        for (T x:arrTarg) {
            if(x.equals(tar))return true;
        }
        return false;
    }

    /**
     * List form of contains, with the same null rules.
     */
    public static <T> boolean contains(List<T> arrTarg, T tar) {
        if(arrTarg == null || tar == null){
            return false;
        }
        for (T x:arrTarg) {
            if(x.equals(tar))return true;
        }
        return false;
    }

    /**
     * Matches by substring on the target's text: true when tar.toString() contains any element's
     * string, so {"ab"} with target "cabd" gives true.
     */
    public static <T>boolean containsContain(T[] arrTarg, T tar){
        if(arrTarg == null || tar == null){
            return false;
        }
        for (T x:arrTarg) {
            if(tar.toString().contains(x.toString()))return true;
        }
        return false;
    }

    /**
     * Later items with an equal key overwrite earlier ones; items rejected by Func.isNotEmpty and
     * items whose key is null are skipped. The key function runs twice for each kept item, so it
     * must give the same key both times.
     */
    public static <T,R> Map<R, T> toMap(List<T> list, Function<T, R> fun){
        Map<R, T> map = new HashMap<>();
        if (isEmpty(list)){
            return map;
        }
        list.forEach(t -> {
            if (Func.isNotEmpty(t) && fun.apply(t) != null){
                map.put(fun.apply(t), t);
            }
        });
        return map;
    }

    /**
     * Same rules as toMap, but the LinkedHashMap keeps the order in which each key was first
     * inserted; overwriting a key does not move it.
     */
    public static <T,R> Map<R, T> toLinkedMap(List<T> list, Function<T, R> fun){
        Map<R, T> map = new LinkedHashMap<>();
        if (isEmpty(list)){
            return map;
        }
        list.forEach(t -> {
            if (Func.isNotEmpty(t) && fun.apply(t) != null){
                map.put(fun.apply(t), t);
            }
        });
        return map;
    }

    /**
     * Maps each item's key to a value from fv; an item is kept only when the item, its key and its
     * value all pass Func.isNotEmpty, and a repeated key keeps the last value.
     */
    public static <T,K,V> Map<K,V> toMapList(List<T> list, Function<T,K> fn, Function<T,V> fv){
        Map<K,V> map = new HashMap<>();
        if (isEmpty(list)){
            return map;
        }
        list.forEach(l -> {
            if (Func.isNotEmpty(l) && Func.isNotEmpty(fn.apply(l)) && Func.isNotEmpty(fv.apply(l))){
                map.put(fn.apply(l), fv.apply(l));
            }
        });
        return map;
    }

    /**
     * Compares byte by byte and returns false whenever either array is null, including when both
     * are; two empty arrays compare equal.
     */
    public static boolean equals(byte[]ary1,byte[] ary2){
        if(ary1 == null && ary2 == null){
            return false;
        }
        if(ary1 == null  ){
            return false;
        }
        if(ary2 == null  ){
            return false;
        }
        int ary1Len = ary1.length;
        int ary2Len = ary2.length;
        if(ary1Len != ary2Len){
            return false;
        }else {
            for (int i = 0; i < ary1.length; i++) {
                if(ary1[i] != ary2[i]){
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Builds the same map as toMapList, with identical filtering and overwrite rules.
     */
    public static <T,K,V> Map<K,V> toMapValue(List<T> list, Function<T,K> fn, Function<T,V> fv){
        Map<K,V> map = new HashMap<>();
        if (isEmpty(list)){
            return map;
        }
        list.forEach(l -> {
            if (Func.isNotEmpty(l) && Func.isNotEmpty(fn.apply(l)) && Func.isNotEmpty(fv.apply(l))){
                map.put(fn.apply(l), fv.apply(l));
            }
        });
        return map;
    }

    /**
     * Pairs an element with its composite key so the stream can filter on the key and then recover
     * the element.
     */
    public static class Distinct<T>{
        T t;
        String name;

        public Distinct(T t, String name) {
            this.t = t;
            this.name = name;
        }

        public T getT() {
            return t;
        }

        public void setT(T t) {
            this.t = t;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    /**
     * sorted stores the key function in a field and returns the one comparator instance, so
     * calling sorted again on the same CustomSort changes the key for comparators it handed out
     * earlier.
     */
    public static class CustomSort<T>{
        SFunction<T, ?> fn;

        public Comparator<T> sorted(SFunction<T,?> fn) {
            this.fn = fn;
            return CtrLogicCmp;
        }


        /**
         * Get str order
         */
        Comparator<T> CtrLogicCmp = new Comparator<T>() {

            // Mutable box that lets findDigitEnd move the caller's start index past leading zeros
            // while returning the run end.
            class Position {
                public int value;
            }


            // Hold the converted pair from the most recent compare call.
            char[] first = {0};
            char[] second = {0};

            // Returns the index just past the digit run starting at position.value, or that same
            // index when the character there is not a digit. When the run starts with '0',
            // position.value moves past leading zeros up to the first non-zero digit: for "007x"
            // from 0 it returns 3 and leaves position at 2, and for "00" position ends at 2,
            // giving zero significant digits.
            public int findDigitEnd(char[] s, Position position) {
                int cur = position.value;
                boolean shouldSkipZero = false;
                if (s[cur] == '0') {
                    shouldSkipZero = true;
                }

                for (; cur < s.length; cur++) {
                    char i = s[cur];
                    if (i > '9' || i < '0') break;
                    if (shouldSkipZero) {
                        if (i == '0') {
                            position.value++;
                        } else {
                            shouldSkipZero = false;
                        }
                    }
                }
                return cur;
            }

            // Replaces each Chinese numeral character on its own with digits, so numerals join the
            // digit runs that getOrder compares by value; 十 becomes the two characters "10".
            private String convertChineseNumToArabicNum(String value) {
                value = value.replace("一", "1");
                value = value.replace("二", "2");
                value = value.replace("三", "3");
                value = value.replace("四", "4");
                value = value.replace("五", "5");
                value = value.replace("六", "6");
                value = value.replace("七", "7");
                value = value.replace("八", "8");
                value = value.replace("九", "9");
                value = value.replace("十", "10");
                return value;
            }

            /**
             * Get str order
             */
            public int getOrder(char[] s1, char[] s2) {
                Position p1 = new Position();//新建对象存放坐标
                Position p2 = new Position();

                int capDiff;
                int s1i = 0;
                int s2i = 0;
                // Walks both arrays in step. Where both have a digit run, runs are compared by
                // significant length and then digit by digit, so "a2" sorts before "a10" (length 1
                // against 2); otherwise the two characters are compared by code.
                while (s1i < s1.length && s2i < s2.length) {
                    p1.value = s1i;
                    p2.value = s2i;

                    //找到数字结尾
                    int s1Digit = findDigitEnd(s1, p1);
                    int s2Digit = findDigitEnd(s2, p2);
                    //都是数字开头
                    if (s1Digit > s1i && s2Digit > s2i) {
                        //最开始位置
                        int s1CurrentBegin = p1.value;
                        int s2CurrentBegin = p2.value;
                        //数字长度
                        int s1Length = s1Digit - s1CurrentBegin;
                        int s2Length = s2Digit - s2CurrentBegin;
                        if (s1Length != s2Length) {
                            return s1Length - s2Length;
                        } else {
                            while (s1CurrentBegin < s1Digit) {
                                char a = s1[s1CurrentBegin];
                                char b = s2[s2CurrentBegin];
                                if (a != b) {
                                    // With equal lengths the first differing digit decides: "35"
                                    // against "42" returns '3' - '4', which is -1.
                                    return a - b;
                                }
                                s1CurrentBegin++;
                                s2CurrentBegin++;
                            }
                            /*
                            如果出现 [A01] 和 [B1] 的情况就进行位数比较
                             */
                            if (p1.value - s1i != p2.value - s2i) {
                                /*
                                A01 B1
                                出现在B 0 1出现在A 0 1出现在B后面 B就要排在前面
                                 */
                                return (p1.value - s1i) - (p2.value - s2i);
                            }
                            //如果数字顺序没有差距
                            s1i = s1Digit;
                            s2i = s2Digit;
                            continue;
                        }
                    }
                    //不都是数字开头，请先比较字符
                    capDiff = s1[s1i] - s2[s2i];
                    // Also reached when only one side starts with a digit, so a digit is ordered
                    // against a letter by character code.
                    if (capDiff != 0) return capDiff;//按字符编码比较
                    s1i++;
                    s2i++;
                }

                // If one string runs out first, it sorts first, so "ab" comes before "abc".
                return (s1.length - s1i) - (s2.length - s2i);
            }

            // A null item or an empty key becomes a single NUL character, which sorts before any
            // printable character. Otherwise the key text is converted, passed to
            // InitialsUtils.chars2Initial, and the array is returned after that call.
            private char[] set(T t) {
                if (t != null && Func.isNotEmpty(fn.apply(t))) {
                    char[] chars = convertChineseNumToArabicNum(fn.apply(t).toString()).toCharArray();
                    InitialsUtils.chars2Initial(chars);
                    return chars;
                }
                return new char[]{0};
            }

            @Override
            public int compare(T s1, T s2) {
                // Writes both converted keys into the shared fields, then orders them.
                first = set(s1);
                second = set(s2);
                return getOrder(first, second);
            }
        };

    }
}
