/*
 * Groups validation metadata as nested enums: Rule pairs a check Type with a regex or a minimum
 * length and an error message, and ValidRule binds a Rule to the Request kind it applies to.
 * getType tells which of getReg and getLength is set: REG rules carry a pattern and length 0, and
 * the LENGTH rule carries 8 and an empty pattern.
 */
package com.common.consts;

public interface Valid {
    /**
     * 存放验证属性
     */
    enum ValidRule {
        /**
         * Each ValidRule pairs one Request with one Rule; every Rule here appears once for ADD and
         * once for UPDATE, and no constant uses DELETE.
         */
        NO_NULL_ADD(Request.ADD, Rule.NONULL),
        NO_NULL_UPDATE(Request.UPDATE, Rule.NONULL),
        ACCOUNT_ADD(Request.ADD, Rule.ACCOUNT),
        ACCOUNT_UPDATE(Request.UPDATE, Rule.ACCOUNT),
        PWD_ADD(Request.ADD, Rule.PWD),
        PWD_UPDATE(Request.UPDATE, Rule.PWD),
        PWD_LENGTH_ADD(Request.ADD, Rule.PWD_LENGTH),
        PWD_LENGTH_UPDATE(Request.UPDATE, Rule.PWD_LENGTH),
        ;
        final Request request;
        final Rule rule;

        ValidRule(Request request, Rule rule) {
            this.request = request;
            this.rule = rule;
        }

        public Request getRequest() {
            return request;
        }

        public Rule getRule() {
            return rule;
        }
    }

    /**
     * 验证类型
     */
    enum Type {
        NO_NULL,
        LENGTH,
        REG//正则验证
    }

    /**
     * 验证请求类型
     */
    enum Request {
        ADD,
        UPDATE,
        DELETE
    }

    /**
     * 验证规则
     */
    enum Rule {
        NONULL(Type.NO_NULL, "", "不能为空"),
        /**
         * Patterns are anchored with ^ and $ and need at least one character; for example "Ab12"
         * passes ACCOUNT but fails REAL_NAME, which allows no digits.
         */
        ACCOUNT(Type.REG, "^[\\u4E00-\\u9FA5A-Za-z0-9-+#_]+$", "只能输入20个由数字中文英文包括-在内的字符"),
        REAL_NAME(Type.REG, "^[\\u4E00-\\u9FA5A-Za-z]+$", "只能输入中英文字符"),
        PWD(Type.REG, "^[A-Za-z0-9-+#_]+$", "只能输入字母和数字的组合"),
        PWD_LENGTH(Type.LENGTH, 8, "长度不低于8位"),
        PHONE(Type.REG, "^[0-9]+$", "不正确")
        ;

        /**
         * This is an instance field, so each Rule constant holds its own copy of this
         * signed-integer pattern; neither constructor sets it and it has no getter.
         */
        String NAME_PATTERN_4 ="^-?\\d+$";//带符号整数

        final Type type;
        final int length;
        final String msg;
        final String reg;

        /**
         * Pattern constructor: length is fixed at 0 because only the pattern applies.
         */
        Rule(Type type, String reg, String msg) {
            this.type = type;
            this.reg = reg;
            this.msg = msg;
            this.length = 0;
        }

        /**
         * Length constructor: reg is set to the empty string, so no constant has a null pattern.
         */
        Rule(Type type, int length, String msg) {
            this.type = type;
            this.length = length;
            this.msg = msg;
            this.reg = "";
        }

        public Type getType() {
            return type;
        }

        public String getReg() {
            return reg;
        }

        public String getMsg() {
            return msg;
        }

        public int getLength() {
            return length;
        }
    }
}
