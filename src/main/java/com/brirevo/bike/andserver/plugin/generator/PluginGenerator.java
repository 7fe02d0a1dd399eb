/*
 * Empty final class with no fields or methods.
 */
package com.brirevo.bike.andserver.plugin.generator;

public final class PluginGenerator {
}
