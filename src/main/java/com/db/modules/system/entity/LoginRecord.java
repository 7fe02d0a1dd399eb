/*
 * One login session: the local flag, login and logout times, ip, info and user id. The token is
 * the field marked @IndexKey.
 */
package com.db.modules.system.entity;

import com.common.inter.IIndexKey;
import com.common.inter.IndexKey;
import com.db.base.entity.BaseData;

import java.util.Date;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class LoginRecord extends BaseData implements IIndexKey {

    Boolean local;
    Date loginTime;
    Date logoutTime;
    String ip;
    String info;
    Long userId;
    @IndexKey
    String token;
}
