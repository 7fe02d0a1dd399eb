/*
 * Login response: the user's fields inherited from User plus the issued access token, refresh
 * token and expiry.
 */
package com.brirevo.system.rsb;

import com.db.modules.system.entity.User;

import lombok.Getter;
import lombok.Setter;

/**
 * 登录结果
 */
@Getter
@Setter
public class LoginVO extends User {
    private Long userId;
    private String accessToken;
    private String refreshToken;
    private int expires_in;
}
