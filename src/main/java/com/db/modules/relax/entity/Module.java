/*
 * Listing entry with category, level, display styling and a sort order. subs is the only field
 * marked @FuzzySearch.
 */
package com.db.modules.relax.entity;

import com.db.annotation.FuzzySearch;
import com.db.base.entity.BaseData;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class Module extends BaseData {

    String category;
    String name;
    Integer level;
    String description;
    String icon;
    String iconColor;
    String bgImg;
    String bgColor;
    @FuzzySearch
    String subs;
    Integer sort;
}
