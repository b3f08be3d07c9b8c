/*
 * Shared string constants: ad-related identifiers and the preference key name for a first-time
 * flag.
 */
package com.melvolio.utils;

/**
 * 常量定义；
 * 
 */
public class Constants
{
	
	public static final String APP_ID = "APP_ID_PLACEHOLDER";
	public static final String AD_UNIT_ID = "AD_UNIT_ID_PLACEHOLDER";
	public static final String ZONE_ID = "ZONE_ID_PLACEHOLDER";
	
	//PREFERENCES
	public static final String KEY_IS_FIRST = "key_is_first_time";

}
