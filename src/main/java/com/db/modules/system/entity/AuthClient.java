/*
 * Client registration record. Scope, grant types and authorities are strings, and token and
 * refresh validity are Integers.
 */
package com.db.modules.system.entity;

import com.db.base.entity.BaseData;
import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class AuthClient extends BaseData {

    String clientId;
    String clientSecret;
    String scope;
    String grantTypes;
    String authorities;
    Integer tokenValidity;
    Integer refreshValidity;
    String remark;
}
