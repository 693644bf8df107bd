/*
 * Holds one custom ad's banner, link and name as plain strings, with a getter and setter for each
 * field and no checks on their values.
 */
package com.torlero.missuframe.parser;

public class CustomAdMaster {
	private String ad_banner;
	private String ads_link;
	private String ads_name;

	public String getAd_banner() {
		return ad_banner;
	}
	public void setAd_banner(String ad_banner) {
		this.ad_banner = ad_banner;
	}
	public String getAds_link() {
		return ads_link;
	}
	public void setAds_link(String ads_link) {
		this.ads_link = ads_link;
	}
	public String getAds_name() {
		return ads_name;
	}
	public void setAds_name(String ads_name) {
		this.ads_name = ads_name;
	}

}
