package com.torlero.missuframe.parser;

/** One app of the server's list: name, link and icon. */
public class AppList {
	/**
	 * Filled from each entry's application_name and application_link; an entry without icon_link
	 * fails the whole reply.
	 */
	private String appName;
	private String appUrl;
	private String appImage;

	public String getAppName() {
		return appName;
	}
	public void setAppName(String appName) {
		this.appName = appName;
	}
	public String getAppUrl() {
		return appUrl;
	}
	public void setAppUrl(String appUrl) {
		this.appUrl = appUrl;
	}
	public void setAppImage(String appImage) {
		this.appImage = appImage;
	}

}
