/*
 * Fetches a list of apps from a remote JSON endpoint with Volley and hands the result back to the
 * calling context, which must implement AppListListener. SelectAllApps and SelectAllAppsExit build
 * the URL the same way and send a GET on one shared request queue. Each caches the raw response
 * under its own preference key and turns the "data" array into AppList objects with
 * SetAppListPropertiesFromJSONArray. Splash results go to OnAppListReceived and exit results to
 * OnAppListReceivedExit; a failure at any stage delivers null instead of a list.
 */
package com.torlero.missuframe.parser;

import android.content.Context;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.torlero.missuframe.BackDialogExit.CallAPI;
import com.torlero.missuframe.gcm_notification.PreferencesUtils;
import com.torlero.missuframe.utility.Utils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class AppListJSONParser {
	
	public interface AppListListener
	{
		public void OnAppListReceived(ArrayList<AppList> arrAppMaster);
		void OnAppListReceivedExit(ArrayList<AppList> appList);
	}
	
	AppListListener objAppListListener;
	private PreferencesUtils pref;
	/**
	 * Static, so it is created lazily by whichever request runs first and then shared by every
	 * instance.
	 */
	private static RequestQueue mQueue;


    public AppListJSONParser()
	{
		
	}


	/**
	 * Builds one AppList per element from its "application_name", "application_link" and
	 * "icon_link" strings. An empty array gives an empty list, but an element missing any of these
	 * keys makes the whole result null rather than a partial list.
	 */
	public ArrayList<AppList> SetAppListPropertiesFromJSONArray(JSONArray jArrayApps)
	{
		ArrayList<AppList> lstAppMasters = new ArrayList<AppList>();
    		try
			{

				for(int intCount = 0; intCount < jArrayApps.length(); intCount++)
				{
						AppList objAppList = new AppList();
						objAppList.setAppName(jArrayApps.getJSONObject(intCount).getString("application_name"));
						objAppList.setAppUrl(jArrayApps.getJSONObject(intCount).getString("application_link"));
						objAppList.setAppImage(jArrayApps.getJSONObject(intCount).getString("icon_link"));
                        lstAppMasters.add(objAppList);
				}
			}
		catch (Exception e)
			{
				lstAppMasters = null;
			}
		    return lstAppMasters;
	}
	
	
	public void SelectAllApps(final Context c,String strURL)
	{
		pref = PreferencesUtils.getInstance(c);
		try 
		{
				if (mQueue == null) mQueue = Volley.newRequestQueue(c);
			  
				// The URL is the CallAPI base, then the given path, a slash and Utils.AppId; for
				// example, a path of apps yields the base followed by apps/ and the app id.
				String url = CallAPI.strURL +strURL + "/" +Utils.AppId;
				
				JsonObjectRequest jsObjRequest = new JsonObjectRequest
					(	Request.Method.GET, url, new JSONObject(),
				
					new Response.Listener<JSONObject>() 
					{
						@Override
						public void onResponse(JSONObject response) 
						{
							try
							{
								Log.e("reponse v splash",response.toString());
								if (response != null)
								{
									// The full response is stored before any parsing, so it stays
									// cached even if later keys are missing.
									pref.setPrefString("splash1_json", response.toString());

									// These assign shared static links in Utils; a missing key
									// throws, and the catch below reports null to the listener.
									Utils.privacy_link=response.getString("privacy_link");
									Utils.acc_link=response.getString("ac_link");

									JSONArray objDataArray = response.getJSONArray("data");
									if(objDataArray != null)
									{
										// The passed-in context is cast to the listener, so the
										// caller must implement AppListListener.
										objAppListListener = (AppListListener) c;
										// The list passed here can still be null when an element
										// lacks one of the required fields.
										objAppListListener.OnAppListReceived(SetAppListPropertiesFromJSONArray(objDataArray));
									}
								}
								else
								{
									objAppListListener = (AppListListener) c;
									objAppListListener.OnAppListReceived(null);
								}
							}
							catch(Exception e)
							{
								e.printStackTrace();
								objAppListListener = (AppListListener) c;
								objAppListListener.OnAppListReceived(null);
							}
						
						}
					}, 
				
					new Response.ErrorListener() 
					{ 
							@Override
							public void onErrorResponse(VolleyError error) 
							{ 
								// Network and server errors also reach the listener as null, so
								// the caller hears back on failure too.
								Log.e("Error","Error: " + error.getMessage());
								objAppListListener = (AppListListener) c;
								objAppListListener.OnAppListReceived(null);
							}
					});
				
				mQueue.add(jsObjRequest);
 
		}
		
		catch (Exception e) 
		{
			// Failures while building or queueing the request report null at once, before any
			// network call.
			e.printStackTrace();
			objAppListListener = (AppListListener) c;
			objAppListListener.OnAppListReceived(null);
		}
	}


	/**
	 * Follows the same flow as SelectAllApps, but caches under "exit_json", leaves the privacy and
	 * account links unchanged, and reports through OnAppListReceivedExit.
	 */
	public void SelectAllAppsExit(final Context c,String strURL)
	{
		pref = PreferencesUtils.getInstance(c);
		try
		{
			if (mQueue == null) mQueue = Volley.newRequestQueue(c);

			String url = CallAPI.strURL +strURL + "/" +Utils.AppId;

			JsonObjectRequest jsObjRequest = new JsonObjectRequest
					(	Request.Method.GET, url, new JSONObject(),

							new Response.Listener<JSONObject>()
							{
								@Override
								public void onResponse(JSONObject response)
								{
									try
									{
										Log.e("reponse v exit",response.toString());
										if (response != null)
										{
											pref.setPrefString("exit_json", response.toString());

											JSONArray objDataArray = response.getJSONArray("data");
											if(objDataArray != null)
											{
												objAppListListener = (AppListListener) c;
												objAppListListener.OnAppListReceivedExit(SetAppListPropertiesFromJSONArray(objDataArray));
											}
										}
										else
										{
											objAppListListener = (AppListListener) c;
											objAppListListener.OnAppListReceivedExit(null);
										}
									}
									catch(Exception e)
									{
										e.printStackTrace();
										objAppListListener = (AppListListener) c;
										objAppListListener.OnAppListReceivedExit(null);
									}

								}
							},

							new Response.ErrorListener()
							{
								@Override
								public void onErrorResponse(VolleyError error)
								{
									Log.e("Error","Error: " + error.getMessage());
									objAppListListener = (AppListListener) c;
									objAppListListener.OnAppListReceivedExit(null);
								}
							});

			mQueue.add(jsObjRequest);

		}

		catch (Exception e)
		{
			e.printStackTrace();
			objAppListListener = (AppListListener) c;
			objAppListListener.OnAppListReceivedExit(null);
		}
	}
	


}
