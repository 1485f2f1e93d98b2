package com.lorratia.manager.net;

import com.lorratia.manager.model.BaseModel;
import com.google.gson.reflect.TypeToken;

/**
 * 获取验证码
 */
final class VerifyCodeToken extends TypeToken<BaseModel> {
}
