package com.torlero.missuframe.BackDialogExit;

/**
 * Tests point strURL at their own server before any screen is built.
 */
public class CallAPI {

	/** Base URL of the app-list server, ending in "/". */
	public static String strURL = "http://localhost:8080/";

}
