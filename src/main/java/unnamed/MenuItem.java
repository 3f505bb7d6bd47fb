/*
 * Tree node made of a key, a value and an optional level; its child list is created on the first
 * addChild.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MenuItem implements Serializable {

	private String key;
	private String value;
	/**
	 * 层级数
	 */
	private int level;
	/**
	 * 存放子节点数据
	 */
	private List children;
	
	public MenuItem(String key, String value) {
		this.key = key;
		this.value = value;
	}
	
	public MenuItem(String key, String value, int level) {
		this.key = key;
		this.value = value;
		this.level = level;
	}
	
	public void addChild(String key, String value) {
		// children stays null until the first addChild, so getChildren can return null, and
		// hasChildren handles that case.
		if(children == null)
			children = new ArrayList();
		// Children are built with the two-argument constructor, so their level is always 0.
		children.add(new MenuItem(key, value));
	}
	
	public boolean hasChildren() {
		return	children == null ? false : children.size() > 0;
	}
	
	public String getKey() {
		return key;
	}
	
	public String getValue() {
		return value;
	}
	
	public int getLevel() {
		return level;
	}
	
	public List getChildren() {
		return children;
	}
}
