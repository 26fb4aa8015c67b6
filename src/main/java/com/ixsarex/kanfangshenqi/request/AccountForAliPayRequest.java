/*
 * POST request to the account endpoint that sends accountId and accountNum as form parameters and
 * authentication values as headers. The reply body is parsed into AccountForAliPayResponse.
 * Callers set the fields through the setters before the request is sent, because both maps are
 * read from those fields when Volley builds the request.
 */
package com.ixsarex.kanfangshenqi.request;

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.ixsarex.kanfangshenqi.network.KfsqHttpRequest;
import com.ixsarex.kanfangshenqi.response.AccountForAliPayResponse;

import java.util.HashMap;
import java.util.Map;

public class AccountForAliPayRequest extends KfsqHttpRequest<AccountForAliPayResponse> {

	private static final String APIPATH = "/app/v1/account/m";
	private String accountId;
	private String accountNum;
	private String accountType;
	private String appagent;
	private String isDefault;
	private String osver;
	private String token;
	private String transid;

	public AccountForAliPayRequest(int method, String url, Listener<AccountForAliPayResponse> listener,
			ErrorListener errorListener) {
		// The url argument is treated as a path: the base class adds its host in front of it,
		// while GetApiPath still returns APIPATH.
		super(method, url, listener, errorListener);
	}

	public AccountForAliPayRequest(Listener<AccountForAliPayResponse> listener,
			ErrorListener errorListener) {
		// The two-argument form always uses POST on APIPATH.
		super(Method.POST, APIPATH, listener, errorListener);
	}

	@Override
	public String GetApiPath() {
		return APIPATH;
	}

	@Override
	public Map<String, String> GetParameters() {
		Map<String, String> map = new HashMap<>();
		map.put("accountId", accountId);
		map.put("accountNum", accountNum);
		map.put("accountType", accountType);
		map.put("isDefault", isDefault);
		// These later puts replace the field values written above, so the request always sends
		// accountType "0" and isDefault "1", whatever setAccountType or setIsDefault stored.
		map.put("accountType", "0");
		map.put("isDefault", "1");
		return map;
	}

	public String getAccountId() {
		return accountId;
	}

	public String getAccountNum() {
		return accountNum;
	}

	public String getAccountType() {
		return accountType;
	}

	public String getAppagent() {
		return appagent;
	}

	@Override
	public Map<String, String> getHeaders() {
		// Header names differ in case from the field names; any field left unset goes into the map
		// as a null value.
		HashMap headers = new HashMap();
		headers.put("transId", transid);
		headers.put("appAgent", appagent);
		headers.put("OSVer", osver);
		headers.put("token", token);
		return headers;
	}

	public String getIsDefault() {
		return isDefault;
	}

	public String getOsver() {
		return osver;
	}

	@Override
	public Class<AccountForAliPayResponse> getResponseClass() {
		return AccountForAliPayResponse.class;
	}

	public String getToken() {
		return token;
	}

	public String getTransid() {
		return transid;
	}

	public void setAccountId(String accountId) {
		this.accountId = accountId;
	}

	public void setAccountNum(String accountNum) {
		this.accountNum = accountNum;
	}

	public void setAccountType(String accountType) {
		this.accountType = accountType;
	}

	public void setAppagent(String appagent) {
		this.appagent = appagent;
	}

	public void setIsDefault(String isDefault) {
		this.isDefault = isDefault;
	}

	public void setOsver(String osver) {
		this.osver = osver;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public void setTransid(String transid) {
		this.transid = transid;
	}
}
