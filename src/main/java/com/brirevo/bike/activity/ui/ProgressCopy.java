/*
 * Empty class with no fields or methods.
 */
package com.brirevo.bike.activity.ui;

public class ProgressCopy {
}
