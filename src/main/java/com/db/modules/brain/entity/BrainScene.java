/*
 * Stored scene for the brain module, with the same display fields as the bike Scene but no
 * maxSlope or miles. The code field is the one marked @IndexKey.
 */
package com.db.modules.brain.entity;

import com.common.inter.IIndexKey;
import com.common.inter.IndexKey;
import com.db.base.entity.BaseData;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class BrainScene extends BaseData implements IIndexKey {

    String name;
    @IndexKey
    String code;
    String videoPath;
    String music;
    String bgImg;
    String description;
    String type;
    String icon;
}
