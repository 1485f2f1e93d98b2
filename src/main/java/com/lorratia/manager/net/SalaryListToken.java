package com.lorratia.manager.net;

import com.lorratia.manager.model.BaseModel;
import com.lorratia.manager.model.SalaryListObj;
import com.google.gson.reflect.TypeToken;

/**
 * 获取薪资汇总
 */
final class SalaryListToken extends TypeToken<BaseModel<SalaryListObj>> {
}
