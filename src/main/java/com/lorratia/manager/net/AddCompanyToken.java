package com.lorratia.manager.net;

import com.lorratia.manager.model.BaseModel;
import com.google.gson.reflect.TypeToken;

/**
 * 添加企业
 */
final class AddCompanyToken extends TypeToken<BaseModel> {
}
