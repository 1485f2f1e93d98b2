package com.lorratia.manager.net;

import com.lorratia.manager.model.BaseModel;
import com.lorratia.manager.model.NoticeObj;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * 通知、公告
 */
final class NoticeListToken extends TypeToken<BaseModel<ArrayList<NoticeObj>>> {
}
