/*
 * Empty interface with no members, so it declares nothing to implement.
 */
package com.brirevo.web.core;

public interface IServer {
}
