/*
 * Resource view that adds no fields; Lombok generates equals and hashCode that include Resource's
 * fields.
 */
package com.db.modules.relax.vo;

import com.db.modules.relax.entity.Resource;
import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class ResourceVO extends Resource {

}
