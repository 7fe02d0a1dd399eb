/*
 * Service for Resource entities; every operation it has is inherited from RootServiceImpl.
 */
package com.db.modules.relax.service.impl;

import com.common.component.annotation.Service;
import com.db.base.service.RootServiceImpl;
import com.db.modules.relax.entity.Resource;
import com.db.modules.relax.service.IResourceService;

@Service
public class ResourceServiceImpl extends RootServiceImpl<Resource> implements IResourceService {


}
