/*
 * Merges two JSON objects into a new object by copying the keys of first and then second, so
 * second's values win on duplicate keys; null inputs are skipped.
 */
package com.alrerix.uc.device;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

import com.alrerix.uc.util2.SdkLog;

/**
 * JSON合并工具类
 */
public class JsonMerger {

    /**
     *合并JSON
     * @param first
     * @param second
     * @return
     */
    public static JSONObject mergeJson(JSONObject first, JSONObject second){
        JSONObject result=new JSONObject();
        try{
            JSONObject[] jsonObjs = new JSONObject[]{first, second};
            for(JSONObject jsonObj:jsonObjs){
                if (jsonObj==null){
                    continue;
                }
                Iterator iterator=jsonObj.keys();
                while(iterator.hasNext()){
                    String key=(String)iterator.next();
                    Object value=jsonObj.get(key);
                    // put replaces any earlier value under the same key; for example, {a:1,b:2}
                    // merged with {b:3} gives {a:1,b:3}.
                    result.put(key,value);
                }
            }
        }catch(JSONException e){
            // On a JSON error the partly filled result is returned instead of an exception.
            SdkLog.logError(e);
        }

        return result;
    }



}
