package com.ixsarex.kanfangshenqi.view;

/**
 * Implement this to be notified when the checked button in a NestRadioGroup changes.
 */
public interface CheckedListener {

	/**
	 * 选择操作后调用
	 * 
	 * @param group
	 * @param checkedId
	 */
	public void onCheckedChanged(NestRadioGroup group, int checkedId);
	
}
