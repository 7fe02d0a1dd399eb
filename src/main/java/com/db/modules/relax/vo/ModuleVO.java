/*
 * Holds a Module prepared for display in a tree. The constructor copies the entity's fields, and
 * ModuleWrapper then adds child modules, the module's bound resources in MRShort form, and details
 * of the current user's last usage.
 */
package com.db.modules.relax.vo;

import com.db.modules.relax.entity.Module;

import java.util.ArrayList;
import java.util.List;

public class ModuleVO extends Module {
    /**
     * Stays null until setChildren is called; toListVO calls it only for modules whose subs is not
     * empty.
     */
    List<ModuleVO> children;

    Long lastId;
    String lastName;
    /**
     * The last usage duration, already turned into text by DateUtils.convertMS.
     */
    String lastTime;

    List<MRShort> resourceList;

    /**
     * Fields are copied one by one, so a field added to Module but not listed here stays unset in
     * the VO.
     */
    public ModuleVO(Module bean) {
        setId(bean.getId());
        setBgColor(bean.getBgColor());
        setBgImg(bean.getBgImg());
        setCategory(bean.getCategory());
        setCreateTime(bean.getCreateTime());
        setCreateUser(bean.getCreateUser());
        setDescription(bean.getDescription());
        setIcon(bean.getIcon());
        setIconColor(bean.getIconColor());
        setIsDeleted(bean.getIsDeleted());
        setLevel(bean.getLevel());
        setName(bean.getName());
        setSort(bean.getSort());
        setSubs(bean.getSubs());
        setStatus(bean.getStatus());
        setTenantId(bean.getTenantId());
        setUpdateTime(bean.getUpdateTime());
        setUpdateUser(bean.getUpdateUser());
    }


    public Long getLastId() {
        return lastId;
    }

    public void setLastId(Long lastId) {
        this.lastId = lastId;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getLastTime() {
        return lastTime;
    }

    public void setLastTime(String lastTime) {
        this.lastTime = lastTime;
    }

    public List<ModuleVO> getChildren() {
        return children;
    }

    public void setChildren(List<ModuleVO> children) {
        // A null argument is stored as a new empty list, so once set, children is not null.
        this.children = children == null ? new ArrayList<>() : children;
    }

    public List<MRShort> getResourceList() {
        return resourceList;
    }

    public void setResourceList(List<MRShort> resourceList) {
        this.resourceList = resourceList;
    }
}
