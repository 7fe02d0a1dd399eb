/*
 * Tenant record: names, domain, logos, region, location and address, plus a linkman and contact
 * number.
 */
package com.db.modules.system.entity;

import com.db.base.entity.BaseData;
import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class Tenant extends BaseData {

    String region;
    String location;
    String tenantName;
    String fullName;
    String domain;
    String logo;
    String logoMini;
    String linkman;
    String contactNumber;
    String address;
}
