/*
 * Holds one public static, non-final string that any code can reassign.
 */
package com.obrerio.hyc.common;

public class LoginEntryConstant {
	public static String ENTRYMD5 = "YOUR_ENTRY_SALT";
}
