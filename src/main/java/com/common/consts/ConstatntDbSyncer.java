/*
 * Declares an empty public class that has no fields or methods.
 */
package com.common.consts;

public class ConstatntDbSyncer {
}
