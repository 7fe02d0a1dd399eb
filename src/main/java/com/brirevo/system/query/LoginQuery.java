/*
 * Login request body holding the account and password as submitted.
 */
package com.brirevo.system.query;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class LoginQuery {
    private String account;
    private String password;
}
