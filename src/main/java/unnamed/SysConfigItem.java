/*
 * Mutable sys_config row with the database id, topic, key, value and integer flag as public
 * fields.
 */
package unnamed;

import java.io.Serializable;

public class SysConfigItem implements Serializable {
	public int rowId;
	/**
	 * 主题
	 */
	public String topic;
	/**
	 * 配置键
	 */
	public String itemKey;
	/**
	 * 配置值
	 */
	public String itemValue;
	/**
	 * 标记
	 */
	public int flag;
}
