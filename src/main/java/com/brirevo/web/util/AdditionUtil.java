/*
 * Turns a flat array of alternating key and value strings into a MyAddition by writing them as
 * JSON object text and copying that through BeanUtils. A lone ignore-login marker skips parsing
 * and returns a MyAddition with skipLogin set.
 */
package com.brirevo.web.util;

import com.common.utils.BeanUtils;
import com.brirevo.web.component.MyConfig;
import com.brirevo.web.core.MyAddition;

public class AdditionUtil {


    public static MyAddition formatAddition(String[] addition) {
        if(addition == null) return new MyAddition();
        if (addition.length == 1 && MyConfig.IGNORE_LOGIN.equals(addition[0])) {
            MyAddition myAddition = new MyAddition();
            myAddition.setSkipLogin(true);
            return myAddition;
        }

        StringBuilder sb = new StringBuilder();
        sb.append("{");
        // Pairs are read two at a time, so with an odd length the last key is dropped:
        // {"a","1","b"} yields {"a":"1"}.
        for (int i = 0; i < addition.length - 1; i += 2) {
            sb.append("\"");
            sb.append(addition[i]);
            sb.append("\":\"");
            sb.append(addition[i + 1]);
            sb.append("\",");
        }
        sb.deleteCharAt(sb.length() - 1);
        sb.append("}");

        MyAddition myAddition = BeanUtils.copy(sb.toString(), MyAddition.class);
        // Falls back to an empty MyAddition when the copy yields null.
        if (myAddition == null) myAddition = new MyAddition();
        return myAddition;
    }
}
