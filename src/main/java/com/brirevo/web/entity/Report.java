/*
 * Login record extended with the logged-in user's view object and display name for report output.
 */
package com.brirevo.web.entity;

import com.db.modules.system.entity.LoginRecord;
import com.db.modules.system.vo.UserVO;

import lombok.Getter;
import lombok.Setter;

/**
 * 一次登录的报告
 */
@Getter
@Setter
public class Report extends LoginRecord {
    private UserVO user;
    private String userName;
}
