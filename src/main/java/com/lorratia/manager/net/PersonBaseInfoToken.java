package com.lorratia.manager.net;

import com.lorratia.manager.model.BaseModel;
import com.lorratia.manager.model.PersonBaseInfoObj;
import com.google.gson.reflect.TypeToken;

/**
 * 个人基本信息
 */
final class PersonBaseInfoToken extends TypeToken<BaseModel<PersonBaseInfoObj>> {
}
