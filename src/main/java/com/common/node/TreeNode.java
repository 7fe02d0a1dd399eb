/*
 * Tree node model with a title and Long key and value. fastjson writes the key and value as
 * strings instead of numbers, through ToStringSerializer on both the fields and the getters.
 */
package com.common.node;

import com.alibaba.fastjson.annotation.JSONField;
import com.alibaba.fastjson.serializer.ToStringSerializer;

/**
 *モデルクラス
 *
 */
public class TreeNode extends BaseNode {

	/**
	 * INode extends Serializable, so this fixes the serialized form's version.
	 */
	private static final long serialVersionUID = 1L;

	private String title;

	@JSONField(serializeUsing = ToStringSerializer.class)
	private Long key;

	@JSONField(serializeUsing = ToStringSerializer.class)
	private Long value;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	@JSONField(serializeUsing = ToStringSerializer.class)
	public Long getKey() {
		return key;
	}

	public void setKey(Long key) {
		this.key = key;
	}

	@JSONField(serializeUsing = ToStringSerializer.class)
	public Long getValue() {
		return value;
	}

	public void setValue(Long value) {
		this.value = value;
	}

}
