package com.lorratia.manager.net;

import com.lorratia.manager.model.BaseModel;
import com.lorratia.manager.model.CompanySearchResultObj;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * 反馈
 */
final class FeedBackToken extends TypeToken<BaseModel<ArrayList<CompanySearchResultObj>>> {
}
