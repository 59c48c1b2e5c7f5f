/*
 * Holds the account fields for registration and serializes them to a JSON object string in
 * toString, which DDNSHelper.userRegister sends as its gsonStr parameter.
 */
package com.mm.android.solution.ddns;

import org.json.JSONException;
import org.json.JSONObject;

public class DDNSUser 
{
	public String password;
	public String userName;
	public String realName ;
	public String phone;
	public String companyName;
	public int isSendEmail;
	public int country;
	public String companyAddress;
	public int enableStat;
	
	@Override
	public String toString()
	{
		// Null String fields are left out of the output, because JSONObject.put with a null value
		// removes the key instead of writing null.
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("userName", userName);
			jsonObject.put("password", password);
			jsonObject.put("realName", realName);
			jsonObject.put("country", country);
			jsonObject.put("companyName", companyName);
			jsonObject.put("companyAddress", companyAddress);
			jsonObject.put("phone", phone);
			jsonObject.put("isSendEmail", isSendEmail);
			jsonObject.put("enableStat", enableStat);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jsonObject.toString();
	}
}
