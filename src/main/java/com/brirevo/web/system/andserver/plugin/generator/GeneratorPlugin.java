/*
 * Final class with no members, holding no state and offering no behaviour.
 */
package com.brirevo.web.system.andserver.plugin.generator;

public final class GeneratorPlugin {
}
