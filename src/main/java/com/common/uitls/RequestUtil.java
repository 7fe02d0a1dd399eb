/*
 * Declares an empty utility class with no members.
 */
package com.common.uitls;

public class RequestUtil {
}
