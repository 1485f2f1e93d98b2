package com.lorratia.manager.net;

import com.lorratia.manager.model.BaseModel;
import com.lorratia.manager.model.CompanySearchResultObj;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * 企业查询
 */
final class CompanySearchToken extends TypeToken<BaseModel<ArrayList<CompanySearchResultObj>>> {
}
