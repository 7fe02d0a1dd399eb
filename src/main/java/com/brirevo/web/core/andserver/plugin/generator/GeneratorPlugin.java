/*
 * Final class with no members, constructors or behaviour of its own.
 */
package com.brirevo.web.core.andserver.plugin.generator;

public final class GeneratorPlugin {
}
