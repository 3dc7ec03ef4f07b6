/*
 * Reports game analytics events such as login, levels, currency, items, guilds and lotteries. Each
 * public method puts its arguments into a JSONObject under fixed keys and passes it with an event
 * name to onEventV3. onEventV3 calls the static AppLog.onEventV3 through reflection, so the host
 * app may omit that library. After a successful call it also sends an AdReportRequest tagged
 * "jrtt" whenever SWAppDelegate.context is set. The public methods keep no state and are reached
 * through the getInstance singleton.
 */
package com.alrerix.cbase;

import android.util.Log;

import com.alrerix.clogic.out.SWAppDelegate;
import com.alrerix.uc.adreport.AdReportRequest;
import com.alrerix.uc.net.NetworkManager;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * SDK 打点数据统计
 */
public class EventReportSdk {
    private static final String TAG = "EventReportSdk";

    /**
     * Created lazily by getInstance; since no method keeps state, one instance serves all callers.
     */
    private static EventReportSdk instance;

    private EventReportSdk() {
    }

    /**
     * Double-checked creation: the class lock is taken only while instance is still null, and the
     * second check stops two threads that both saw null from creating two instances.
     */
    public static EventReportSdk getInstance() {
        if (instance == null) {
            synchronized (EventReportSdk.class) {
                if (instance == null) {
                    instance = new EventReportSdk();
                }
            }
        }
        return instance;
    }

