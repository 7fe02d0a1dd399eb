/*
 * Empty subclass of ModuleResource: a separate type with no added fields.
 */
package com.db.modules.relax.vo;

import com.db.modules.relax.entity.ModuleResource;

public class ModuleResourceVO extends ModuleResource {
}
