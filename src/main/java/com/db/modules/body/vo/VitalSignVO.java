/*
 * Subclass of VitalSign that declares no members of its own.
 */
package com.db.modules.body.vo;

import com.db.modules.body.entity.VitalSign;

public class VitalSignVO extends VitalSign {
}
