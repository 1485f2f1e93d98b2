package com.lorratia.manager.net;

import com.lorratia.manager.model.BaseModel;
import com.google.gson.reflect.TypeToken;

/**
 * 姓名身份证认证
 */
final class IdentityCheckToken extends TypeToken<BaseModel<String>> {
}
