/*
 * Plain Gson model for a category response: the JSON keys ResponseCode, ResponseData and
 * ResponseMsg fill the three fields, which the getters and setters read and replace directly.
 */
package com.dralatro.particle.ly.lyrical.status.maker.model.category;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CategoryDataResponse {

	@SerializedName("ResponseCode")
	private int responseCode;

	/**
	 * Gson leaves this null when the JSON has no ResponseData key, so callers check it before
	 * iterating.
	 */
	@SerializedName("ResponseData")
	private List<CategoryDataItem> responseData;

	@SerializedName("ResponseMsg")
	private String responseMsg;

	public int getResponseCode(){
		return responseCode;
	}

	public List<CategoryDataItem> getResponseData(){
		return responseData;
	}

	public String getResponseMsg(){
		return responseMsg;
	}

	public void setResponseCode(int responseCode){
		this.responseCode = responseCode;
	}

	public void setResponseData(List<CategoryDataItem> responseData){
		this.responseData = responseData;
	}

	public void setResponseMsg(String responseMsg){
		this.responseMsg = responseMsg;
	}
}
