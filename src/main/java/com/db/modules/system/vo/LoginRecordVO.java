/*
 * A LoginRecord with its User object attached, so a listing can show who logged in.
 */
package com.db.modules.system.vo;

import com.db.modules.system.entity.LoginRecord;
import com.db.modules.system.entity.User;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class LoginRecordVO extends LoginRecord {
    private User user;
}