    /**
     * Looks up the class and method again on every call, with nothing cached. Lookup or invocation
     * failures are only logged; the event is dropped and the caller is not told. The
     * AdReportRequest goes out only after invoke returns normally, so without the AppLog class
     * nothing is reported at all.
     */
    private void onEventV3(String key, JSONObject event) {
        try {
            Log.i(TAG, String.format("调用 EventReportSdk->%s 方法", key));
            // Throws ClassNotFoundException when the host app lacks the library; the catch below
            // logs that at info level.
            Class<?> appLogClass=Class.forName("com.bytedance.applog.AppLog");
            Method onEventV3Method = appLogClass.getDeclaredMethod("onEventV3", String.class, JSONObject.class);
            // The receiver is null because onEventV3 is invoked as a static method.
            onEventV3Method.invoke(null, key, event);
            // Builds a JavaScript call as text: key "log_in" with an empty event gives
            // AppLog.onEventV3("log_in",{}); the key goes in unescaped and the event as its JSON
            // text.
            String js_code = String.format("AppLog.onEventV3(\"%s\",%s);",key,event.toString());
            if(SWAppDelegate.context!=null){
                // A null callback and false for the loading argument mean the report's outcome is
                // not handled here; the application context is passed rather than the stored one.
                NetworkManager.send(new  AdReportRequest(SWAppDelegate.context.getApplicationContext(),"jrtt",key,js_code),null,false);

            }
        } catch (ClassNotFoundException e) {
            // A missing class is an expected setup, so it is logged at info rather than printed as
            // a stack trace like the other failures.
            Log.i(TAG, String.format("调用 EventReportSdk->%s 方法,暂无实现类，等SDK后续重打即可",key));
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
    }

    /**
     * 登陆
     */
    public void log_in() {
        // log_in carries no fields, so an empty object is sent.
        onEventV3("log_in", new JSONObject());
    }

    /**
     * 完成新手教程
     */
    public void complete_tutorial(boolean is_success) {
        JSONObject event = new JSONObject();
        try {
            // The boolean goes in as a JSON boolean, not as a string.
            event.put("is_success", is_success);
            onEventV3("complete_tutorial", event);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 角色创建
     *
     * @param gamerole_id  角色id号
     * @param gamerole_sum 账号下次序
     */
    public void create_gamerole(String gamerole_id, int gamerole_sum) {
        JSONObject event = new JSONObject();
        try {
            // A null gamerole_id leaves the key out, because JSONObject.put with a null value
            // removes the mapping; the same holds for every String field in this class.
            event.put("gamerole_id", gamerole_id);
            event.put("gamerole_sum", gamerole_sum);
            onEventV3("create_gamerole", event);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 角色升级
     */
    public void update_level(int level, int level_value, int item_type, String item_id) {
        JSONObject event = new JSONObject();
        try {
            // All four values are sent as given; nothing here checks or derives them.
            event.put("level", level);
            event.put("level_value", level_value);
            event.put("item_type", item_type);
            event.put("item_id", item_id);
            onEventV3("update_level", event);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * 关卡/场景
     *
     * @param section_type    1关卡，2场景
     * @param main_section_no 章号
     * @param section_value   关，场景
     * @param section_name    关名，场景名
     * @param section_id      返回第一次进入的关卡ID
     * @param section_sum     返回第几次进入该关卡
     */
    public void complete_section(String section_type, int main_section_no, int section_value, String section_name, int section_id, int section_sum) {
        JSONObject event = new JSONObject();
        try {
            // section_type is sent as a string, so "1" and 1 reach the receiver as different JSON
            // types.
            event.put("section_type", section_type);
            event.put("main_section_no", main_section_no);
            event.put("section_value", section_value);
            event.put("section_name", section_name);
            event.put("section_id", section_id);
            event.put("section_sum", section_sum);
            onEventV3("complete_section", event);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 任务详情
     *
     * @param quest_type  任务类型
     * @param quest_value 任务数值
     * @param quest_id    任务ID
     * @param quest_name  任务名
     */
    public void quest(String quest_type, int quest_value, String quest_id, String quest_name) {
        JSONObject event = new JSONObject();
        try {
            event.put("quest_type", quest_type);
            event.put("quest_value", quest_value);
            event.put("quest_id", quest_id);
            event.put("quest_name", quest_name);
            onEventV3("quest", event);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 打开商店
     *
     * @param shop_id 商店id，由游戏产品自定义。实际业务中做商店分级，分类管理时适用。
     */
    public void open_shop(String shop_id) {
        JSONObject event = new JSONObject();
        try {
            event.put("shop_id", shop_id);
            onEventV3("open_shop", event);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 货币获得
     *
     * @param value      虚拟币价值
     * @param token_type 货币类型，游戏产品内部的不同币种
     * @param token_id   货币id号
     */
    public void gain_token(int value, int token_type, String token_id) {
        JSONObject event = new JSONObject();
        try {
            // gain_token and consume_token send the same three keys; only the event name differs.
            event.put("value", value);
            event.put("token_type", token_type);
            event.put("token_id", token_id);
            onEventV3("gain_token", event);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 货币消费
     *
     * @param value      虚拟币价值
     * @param token_type 货币类型，游戏产品内部的不同币种
     * @param token_id   货币id号
     */
    public void consume_token(int value, int token_type, String token_id) {
        JSONObject event = new JSONObject();
        try {
            event.put("value", value);
            event.put("token_type", token_type);
            event.put("token_id", token_id);
            onEventV3("consume_token", event);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获得道具
     *
     * @param resource_name  道具名称
     * @param resource_type  道具类型
     */
    public void gain_resource(String resource_name, int resourse_value, int resourse_num, String resource_type, int resourse_source) {
        JSONObject event = new JSONObject();
        try {
            event.put("resource_name", resource_name);
            // Each key is written exactly as its parameter name is spelled, resourse included, so
            // changing a key's spelling changes the reported field name.
            event.put("resourse_value", resourse_value);
            event.put("resourse_num", resourse_num);
            event.put("resource_type", resource_type);
            event.put("resourse_source", resourse_source);
            onEventV3("gain_resource", event);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 消耗道具
     *
     * @param resource_name  道具名称
     * @param resource_type  道具类型
     */
    public void consume_resource(String resource_name, int resourse_value, int resourse_num, String resource_type, int resourse_source) {
        JSONObject event = new JSONObject();
        try {
            event.put("resource_name", resource_name);
            // Same keys as gain_resource; only the event name tells gain from consumption.
            event.put("resourse_value", resourse_value);
            event.put("resourse_num", resourse_num);
            event.put("resource_type", resource_type);
            event.put("resourse_source", resourse_source);
            onEventV3("consume_resource", event);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 竞技
     *
     * @param compete_type 竞技类型
     * @param isSuccess    是否胜利
     * @param score        分数
     */
    public void compete(String compete_type,String isSuccess,int score) {
        JSONObject event = new JSONObject();
        try {
            event.put("compete_type", compete_type);
            // The key is "is_sucess", and the value goes in as the String passed in, not as a
            // boolean.
            event.put("is_sucess", isSuccess);
            event.put("score", score);
            onEventV3("compete", event);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 达成成就
     *
     * @param achievement_type 成就类型
     * @param achievement_sum  该类成就总次数
     * @param achievement_id   成就ID
     */
    public void achieve_success(String achievement_type, int achievement_sum,String achievement_id) {
        JSONObject event = new JSONObject();
        try {
            event.put("achievement_type", achievement_type);
            // achievement_sum is sent as a number and achievement_id as a string.
            event.put("achievement_sum", achievement_sum);
            event.put("achievement_id", achievement_id);
            onEventV3("achieve_success", event);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 添加好友
     *
     * @param friend_sum 添加好友总数
     */
    public void add_friend(int friend_sum) {
        JSONObject event = new JSONObject();
        try {
            // friend_sum is a total, not the number added in this call.
            event.put("friend_sum", friend_sum);
            onEventV3("add_friend", event);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 创建公会
     *
     * @param union_id 公会id
     */
    public void create_union(int union_id) {
        JSONObject event = new JSONObject();
        try {
            // union_id is sent as a number here and in join_union, unlike the string ids of other
            // events.
            event.put("union_id", union_id);
            onEventV3("create_union", event);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 加入公会
     *
     * @param union_id 公会id
     */
    public void join_union(int union_id) {
        JSONObject event = new JSONObject();
        try {
            event.put("union_id", union_id);
            onEventV3("join_union", event);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 抽取
     *
     * @param lottery_time 第几抽取
     * @param lottery_sum  总抽取次数
     */
    public void draw_lottery(int lottery_time, int lottery_sum) {
        JSONObject event = new JSONObject();
        try {
            // lottery_time is the index of this draw and lottery_sum the total; both are sent
            // unchecked.
            event.put("lottery_time", lottery_time);
            event.put("lottery_sum", lottery_sum);
            onEventV3("draw_lottery", event);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 占用领地
     *
     * @param ground_id 领地编号
     */
    public void occupy_territory(int ground_id) {
        JSONObject event = new JSONObject();
        try {
            // occupy_territory sends a single numeric ground_id.
            event.put("ground_id", ground_id);
            onEventV3("occupy_territory", event);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
