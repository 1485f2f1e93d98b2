package com.lorratia.manager.net;

import com.lorratia.manager.model.BaseModel;
import com.lorratia.manager.model.LoginInfoObj;
import com.google.gson.reflect.TypeToken;

/**
 * 登录
 */
final class LoginToken extends TypeToken<BaseModel<LoginInfoObj>> {
}
